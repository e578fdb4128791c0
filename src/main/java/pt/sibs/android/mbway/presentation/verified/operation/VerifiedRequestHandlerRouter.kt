/*
 * Turns presenter outcomes into navigation from the activity set by the scene. It can open the
 * success screen, open the generic error screen, or return a transfer result to the caller. Every
 * path ends by calling finish on the activity, so the handler screen does not remain behind the
 * next one.
 */
package pt.sibs.android.mbway.presentation.verified.operation

import android.app.Activity
import android.content.Intent
import java.io.Serializable
import pt.sibs.android.mbway.core.presentermodels.transfer.RequestTransferResponsePresenterModel
import pt.sibs.android.mbway.core.shared.enums.EnumCloseAction
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.verified.success.VerifiedSuccessActivity
import pt.sibs.android.mbway.presentation.shared.BaseRouter
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse
import pt.sibs.android.mbway.repositories.sdk.shared.convertChildToBaseSDKResponse

/**
 * Class responsible to navigate from VerifiedRequestHandlerActivity.
 */
class VerifiedRequestHandlerRouter : BaseRouter(), VerifiedRequestHandlerContract.Router {

    override fun goToVerifiedSuccessActivity(
        baseSdkResponse: BaseSDKResponse,
        feature: EnumFeatures?,
        comingFrom: EnumFeatures?
    ) {
        // feature and comingFrom are put as extras even when null. The response is converted with
        // convertChildToBaseSDKResponse before it is stored in the intent.
        val intent = Intent(activity, VerifiedSuccessActivity::class.java)
        intent.putExtra(NavigationBundleKeys.FEATURE.bundleKey, feature)
        intent.putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, comingFrom)
        intent.putExtra(NavigationBundleKeys.BASE_SDK_RESPONSE.bundleKey, baseSdkResponse.convertChildToBaseSDKResponse())
        activity.startActivity(intent)
        activity.finish()
    }

    override fun goToError(baseSdkResponse: BaseSDKResponse) {
        // The error screen is told to close toward the verified documents list.
        goToGenericError(baseSdkResponse, EnumCloseAction.GO_TO_VERIFIED_DOCUMENTS_LIST)
        activity.finish()
    }

    override fun goBackWithResult(response: RequestTransferResponsePresenterModel) {
        // The cast picks the Serializable overload of putExtra. It throws ClassCastException at
        // runtime if the model does not implement Serializable.
        val intent = Intent()
            .putExtra(NavigationBundleKeys.VERIFIED_SEND_MONEY_RESPONSE.bundleKey, response as Serializable)
        // RESULT_OK together with the response under the VERIFIED_SEND_MONEY_RESPONSE key is what
        // the calling screen receives.
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }
}
