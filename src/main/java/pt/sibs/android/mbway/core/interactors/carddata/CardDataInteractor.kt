/*
 * Fetches the holder's cards through the app setup gateway, online or offline, and reports them
 * with their status. An online fetch can also store the cards in the cache held by
 * CardsWrapperUtil. Other methods flag provisioned cards in that cache and read the time of the
 * last card sync. gateway must be assigned first.
 */
package pt.sibs.android.mbway.core.interactors.carddata

import java.util.Date
import pt.sibs.android.mbway.core.gatewaycontracts.AppSetupGatewayContract
import pt.sibs.android.mbway.core.interactors.activation.withStatusOf
import pt.sibs.android.mbway.core.presentermodels.appsetup.SyncCardsResponsePresenterModel
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil
import pt.sibs.android.mbway.repositories.sdk.models.appsetup.SyncCardRepoModel

class CardDataInteractor : CardDataInteractorContract {

    lateinit var gateway: AppSetupGatewayContract

    @JvmName("assignGateway")
    fun setGateway(gateway: AppSetupGatewayContract) {
        this.gateway = gateway
    }

    //region Cards
    override fun requestCardData(saveInCardsBD: Boolean, isFromPromotion: Boolean?, callback: ((SyncCardsResponsePresenterModel) -> Unit)?) {
        // saveInCardsBD also becomes forceUpdate of the sync request.
        gateway.requestCardData(SyncCardRepoModel(forceUpdate = saveInCardsBD)) {
            // The cache is filled only when asked and only when the sync succeeded, and this
            // happens before the callback runs. A null callback only skips the notice.
            if (saveInCardsBD && it.succeed) CardsWrapperUtil.addCards(it.cardList)
            callback?.invoke(SyncCardsResponsePresenterModel().withStatusOf(it).apply { cardList = it.cardList })
        }
    }

    override fun requestCardDataOffline(callback: (SyncCardsResponsePresenterModel) -> Unit) {
        gateway.requestCardDataOffline(SyncCardRepoModel()) {
            callback(SyncCardsResponsePresenterModel().withStatusOf(it).apply { cardList = it.cardList })
        }
    }

    /** Marks in the card cache which cards are provisioned on this device for contactless payments. */
    override fun updateProvisionedCards(callback: () -> Unit) {
        // Each cached card's flag is set by whether its idc is in the reply's list, so cards
        // missing from that list are cleared rather than left as they were.
        gateway.getProvisionedCards { response ->
            CardsWrapperUtil.getAllCards().forEach { it.provisioningCard = response.provisionedCards.contains(it.idc) }
            callback()
        }
    }

    /** The epoch when the cards were never synced, so they read as outdated. */
    fun getLastSyncCardDate(callback: (Date) -> Unit) {
        gateway.getLastSyncCardDate { callback(it.lastSyncCardDate ?: Date(0)) }
    }
    //endregion
}
