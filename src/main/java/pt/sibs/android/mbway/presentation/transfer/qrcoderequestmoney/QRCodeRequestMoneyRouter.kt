/*
 * Navigates the request-money QR flow to its end screens: a result screen for an accepted or
 * refused payment, an error screen, the transfer details, or the main screen. Success and refusal
 * share one private builder that fills a BaseSDKResponse with the title, message, icon and close
 * text and sends it as intent extras along with the amount and feature markers. Every path
 * finishes the current activity after starting the next one, except goToError when it is not sent
 * to main. The activity must be assigned, as createScene does, before any method runs.
 */
package pt.sibs.android.mbway.presentation.transfer.qrcoderequestmoney

import android.content.Intent
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.shared.enums.EnumCloseAction
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumIcons
import pt.sibs.android.mbway.core.shared.enums.EnumTransferTarget
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys.BASE_SDK_RESPONSE
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys.COMING_FROM
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys.FEATURE
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys.OPERATION_PLAYER_CODE
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys.SHOW_TOAST_WEBVIEW
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys.TRANSFER_AMOUNT
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys.TRANSFER_TARGET
import pt.sibs.android.mbway.core.shared.getFormattedAmount
import pt.sibs.android.mbway.mobileui.activitieslist.activitydetails.transfer.TransferActivityDetailsActivity
import pt.sibs.android.mbway.mobileui.mainscreen.MainActivity
import pt.sibs.android.mbway.mobileui.transfer.success.TransferSuccessActivity
import pt.sibs.android.mbway.presentation.shared.BaseRouter
import pt.sibs.android.mbway.presentation.shared.startActivityAndClearTop
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class QRCodeRequestMoneyRouter : BaseRouter(), QRCodeRequestMoneyContract.Router {

    /**
     * Accepted payment: the result screen shows the success title with the formatted amount.
     */
    override fun goToSuccessScreen(amount: Int, currencyCode: EnumCurrencyCode) {
        goToQRCodeTransferFinishedScreen(amount, currencyCode, true)
    }

    /**
     * Refused payment: same result screen, with the refused texts and icon.
     */
    override fun goToRejectedScreen(amount: Int, currencyCode: EnumCurrencyCode) {
        goToQRCodeTransferFinishedScreen(amount, currencyCode, false)
    }

    /**
     * Builds the intent for the shared result screen; isSuccess only chooses between the two sets
     * of texts and icon.
     */
    private fun goToQRCodeTransferFinishedScreen(transferAmount: Int, currencyCode: EnumCurrencyCode, isSuccess: Boolean) {
        val extras = Intent(activity, TransferSuccessActivity::class.java)
            .putExtra(TRANSFER_AMOUNT.bundleKey, transferAmount)
            .putExtra(
                BASE_SDK_RESPONSE.bundleKey,
                BaseSDKResponse().also {
                    // The status code is SUCCESS for both outcomes, so a refusal still reaches the
                    // result screen rather than an error screen.
                    it.statusCode = StatusCode.SUCCESS
                    it.title = if (isSuccess) {
                        // Only the success title takes an argument: the amount formatted with the
                        // currency's code. The refused title has no placeholder.
                        activity.getString(R.string.receiveMoneyQRCodeSuccessTitle, transferAmount.getFormattedAmount(currencyCode.code))
                    } else {
                        activity.getString(R.string.receiveMoneyQRCodeRefusedTitle)
                    }
                    it.statusMessage = if (isSuccess) {
                        activity.getString(R.string.receiveMoneyQRCodeSuccessMessage)
                    } else {
                        activity.getString(R.string.receiveMoneyQRCodeRefusedMessage)
                    }
                    it.icon = if (isSuccess) {
                        EnumIcons.QR_CODE_REQUEST_MONEY_OWNER_SUCCESS.iconID
                    } else {
                        EnumIcons.QR_CODE_REQUEST_MONEY_OWNER_REJECT.iconID
                    }
                    it.actionText = activity.getString(R.string.fechar)
                }
            )
            .putExtra(
                TRANSFER_TARGET.bundleKey,
                EnumTransferTarget.TARGET_UNKNOWN,
            )
            .putExtra(
                FEATURE.bundleKey,
                EnumFeatures.QR_CODE_REQUEST_MONEY,
            ).putExtra(
                SHOW_TOAST_WEBVIEW.bundleKey,
                false,
            )
        // The current screen is finished after the launch, so Back does not return to the QR
        // screen.
        activity.startActivityAndClearTop(extras)
        activity.finish()
    }

    /**
     * The flag picks the close action on the error screen and also decides whether this activity
     * is finished.
     */
    override fun goToError(response: BaseSDKResponse, finishAndGoToMain: Boolean) {
        goToGenericError(
            response,
            if (finishAndGoToMain) {
                EnumCloseAction.GO_TO_MAIN
            } else {
                EnumCloseAction.DEFAULT
            },
        )
        // With false, this activity stays open beneath the error screen.
        if (finishAndGoToMain) {
            activity.finish()
        }
    }

    override fun goToQRCodeProcessExpiredError() {
        // Skipped when the activity is already destroyed or finishing, so an expiry reported while
        // the screen is closing opens nothing.
        if (!activity.isDestroyed && !activity.isFinishing) {
            val response = BaseSDKResponse().also {
                it.statusCode = StatusCode.GENERIC
                it.title = activity.getString(R.string.receiveMoneyQRCodeExpiredTitle)
                it.statusMessage = activity.getString(R.string.receiveMoneyQRCodeExpiredMessage)
                it.icon = EnumIcons.SAD_FACE.iconID
            }
            // Passing true gives the error screen the GO_TO_MAIN close action and finishes this
            // activity.
            goToError(response, true)
        }
    }

    /**
     * Opens the details of the completed operation, tagged as coming from the QR request-money
     * feature.
     */
    override fun goToActivityDetails(operationPlayerCode: String) {
        val bundle = Intent(activity, TransferActivityDetailsActivity::class.java)
            .putExtra(OPERATION_PLAYER_CODE.bundleKey, operationPlayerCode)
            .putExtra(
                COMING_FROM.bundleKey,
                EnumFeatures.QR_CODE_REQUEST_MONEY,
            )
        // Uses plain startActivity, unlike the other paths, and then finishes this screen.
        activity.startActivity(bundle)
        activity.finish()
    }

    override fun goToMainScreen() {
        val bundle = Intent(activity, MainActivity::class.java)
        activity.startActivityAndClearTop(bundle)
        activity.finish()
    }
}
