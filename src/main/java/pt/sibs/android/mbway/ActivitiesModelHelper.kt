/*
 * Builds the display strings for one activity-list entry from an ActivityMBWAY and its operation
 * status: a signed amount, a title and a quoted description. Each function is a stateless
 * companion method that picks its case from the operation type code or the status. A value of -1
 * in amount, currency code or title resource id marks that value as absent.
 */
package pt.sibs.android.mbway

import android.content.Context

import pt.sibs.android.mbway.core.entities.ActivityMBWAY
import pt.sibs.android.mbway.core.shared.DateUtils
import pt.sibs.android.mbway.core.shared.enums.EnumActivitiesOperationStatus
import pt.sibs.android.mbway.core.shared.enums.EnumActivitiesOperationStatus.BILLSPLIT_OWNER_ACTIVE
import pt.sibs.android.mbway.core.shared.enums.EnumActivitiesOperationStatus.BILLSPLIT_OWNER_COMPLETED
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode.ATM_AUTHENTICATION
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode.CASHOUT
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode.CASHOUT_FROM_MERCHANT
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode.ONE_CLICK
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode.P2P_TRANSFER
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode.QR_CODE_REQUEST_MONEY
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode.REQUEST_BILL_SPLIT
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode.STRONG_CUSTOMER_AUTHENTICATION
import pt.sibs.android.mbway.core.shared.getFormattedAmount
import pt.sibs.android.mbway.mobileui.shared.adapters.CommonUtils

class ActivitiesModelHelper {
    companion object {
        fun getFormattedValue(
            activityMBWAY: ActivityMBWAY,
            activityOperationStatus: EnumActivitiesOperationStatus
        ): String? {
            // Returns null for the DEFAULT status or a ONE_CLICK operation, so no amount is shown
            // at all; an empty string instead means the amount or currency is missing.
            return if (activityOperationStatus != EnumActivitiesOperationStatus.DEFAULT && activityMBWAY.operationTypeCode != ONE_CLICK) {
                // A bill-split owner with something already paid shows the signed paid amount;
                // with paidAmount 0 it falls through to the full amount below.
                return if (activityOperationStatus in listOf(
                        BILLSPLIT_OWNER_ACTIVE,
                        BILLSPLIT_OWNER_COMPLETED
                    ) && activityMBWAY.paidAmount > 0 && activityMBWAY.currencyCode != -1
                ) {
                    "${activityMBWAY.signal} ${activityMBWAY.paidAmount.getFormattedAmount(activityMBWAY.currencyCode)}"
                } else if ((activityMBWAY.amount != -1 && activityMBWAY.currencyCode != -1)) {
                    // Only an active bill split owned by the user drops the signal, e.g. amount
                    // 1500 with a valid currency gives just the formatted 1500, while a completed
                    // one with nothing paid gets the signal prefix.
                    if (activityOperationStatus == BILLSPLIT_OWNER_ACTIVE) {
                        activityMBWAY.amount.getFormattedAmount(activityMBWAY.currencyCode)
                    } else {
                        "${activityMBWAY.signal} ${
                            activityMBWAY.amount.getFormattedAmount(
                                activityMBWAY.currencyCode
                            )
                        }"
                    }
                } else {
                    ""
                }
            } else {
                null
            }
        }

        fun getOperationTitle(
            context: Context,
            activityMBWAY: ActivityMBWAY,
            activityOperationStatus: EnumActivitiesOperationStatus
        ): String? {
            // Some types take their title from a field of the activity; SAM strong customer
            // authentication has no title, and DONATE yields null when no payment entity is set.
            return when (activityMBWAY.operationTypeCode) {
                EnumOperationTypeCode.SAM_STRONG_CUSTOMER_AUTHENTICATION -> null
                EnumOperationTypeCode.REQUEST_MBWAY_ASSOCIATOR_AUTHENTICATION -> activityMBWAY.loyaltyProgrammeDesc
                EnumOperationTypeCode.WITHDRAWAL_WITHOUT_CONTACT, EnumOperationTypeCode.WITHDRAWAL_WITH_CONTACT -> CommonUtils.getFormattedWithdrawalCode(
                    activityMBWAY.maskedWithdrawalCode
                )
                EnumOperationTypeCode.CASHOUT -> activityMBWAY.clientName
                EnumOperationTypeCode.DONATE -> activityMBWAY.paymentEntity?.paymentEntityName

                else -> {
                    // All other types use the status's title resource, falling back to the
                    // merchant name when the status has none (-1).
                    if (activityOperationStatus.operationTitleID != -1) {
                        context.getString(activityOperationStatus.operationTitleID)
                    } else {
                        activityMBWAY.merchantName
                    }
                }
            }
        }

        fun getOperationDescription(
            context: Context,
            activityMBWAY: ActivityMBWAY
        ): String? {
            return if (activityMBWAY.operationTypeCode == ATM_AUTHENTICATION) {
                // statusDate must be set for ATM authentication, since the !! throws on null; only
                // its hour and minute go into the header.
                val hour = DateUtils.getDateForSpecificFormat(activityMBWAY.statusDate!!, "HH:mm")
                context.getString(
                    R.string.useAtmDetailsHeader,
                    hour
                )
            } else if (activityMBWAY.operationTypeCode
                    in listOf(
                    REQUEST_BILL_SPLIT,
                    P2P_TRANSFER,
                    STRONG_CUSTOMER_AUTHENTICATION,
                    QR_CODE_REQUEST_MONEY,
                    CASHOUT,
                    CASHOUT_FROM_MERCHANT,
                )
                && !activityMBWAY.description.isNullOrBlank()
            ) {
                "\"${activityMBWAY.description}\""
            } else {
                // Other types, and listed types with a null or blank description, get no
                // description; otherwise the description is shown wrapped in double quotes.
                null
            }
        }
    }
}
