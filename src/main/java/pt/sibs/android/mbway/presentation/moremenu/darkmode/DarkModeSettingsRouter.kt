/*
 * Navigation for the dark-mode screen, run against the activity that the scene assigns to
 * BaseRouter.
 */
package pt.sibs.android.mbway.presentation.moremenu.darkmode

import android.content.Intent
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.mainscreen.MainActivity
import pt.sibs.android.mbway.presentation.shared.BaseRouter
import pt.sibs.android.mbway.presentation.shared.startActivityAndClearTop

class DarkModeSettingsRouter : BaseRouter(), DarkModeSettingsContract.Router {

    override fun goToMain(isChanged: Boolean) {
        // MainActivity is relaunched with clear-top, tagged COMING_FROM = DARK_MODE, only when the
        // setting changed. With false, the screen simply closes.
        if (isChanged) {
            activity.startActivityAndClearTop(
                Intent(activity, MainActivity::class.java)
                    .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.DARK_MODE)
            )
        }
        // This runs in both branches, so the settings activity always finishes after goToMain.
        activity.finish()
    }

    override fun restart() {
        // Rebuilds the current activity in place.
        activity.recreate()
    }
}
