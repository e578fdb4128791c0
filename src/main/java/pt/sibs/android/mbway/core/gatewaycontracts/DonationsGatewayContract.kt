/*
 * Covers donations: listing charity organizations, sending a donation, fetching a receipt or a
 * donation's detail, and keeping a recents set of entity codes. The four fetch and send operations
 * answer through callbacks, while the recents pair either returns directly or returns nothing.
 */
package pt.sibs.android.mbway.core.gatewaycontracts

import pt.sibs.android.mbway.core.gatewaymodels.donations.CharityOrganizationListResponseGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.donations.DonationsDetailRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.donations.DonationsDetailResponseGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.donations.DonationsSendRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.donations.DonationsSendResponseGatewayModel
import pt.sibs.android.mbway.core.interactors.donations.DonationsReceiptResponsePresenterModel
import pt.sibs.android.mbway.presentation.donations.details.DonationsReceiptRequestPresenterModel

interface DonationsGatewayContract {
    fun getOrganizations(callback: (CharityOrganizationListResponseGatewayModel) -> Unit)
    fun sendDonations(
        request: DonationsSendRequestGatewayModel,
        callback: (DonationsSendResponseGatewayModel) -> Unit
    )
    /**
     * Unlike its neighbours, takes and returns presenter models rather than gateway models, so
     * this contract depends on the presentation and interactor packages.
     */
    fun getDonationReceipt(
        request: DonationsReceiptRequestPresenterModel,
        callback: (DonationsReceiptResponsePresenterModel) -> Unit
    )
    fun getDonationDetail(
        request: DonationsDetailRequestGatewayModel,
        callback: (DonationsDetailResponseGatewayModel) -> Unit
    )
    /**
     * The result is nullable, so callers must handle null.
     */
    fun getRecents(): MutableSet<String>?
    fun addToRecents(entityCode: String)
}
