/*
 * Thin wrappers over android.util.Log that read PlatformLogger.enabled on every call, so switching
 * it takes effect at once; while it is off, callers still build their message strings, but nothing
 * is written.
 */
package pt.sibs.xplatform.framework.utils

import android.util.Log

/**
 * Platform log: writes to logcat only while PlatformLogger is enabled.
 */
object Logger {

    fun logd(tag: String, message: String) {
        if (PlatformLogger.enabled) Log.d(tag, message)
    }

    fun logi(tag: String, message: String) {
        if (PlatformLogger.enabled) Log.i(tag, message)
    }

    fun logw(tag: String, message: String, throwable: Throwable? = null) {
        if (PlatformLogger.enabled) Log.w(tag, message, throwable)
    }

    fun loge(tag: String, message: String, throwable: Throwable? = null) {
        if (PlatformLogger.enabled) Log.e(tag, message, throwable)
    }
}
