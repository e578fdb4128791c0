/*
 * Wraps XSharedPreferences for one private preferences file named by XPlatformServiceRegisterSDK.
 * Every accessor calls defineSharedPreferences first, so callers need no separate setup step.
 * Values are read back as the raw map entry, and only a fixed set of primitive types and String
 * can be written.
 */
package pt.sibs.xplatform.sdk.modules.security.helpers

import android.content.Context
import pt.sibs.xplatform.framework.utils.Logger
import pt.sibs.xplatform.framework.utils.XSharedPreferences

object SharedPreferenceManager {

    private const val XPlatformServiceRegisterSDK = "xPlatformServiceRegisterSDK"
    const val KEY_ENVIRONMENT = "KEY_ENVIRONMENT"
    const val RSR = "random_iv_device"
    const val KEY_KEYSTORE_TYPE = "KEY_KEYSTORE_TYPE"
    const val KEY_ACCEPT_TRANSACTION_SCREEN_LOCKED = "KEY_ATSL"

    fun defineSharedPreferences() {
        XSharedPreferences.defineSharedPreferences(XPlatformServiceRegisterSDK, Context.MODE_PRIVATE)
    }

    fun getAll(): String {
        defineSharedPreferences()
        // Logs the full contents at error level. `all!!` throws NullPointerException if the map is
        // null.
        Logger.loge("SHARED PREFERENCES :: ", XSharedPreferences.all.toString())
        return XSharedPreferences.all!!.toString()
    }

    fun getValueInsideSharePreferences(key: String?): Any? {
        defineSharedPreferences()
        val all = XSharedPreferences.all
        // Returns null for an absent key, and a null key is looked up like any other. `!!` throws
        // if the map is null.
        return all!![key]
    }

    fun setValueInsideSharePreferences(key: String, value: Any): Boolean {
        defineSharedPreferences()
        // Only String, Boolean, Long, Int and Float are written. Any other type returns false
        // without storing, so a Double such as 1.5 is rejected while 1.5f is stored.
        return when (value) {
            is String -> XSharedPreferences.put(key, value)
            is Boolean -> XSharedPreferences.put(key, value)
            is Long -> XSharedPreferences.put(key, value)
            is Int -> XSharedPreferences.put(key, value)
            is Float -> XSharedPreferences.put(key, value)
            else -> false
        }
    }

}
