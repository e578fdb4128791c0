package pt.sibs.android.mbway.presentation.oneclick.details

import pt.sibs.android.mbway.core.interactors.oneclick.OneClickInteractorContract
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract
import pt.sibs.android.mbway.mobileui.viewmodels.oneclick.OneClickContractDetailsViewModel
import pt.sibs.android.mbway.mobileui.viewmodels.oneclick.OneClickContractViewModel

interface OneClickContractDetailsContract {

    /**
     * setupDetailsView is called only after a successful details response, once contractDetails
     * has been set.
     */
    interface View: BaseViewContract {
        /**
         * The presenter
         */
        var presenter: Presenter?

        /**
         * Called once the contract details are loaded so the UI can be set up
         */
        fun setupDetailsView()
    }

    /**
     * The members are nullable and stay null until the scene wiring assigns them. The presenter
     * reaches them with safe calls, so an unset view or interactor silently skips that step.
     */
    interface Presenter {

        // General navigation variables
        /**
         * The view
         */
        var view: View?

        /**
         * The router for navigation
         */
        var router: Router?

        /**
         * An instance of the interactor
         */
        var interactor: OneClickInteractorContract?

        // Use case specific variables

        /**
         * Identifier of the card used in the contract details request
         */
        var cardIdc: String?

        /**
         * Basic information about the contract received in the detail.
         */
        var contractBasicInfo: OneClickContractViewModel?

        /**
         * The detail of the one click contract and movements is here
         */
        var contractDetails: OneClickContractDetailsViewModel?

        /**
         * Request the contract details of the selected one click.
         */
        fun requestContractDetails()

        /**
         * Register analytics event for opening merchant movements
         */
        fun registerAnalyticsMovementsTab()

        /**
         * Goes to FAQ
         */
        fun goToFaq()
    }

    /**
     * Declares nothing; details navigation all goes through the base router.
     */
    interface Router
}
