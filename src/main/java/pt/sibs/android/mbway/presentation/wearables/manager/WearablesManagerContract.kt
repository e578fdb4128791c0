package pt.sibs.android.mbway.presentation.wearables.manager

import pt.sibs.android.mbway.core.interactors.wearables.WearablesInteractorContract
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract
import pt.sibs.android.mbway.mobileui.viewmodels.wearables.WearableDetailsViewModel

interface WearablesManagerContract {
    interface View : BaseViewContract {
        var presenter: Presenter

        /**
         * Setting up view elements that need wearable details
         */
        fun setUpView()
    }

    interface Presenter {
        var view: View
        var router: Router
        var interactor: WearablesInteractorContract
        /**
         * Null until details are loaded, so it may still be null when goBack runs.
         */
        var wearableDetails: WearableDetailsViewModel?

        /**
         * Load wearable details
         *
         * @param wearableToken
         */
        fun searchWearableDetails(wearableToken: String)

        /**
         * Go to FAQ
         */
        fun goToFaq()

        /**
         * Finish activity
         *
         * @param isWearableUpdated true if any data changed, false otherwise
         */
        fun goBack(isWearableUpdated: Boolean)
    }

    /**
     * Details are nullable here, so the screen can close before any details were loaded.
     */
    interface Router {
        /**
         * Go back with return data
         *
         * @param wearableDetails wearable details
         * @param isUpdated true if any data changed, false otherwise
         */
        fun goBackWithResult(wearableDetails: WearableDetailsViewModel?, isUpdated: Boolean)
    }
}
