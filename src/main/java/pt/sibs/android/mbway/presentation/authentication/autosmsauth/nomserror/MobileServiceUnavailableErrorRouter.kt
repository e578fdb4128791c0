/*
 * Handles navigation for the mobile-service-unavailable screen. It can open the system app-details
 * settings page for a package, or restart number validation with the current extras carried over.
 * goBack is inherited from BaseRouter.
 */
package pt.sibs.android.mbway.presentation.authentication.autosmsauth.nomserror

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import pt.sibs.android.mbway.mobileui.activation.numbervalidation.NumberValidationActivity
import pt.sibs.android.mbway.mobileui.shared.Logger
import pt.sibs.android.mbway.presentation.shared.BaseRouter
import pt.sibs.android.mbway.presentation.shared.startActivityAndClearTop

class MobileServiceUnavailableErrorRouter : BaseRouter(), MobileServiceUnavailableContract.Router {

    override fun goToMSSettings(packageName: String) {
        try {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).let {
                it.data = Uri.parse("package:$packageName")
                activity.startActivity(it)
            }
        } catch (e: ActivityNotFoundException) {
            Logger.exception(e)
        }
    }

    override fun goBackToNumberValidation() {
        Intent(activity, NumberValidationActivity::class.java).let {
            // Copies every extra from the current activity's intent, so number validation receives
            // the same inputs it was started with.
            it.putExtras(activity.intent)
            activity.startActivityAndClearTop(it)
        }
    }
}
