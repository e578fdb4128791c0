package pt.sibs.android.mbway.presentation.activitymbwaynotidentified

import pt.sibs.android.mbway.mobileui.shared.BaseViewContract

/**
 * Contract between the View,
 * [ActivityMBWAYNotIdentifiedPresenter] and
 * [ActivityMBWAYNotIdentifiedRouter]
 */
interface ActivityMBWAYNotIdentifiedContract {

    /**
     * Predefines the methods implemented by the View
     */
    interface View: BaseViewContract {

        /**
         * Presenter associated to this View
         */
        var presenter: Presenter
    }

    /**
     * Predefines the methods implemented by the Presenter [ActivityMBWAYNotIdentifiedPresenter]
     */
    interface Presenter {

        /**
         * Router associated to the Activity
         */
        var router: Router

        /**
         * Executes the navigation logic to go to the PlayStore
         */
        fun goToPlayStore()
    }

    /**
     * Predefines the methods implemented by the Router [ActivityMBWAYNotIdentifiedRouter]
     */
    interface Router {

        /**
         * Executes actions to send user to the current version of the app on the PlayStore.
         */
        fun sendUserToAppRating()
    }
}
