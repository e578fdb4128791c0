/*
 * Turns the presenter's decisions into Android navigation for the SCA scene. The result screen is
 * started with the response, merchant URL, amount and operation type as intent extras. Leaving the
 * scene either finishes back to the caller with an optional OK result or brings the main screen
 * back. The expiration case builds its own response and reuses the same result path.
 */
package pt.sibs.android.mbway.presentation.scauthentication

import android.app.Activity
import android.content.Intent

import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumIcons
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.mainscreen.MainActivity
import pt.sibs.android.mbway.mobileui.payments.PaymentFinishedActivity
import pt.sibs.android.mbway.presentation.shared.BaseRouter
import pt.sibs.android.mbway.presentation.shared.startActivityAndClearTop
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse
import pt.sibs.android.mbway.repositories.sdk.shared.convertChildToBaseSDKResponse

/**
 * The router used by [ScAuthenticationPresenter].
 */
class ScAuthenticationRouter : BaseRouter(), ScAuthenticationContract.Router {
    override fun goToFinish(
        response: BaseSDKResponse,
        merchantURL: String?,
        amount: Long,
        operationTypeCode: EnumOperationTypeCode?
    ) {
        // The amount is stored as an Int extra, and the merchant URL and operation type may be put
        // as null extras.
        val intent =
            Intent(activity, PaymentFinishedActivity::class.java)
                .putExtra(
                    NavigationBundleKeys.BASE_SDK_RESPONSE.bundleKey,
                    response.convertChildToBaseSDKResponse()
                )
                .putExtra(NavigationBundleKeys.MERCHANT_URL.bundleKey, merchantURL)
                .putExtra(NavigationBundleKeys.PAYMENT_AMOUNT.bundleKey, amount.toInt())
                .putExtra(
                    NavigationBundleKeys.OPERATION_TYPE.bundleKey, operationTypeCode
                )

        activity.startActivity(intent)
    }

    override fun goBack(statusUpdated: Boolean, comingFrom: EnumFeatures) {
        // Only the activities list receives RESULT_OK, and only when statusUpdated is true;
        // otherwise the result is left unset.
        if (comingFrom == EnumFeatures.ACTIVITIES) {
            if (statusUpdated) {
                activity.setResult(Activity.RESULT_OK)
            }
            activity.finish()
        } else {
            // From any other origin statusUpdated is ignored: the main screen is brought up with
            // the activities above it cleared, and then this activity finishes.
            activity.startActivityAndClearTop(Intent(activity, MainActivity::class.java))
            activity.finish()
        }
    }

    override fun goToExpiration(title: Int, merchantURL: String?, amount: Long, operationTypeCode: EnumOperationTypeCode?) {
        // Builds a local expired response with the sad face icon and a title resolved from the
        // string resource, so the result screen shows the expiration through the same path as
        // other responses.
        goToFinish(
            BaseSDKResponse().apply {
                icon = EnumIcons.SAD_FACE.iconID
                statusCode = StatusCode.SERVICE_OPERATION_EXPIRED
                this.title = activity.getString(title)
            },
            merchantURL,
            amount,
            operationTypeCode
        )
    }
}
