/*
 * Holds the summary fields of one activity and turns its amount into display text. Amounts and the
 * currency code use -1 to mean unset, and getFormattedValue checks that marker before calling
 * getFormattedAmount. When signal is present, it goes in front of the amount with a space after
 * it. ActivityDetailsMBWAY extends this class, so these fields are serialized along with the
 * subclass.
 */
package pt.sibs.android.mbway.core.entities

import java.io.Serializable
import java.util.Date

import pt.sibs.android.mbway.core.shared.getFormattedAmount
import pt.sibs.android.mbway.core.shared.enums.EnumActivitiesOperationStatus
import pt.sibs.android.mbway.core.shared.enums.EnumOperationStatus
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode

import sibs.intra.sw.mbwaysdk.implementation.services.model.AliasObject
import sibs.intra.sw.mbwaysdk.implementation.services.model.OperationCountersObject
import sibs.intra.sw.mbwaysdk.implementation.services.model.PaymentEntityObject

open class ActivityMBWAY : Serializable {

    var name: String? = null
    var productName: String? = null
    var operationStatus: EnumOperationStatus? = null
    var operationTypeCode: EnumOperationTypeCode? = null
    /**
     * This is non-null and defaults to an empty string, as do merchantName and clientName.
     */
    var operationPlayerCode:String = ""
    var referencedOperationAmount: Int? = null
    var operationCounters: OperationCountersObject? = null
    var destinationIDC: String? = null
    var originIDC: String? = null
    var destinationAlias: AliasObject? = null
    var originAlias: AliasObject? = null
    var maskedWithdrawalCode: String? = null
    var statusDate: Date? = null
    var expirationDate: Date? = null
    var loyaltyProgrammeDesc: String? = null
    var paymentEntity: PaymentEntityObject? = null
    var serviceProvider: ServiceProvider?=null
    var referencedOperationCurrencyCode: Int? = null
    var orderId: String? = null
    var merchantName: String =""
    var owner: Boolean = false
    var signal :String? = null
    var activityOperationStatus: EnumActivitiesOperationStatus? = null
    var description:String? = ""
    /**
     * A value of -1 means unset. getFormattedValue returns "" when the currency code, or the
     * amount it needs, is -1.
     */
    var currencyCode : Int = -1
    var paidAmount : Int = -1
    var amount : Int = -1
    var clientName:String = ""


    // Bill split owners see the paid amount when there is one; DEFAULT has no value
    fun getFormattedValue(activityOperationStatus: EnumActivitiesOperationStatus): String? {
        // The parameter hides the field of the same name, so the branch follows the argument and
        // not the stored status.
        return when (activityOperationStatus) {
            EnumActivitiesOperationStatus.BILLSPLIT_OWNER_ACTIVE, EnumActivitiesOperationStatus.BILLSPLIT_OWNER_COMPLETED -> {
                when {
                    // paidAmount must be above 0, so a paid amount of 0 falls through to amount.
                    // For example, with paidAmount 0, amount 500 and signal "+", the result is "+
                    // " followed by 500 formatted in the currency.
                    paidAmount > 0 && currencyCode != -1 -> "${signal?.let { "$it " } ?: ""}${paidAmount.getFormattedAmount(currencyCode)}"
                    // Here only -1 is excluded, so an amount of 0 is still formatted.
                    amount != -1 && currencyCode != -1 -> "${signal?.let { "$it " } ?: ""}${amount.getFormattedAmount(currencyCode)}"
                    else -> ""
                }
            }
            // DEFAULT gives null, whereas every other status gives text, possibly an empty string.
            EnumActivitiesOperationStatus.DEFAULT-> null
            else -> {
                // With a null signal, no prefix and no space are added.
                if (amount != -1 && currencyCode != -1) "${signal?.let { "$it " } ?: ""}${amount.getFormattedAmount(currencyCode)}" else ""
            }
        }
    }
}
