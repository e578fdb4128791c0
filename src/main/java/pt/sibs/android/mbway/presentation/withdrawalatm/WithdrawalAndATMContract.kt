package pt.sibs.android.mbway.presentation.withdrawalatm

import pt.sibs.android.mbway.core.interactors.carddata.CardDataInteractorContract
import pt.sibs.android.mbway.core.interactors.useATM.UseATMInteractorContract
import pt.sibs.android.mbway.core.presentermodels.appsetup.SyncCardsResponsePresenterModel
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract
import pt.sibs.android.mbway.presentation.shared.BasePresenterContract

/**
 * Contract between the ATM unlock screen, its presenter and its router.
 */
interface WithdrawalAndATMContract {
    interface View: BaseViewContract {
        var presenter: Presenter
        /**
         * Insurance that the user have given us the necessary permissions to access the camera inside the AtmFragment.
         */
        fun hasNecessaryPermissionsForATM(): Boolean

        /**
         * Necessary calls in the view when the unlockATM presenter call starts.
         */
        fun onUnlockATMStart()

        /**
         * Necessary calls in the view when the unlockATM presenter call finishes.
         */
        fun onUnlockATMEnd()

        /**
         * Setups the camera to start reading qr codes.
         */
        fun reShowFragment()
    }

    interface Presenter: BasePresenterContract {
        /**
         * Router and view must be set before any presenter call.
         */
        var router: Router
        var view: View
        /**
         * Both interactors are optional. Callers of requestCardsOffline must accept a null result.
         */
        var atmInteractor: UseATMInteractorContract?
        var interactor: CardDataInteractorContract?

        /**
         * Requests the cards again.
         */
        fun requestCardsOffline(callback: (SyncCardsResponsePresenterModel?) -> Unit)

        /**
         * Verifies if the qr code is valid and shows the PIN window for the last call to the SDK.
         * @param qrCodeString The value of the qr code from the camera.
         */
        fun checkATMQrCode(qrCodeString: String, idc: String)

        /**
         * Final call to the SDK that tries to unlock the ATM.
         * @param qrCodeString The value of the qr code from the camera.
         */
        fun unlockATM(qrCodeString: String, idc: String)

        /**
         * Opens the FAQ for the given feature.
         */
        fun goToFaq(feature: EnumFeatures)
    }

    /**
     * Navigation specific to unlocking an ATM. Shared navigation goes through the presenter's base
     * router.
     */
    interface Router {
        /**
         * Opens the UseATMSuccessActivity and closes the current screen.
         */
        fun goToUnlockATMSuccess()
    }
}
