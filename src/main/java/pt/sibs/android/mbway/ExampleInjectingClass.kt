/*
 * Writes false under a preference key, reads it back with default true and logs it; prefs must be
 * injected first.
 */
package pt.sibs.android.mbway

import android.content.SharedPreferences

import javax.inject.Inject

import pt.sibs.android.mbway.mobileui.shared.Logger

class ExampleInjectingClass {
    @Inject
    lateinit var prefs: SharedPreferences

    fun useInjectedSP() {
        prefs.edit().putBoolean("testBoolean", false).apply()
        Logger.d("TAG", prefs.getBoolean("testBoolean", true).toString())
    }
}
