/*
 * Turns MB challenge login navigation requests into Android intents started from the activity held
 * by BaseRouter, which the scene assigns right after creating the router. It opens URLs in an
 * external viewer, shares URL-decoded plain text, switches the main screen's bottom navigation to
 * home, shows a no-internet pop-up with or without a result launcher, and starts the error screen
 * with extras that depend on connectivity.
 */
package pt.sibs.android.mbway.presentation.mbchallenge.login

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.activity.result.ActivityResultLauncher

import java.net.URLDecoder

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.ConnectionDetector
import pt.sibs.android.mbway.core.shared.enums.EnumCloseAction
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.error.ErrorActivity
import pt.sibs.android.mbway.mobileui.mainscreen.MainActivity
import pt.sibs.android.mbway.mobileui.shared.BottomNavigation
import pt.sibs.android.mbway.presentation.shared.BaseRouter

class MBChallengeLoginRouter: BaseRouter(), MBChallengeLoginContract.Router {

    override fun openExternalUrl(url: String) {
        val openURL = Intent(Intent.ACTION_VIEW)
        // Uri.parse does not check the string, so a malformed or scheme-less URL reaches
        // startActivity unchanged.
        val uri = Uri.parse(url)
        openURL.data = uri
        activity.startActivity(openURL)
    }

    override fun shareText(text: String) {
        val sharingIntent = Intent()
        sharingIntent.action = Intent.ACTION_SEND
        // The text is treated as form-encoded: "a%20b+c" is shared as "a b c", and a broken
        // percent sequence makes URLDecoder throw IllegalArgumentException.
        sharingIntent.putExtra(
            Intent.EXTRA_TEXT,
            URLDecoder.decode(text, "UTF-8")
        )
        sharingIntent.type = "text/plain"
        this.activity.startActivity(sharingIntent)
    }

    override fun goToCards() {
        // When the host is any other activity, the call does nothing.
        if(activity is MainActivity){
            (activity as MainActivity).navigate(BottomNavigation.EnumBottomItems.HOME)
        }
    }

    override fun showErrorNoInternet(resultLauncher: ActivityResultLauncher<Intent>?) {
        // A null launcher selects the pop-up that reports no result back.
        if (resultLauncher != null) showPopUpNoInternetWithResult(resultLauncher) else showPopUpNoInternet()
    }

    /**
     * Goes to the error screen with the default information
     */
    override fun showError() {
        val bundle = Bundle()
        val intent = Intent(activity, ErrorActivity::class.java)
        // Online, only the description is set and the error screen keeps its own defaults for the
        // rest; offline, the title, description and action text are all given. Both paths then add
        // the go-to-main close action and the go-back flag.
        if (ConnectionDetector.isConnectedToInternet(activity)) {
            bundle.putInt(NavigationBundleKeys.DESCRIPTION_ID.bundleKey, R.string.errorScreenDefaultDescription)
        } else {
            bundle.putInt(NavigationBundleKeys.TITLE_ID.bundleKey, R.string.errorScreenDefaultTitle)
            bundle.putInt(NavigationBundleKeys.DESCRIPTION_ID.bundleKey, R.string.errorScreenDefaultDescription)
            bundle.putInt(NavigationBundleKeys.ACTION_TEXT_ID.bundleKey, R.string.errorScreenDefaultAction)
        }
        bundle.putInt(NavigationBundleKeys.ERROR_ACTION.bundleKey, EnumCloseAction.GO_TO_MAIN.code)
        bundle.putBoolean(NavigationBundleKeys.GO_BACK_USING_CLOSE_ACTION.bundleKey, true)
        intent.putExtras(bundle)
        activity.startActivity(intent)
    }
}
