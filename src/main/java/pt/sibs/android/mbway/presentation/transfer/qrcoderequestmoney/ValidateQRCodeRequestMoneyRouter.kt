/*
 * Routes from QR validation either to the transfer summary, started for a result, or back to the
 * main screen. goToTransferScreen copies the validated response fields, the card identifier and
 * fixed feature and target markers into the intent. Neither method finishes the current activity.
 */
package pt.sibs.android.mbway.presentation.transfer.qrcoderequestmoney

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumTransferTarget
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.mainscreen.MainActivity
import pt.sibs.android.mbway.mobileui.transfer.transfersummary.TransferSummaryActivity
import pt.sibs.android.mbway.presentation.shared.BaseRouter
import pt.sibs.android.mbway.presentation.shared.startActivityAndClearTop
import pt.sibs.android.mbway.repositories.sdk.models.qrcoderequestmoney.ValidateQRCodeRequestMoneyResponseModel

class ValidateQRCodeRequestMoneyRouter : BaseRouter(), ValidateQRCodeRequestMoneyContract.Router {

    override fun goToTransferScreen(
        cardIdc: String,
        model: ValidateQRCodeRequestMoneyResponseModel,
        resultLauncher: ActivityResultLauncher<Intent>,
    ) {
        // The validated model supplies the amount, currency, description, fee, operation code,
        // read date and no-name alert flag. The transfer target is always TARGET_UNKNOWN.
        Intent(activity, TransferSummaryActivity::class.java).apply {
            putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, cardIdc)
            putExtra(NavigationBundleKeys.TRANSFER_AMOUNT.bundleKey, model.amount)
            putExtra(NavigationBundleKeys.CURRENCY_CODE.bundleKey, model.currencyCode)
            putExtra(NavigationBundleKeys.TRANSFER_DESCRIPTION.bundleKey, model.description)
            putExtra(NavigationBundleKeys.TRANSFER_FEE.bundleKey, model.transferFee)
            putExtra(
                NavigationBundleKeys.TRANSFER_TARGET.bundleKey,
                EnumTransferTarget.TARGET_UNKNOWN,
            )
            putExtra(
                NavigationBundleKeys.FEATURE.bundleKey,
                EnumFeatures.QR_CODE_REQUEST_MONEY,
            )
            putExtra(NavigationBundleKeys.OPERATION_CODE.bundleKey, model.operationPlayerCode)
            putExtra(NavigationBundleKeys.QR_CODE_READ_DATE.bundleKey, model.qrCodeReadDate)
            putExtra(
                NavigationBundleKeys.TRANSFER_SHOW_NO_NAME_ALERT.bundleKey,
                model.showNoNameAlert,
            )
            // Opens without a transition animation.
            addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            // Launched through the caller's launcher, so the summary's result is delivered back to
            // the registered callback rather than this router.
            resultLauncher.launch(this)
        }
    }

    /**
     * The validation screen is not finished here, unlike the main-screen route in the
     * request-money router.
     */
    override fun goToMainScreen() {
        Intent(activity, MainActivity::class.java).apply {
            activity.startActivityAndClearTop(this)
        }
    }
}
