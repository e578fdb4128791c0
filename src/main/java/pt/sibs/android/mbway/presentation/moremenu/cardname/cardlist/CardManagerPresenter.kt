/*
 * Builds the saved-card list from the interactor's active cards, converts each one to a view model
 * and hands the list to the view. Navigation goes to the router, and the latest changesMade flag
 * is carried into goBack. The view, interactor and router must be assigned before any method runs.
 */
package pt.sibs.android.mbway.presentation.moremenu.cardname.cardlist

import pt.sibs.android.mbway.core.interactors.card.CardInteractor
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.mobileui.viewmodels.CardOptionsViewModel
import pt.sibs.android.mbway.presentation.shared.BasePresenter

class CardManagerPresenter : BasePresenter(), CardManagerContract.Presenter {
    override lateinit var view: CardManagerContract.View
    override lateinit var interactor: CardInteractor
    override lateinit var router: CardManagerContract.Router
    override var comingFrom: EnumFeatures? = null
    /**
     * Every requestSavedCards call overwrites this, so a later call with the default false clears
     * an earlier true.
     */
    private var changesMade = false

    override fun requestSavedCards(changesMade: Boolean) {
        this.changesMade = changesMade
        val savedCards: ArrayList<CardOptionsViewModel> = arrayListOf()
        interactor.getActiveCards(true).forEach {
            savedCards.add(it.toCardOptionsViewModel())
        }
        view.updatedCards(savedCards)
    }

    override fun goToCardDetail(cardIDC: String?) {
        router.goToCardDetail(cardIDC, comingFrom)
    }

    override fun goBack() {
        router.goBack(changesMade)
    }
}
