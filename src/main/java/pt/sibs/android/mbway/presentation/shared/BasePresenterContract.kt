/*
 * Declares the presenter operations screens share: opening app details and syncing cards online or
 * offline. The defaults let callers pass only view, interactor and onSuccess: no onError, no
 * no-cards error screen and no forced full sync.
 */
package pt.sibs.android.mbway.presentation.shared

import pt.sibs.android.mbway.core.interactors.carddata.CardDataInteractorContract
import pt.sibs.android.mbway.core.presentermodels.appsetup.SyncCardsResponsePresenterModel
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract

interface BasePresenterContract {
    fun goToAppDetails()

    fun requestSyncCards(
            view: BaseViewContract,
            interactor: CardDataInteractorContract,
            onSuccess: (SyncCardsResponsePresenterModel) -> Unit,
            onError: ((SyncCardsResponsePresenterModel) -> Unit)? = null,
            deactivatedByNoCards: Boolean = false,
            forceFullSync: Boolean = false
    )

    fun requestSyncCardsOffline(
        view: BaseViewContract,
        interactor: CardDataInteractorContract,
        callback: (SyncCardsResponsePresenterModel) -> Unit
    )
}
