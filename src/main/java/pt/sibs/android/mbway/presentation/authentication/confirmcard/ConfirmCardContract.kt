/*
 * Defines the roles for card confirmation. The presenter gets a PIN, runs disambiguation or
 * pending-card confirmation through its interactors, and sends the outcome to the router for the
 * main screen, splash or bank terms.
 */
package pt.sibs.android.mbway.presentation.authentication.confirmcard

import pt.sibs.android.mbway.core.interactors.card.CardInteractor
import pt.sibs.android.mbway.core.interactors.disambiguation.DisambiguationInteractor
import pt.sibs.android.mbway.core.presentermodels.disambiguation.DisambiguationResponsePresenterModel
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract

interface ConfirmCardContract {
    interface Presenter {
        /**
         * pin may be null, in which case the implementation asks the view for one before sending
         * anything.
         */
        fun requestDisambiguation(pin: String?, caseCode: Int, cardCode: String, comingFrom : EnumFeatures)
        fun confirmPendingCard(idc: String, authCode: String)
        fun afterDisambiguation(response: DisambiguationResponsePresenterModel)
        fun openBankTerms()

        /**
         * Clean Architecture Variables
         */
        var view: View
        var router: Router
        var interactor: DisambiguationInteractor
        var cardInteractor: CardInteractor
    }

    /**
     * defaults for the MVP view
     */
    interface View : BaseViewContract {
        var presenter: Presenter
    }

    /**
     * Clean Architecture - Router
     */
    interface Router {
        fun goToMainScreen()
        /**
         * Both pin and commingFrom may be null and are passed on as they are.
         */
        fun goToSplash(pin: String?, commingFrom: EnumFeatures?)
        fun openBankTerms()
    }
}
