package pt.sibs.android.mbway.presentation.verified.settings

import android.app.Activity
import android.content.Intent

import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.verified.operation.VerifiedRequestHandlerActivity
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeRouter

/**
 * Router implementation for the Verified Settings feature.
 * Extends the BaseComposeRouter.
 *
 * @property view The view associated with this router.
 */
class VerifiedSettingsRouter(view: VerifiedSettingsContract.View) : BaseComposeRouter(view), VerifiedSettingsContract.Router {

    /**
     * Navigates to the request handler activity for unlocking the service.
     */
    override fun goToRequestHandlerActivity() {
        // The FEATURE extra carries VERIFIED_CONFIRM_IDENTITY to VerifiedRequestHandlerActivity.
        val intent = Intent(activity, VerifiedRequestHandlerActivity::class.java).apply {
            putExtra(NavigationBundleKeys.FEATURE.bundleKey, EnumFeatures.VERIFIED_CONFIRM_IDENTITY)
        }
        // If no activity is attached, nothing is started.
        activity?.startActivity(intent)
    }

    /**
     * Saves the current settings and exits the verified settings feature.
     */
    override fun saveAndExit() {
        val data = Intent()
        data.putExtra(NavigationBundleKeys.FEATURE.bundleKey, EnumFeatures.VERIFIED_ENABLE_TRANSFER)
        // Both exits return RESULT_OK, so the caller tells save from remove only by the FEATURE
        // extra value.
        activity?.setResult(Activity.RESULT_OK, data)
        // The result is set before finish so that it is delivered to the caller.
        activity?.finish()
    }

    /**
     * Removes the verified service and exits the verified settings feature.
     */
    override fun removeAndExit() {
        val data = Intent()
        data.putExtra(NavigationBundleKeys.FEATURE.bundleKey, EnumFeatures.VERIFIED_DISASSOCIATE_BIOMETRICS)
        activity?.setResult(Activity.RESULT_OK, data)
        activity?.finish()
    }
}
