package pt.sibs.android.mbway.presentation.moremenu.darkmode

import android.content.Intent
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.mainscreen.MainActivity
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeRouter
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeViewContract
import pt.sibs.android.mbway.presentation.shared.startActivityAndClearTop

/**
 * The Router component of the VIPER architecture that handles the flow of the scene.
 */
class ConfigDarkModeRouter(view: BaseComposeViewContract) : BaseComposeRouter(view) {

    /**
     * Handle the back navigation on this scene by returning to the main screen, flagged as coming from dark mode
     */
    override fun navigateToBack() {
        // With no attached activity the main screen is not started, but this screen is still
        // finished.
        activity?.let { safeActivity ->
            val mainActivityIntent = Intent(safeActivity, MainActivity::class.java).apply {
                // COMING_FROM carries DARK_MODE so the main screen knows which feature it is
                // returning from.
                putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.DARK_MODE)
            }
            safeActivity.startActivityAndClearTop(mainActivityIntent)
        }
        finishActivity()
    }
}
