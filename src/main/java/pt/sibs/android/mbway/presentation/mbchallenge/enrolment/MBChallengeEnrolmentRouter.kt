/*
 * Turns enrolment outcomes into activity launches from the activity that the scene assigns. The
 * challenge tab opens by restarting the main screen with the challenge item selected. The terms
 * open in a web view with a fixed address and a localized title. Editing the profile or showing an
 * error replaces the current screen by finishing it.
 */
package pt.sibs.android.mbway.presentation.mbchallenge.enrolment

import android.content.Intent

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.presentermodels.mbchallenge.enrolment.MBChallengeEnrolmentResponsePresenterModel
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.error.ErrorActivity
import pt.sibs.android.mbway.mobileui.mainscreen.MainActivity
import pt.sibs.android.mbway.mobileui.moremenu.editprofile.EditProfileActivity
import pt.sibs.android.mbway.mobileui.shared.BottomNavigation
import pt.sibs.android.mbway.mobileui.webView.WebViewActivity
import pt.sibs.android.mbway.presentation.shared.BaseRouter

class MBChallengeEnrolmentRouter() : BaseRouter(), MBChallengeEnrolmentContract.Router {
    override fun openMBChallenge() {
        activity.startActivity(Intent(activity, MainActivity::class.java)
            .putExtra(NavigationBundleKeys.MAIN_BOTTOM_ITEM_SELECTED.bundleKey, BottomNavigation.EnumBottomItems.CHALLENGE)
            .addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    override fun openMBChallengeTerms() {
        activity.startActivity(
            Intent(activity, WebViewActivity::class.java)
                .putExtra(NavigationBundleKeys.TOOLBAR_TITLE.bundleKey, activity.resources.getString(R.string.moreMenuChallengeRegulation))
                .putExtra(NavigationBundleKeys.WEBVIEW_URL.bundleKey, "https://www.wallet.example/challenge-regulation-app/")
        )
    }

    override fun openEditProfile() {
        activity.startActivity(Intent(activity, EditProfileActivity::class.java))
        // Because enrolment finishes here, pressing back on the edit-profile screen does not
        // return to it.
        activity.finish()
    }

    override fun goToError(response: MBChallengeEnrolmentResponsePresenterModel) {
        activity.startActivity(
            Intent(activity, ErrorActivity::class.java)
                .putExtra(NavigationBundleKeys.ERROR_CODE.bundleKey, response.statusCode)
                .putExtra(NavigationBundleKeys.ERROR_MESSAGE_TITLE.bundleKey, response.title)
                .putExtra(NavigationBundleKeys.ERROR_ACTION_TEXT.bundleKey, response.actionText)
                .putExtra(NavigationBundleKeys.ERROR_MESSAGE_DESCRIPTION.bundleKey, response.statusMessage)
        )
        // The error screen receives the status code, title, action text and message, and enrolment
        // closes behind it.
        activity.finish()
    }

}
