package pt.sibs.android.mbway.presentation.adddevice.generateqrcode

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Size

import java.util.LinkedList

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.adddevice.AddNewDeviceInteractorContract
import pt.sibs.android.mbway.core.shared.QRCodeIntervalEmitter
import pt.sibs.android.mbway.core.shared.enums.EnumIcons
import pt.sibs.android.mbway.core.shared.enums.EnumPushType
import pt.sibs.android.mbway.presentation.shared.BasePresenter
import pt.sibs.android.mbway.repositories.sdk.models.adddevice.RegisterQRCodeNewDeviceRequestModel
import pt.sibs.android.mbway.repositories.sdk.models.adddevice.RegisterQRCodeNewDeviceResponseModel

import sibs.sw.intra.customqrcode.custom.CustomQRCode

/**
 * Presenter for the Generate QR Code screen
 *
 * @property view View associated with this Presenter
 * @property router Router associated with this Presenter
 * @property interactor Interactor to generate and perform server calls required by this screen
 * @property customQRCode Object to generate QR Codes.
 */
internal class AddNewDeviceGenerateQRCodePresenter(override val view: AddNewDeviceGenerateQRCodeContract.View,
                                                   override val router: AddNewDeviceGenerateQRCodeContract.Router,
                                                   override val interactor: AddNewDeviceInteractorContract,
                                                   override val customQRCode: CustomQRCode
): BasePresenter(), AddNewDeviceGenerateQRCodeContract.Presenter {

    /**
     * True if the FAQ screen is being displayed, or false otherwise
     */
    private var onFaqScreen: Boolean = false

    /**
     * Size of the image of the QR Code to be generated.
     */
    override var qrCodeSize = Size(0, 0)

    /**
     * Emitter of the generated QR Codes, if existing.
     */
    private var qrCodeEmitter: QRCodeIntervalEmitter? = null

    /**
     * Handler that runs the delayed QR Code process expiration task.
     */
    private val expirationHandler = Handler(Looper.getMainLooper())

    /**
     * True if the register process is in progress or False otherwise.
     * If true, it is not possible to go to see the FAQ.
     */
    private var registerInProgress = false

    /**
     * True if a Success push notifications has already been received or false otherwise
     */
    private var successPushReceived = false

    /**
     * True if the process of having the QR Codes have passed the QR Code valid/expiration time
     * and we have not received the success message.
     * In this case, the QR Codes are no longer valid to be scanned.
     */
    private var qrCodeProcessExpired = false

    /**
     * Operation player code of the generate request, which is necessary to validate received
     * push messages and check if they correspond to this operation.
     */
    private var operationPlayerCode = ""

    /**
     * Called in the [android.app.Activity.onResume] method of the [android.content.Context]
     * to resume the operation valid result verifications
     */
    override fun onResume() {
        // Both flags are decided under the lock, but navigation runs after it is released so
        // routing never happens while holding the monitor.
        var onlyQrCodeProcessExpired = false
        var onlyGenericSuccess = false

        synchronized(this) {
            // Only a return from the FAQ screen resumes anything; otherwise pending pushes or
            // expiration were already handled where they arrived.
            if (!onFaqScreen) {
                return
            }
            onFaqScreen = false

            // A received success push wins over expiration when both happened while on the FAQ
            // screen.
            if (successPushReceived) {
                onlyGenericSuccess = true
            } else if (qrCodeProcessExpired) {
                onlyQrCodeProcessExpired = true
            }
        }

        if (onlyGenericSuccess) {
            router.goBackWithResult(true)
        } else if (onlyQrCodeProcessExpired) {
            goToQRCodeProcessExpired()
        }
    }

    /**
     * @return True if the process is not already in progress and so we can check the pre requisites or false otherwise.
     */
    override fun shouldCheckPreRequisites(): Boolean {
        return !registerInProgress
    }

    /**
     * Executes the logic to get and display a new QR Code.
     */
    override fun getQRCodeData() {
        // Set before asking for the PIN so shouldCheckPreRequisites returns false for the whole
        // flow.
        registerInProgress = true

        view.requestPin(false) {pin: String, firstFlag: Boolean, secondFlag: Boolean ->
            if (pin.isEmpty()) {
                // An empty PIN leaves the screen; registerInProgress stays true.
                router.goBack()
                return@requestPin
            } else if (!view.hasPermissionsToProceed()) {
                // Clearing the flag lets the pre-requisites be checked again on the next attempt.
                registerInProgress = false
                return@requestPin
            }

            view.startLoading()

            interactor.registerQRCodeNewDevice(RegisterQRCodeNewDeviceRequestModel(pin, firstFlag, secondFlag)) {response ->

                if (response.statusCode != StatusCode.SUCCESS) {
                    // On success the loader is left running.
                    view.stopLoading()
                }

                // Only status codes not handled by processGenericStatusCode reach the switch
                // below.
                if (!processGenericStatusCode(response, true, view)) {

                    when (response.statusCode) {
                        StatusCode.SUCCESS -> {
                            // Stored before emitting so that success pushes for this operation can
                            // be matched; while it stays empty every push is ignored.
                            operationPlayerCode = response.operationPlayerCode.orEmpty()
                            emitQrCodes(response)
                            handleQRCodeProcessExpiration(response)
                        }
                        StatusCode.GEOLOCATION_ERROR -> {
                            // Geolocation errors are shown with a generic error screen
                            baseRouter.goToGenericError(iconId = EnumIcons.SAD_FACE.iconID,
                                errorTitle = R.string.sdkGeolocationErrorTitle,
                                errorMessage = R.string.sdkSecondDeviceGeolocationError,
                                buttonText = R.string.errorScreenDefaultAction)
                            router.goBack()
                        }
                        else -> {
                            baseRouter.goToGenericError(response)
                            router.goBack()
                        }
                    }
                }
            }
        }
    }

    /**
     * Emits the list of generated QR Codes at a time interval.
     *
     * @param response Response of the server when the request to register the QR Code on the server was performed.
     */
    private fun emitQrCodes(response: RegisterQRCodeNewDeviceResponseModel) {

        // The list is copied into a new LinkedList, so the emitter works on its own queue.
        qrCodeEmitter = QRCodeIntervalEmitter(LinkedList(response.qrCodeDataList),
                                              response.qrCodeRenewalValidity,
                                              {newImage: Bitmap ->
                                                    view.showQRCode(newImage)
                                              },
                                              true,
                                              customQRCode,
                                              qrCodeSize,
                                              null)

        qrCodeEmitter?.start()
    }

    /**
     * @param response Response of the server when the request to register the QR Code on the server was performed.
     * Handles the expiration of the QR Code process.
     * After the QR Code process expiration time of the response, we want to
     * inform the user that it is no longer possible to scan the QR Codes.
     */
    private fun handleQRCodeProcessExpiration(response: RegisterQRCodeNewDeviceResponseModel) {

        // Runs on the main thread after qrCodeProcessExpiration milliseconds.
        expirationHandler.postDelayed({

            // Same lock as onResume and onPushDataReceived, so setting the flag and reading
            // onFaqScreen is one step with respect to them.
            synchronized(this@AddNewDeviceGenerateQRCodePresenter) {
                qrCodeProcessExpired = true

                // If we have not navigate to the FAQ screen, we can navigate to
                // the QR Code process expired error
                // Otherwise, we need to wait for the user to return from the FAQ screen
                if (onFaqScreen || successPushReceived) {
                    return@postDelayed
                }
            }

            goToQRCodeProcessExpired()

        }, response.qrCodeProcessExpiration)
    }

    /**
     * Handles the data received through a push notification.
     *
     * @param data The data received through a push notification.
     */
    override fun onPushDataReceived(data: Any?) {

        // Non-Bundle data is dropped here; null passes this type check and is dropped by the elvis
        // below.
        if (data !is Bundle?) {
            return
        }

        val pushData = data as Bundle? ?: return

        // The push message can be received too late and correspond to another operation
        // (ex: the user change the scene and asks for a new QR code)
        // So, we ignore this information
        if (operationPlayerCode.isEmpty() || pushData.getString("operationCode") != operationPlayerCode) {
            return
        }

        // A missing or non-numeric pushTypeCode becomes null and is ignored.
        if (pushData.getString("pushTypeCode")?.toIntOrNull() != EnumPushType.ADD_NEW_DEVICE_SUCCESS.code) {
            return
        }

        synchronized(this) {
            successPushReceived = true

            // If we have not navigate to the FAQ screen, we can navigate to the success screen
            // Otherwise, we need to wait for the user to return from the FAQ screen
            if (onFaqScreen || qrCodeProcessExpired) {
                return
            }
        }

        // Called outside the lock.
        router.goBackWithResult(true)
    }

    /**
     * Navigates to the QR Code process expired error and goes back.
     */
    private fun goToQRCodeProcessExpired() {
        router.goToQRCodeProcessExpiredError()
        // The expired error screen opens first, then this screen closes without a snackbar.
        router.goBackWithResult(false)
    }

    /**
     * Called on an [android.app.Activity.onDestroy] event to cleanup objects that are no longer required.
     */
    override fun onDestroy() {
        // The emitter is null if registration never succeeded.
        qrCodeEmitter?.stop()
        expirationHandler.removeCallbacksAndMessages(null)
    }
}
