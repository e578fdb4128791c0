/*
 * Performs navigation for the authentication screen on the activity held by BaseRouter.
 * goToSuccess opens the transfer success screen, carrying the service response. goBack either
 * returns to an activities-list caller with a result or restarts MainActivity, and both branches
 * finish the current activity.
 */
package pt.sibs.android.mbway.presentation.samcustomerauthentication

import android.app.Activity
import android.content.Intent

import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.activitieslist.activitydetails.transfer.TransferActivityDetailsSuccessActivity
import pt.sibs.android.mbway.mobileui.mainscreen.MainActivity
import pt.sibs.android.mbway.presentation.shared.BaseRouter
import pt.sibs.android.mbway.presentation.shared.startActivityAndClearTop
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse
import pt.sibs.android.mbway.repositories.sdk.shared.convertChildToBaseSDKResponse

class SamCustomerAuthenticationRouter: BaseRouter(), SamCustomerAuthenticationContract.Router {

    override fun goToSuccess(response: BaseSDKResponse) {
        // The response is passed through convertChildToBaseSDKResponse and stored under the
        // BASE_SDK_RESPONSE bundle key.
        val intent = Intent(activity, TransferActivityDetailsSuccessActivity::class.java).putExtra(
            NavigationBundleKeys.BASE_SDK_RESPONSE.bundleKey,
            response.convertChildToBaseSDKResponse()
        )

        activity.startActivity(intent)
    }

    override fun goBack(statusUpdated: Boolean, comingFrom: EnumFeatures) {
        // Only the ACTIVITIES origin returns to the calling screen; every other origin restarts
        // MainActivity and clears the activities above it.
        if (comingFrom == EnumFeatures.ACTIVITIES) {
            // RESULT_OK is set only when statusUpdated is true; otherwise the caller gets the
            // default result. The else branch ignores statusUpdated.
            if (statusUpdated) activity.setResult(Activity.RESULT_OK)
            activity.finish()

        } else {
            activity.startActivityAndClearTop(Intent(activity, MainActivity::class.java))
            activity.finish()
        }
    }
}
