/*
 * Turns the SMS-confirmation presenter's navigation choices into intents, launched from the
 * activity inherited from BaseRouter. That activity must be set before any method is called.
 * Splash targets use startActivityAndClearTop, and finish reports a result code to the caller. The
 * email-confirmation path replaces the current screen, while the error and FAQ screens are pushed
 * on top of it.
 */
package pt.sibs.android.mbway.presentation.authentication.autosmsauth

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Intent

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures.ACTIVITIES
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys.COMING_FROM
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys.EMAIL
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys.OPERATION_PLAYER_CODE
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys.PIN
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys.TOOLBAR_TITLE
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys.WEBVIEW_URL
import pt.sibs.android.mbway.mobileui.authentication.emailconfirmation.EmailConfirmationActivity
import pt.sibs.android.mbway.mobileui.authentication.smsauth.nomserror.MobileServiceUnavailableErrorActivity
import pt.sibs.android.mbway.mobileui.splash.SplashActivity
import pt.sibs.android.mbway.mobileui.webView.WebViewActivity
import pt.sibs.android.mbway.presentation.shared.BaseRouter
import pt.sibs.android.mbway.presentation.shared.startActivityAndClearTop

class AutoSMSConfirmationRouter: BaseRouter(), AutoSMSConfirmationContract.Router {

    override fun goToSplashScreen(pin: String?, comingFrom: EnumFeatures?) {
        // The PIN and origin extras are added even when their values are null.
        val intent = Intent(activity, SplashActivity::class.java)
                .putExtra(PIN.bundleKey, pin)
                .putExtra(COMING_FROM.bundleKey, comingFrom)

        activity.startActivityAndClearTop(intent)
    }

    override fun finish(isStateChanged: Boolean) {
        // For example, finish(true) delivers RESULT_OK to the launching activity, while
        // finish(false) delivers RESULT_CANCELED.
        activity.setResult(if (isStateChanged) RESULT_OK else RESULT_CANCELED)
        activity.finish()
    }

    override fun goToSplash() {
        val intent = Intent(activity, SplashActivity::class.java)
        activity.startActivityAndClearTop(intent)
    }

    override fun goToMobileServiceUnavailableError() {
        // Copies every extra of the current intent, so the error screen gets the same inputs this
        // screen was started with.
        val intent = Intent(activity, MobileServiceUnavailableErrorActivity::class.java).putExtras(activity.intent)
        activity.startActivity(intent)
    }

    override fun goToEmailConfirmation(email: String, operationPlayerCode: String) {
        // The origin is fixed to ACTIVITIES here, whatever route led to this screen.
        val intent = Intent(activity, EmailConfirmationActivity::class.java)
                .putExtra(COMING_FROM.bundleKey, ACTIVITIES)
                .putExtra(EMAIL.bundleKey, email)
                .putExtra(OPERATION_PLAYER_CODE.bundleKey, operationPlayerCode)
        activity.startActivity(intent)
        // Finishing right after the start removes this screen, so pressing back from email
        // confirmation does not return here.
        activity.finish()
    }

    override fun goToAppFaq() {
        // Opens a fixed FAQ page in the in-app web view, with the localized FAQ string as the
        // toolbar title.
        val intent = Intent(activity, WebViewActivity::class.java)
                .putExtra(WEBVIEW_URL.bundleKey, "https://www.wallet.example/faq-problemas-com-o-codigo-de-ativacao/")
                .putExtra(TOOLBAR_TITLE.bundleKey, activity.getString(R.string.moreMenuFaqs))

        activity.startActivity(intent)
    }
}
