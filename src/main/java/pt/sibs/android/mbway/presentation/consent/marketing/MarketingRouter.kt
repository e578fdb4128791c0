/*
 * Opens the destinations of the marketing consent screen from the activity the scene assigns. The
 * success route replaces the stack with the splash screen. The error route passes the GDPR origin
 * and error details to ErrorActivity. The GDPR route opens GDPRActivity without its agreement
 * option.
 */
package pt.sibs.android.mbway.presentation.consent.marketing

import android.content.Intent

import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.consent.gdpr.GDPRActivity
import pt.sibs.android.mbway.mobileui.error.ErrorActivity
import pt.sibs.android.mbway.mobileui.splash.SplashActivity
import pt.sibs.android.mbway.presentation.shared.startActivityAndClearTop
import pt.sibs.android.mbway.presentation.shared.BaseRouter

internal class MarketingRouter: BaseRouter(), MarketingContract.Router {

    override fun goToCardsScreen() {
        // Despite the method name, the destination is SplashActivity, opened with the stack
        // cleared before this activity finishes.
        activity.startActivityAndClearTop(Intent(activity, SplashActivity::class.java))
        activity.finish()
    }

    override fun goToErrorScreen(statusCode: StatusCode, title: String, description: String) {
        // ErrorActivity receives the GDPR feature as its origin, plus the status code, title and
        // description under their bundle keys.
        val intent = Intent(activity, ErrorActivity::class.java)
            .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.GDPR)
            .putExtra(NavigationBundleKeys.ERROR_CODE.bundleKey, statusCode)
            .putExtra(NavigationBundleKeys.ERROR_MESSAGE_TITLE.bundleKey, title)
            .putExtra(NavigationBundleKeys.ERROR_MESSAGE_DESCRIPTION.bundleKey, description)
        activity.startActivity(intent)
    }

    override fun goToGDPRActivity() {
        val intent = Intent(activity, GDPRActivity::class.java)
        // Passing false for this key hides the agreement option in GDPRActivity.
        intent.putExtra(NavigationBundleKeys.SHOW_AGREEMENT_OPTION.bundleKey, false)
        activity.startActivity(intent)
    }
}
