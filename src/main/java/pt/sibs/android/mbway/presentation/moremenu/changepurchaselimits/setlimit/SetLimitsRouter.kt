package pt.sibs.android.mbway.presentation.moremenu.changepurchaselimits.setlimit

import android.app.Activity
import pt.sibs.android.mbway.presentation.shared.BaseRouter

/**
 * The Router component of the VIPER architecture that handles the flow of the scene.
 */
class SetLimitsRouter : BaseRouter(), SetLimitsContract.Router {

    override fun goBack(isStateChanged: Boolean) {
        // RESULT_OK only when the last save succeeded, so the calling screen can tell whether the
        // limits changed.
        activity.setResult(if (isStateChanged) Activity.RESULT_OK else Activity.RESULT_CANCELED)
        activity.finish()
    }
}
