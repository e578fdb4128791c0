/*
 * Opens the set-new-code and change-lock screens, each awaiting a result on the activity from
 * BaseRouter. goBack is not overridden here, so it is inherited.
 */
package pt.sibs.android.mbway.presentation.moremenu.locksettings

import android.content.Intent

import pt.sibs.android.mbway.mobileui.moremenu.locksettings.lockSettingsChange.LockSettingsChangeActivity
import pt.sibs.android.mbway.mobileui.moremenu.locksettings.lockSettingsChange.LockSettingsNewCodeActivity
import pt.sibs.android.mbway.presentation.shared.BaseRouter

class LockSettingsRouter: BaseRouter(), LockSettingsContract.Router {
    override fun goToSetNewCode() {
        val intent = Intent(activity, LockSettingsNewCodeActivity::class.java)
        // The result returns to the activity's onActivityResult with request code 11111, which the
        // activity must match.
        activity.startActivityForResult(intent, 11111)
    }

    override fun goToChangeLock() {
        val intent = Intent(activity, LockSettingsChangeActivity::class.java)
        // The result comes back with request code 22222, kept distinct from the set-new-code
        // request.
        activity.startActivityForResult(intent, 22222)
    }
}
