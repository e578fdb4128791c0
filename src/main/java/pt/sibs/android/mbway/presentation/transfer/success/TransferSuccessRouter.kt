/*
 * Performs the screen's navigation through the BaseRouter activity, which must be assigned before
 * any call. Going to main restarts MainActivity with clear-top and finishes the current activity.
 * The tutorial path does that first and then starts the tutorial, and the error path wraps its
 * texts in a generic response for the shared error screen.
 */
package pt.sibs.android.mbway.presentation.transfer.success

import android.content.Intent
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.shared.enums.EnumCloseAction
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.mainscreen.MainActivity
import pt.sibs.android.mbway.mobileui.tutorial.EnumTutorials
import pt.sibs.android.mbway.presentation.shared.BaseRouter
import pt.sibs.android.mbway.presentation.shared.startActivityAndClearTop
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class TransferSuccessRouter : BaseRouter(), TransferSuccessContract.Router {
    override fun goToMain(feature: EnumFeatures?) {
        val intent = Intent(activity, MainActivity::class.java)
        // Only these four features add the extra that makes the main screen request notification
        // permission; for example, BILL_SPLIT adds it, while null or any other feature adds
        // nothing.
        if (feature != null && listOf(EnumFeatures.REQUEST_MONEY,
                        EnumFeatures.QR_CODE_REQUEST_MONEY,
                        EnumFeatures.SEND_MONEY,
                        EnumFeatures.BILL_SPLIT).contains(feature)) {
            intent.putExtra(NavigationBundleKeys.REQUEST_NOTIFICATION_PERMISSION.bundleKey, true)
        }
        activity.startActivityAndClearTop(intent)
        activity.finish()
    }

    override fun goToQRCodeTutorial() {
        // Called without a feature, so this path never adds the permission extra.
        goToMain()
        Intent(activity, EnumTutorials.PAYMENT_QRCODE.getUserProceedActivity()).apply {
            putExtra(NavigationBundleKeys.FEATURE.bundleKey, EnumFeatures.QRCODE_TUTORIAL)
            putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.TRANSFER_SUCCESS)
            activity.startActivity(this)
        }
    }

    override fun goToError(title: String?, message: String?) {
        val response = BaseSDKResponse()
        // The synthetic response carries the GENERIC status, and closing the error screen leads
        // back to main.
        response.statusCode = StatusCode.GENERIC
        response.title = title
        response.statusMessage = message
        goToGenericError(response, EnumCloseAction.GO_TO_MAIN)
    }
}
