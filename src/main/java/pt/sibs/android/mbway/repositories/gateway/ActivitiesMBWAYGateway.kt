/*
 * Bridges the holder's activity screens to MBWayAppSDK. Searches and detail lookups come back as
 * SDK records, which fill converts into ActivityMBWAY or ActivityDetailsMBWAY. In doing so it
 * derives the type, the status, the sign, and which side is origin or destination from the record
 * and its owner flag. The action methods pass an operation code straight to the SDK and wrap only
 * its status, while getOperationFees adds the fee data. No state is kept between calls, and each
 * method answers through its callback.
 */
package pt.sibs.android.mbway.repositories.gateway

import java.util.Date

import pt.sibs.android.mbway.core.entities.ActivityDetailsMBWAY
import pt.sibs.android.mbway.core.entities.ActivityMBWAY
import pt.sibs.android.mbway.core.entities.BankAccountData
import pt.sibs.android.mbway.core.entities.OperationFee
import pt.sibs.android.mbway.core.gatewaycontracts.ActivitiesMBWAYGatewayContract
import pt.sibs.android.mbway.core.gatewaymodels.activitieslist.activitydetails.ActivityDetailsRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.activitieslist.activitydetails.ActivityDetailsResponseGatewayModel
import pt.sibs.android.mbway.core.shared.enums.EnumActivitiesOperationStatus
import pt.sibs.android.mbway.core.shared.enums.EnumOperationStatus
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

import sibs.intra.sw.mbwaysdk.MBWayAppSDK
import sibs.intra.sw.mbwaysdk.implementation.services.context.SearchActivityData
import sibs.intra.sw.mbwaysdk.implementation.services.model.AliasObject
import sibs.intra.sw.mbwaysdk.implementation.services.model.OperationPlayerObject

/**
 * The holder's operations as the server records them: the list (paged and filtered by
 * SearchActivityData), one operation's details and what the holder can do on it.
 */
class ActivitiesMBWAYGateway : ActivitiesMBWAYGatewayContract {

    //region Activities
    /** One page of activities and whether the server has more after it. */
    class ActivitiesResponse : BaseSDKResponse() {
        /**
         * Empty until the SDK answers; each entry is one SDK record passed through fill.
         */
        var activities: List<ActivityMBWAY> = emptyList()
        var moreResults: Boolean = false
    }

    /**
     * Paging and filters are whatever searchActivityData holds; both it and the pin are forwarded
     * as given, nulls included.
     */
    fun requestActivities(searchActivityData: SearchActivityData?, pin: String?, callback: (ActivitiesResponse) -> Unit) {
        MBWayAppSDK.searchActivities(searchActivityData, pin) { statusCode, activities, moreResults ->
            callback(ActivitiesResponse().withSDKStatus(statusCode).apply {
                this.activities = activities.map { ActivityMBWAY().fill(it) }
                this.moreResults = moreResults
            })
        }
    }

    override fun getActivityDetails(request: ActivityDetailsRequestGatewayModel, callback: (ActivityDetailsResponseGatewayModel) -> Unit) {
        MBWayAppSDK.getActivityDetails(request.operationPlayerCode) { statusCode, activity ->
            callback(ActivityDetailsResponseGatewayModel().withSDKStatus(statusCode).apply {
                // Stays null when the SDK returns no activity, so callers must check it before
                // reading the details.
                activityDetails = activity?.let { record ->
                    ActivityDetailsMBWAY().fill(record).apply {
                        /**
                         * These fields are set after fill, so they add to or overwrite what fill
                         * wrote; date reuses the statusDate that fill derived from the record's
                         * seconds.
                         */
                        idc = record.operation.idc
                        date = statusDate
                        serviceOperationCode = record.operation.operationPlayerCode
                        // A completed operation has its proof (the server's receipt).
                        hasReceipt = record.operation.statusCode == EnumOperationStatus.COMPLETED.type
                        // The state the details screens show: of the type, the holder's side and the status.
                        activityOperationStatus = operationTypeCode?.let { type ->
                            operationStatus?.let { EnumActivitiesOperationStatus.getEnumActivitiesOperationStatus(type, owner, it) }
                        }
                        // The payers of a request or bill split the holder made, one per share (those still to pay can be
                        // reminded); of any other operation, its counterpart.
                        destinationList = MBWayAppSDK.getOperationPlayers(record.operation.operationPlayerCode).takeIf { it.isNotEmpty() }
                            ?: record.operation.counterpartAlias?.let { alias ->
                                listOf(OperationPlayerObject().apply {
                                    // Built only when the SDK lists no players and the operation
                                    // has a counterpart alias; with neither, destinationList is
                                    // null.
                                    aliasName = alias
                                    aliasTypeCode = 1
                                    playerStatusCode = record.operation.statusCode
                                    // Reminders are offered only when the holder made the
                                    // operation and it is still pending.
                                    isReminderIndicator = record.owner && record.operation.statusCode == EnumOperationStatus.PENDING.type
                                })
                            }
                        transferFee = record.transferFee
                        wearableName = record.wearable?.wearableName
                        appliedFee = record.operation.appliedFee
                    }.fillOneClickRequest().fillStaticQRCodeOrder().fillSamPayload()
                }
            })
        }
    }

    /**
     * Shared by the list and the details. It is generic on T so that the details subclass keeps
     * its type and can be chained with its own fill calls.
     */
    private fun <T : ActivityMBWAY> T.fill(record: MBWayAppSDK.ActivityRecord): T = apply {
        val op = record.operation
        operationPlayerCode = op.operationPlayerCode
        // Raw SDK codes are mapped to enums here; type and status may end up null, and then the
        // details get no activityOperationStatus.
        operationTypeCode = EnumOperationTypeCode.getOperationTypeCode(op.operationTypeCode)
        operationStatus = EnumOperationStatus.getEnumActivityStatus(op.statusCode)
        owner = record.owner
        amount = op.amount
        currencyCode = op.currencyCode
        description = op.description
        // An associator request's description is its asker's name.
        if (operationTypeCode == EnumOperationTypeCode.REQUEST_MBWAY_ASSOCIATOR_AUTHENTICATION) loyaltyProgrammeDesc = op.description
        // op.date is in seconds and Date takes milliseconds, so 1,000 seconds becomes 1,000,000
        // ms.
        statusDate = Date(op.date * 1000)
        name = MBWayAppSDK.getContactName(op.counterpartAlias)
        // A missing merchant name becomes an empty string rather than null.
        merchantName = record.merchantName.orEmpty()
        operationCounters = record.operationCounters
        paymentEntity = record.paymentEntity
        maskedWithdrawalCode = record.maskedWithdrawalCode
        val counterpart = op.counterpartAlias?.let { AliasObject().apply { aliasName = it; aliasTypeCode = 1 } }
        // Requests bring money in to whoever made them, as a wearable's refund or reversal does to its card; every other
        // operation takes it out.
        val isRequest = operationTypeCode in REQUEST_TYPES
        // Worked through, a REQUEST_MONEY the holder made (isRequest true, owner true) gives "+".
        // A request received (true, false) gives "-", and a non-request the holder made (false,
        // true) gives "-". A non-request the holder did not make (false, false) gives "+", as does
        // any wearable refund or reversal.
        signal = if (isRequest == owner ||
            operationTypeCode in listOf(EnumOperationTypeCode.WEARABLES_REFUND, EnumOperationTypeCode.WEARABLES_REVERSAL)) "+" else "-"
        // When isRequest equals owner, the holder's card is the destination and the counterpart is
        // the origin; otherwise the card is the origin and the counterpart the destination.
        if (isRequest == owner) {
            destinationIDC = op.idc
            originAlias = counterpart
        } else {
            originIDC = op.idc
            destinationAlias = counterpart
            // A request the holder received is read by its asker, the origin.
            if (isRequest) originAlias = counterpart
        }
    }
    //endregion

    //region Operation actions
    fun cancelOperation(operationPlayerCode: String, callback: (BaseSDKResponse) -> Unit) {
        // Each action forwards the operation code and keeps only the SDK's status in a
        // BaseSDKResponse; no other data comes back.
        MBWayAppSDK.cancelOperation(operationPlayerCode) { callback(BaseSDKResponse().withSDKStatus(it)) }
    }

    fun confirmOperation(operationPlayerCode: String, idc: String, pin: String, callback: (BaseSDKResponse) -> Unit) {
        MBWayAppSDK.confirmOperation(operationPlayerCode, idc, pin) { callback(BaseSDKResponse().withSDKStatus(it)) }
    }

    fun rejectOperation(operationPlayerCode: String, callback: (BaseSDKResponse) -> Unit) {
        MBWayAppSDK.rejectOperation(operationPlayerCode) { callback(BaseSDKResponse().withSDKStatus(it)) }
    }

    fun remindPlayers(operationPlayerCode: String, aliases: List<String>, callback: (BaseSDKResponse) -> Unit) {
        MBWayAppSDK.remindPlayers(operationPlayerCode, aliases) { callback(BaseSDKResponse().withSDKStatus(it)) }
    }

    fun getReceipt(operationPlayerCode: String, pin: String, callback: (BaseSDKResponse) -> Unit) {
        // Calls the SDK's sendReceipt; the response holds only the status, not the receipt itself.
        MBWayAppSDK.sendReceipt(operationPlayerCode, pin) { callback(BaseSDKResponse().withSDKStatus(it)) }
    }

    class OperationFeesResponse : BaseSDKResponse() {
        var operationFees: OperationFee? = null
    }

    fun getOperationFees(idc: String, operationPlayerCode: String, callback: (OperationFeesResponse) -> Unit) {
        MBWayAppSDK.getOperationFees(idc, operationPlayerCode) { statusCode, fees ->
            callback(OperationFeesResponse().withSDKStatus(statusCode).apply {
                // Fees are null when the SDK returns none, and each account is converted only when
                // present.
                operationFees = fees?.let {
                    OperationFee(it.fee, it.tax, it.currencyCode,
                        it.originAccount?.let(BankAccountData::fromAccountObject),
                        it.destinationAccount?.let(BankAccountData::fromAccountObject))
                }
            })
        }
    }

    /** The name the service knows for the alias, or null. */
    fun getContactName(alias: String?): String? = MBWayAppSDK.getContactName(alias)
    //endregion

    companion object {
        // The types fill treats as requests when choosing the sign and which side is origin or
        // destination.
        private val REQUEST_TYPES = listOf(
            EnumOperationTypeCode.REQUEST_MONEY,
            EnumOperationTypeCode.QR_CODE_REQUEST_MONEY,
            EnumOperationTypeCode.REQUEST_BILL_SPLIT
        )
    }
}
