/*
 * Ends the screen's activity. When the origin is ACTIVITIES, it first starts MainActivity with the
 * activities bottom tab selected.
 */
package pt.sibs.android.mbway.presentation.authentication.emailconfirmationsuccess

import android.content.Intent

import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.mainscreen.MainActivity
import pt.sibs.android.mbway.mobileui.shared.BottomNavigation
import pt.sibs.android.mbway.presentation.shared.BaseRouter
import pt.sibs.android.mbway.presentation.shared.startActivityAndClearTop

class EmailConfirmationSuccessRouter : BaseRouter(), EmailConfirmationSuccessContract.Router {

    override fun dismiss(comingFrom: EnumFeatures?) {
        var mainIntent: Intent? = null

        // For enum constants, === gives the same result as ==. Any other origin, including null,
        // leaves mainIntent null, so no activity is started.
        if (comingFrom === EnumFeatures.ACTIVITIES) {
            mainIntent = Intent(activity, MainActivity::class.java)
                    .putExtra(NavigationBundleKeys.MAIN_BOTTOM_ITEM_SELECTED.bundleKey, BottomNavigation.EnumBottomItems.ACTIVITIES)
        }

        mainIntent?.let { activity.startActivityAndClearTop(it) }
        // Runs for every origin, so the current activity always finishes.
        activity.finish()
    }

}
