package pt.sibs.android.mbway.presentation.adddevice.generateqrcode

import android.graphics.Bitmap
import android.util.Size

import pt.sibs.android.mbway.core.interactors.adddevice.AddNewDeviceInteractorContract
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract
import pt.sibs.android.mbway.presentation.shared.BasePresenterContract

import sibs.sw.intra.customqrcode.custom.CustomQRCode

/**
 * Contract between [AddNewDeviceGenerateQRCodeActivity],
 * [AddNewDeviceGenerateQRCodePresenter] and
 * [AddNewDeviceGenerateQRCodeRouter]
 */
interface AddNewDeviceGenerateQRCodeContract {

    /**
     * Predefines the methods implemented by the View [AddNewDeviceGenerateQRCodeActivity]
     */
    interface View: BaseViewContract {

        /**
         * Presenter associated to this Activity
         */
        var presenter: Presenter?

        /**
         * @return True if the permissions required to proceed are granted, or false otherwise.
         */
        fun hasPermissionsToProceed(): Boolean

        /**
         * Shows the received QR Code image so that it can be scanned from the device to be activated.
         */
        fun showQRCode(qrCodeImage: Bitmap)
    }

    /**
     * Predefines the methods implemented by the Presenter [AddNewDeviceGenerateQRCodePresenter]
     */
    interface Presenter: BasePresenterContract {

        /**
         * View associated with this Presenter
         */
        val view: View

        /**
         * Router associated with this Presenter
         */
        val router: Router

        /**
         * Interactor to generate and perform server calls required by this screen
         */
        val interactor: AddNewDeviceInteractorContract

        /**
         * Object to generate QR Codes
         */
        val customQRCode: CustomQRCode

        /**
         * Size of the image of the QR Code to be generated.
         */
        var qrCodeSize: Size

        /**
         * Called in the [android.app.Activity.onResume] method of the [android.content.Context]
         * to resume the operation valid result verifications
         */
        fun onResume()

        /**
         * Called on an [android.app.Activity.onDestroy] event to cleanup objects that are no longer required.
         */
        fun onDestroy()

        /**
         * @return True if the process is not already in progress and so we can check the pre requisites or false otherwise.
         */
        fun shouldCheckPreRequisites(): Boolean

        /**
         * Executes the logic to get and display a new QR Code.
         */
        fun getQRCodeData()

        /**
         * Handles the data received through a push notification.
         *
         * @param data The data received through a push notification.
         */
        fun onPushDataReceived(data: Any?)
    }

    /**
     * Predefines the methods implemented by the Router [AddNewDeviceGenerateQRCodeRouter]
     */
    interface Router {

        /**
         * Goes back to the previous screen.
         * If there is a modal, closes it and returns to the previous screen.
         */
        fun goBack()

        /**
         * Goes back to the previous screen, sending the given result.
         * If there is a modal, closes it and returns to the previous screen with the given result.
         *
         * @param showSnackBar - True if a snackbar should be displayed after going back, or not.
         */
        fun goBackWithResult(showSnackBar: Boolean)

        /**
         * Goes to the QR Code expired error screen.
         */
        fun goToQRCodeProcessExpiredError()
    }
}
