/*
 * Turns confirm-card outcomes into screen changes. The main screen and the splash are started with
 * the back stack cleared above them. Bank terms open a web view on top of the current screen,
 * which stays on the stack.
 */
package pt.sibs.android.mbway.presentation.authentication.confirmcard

import android.content.Intent

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.mainscreen.MainActivity
import pt.sibs.android.mbway.mobileui.splash.SplashActivity
import pt.sibs.android.mbway.mobileui.webView.WebViewActivity
import pt.sibs.android.mbway.presentation.shared.BaseRouter
import pt.sibs.android.mbway.presentation.shared.startActivityAndClearTop

class ConfirmCardRouter : BaseRouter(), ConfirmCardContract.Router {

    override fun goToMainScreen() {
        activity.startActivityAndClearTop(intent = Intent(activity, MainActivity::class.java).apply {
            // Tells the main screen that a new card sync is wanted.
            putExtra(NavigationBundleKeys.NEW_SYNC_CARDS.bundleKey, true)
        })
    }

    override fun openBankTerms() {
        activity.startActivity(Intent(activity, WebViewActivity::class.java).apply {
            // The web view gets a fixed page address and a localized toolbar title.
            putExtra(NavigationBundleKeys.WEBVIEW_URL.bundleKey, "https://www.payments.example/bancos-aderentes-app/")
            putExtra(NavigationBundleKeys.TOOLBAR_TITLE.bundleKey, activity.getString(R.string.moreMenuAdherentBanks))
        })
    }

    override fun goToSplash(pin: String?, commingFrom: EnumFeatures?) {
        activity.startActivityAndClearTop(intent = Intent(activity, SplashActivity::class.java).apply {
            // pin and commingFrom are put even when null, so the splash finds the keys with null
            // values. The enum goes in as a Serializable.
            putExtra(NavigationBundleKeys.PIN.bundleKey, pin)
            putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, commingFrom)
        })
    }
}
