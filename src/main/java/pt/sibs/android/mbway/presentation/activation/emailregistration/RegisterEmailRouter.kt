/*
 * Starts the two screens that follow email registration. Both Intents carry EMAIL_REGISTRATION
 * under COMING_FROM, and activity must be set, as the scene does, before either method runs.
 */
package pt.sibs.android.mbway.presentation.activation.emailregistration

import android.content.Intent
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.authentication.emailconfirmation.EmailConfirmationActivity
import pt.sibs.android.mbway.mobileui.splash.SplashActivity
import pt.sibs.android.mbway.presentation.shared.BaseRouter
import pt.sibs.android.mbway.presentation.shared.startActivityAndClearTop

class RegisterEmailRouter: BaseRouter(), RegisterEmailContract.Router {

    override fun goToConfirmationScreen(email: String, operationPlayerCode: String) {
        // The confirmation screen receives the email and the operation player code from the
        // registration response, each under its own key.
        activity.startActivity(
            Intent(activity, EmailConfirmationActivity::class.java).putExtra(
                NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.EMAIL_REGISTRATION)
                .putExtra(NavigationBundleKeys.EMAIL.bundleKey, email)
                .putExtra(NavigationBundleKeys.OPERATION_PLAYER_CODE.bundleKey, operationPlayerCode)
        )
    }

    override fun goToMainScreen() {
        // Returns through SplashActivity using the shared startActivityAndClearTop extension
        // rather than a plain startActivity.
        activity.startActivityAndClearTop(
            Intent(activity, SplashActivity::class.java).putExtra(
                NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.EMAIL_REGISTRATION
            )
        )
    }

}
