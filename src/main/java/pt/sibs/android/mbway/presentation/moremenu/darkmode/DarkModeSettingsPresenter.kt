/*
 * Stores and reads the dark-mode setting as an integer through SDKUtils under the DARK_MODE key.
 * Restart and navigation calls are passed straight to the router.
 */
package pt.sibs.android.mbway.presentation.moremenu.darkmode

import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.presentation.shared.BasePresenter

class DarkModeSettingsPresenter : BasePresenter(), DarkModeSettingsContract.Presenter {

    /**
     * DarkModeSettingsScene sets these lateinit properties. Calling restart or goToMain before
     * that throws UninitializedPropertyAccessException.
     */
    override lateinit var router: DarkModeSettingsContract.Router
    override lateinit var view: DarkModeSettingsContract.View

    override fun saveDarkModeState(state: Int) {
        SDKUtils.saveInt(EnumSDKParameters.DARK_MODE, state)
    }

    override fun getDarkModeState(): Int {
        // -1 is the fallback value handed to SDKUtils.getInt for this key.
        return SDKUtils.getInt(EnumSDKParameters.DARK_MODE, -1)
    }

    override fun restart() {
        router.restart()
    }

    override fun goToMain(isChanged: Boolean) {
        router.goToMain(isChanged)
    }
}
