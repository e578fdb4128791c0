/*
 * Wraps the SDK's charity calls and turns each answer into a gateway model that carries the SDK
 * status. A successful donation also records the organisation code in a comma-separated string in
 * the SDK parameters under KEY_APP_PAYMENT_ENTITIES_RECENTS. getRecents reads that string back and
 * addToRecents rewrites it, so both must use the same SEPARATOR. The detail call builds an
 * ActivityDetailsMBWAY field by field from the donation and organisation the SDK returns.
 */
package pt.sibs.android.mbway.repositories.gateway

import java.util.Date
import pt.sibs.android.mbway.core.entities.ActivityDetailsMBWAY
import pt.sibs.android.mbway.core.entities.PaymentEntity
import pt.sibs.android.mbway.core.gatewaycontracts.DonationsGatewayContract
import pt.sibs.android.mbway.core.gatewaymodels.donations.CharityOrganizationListResponseGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.donations.DonationsDetailRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.donations.DonationsDetailResponseGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.donations.DonationsSendRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.donations.DonationsSendResponseGatewayModel
import pt.sibs.android.mbway.core.interactors.donations.DonationsReceiptResponsePresenterModel
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumOperationStatus
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.presentation.donations.details.DonationsReceiptRequestPresenterModel
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

/**
 * Donations to the organisations of the backend SDK: the list of organisations, the donation, its
 * detail and receipt, and the organisations last donated to, kept on the device.
 */
class DonationsGateway : DonationsGatewayContract {

    override fun getOrganizations(callback: (CharityOrganizationListResponseGatewayModel) -> Unit) {
        MBWayAppSDK.getCharityOrganizations { statusCode, organizations ->
            callback(CharityOrganizationListResponseGatewayModel().withSDKStatus(statusCode).apply {
                // Each SDK organisation becomes a PaymentEntity, so an empty list from the SDK
                // gives an empty organizationList.
                organizationList = organizations.map { PaymentEntity.fromPaymentEntityObject(it) }
            })
        }
    }

    override fun sendDonations(request: DonationsSendRequestGatewayModel, callback: (DonationsSendResponseGatewayModel) -> Unit) {
        // Only the digits of the NIF reach the SDK: '123 456 789' is sent as '123456789' and null
        // stays null. When the SDK returns a donation, its organisation is added to the recents
        // before the callback runs, so a caller reading recents there already sees it.
        MBWayAppSDK.donate(request.idc, request.organizationCode, request.amount, request.currencyCode, request.nif?.filter(Char::isDigit), request.pin) { statusCode, donation, organization ->
            if (donation != null) addToRecents(request.organizationCode)
            // operationTypeCode is always DONATE, while the other fields below are null when the
            // donation or organisation is missing.
            callback(DonationsSendResponseGatewayModel().withSDKStatus(statusCode).apply {
                operationPlayerCode = donation?.operationPlayerCode
                operationCode = donation?.operationPlayerCode
                operationTypeCode = EnumOperationTypeCode.DONATE.code
                fileCode = donation?.receipt?.fileCode
                fileTypeCode = donation?.receipt?.fileTypeCode
                paymentEntityContacts = organization?.paymentEntityContacts
            })
        }
    }

    override fun getDonationReceipt(request: DonationsReceiptRequestPresenterModel, callback: (DonationsReceiptResponsePresenterModel) -> Unit) {
        // The file is assigned only when the SDK returns one, so filembway otherwise keeps its
        // default.
        MBWayAppSDK.getDonationReceipt(request.fileCode) { statusCode, file ->
            callback(DonationsReceiptResponsePresenterModel().withSDKStatus(statusCode).apply { file?.let { filembway = it } })
        }
    }

    override fun getDonationDetail(request: DonationsDetailRequestGatewayModel, callback: (DonationsDetailResponseGatewayModel) -> Unit) {
        MBWayAppSDK.getDonationDetail(request.operationCode) { statusCode, donation, organization ->
            callback(DonationsDetailResponseGatewayModel().withSDKStatus(statusCode).apply {
                // With no donation, activityDetails stays null. Otherwise the detail is always
                // marked as a completed donation owned by the holder, with the donation's idc used
                // as both idc and originIDC.
                activityDetails = donation?.let {
                    ActivityDetailsMBWAY().apply {
                        operationPlayerCode = it.operationPlayerCode
                        operationTypeCode = EnumOperationTypeCode.DONATE
                        operationStatus = EnumOperationStatus.COMPLETED
                        owner = true
                        amount = it.amount
                        currencyCode = it.currencyCode
                        idc = it.idc
                        originIDC = it.idc
                        nif = it.nif
                        paymentEntity = organization
                        mbwayFile = it.receipt
                        // The SDK date is multiplied by SDKUtils.timestampMultiplier to give the
                        // value Date takes, and statusDate reuses the same Date object.
                        date = Date(it.date * SDKUtils.timestampMultiplier)
                        statusDate = date
                        name = organization?.paymentEntityName
                    }
                }
            })
        }
    }

    /**
     * Splits the saved string on SEPARATOR and drops empty pieces, so with nothing saved the
     * result is an empty set. toMutableSet keeps the saved order, newest first.
     */
    override fun getRecents(): MutableSet<String>? =
        SDKUtils.getString(EnumSDKParameters.KEY_APP_PAYMENT_ENTITIES_RECENTS, "").split(SEPARATOR).filter { it.isNotEmpty() }.toMutableSet()

    /** The newest first; an organisation already there moves to the front. */
    override fun addToRecents(entityCode: String) {
        // Example: with 'B,A,C' saved and entityCode 'A', this gives ['A','B','C'], saved back as
        // 'A,B,C'. A code therefore never appears twice, and the list has no size limit.
        val recents = listOf(entityCode) + (getRecents() ?: mutableSetOf()).filter { it != entityCode }
        SDKUtils.saveString(EnumSDKParameters.KEY_APP_PAYMENT_ENTITIES_RECENTS, recents.joinToString(SEPARATOR))
    }

    private companion object {
        const val SEPARATOR = ","
    }
}
