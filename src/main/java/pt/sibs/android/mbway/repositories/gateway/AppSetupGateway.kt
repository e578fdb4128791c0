/*
 * Fills the setup response models from the SDK. requestCardData and requestServiceParameters wait
 * on network callbacks. The offline card list, the provisioned card ids and the last sync date are
 * read at once from what the SDK keeps on the device and reported with STATUS_SUCCESS. Both card
 * lists turn each SDK card into a Card through toCardFromCardObject. No state is held between
 * calls.
 */
package pt.sibs.android.mbway.repositories.gateway

import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.gatewaycontracts.AppSetupGatewayContract
import pt.sibs.android.mbway.repositories.sdk.models.appsetup.ServiceParametersRepoModel
import pt.sibs.android.mbway.repositories.sdk.models.appsetup.ServiceParametersResponseRepoModel
import pt.sibs.android.mbway.repositories.sdk.models.appsetup.SyncCardRepoModel
import pt.sibs.android.mbway.repositories.sdk.models.appsetup.SyncCardsOfflineResponseRepoModel
import pt.sibs.android.mbway.repositories.sdk.models.appsetup.SyncCardsResponseRepoModel
import pt.sibs.android.mbway.repositories.sdk.models.card.GetProvisionedCardResponseRepoModel
import pt.sibs.android.mbway.repositories.sdk.models.card.LastSyncCardDateResponseRepoModel
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

class AppSetupGateway : AppSetupGatewayContract {

    //region Cards
    override fun requestCardData(modelRequest: SyncCardRepoModel, callback: (SyncCardsResponseRepoModel) -> Unit) {
        // Each card in the answer becomes a Card; the status is set first, then the list is filled
        // in.
        MBWayAppSDK.requestCards { statusCode, cards ->
            callback(SyncCardsResponseRepoModel().withSDKStatus(statusCode).apply { cardList = cards.map { Card().toCardFromCardObject(it) } })
        }
    }

    override fun requestCardDataOffline(modelRequest: SyncCardRepoModel, callback: (SyncCardsOfflineResponseRepoModel) -> Unit) {
        // No network call is made here, so the status is always success and the callback runs
        // before the method returns.
        callback(SyncCardsOfflineResponseRepoModel().withSDKStatus(MBWayAppSDK.STATUS_SUCCESS).apply {
            cardList = MBWayAppSDK.getOfflineCards().map { Card().toCardFromCardObject(it) }
        })
    }

    override fun getProvisionedCards(callback: (GetProvisionedCardResponseRepoModel) -> Unit) {
        callback(GetProvisionedCardResponseRepoModel().withSDKStatus(MBWayAppSDK.STATUS_SUCCESS).apply {
            // A null provisioningCard counts as not provisioned, and cards without an idc are left
            // out of the id list.
            provisionedCards = MBWayAppSDK.getOfflineCards().filter { it.provisioningCard == true }.mapNotNull { it.idc }
        })
    }

    override fun getLastSyncCardDate(callback: (LastSyncCardDateResponseRepoModel) -> Unit) {
        callback(LastSyncCardDateResponseRepoModel().withSDKStatus(MBWayAppSDK.STATUS_SUCCESS).apply { lastSyncCardDate = MBWayAppSDK.lastSyncCardDate })
    }
    //endregion

    override fun requestServiceParameters(modelRequest: ServiceParametersRepoModel, callback: (ServiceParametersResponseRepoModel) -> Unit) {
        // The map is copied into a new HashMap, so later changes to the SDK's map don't reach the
        // model.
        MBWayAppSDK.requestServiceParameters(modelRequest.newNotificationToken) { statusCode, params ->
            callback(ServiceParametersResponseRepoModel().withSDKStatus(statusCode).apply { paramsList = HashMap(params) })
        }
    }
}
