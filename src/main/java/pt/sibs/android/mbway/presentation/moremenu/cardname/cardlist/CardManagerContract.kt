/*
 * Declares the view, presenter and router roles of the saved-card list screen. The presenter loads
 * cards into the view and hands card selection and back navigation to the router, passing
 * comingFrom on.
 */
package pt.sibs.android.mbway.presentation.moremenu.cardname.cardlist

import pt.sibs.android.mbway.core.interactors.card.CardInteractor
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.mobileui.viewmodels.CardOptionsViewModel

interface CardManagerContract {
    interface View {
        var presenter: Presenter
        fun updatedCards(cards : ArrayList<CardOptionsViewModel>)
    }

    interface Presenter {
        var view : View
        var interactor : CardInteractor
        var router : Router
        var comingFrom: EnumFeatures?
        fun requestSavedCards(changesMade : Boolean = false)
        fun goToCardDetail(cardIDC : String?)
        fun goBack()
    }

    interface Router{
        fun goToCardDetail(cardIDC: String?, comingFrom: EnumFeatures?)
        fun goBack(setResult: Boolean)
    }
}
