/*
 * Turns the confirm presenter's navigation requests into Android intents, started from the
 * activity inherited from BaseRouter, which must be set before any call. Two routes reopen
 * MainActivity through startActivityAndClearTop, one with a selected tab and one with a flag. The
 * success route starts PaymentFinishedActivity with plain startActivity and a bundle of payment
 * data.
 */
package pt.sibs.android.mbway.presentation.payments.confirm

import android.content.Intent

import java.io.Serializable

import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.mainscreen.MainActivity
import pt.sibs.android.mbway.mobileui.payments.PaymentFinishedActivity
import pt.sibs.android.mbway.mobileui.shared.BottomNavigation
import pt.sibs.android.mbway.presentation.shared.BaseRouter
import pt.sibs.android.mbway.presentation.shared.startActivityAndClearTop
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class FinishedPaymentAndConfirmRouter : BaseRouter(),
    FinishedPaymentAndConfirmContract.Router {

    override fun goToMbChallenge() {
        // The enum is cast to Serializable so that putExtra resolves to its Serializable overload.
        val intent: Intent = Intent(activity, MainActivity::class.java)
            .putExtra(NavigationBundleKeys.MAIN_BOTTOM_ITEM_SELECTED.bundleKey,
                BottomNavigation.EnumBottomItems.CHALLENGE as Serializable)

        activity.startActivityAndClearTop(intent)
    }

    override fun goToSuccess(amount: Int, selectedCardIDC: String, response: BaseSDKResponse) {
        // The result is marked as a confirmation of a QR code purchase, with OPERATION_TYPE set to
        // PURCHASE_QR_CODE and IS_CONFIRM set to true for every call. The response cast throws
        // ClassCastException if the object is not Serializable.
        val intent = Intent(activity, PaymentFinishedActivity::class.java)
            .putExtra(NavigationBundleKeys.PAYMENT_AMOUNT.bundleKey, amount)
            .putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, selectedCardIDC)
            .putExtra(NavigationBundleKeys.BASE_SDK_RESPONSE.bundleKey, response as Serializable)
            .putExtra(NavigationBundleKeys.OPERATION_TYPE.bundleKey, EnumOperationTypeCode.PURCHASE_QR_CODE as Serializable)
            .putExtra(NavigationBundleKeys.IS_CONFIRM.bundleKey, true)

        activity.startActivity(intent)
    }

    override fun goToShoppingPreferences() {
        val intent = Intent(activity, MainActivity::class.java)
            .putExtra(NavigationBundleKeys.GO_TO_SHOPPING_PREFS.bundleKey, true)

        activity.startActivityAndClearTop(intent)
    }

}
