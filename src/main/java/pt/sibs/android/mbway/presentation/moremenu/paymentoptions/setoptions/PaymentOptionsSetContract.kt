package pt.sibs.android.mbway.presentation.moremenu.paymentoptions.setoptions

import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.menumore.paymentoptions.PaymentOptionsInteractorContract
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract

/**
 * Contract interface for the Payment Options Settings.
 * To be implemented by the Presenter, Router and View.
 */
interface PaymentOptionsSetContract {
    interface View : BaseViewContract {
        var presenter: Presenter
        /**
         * Shows the current flags as read by getSDKStatus.
         */
        fun setStatus(pinFlag: Boolean, blockFlag: Boolean)
        fun onPinOptionChanged()
        fun onPinOptionChangedError()
        fun onLockedPhoneOptionChanged()
    }

    /**
     * to be called by the view
     */
    interface Presenter {
        var view: View
        var router: Router
        var interactor: PaymentOptionsInteractorContract
        fun getSDKStatus()
        /**
         * Both flags are passed because each request carries the full pair of options, not only
         * the one being changed.
         */
        fun setPayWithoutPin(payWithoutPin: Boolean, payWithLockPhone: Boolean)
        fun setPayWithLockedPhone(payWithoutPin: Boolean, payWithLockPhone: Boolean)
        /**
         * Answered synchronously, unlike the other calls.
         */
        fun checkNFCSupported(): Boolean
    }

    interface Router {
        /**
         * Sends statusCode back to the caller as a result extra.
         */
        fun goBackToMain(statusCode: StatusCode)
    }
}
