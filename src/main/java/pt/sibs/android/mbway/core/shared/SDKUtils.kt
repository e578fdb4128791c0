/*
 * Wraps MBWayAppSDK static calls for two stores: service parameters, read and updated by a plain
 * string key, and app parameters, keyed mostly by EnumSDKParameters.key. Each app-parameter save
 * writes the value and then calls saveParameters to persist it. The Async variants do the same on
 * a newly started Thread and return before the write happens, so a get called right after them may
 * still return the previous value or the default.
 */
package pt.sibs.android.mbway.core.shared

import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters

import sibs.intra.sw.mbwaysdk.MBWayAppSDK

/**
 * Encapsulates sdk utilities such as saving and getting service parameters and local app parameters.
 */
object SDKUtils {

    /**
     * Retrieves the value of a service parameter, or the given default value.
     */
    fun getServiceParameter(key: String, defaultValue: String): String =
        MBWayAppSDK.getServiceParameterString(key, defaultValue)!!

    /**
     * Returns whatever updateServiceParameterString returns and does not call saveParameters,
     * unlike the app-parameter saves below.
     */
    fun updateServiceParameter(key: String, value: String) =
            MBWayAppSDK.updateServiceParameterString(key, value)

    /*
    * Generic methods for save parameters local file
    */

    fun saveString(parameter: EnumSDKParameters, value: String) {
        // The value must be written before saveParameters runs, or the persisted set would not
        // include it.
        MBWayAppSDK.saveAppParameterString(parameter.key, value)
        MBWayAppSDK.saveParameters()
    }

    fun saveStringAsync(parameter: EnumSDKParameters, value: String) {
        // A new thread is started per call, so two quick async saves of the same key have no
        // guaranteed order and either value may be the one that remains.
        object : Thread() {
            override fun run() {
                MBWayAppSDK.saveAppParameterString(parameter.key, value)
                MBWayAppSDK.saveParameters()
            }
        }.start()
    }

    fun getString(parameter: EnumSDKParameters, defaultValue: String): String {
        return MBWayAppSDK.getAppParameterString(parameter.key, defaultValue)
    }

    /**
     * The key is the enum constant's toString() rather than its key property, followed by the
     * email, so each email gets its own entry; returns "" when none is stored.
     */
    fun getEgoiUserId(email: String): String =
        MBWayAppSDK.getAppParameterString(EnumSDKParameters.EGOI_USER_ID.toString() + email, "")

    /**
     * Saves asynchronously under the same composed key, so getEgoiUserId called straight after may
     * still return "".
     */
    fun saveEgoiUserId(email: String, value: String) {
        object : Thread() {
            override fun run() {
                MBWayAppSDK.saveAppParameterString(EnumSDKParameters.EGOI_USER_ID.toString() + email, value)
                MBWayAppSDK.saveParameters()
            }
        }.start()
    }

    fun saveInt(parameter: EnumSDKParameters, value: Int) {
        MBWayAppSDK.saveAppParameterInt(parameter.key, value)
        MBWayAppSDK.saveParameters()
    }

    fun saveIntAsync(parameter: EnumSDKParameters, value: Int) {
        object : Thread() {
            override fun run() {
                MBWayAppSDK.saveAppParameterInt(parameter.key, value)
                MBWayAppSDK.saveParameters()
            }
        }.start()
    }

    fun getInt(parameter: EnumSDKParameters, defaultValue: Int): Int {
        return MBWayAppSDK.getAppParameterInt(parameter.key, defaultValue)
    }


    fun saveLong(parameter: EnumSDKParameters, value: Long) {
        MBWayAppSDK.saveAppParameterLong(parameter.key, value)
        MBWayAppSDK.saveParameters()

    }

    fun getLong(parameter: EnumSDKParameters, defaultValue: Long): Long {
        return MBWayAppSDK.getAppParameterLong(parameter.key, defaultValue)
    }

    fun saveBooleanAsync(parameter: EnumSDKParameters, value: Boolean) {
        object : Thread() {
            override fun run() {
                MBWayAppSDK.saveAppParameterBool(parameter.key, value)
                MBWayAppSDK.saveParameters()
            }
        }.start()
    }

    fun saveBoolean(parameter: EnumSDKParameters, value: Boolean) {
        MBWayAppSDK.saveAppParameterBool(parameter.key, value)
        MBWayAppSDK.saveParameters()
    }


    fun getBoolean(parameter: EnumSDKParameters, defaultValue: Boolean): Boolean {
        return MBWayAppSDK.getAppParameterBoolean(parameter.key, defaultValue)
    }

    /**
     * @return The timestamp multiplier.
     */
    val timestampMultiplier: Int
        get() = 1000

    /**
     * Returns the RGB part of the color in web format, e.g. "#FF0000".
     */
    fun getHexadecimalColor(color: Int): String {
        // Masking drops the alpha byte and %06X zero-pads to six digits: opaque blue 0xFF0000FF
        // becomes 0x0000FF, which gives "#0000FF".
        return String.format("#%06X", color and 0xFFFFFF)
    }

}
