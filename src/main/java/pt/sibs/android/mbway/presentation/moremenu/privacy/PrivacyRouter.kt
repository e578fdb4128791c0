/*
 * Handles navigation for the privacy screen through the activity supplied by BaseRouter.
 * goToNextScreen closes that activity, and goToGDPRActivity opens the GDPR screen over it with the
 * agreement option flag set to false.
 */
package pt.sibs.android.mbway.presentation.moremenu.privacy

import android.content.Intent

import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.consent.gdpr.GDPRActivity
import pt.sibs.android.mbway.presentation.shared.BaseRouter

/**
 * Router for the privacy screen.
 */
internal class PrivacyRouter : BaseRouter(), PrivacyContract.Router{

    /**
     * Finishes the current activity
     */
    override fun goToNextScreen() {
        activity.finish()
    }

    override fun goToGDPRActivity() {
        val intent = Intent(activity, GDPRActivity::class.java).apply {
            putExtra(NavigationBundleKeys.SHOW_AGREEMENT_OPTION.bundleKey, false)
        }
        activity.startActivity(intent)
    }
}
