/*
 * Gives the SDK its own private preferences file, biometric_settings, in the host application, and
 * writes one flag into it.
 */
package com.elreno.biometrics.sdk.utils

import android.content.Context
import android.content.SharedPreferences
import com.elreno.biometrics.sdk.services.internal.provider.ApplicationHolder

/**
 * The SDK's own preferences, in the host application.
 */
object AppSettings {

    /**
     * The getter looks up the file on every read and throws if ApplicationHolder holds no
     * application.
     */
    val settings: SharedPreferences
        get() = ApplicationHolder.application?.get()!!
            .getSharedPreferences("biometric_settings", Context.MODE_PRIVATE)

    fun setNeedPermission(value: Boolean) {
        // The flag is stored under showLivenessValidationInfo, and apply() writes it to disk
        // asynchronously.
        settings.edit().putBoolean("showLivenessValidationInfo", value).apply()
    }
}
