/*
 * Declares the view, presenter and router for the screen shown after a one-click activation ends.
 * That screen renders either a completed or a rejected outcome and sends any other status to a
 * generic error.
 */
package pt.sibs.android.mbway.presentation.oneclick.activation

import pt.sibs.android.mbway.core.shared.enums.EnumOperationStatus
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract

/************************************************************************************
 * VIEW
 ***************************************************************************************/
interface OneClickActivationFinishedContract {
    interface View: BaseViewContract {
        var presenter: Presenter?
        fun setupViewsForRejected()
        fun setupViewsForCompleted()
    }

    /**************************************** VIPER ****************************************
     * PRESENTER
     ***************************************************************************************/
    interface Presenter {
        var view: View?
        var router: Router?
        var finishedStatus: EnumOperationStatus?

        fun handleStatus(finishedStatus: EnumOperationStatus? = null)
        /**
         * close takes no argument; the presenter ends the screen through BasePresenter's
         * baseRouter, not through this contract's Router.
         */
        fun close()
    }

    /**************************************** VIPER ****************************************
     * ROUTER
     ***************************************************************************************/
    interface Router {
        /**
         * Takes no response; OneClickActivationFinishedRouter builds a response with a GENERIC
         * status itself.
         */
        fun goToGenericError()
    }
}
