/*
 * Runs the two-step add-device flow: first parse the scanned QR code, then confirm it with the
 * stored PIN and phone number. Each step starts a loading indicator and stops it in the interactor
 * callback before branching on the status code. A successful confirmation stores the response,
 * which makes processComplete true. From then on shouldCheckPermissions returns false, and goBack
 * sends the user to the splash screen instead of back. The savedPin field must be set before
 * onQRCodeRead is called.
 */
package pt.sibs.android.mbway.presentation.adddevice.readqrcode

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.adddevice.AddNewDeviceInteractorContract
import pt.sibs.android.mbway.core.shared.enums.EnumAliasStatus
import pt.sibs.android.mbway.core.shared.enums.EnumAliasTypeCode
import pt.sibs.android.mbway.core.shared.enums.EnumCloseAction
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumIcons
import pt.sibs.android.mbway.presentation.shared.BasePresenter
import pt.sibs.android.mbway.repositories.sdk.models.adddevice.ConfirmQRCodeNewDeviceRequestModel
import pt.sibs.android.mbway.repositories.sdk.models.adddevice.ParseQRCodeNewDeviceRequestModel
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class AddNewDeviceReadQRCodePresenter(override val view: AddNewDeviceReadQRCodeContract.View, override val router: AddNewDeviceReadQRCodeContract.Router, override val interactor: AddNewDeviceInteractorContract) : BasePresenter(), AddNewDeviceReadQRCodeContract.Presenter {

    /**
     * Used as the confirmation PIN. If it is still empty when a code is read, a generic error is
     * shown instead. After success it is passed to the splash screen.
     */
    override var savedPin: String = ""
    override var phoneNumber: String = ""
    override var confirmAddDeviceResponse: BaseSDKResponse? = null
    override var comingFrom: EnumFeatures? = null
    override var aliasStatus: EnumAliasStatus? = null

    /**
     * After success there is nothing left to scan, so permission checks are no longer requested.
     */
    override fun shouldCheckPermissions() : Boolean {
        return !processComplete
    }

    override fun onQRCodeRead(qrCodeData: String) {
        view.startLoading(R.string.readQRCodeLoadingText)

        // The code must parse before confirmation is attempted. Only SUCCESS continues, and any
        // other status lets the user scan again.
        interactor.parseQRCodeNewDevice(ParseQRCodeNewDeviceRequestModel(qrCodeData)) { parseQRCodeResponse ->

            view.stopLoading()
            when (parseQRCodeResponse.statusCode) {
                StatusCode.SUCCESS -> { // QR code was parsed successfully. Proceed to confirmation.

                    // Reads the savedPin field, not a parameter, so the caller's earlier
                    // assignment is what gets sent.
                    confirmQRCode(savedPin, qrCodeData)
                }
                else -> { // QR code could not be parsed. Show error and allow retry.
                    view.showParseQRCodeError()
                }
            }
        }
    }

    private fun confirmQRCode(pin: String, qrCodeData: String) {

        if (pin.isEmpty()) { // Can't proceed without ConfirmQRCodeNewDeviceRequestModel requirements: PIN
            baseRouter.goToGenericError(BaseSDKResponse())
            return
        }

        // Returns silently: no error is shown, and the parse loading was already stopped in the
        // callback.
        if (!view.hasPermissionsToProceed()) {
            return
        }

        view.showCustomLoading()

        interactor.confirmQRCodeNewDevice(ConfirmQRCodeNewDeviceRequestModel(pin, qrCodeData, phoneNumber, EnumAliasTypeCode.PHONE)
        ) { confirmQRCodeResponse ->

            view.stopLoading()
            when (confirmQRCodeResponse.statusCode) {
                // This status is matched before processGenericStatusCode, so generic handling
                // never sees it. It shows an error that closes to splash and then leaves this
                // screen.
                StatusCode.INVALID_CODAUT -> {
                    baseRouter.goToGenericError(confirmQRCodeResponse, action = EnumCloseAction.GO_TO_SPLASH, goBackUsingCloseAction = true)
                    baseRouter.goBack()
                }
                else -> {
                    // A true result means the base presenter has already dealt with the response.
                    // Only false falls through to the specific cases below.
                    if (!processGenericStatusCode(confirmQRCodeResponse, true, view)) {
                        when (confirmQRCodeResponse.statusCode) {
                            StatusCode.SUCCESS -> { // Device was added.

                                // Storing the response first makes processComplete true before the
                                // view is notified. Any goBack that the view triggers then exits
                                // to splash with this PIN.
                                confirmAddDeviceResponse = confirmQRCodeResponse
                                savedPin = pin

                                view.onProcessFinishedSuccessfully()
                            }
                            // Shows a fixed geolocation message built from resources rather than
                            // from the response, then leaves the screen.
                            StatusCode.GEOLOCATION_ERROR -> {
                                baseRouter.goToGenericError(iconId = EnumIcons.SAD_FACE.iconID, errorTitle = R.string.sdkGeolocationErrorTitle, errorMessage = R.string.sdkSecondDeviceGeolocationError,
                                    buttonText = R.string.errorScreenDefaultAction)
                                baseRouter.goBack()
                            }
                            StatusCode.MAX_DEVICES_LIMIT_REACHED -> {
                                baseRouter.goToGenericError(confirmQRCodeResponse, action = EnumCloseAction.GO_TO_SPLASH, goBackUsingCloseAction = true)
                                baseRouter.goBack()
                            }
                            else -> {
                                baseRouter.goToGenericError(confirmQRCodeResponse)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun goBack() {
        if (processComplete) {
            exitAfterSuccess()
        } else router.goBack()
    }

    /**
     * Checks and clears the flag under a lock, so only the first call launches splash. For
     * example, two goBack calls after success start splash once, and the second does nothing.
     */
    private fun exitAfterSuccess() {
        var canExit: Boolean
        synchronized(this) {
            canExit = canExitAfterSuccess
            canExitAfterSuccess = false
        }
        if (canExit) {
            router.goToSplash(savedPin, comingFrom)
        }
    }

    private val processComplete: Boolean
        get() = confirmAddDeviceResponse != null

    var canExitAfterSuccess = true
}
