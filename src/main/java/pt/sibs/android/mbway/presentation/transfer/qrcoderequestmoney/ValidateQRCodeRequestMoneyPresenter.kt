/*
 * Validates a scanned money-request QR code once for the selected card, then routes on the
 * response status. canProceedWithValidate sends the user to the main screen when cardIdc matches
 * no stored card. Otherwise it reports whether validation has not yet run.
 * validateQRCodeRequestMoney sets a one-shot flag before calling the interactor, so repeated calls
 * send only one request.
 */
package pt.sibs.android.mbway.presentation.transfer.qrcoderequestmoney

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.qrcoderequestmoney.QRCodeRequestMoneyInteractorContract
import pt.sibs.android.mbway.core.shared.Util
import pt.sibs.android.mbway.core.shared.enums.EnumCloseAction
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumIcons
import pt.sibs.android.mbway.presentation.shared.BasePresenter
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil
import pt.sibs.android.mbway.repositories.sdk.models.qrcoderequestmoney.ValidateQRCodeRequestMoneyRequestModel

class ValidateQRCodeRequestMoneyPresenter(
    override val view: ValidateQRCodeRequestMoneyContract.View,
    override val router: ValidateQRCodeRequestMoneyContract.Router,
    override val interactor: QRCodeRequestMoneyInteractorContract,
) : BasePresenter(), ValidateQRCodeRequestMoneyContract.Presenter {

    /**
     * Set on the first validation attempt and never cleared, so this presenter validates at most
     * once.
     */
    private var validateDone = false

    override var cardIdc = ""
    override var qrCodeData: String = ""

    /**
     * A missing card returns false and also navigates away. Otherwise the result is true only
     * before the first validation.
     */
    override fun canProceedWithValidate(): Boolean =
        if (CardsWrapperUtil.getCardByIdc(cardIdc) == null) {
            router.goToMainScreen()
            false
        } else {
            !validateDone
        }

    override fun goToFaq(context: Context) {
        Util.goToFaq(context, EnumFeatures.QR_CODE_REQUEST_MONEY)
    }

    override fun validateQRCodeRequestMoney(resultLauncher: ActivityResultLauncher<Intent>) {
        // The flag is set before the request, so a second call made while the first is pending
        // returns here.
        if (validateDone) return
        validateDone = true
        view.startLoading()
        interactor.validateQRCodeRequestMoney(
            ValidateQRCodeRequestMoneyRequestModel(
                cardIdc,
                qrCodeData,
            ),
        ) { model ->
            if (model.statusCode != StatusCode.SUCCESS) {
                // On success the loading indicator stays on because the transfer screen opens
                // next.
                view.stopLoading()
            }
            // A true result means the shared status handling already dealt with the response, so
            // no further routing happens here.
            if (!processGenericStatusCode(model, true, view)) {
                when (model.statusCode) {
                    StatusCode.SUCCESS -> router.goToTransferScreen(
                        cardIdc,
                        model,
                        resultLauncher,
                    )
                    // A geolocation failure gets its own titled error screen that closes to main.
                    // Every other non-success status uses the response's own error content.
                    StatusCode.GEOLOCATION_ERROR -> baseRouter.goToGenericError(
                        EnumIcons.SAD_FACE.iconID,
                        R.string.sdkGeolocationErrorTitle,
                        R.string.sdkQRCodeSendMoneyGeolocationError,
                        R.string.errorScreenDefaultAction,
                        EnumCloseAction.GO_TO_MAIN,
                    )
                    else -> baseRouter.goToGenericError(
                        model,
                        EnumCloseAction.GO_TO_MAIN,
                    )
                }
            }
        }
    }

    override fun openAppDetailsInSettings() {
        goToAppDetails()
    }
}
