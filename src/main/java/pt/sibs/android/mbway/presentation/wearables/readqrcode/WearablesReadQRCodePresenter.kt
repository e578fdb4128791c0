/*
 * Turns a scanned wearable QR code into an activated-wearable setup in two server steps. The code
 * is first parsed; only on success does the view prompt for a pin and consent flags, which are
 * sent with the code in a read request. A successful read hands the wearable details and cardIdc
 * to the router, while any failure shows an error and leaves the screen.
 */
package pt.sibs.android.mbway.presentation.wearables.readqrcode

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.wearables.WearablesInteractorContract
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumIcons
import pt.sibs.android.mbway.presentation.shared.BasePresenter
import pt.sibs.android.mbway.repositories.sdk.models.wearables.ParseQRCodeWearableRequestModel
import pt.sibs.android.mbway.repositories.sdk.models.wearables.ReadQRCodeWearableRequestModel
import pt.sibs.android.mbway.repositories.sdk.models.wearables.ReadQRCodeWearableResponseModel

class WearablesReadQRCodePresenter(
    override var view: WearablesReadQRCodeContract.View,
    override var router: WearablesReadQRCodeContract.Router,
    override var interactor: WearablesInteractorContract
) : BasePresenter(), WearablesReadQRCodeContract.Presenter {

    /**
     * Starts null and nothing in this class assigns it; whatever it holds when the read succeeds
     * is forwarded.
     */
    override var cardIdc: String? = null

    override fun onQRCodeRead(qrCodeData: String) {
        view.startLoading()
        interactor.parseQRCodeWearable(ParseQRCodeWearableRequestModel(qrCodeData)) { response ->
            view.stopLoading()
            when (response.statusCode) {
                StatusCode.SUCCESS -> confirmQRCode(qrCodeData)
                else -> {
                    // A parse failure uses fixed QR-code error strings, not text from the
                    // response, then goBack leaves the scanner.
                    baseRouter.goToGenericError(
                        EnumIcons.SAD_FACE.iconID,
                        R.string.wearableActivationQRCodeParseErrorTitle,
                        R.string.wearableActivationQRCodeParseErrorDescription,
                        R.string.fechar
                    )
                    baseRouter.goBack()
                }
            }
        }
    }

    override fun goToFaq() {
        baseRouter.goToFaq(EnumFeatures.WEARABLES)
    }

    private fun confirmQRCode(qrCodeData: String) {
        // The callback receives the pin plus the terms and ccb check flags, all sent together in
        // the read request.
        view.requestPin { pin, termsCheck, ccbCheck ->
            // An empty pin means the user cancelled the prompt
            if (pin.isEmpty()) {
                baseRouter.goBack()
                return@requestPin
            }

            // Loading starts only after a non-empty pin, so a cancelled prompt never shows a
            // spinner.
            view.startLoading()

            interactor.readQRCodeWearable(
                ReadQRCodeWearableRequestModel(pin, termsCheck, ccbCheck, qrCodeData)
            ) { response ->
                view.stopLoading()
                processResponse(response)
            }
        }
    }

    private fun processResponse(response: ReadQRCodeWearableResponseModel) {
        // When processGenericStatusCode returns true, this method does nothing further; only a
        // false result reaches the status branch below.
        if (!processGenericStatusCode(response, true, view)) {
            when(response.statusCode) {
                // On success the router launches activation and then leaves this screen.
                StatusCode.SUCCESS -> router.goToWearableSetup(response.wearableDetails, cardIdc)
                else -> {
                    // Unlike the parse failure, this error is built from the response itself.
                    baseRouter.goToGenericError(response)
                    baseRouter.goBack()
                }
            }
        }
    }
}
