package pt.sibs.android.mbway.presentation.moremenu.locksettings.change

import android.content.Intent
import pt.sibs.android.mbway.presentation.shared.BaseRouter

/**
 * Routes the user to a different screen based on the [LockSettingsEditPresenter] logic.
 */
class LockSettingsEditRouter : BaseRouter(), LockSettingsEditContract.Router {
    override fun afterChangeLockSettings(activityKey: Int) {
        // The extra tells the caller that lock settings changed; activityKey becomes the result
        // code, then the screen closes.
        val resultIntent = Intent()
        resultIntent.putExtra("result_lock_settings", true)
        activity.setResult(activityKey, resultIntent)
        activity.finish()
    }
}
