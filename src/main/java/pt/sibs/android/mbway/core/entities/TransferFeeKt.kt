/*
 * Converts a service-layer TransferFeeObject into the app's TransferFee entity, copying the fee,
 * tax-stamp and currency values unchanged and converting each account object through
 * BankAccountData.fromAccountObject.
 */
@file:JvmName("TransferFeeKt")

package pt.sibs.android.mbway.core.entities

import sibs.intra.sw.mbwaysdk.implementation.services.model.AccountObject
import sibs.intra.sw.mbwaysdk.implementation.services.model.TransferFeeObject

fun TransferFeeObject.toTransferFee(
    originAccountObject: AccountObject?,
    destinationAccountObject: AccountObject?
): TransferFee {
    return TransferFee(
        feeSameBank = feeSameBank,
        feeOtherBank = feeOtherBank,
        taxStampSameBank = taxStampSameBank,
        taxStampOtherBank = taxStampOtherBank,
        currencyCode = currencyCode,
        originAccount = originAccountObject?.let {
            // A null account object skips the conversion, so the matching field stays null.
            BankAccountData.fromAccountObject(
                originAccountObject
            )
        },
        destinationAccount = destinationAccountObject?.let {
            BankAccountData.fromAccountObject(
                destinationAccountObject
            )
        }
    )
}
