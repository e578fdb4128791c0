package pt.sibs.android.mbway.core.interactors.carddata

import pt.sibs.android.mbway.core.presentermodels.appsetup.SyncCardsResponsePresenterModel

interface CardDataInteractorContract {
    /**
     * With saveInCardsBD the cards received are also kept in the app's card cache.
     */
    fun requestCardData(saveInCardsBD: Boolean = false, isFromPromotion: Boolean? = null, callback: ((SyncCardsResponsePresenterModel) -> Unit)? = null)

    fun requestCardDataOffline(callback: (SyncCardsResponsePresenterModel) -> Unit)

    fun updateProvisionedCards(callback: () -> Unit)
}
