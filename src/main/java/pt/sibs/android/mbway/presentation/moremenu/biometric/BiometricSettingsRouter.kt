/*
 * Navigation for the biometric settings screen. Moving on closes the current activity, and the
 * system-settings route opens the device's main settings screen.
 */
package pt.sibs.android.mbway.presentation.moremenu.biometric

import android.content.Intent
import android.provider.Settings

import pt.sibs.android.mbway.presentation.shared.BaseRouter

class BiometricSettingsRouter : BaseRouter(), BiometricSettingsContract.Router {

    override fun goToNextScreen() {
        activity.finish()
    }

    override fun goToSystemSettings() {
        activity.startActivity(Intent(Settings.ACTION_SETTINGS))
    }
}
