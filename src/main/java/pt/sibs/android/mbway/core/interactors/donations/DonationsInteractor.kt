/*
 * Each donation call copies the presenter request into a gateway model and waits for the gateway.
 * The base status fields of the reply are then copied with from, and the fields each call needs
 * are added. The receipt call passes its presenter models through unchanged, and the recent
 * entries are read synchronously. setGateway, which accepts only a DonationsGateway, or the public
 * property must be set before any call.
 */
package pt.sibs.android.mbway.core.interactors.donations

import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.gatewaycontracts.DonationsGatewayContract
import pt.sibs.android.mbway.core.gatewaymodels.donations.DonationsDetailRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.donations.DonationsSendRequestGatewayModel
import pt.sibs.android.mbway.core.presentermodels.donations.CharityOrganizationListResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.donations.DonationsDetailRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.donations.DonationsDetailResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.donations.DonationsSendRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.donations.DonationsSendResponsePresenterModel
import pt.sibs.android.mbway.presentation.donations.details.DonationsReceiptRequestPresenterModel
import pt.sibs.android.mbway.repositories.gateway.DonationsGateway
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

/**
 * Donations: the organisations, the donation itself, its detail and receipt; presenter models go to
 * the gateway as gateway models and back.
 */
class DonationsInteractor {

    lateinit var gateway: DonationsGatewayContract

    fun setGateway(gateway: DonationsGateway) {
        this.gateway = gateway
    }

    /** Copies the base fields of a gateway answer into the presenter model. */
    private fun <T : BaseSDKResponse> T.from(response: BaseSDKResponse): T = apply {
        statusCode = response.statusCode
        statusMessage = response.statusMessage
        title = response.title
        icon = response.icon
        actionText = response.actionText
        succeed = response.succeed
    }

    fun getOrganizations(callback: (CharityOrganizationListResponsePresenterModel) -> Unit) {
        gateway.getOrganizations {
            callback(CharityOrganizationListResponsePresenterModel().from(it).apply {
                // Only a reply whose status code is StatusCode.SUCCESS keeps its organisation
                // list, and any other reply gives an empty list.
                organizationList = if (it.statusCode == StatusCode.SUCCESS) it.organizationList else emptyList()
            })
        }
    }

    /**
     * A null set from the gateway becomes a new empty mutable set, so callers never receive null.
     */
    fun getRecents(): MutableSet<String> = gateway.getRecents() ?: mutableSetOf()

    fun sendDonations(request: DonationsSendRequestPresenterModel, callback: (DonationsSendResponsePresenterModel) -> Unit) {
        // The arguments are passed by position (pin, touchID, organizationCode, amount, cardIdc,
        // nif, currencyCode, donationFlowIndicator), so their order must match the gateway model's
        // constructor.
        gateway.sendDonations(DonationsSendRequestGatewayModel(request.pin, request.touchID, request.organizationCode, request.amount,
            request.cardIdc, request.nif, request.currencyCode, request.donationFlowIndicator)) {
            // Besides the status, the reply's operation codes, file code and type, and the payment
            // entity contacts are copied.
            callback(DonationsSendResponsePresenterModel().from(it).apply {
                operationCode = it.operationCode
                operationPlayerCode = it.operationPlayerCode
                operationTypeCode = it.operationTypeCode
                fileCode = it.fileCode
                fileTypeCode = it.fileTypeCode
                paymentEntityContacts = it.paymentEntityContacts
            })
        }
    }

    fun getDonationDetail(request: DonationsDetailRequestPresenterModel, callback: (DonationsDetailResponsePresenterModel) -> Unit) {
        // Looks the donation up by its operation code and copies only its activity details besides
        // the status.
        gateway.getDonationDetail(DonationsDetailRequestGatewayModel(request.operationCode)) {
            callback(DonationsDetailResponsePresenterModel().from(it).apply { activityDetails = it.activityDetails })
        }
    }

    fun getDonationReceipt(request: DonationsReceiptRequestPresenterModel, callback: (DonationsReceiptResponsePresenterModel) -> Unit) {
        // The request and the callback go to the gateway unchanged, with no status copy.
        gateway.getDonationReceipt(request, callback)
    }
}
