/*
 * Thin wrappers over android.util.Log in which several names reach the same level: log, d and
 * debug write debug, i and info write info, v and logDetail write verbose, and error and logError
 * write error. A call's level follows from the method it picks, and the tag always comes from the
 * caller.
 */
package com.elreno.biometrics.xUtils.helpers

import android.util.Log

/**
 * The SDK's log lines, all written to the Android log under the caller's tag.
 */
object LogHelper {

    fun log(tag: String, text: String) {
        Log.d(tag, text)
    }

    fun v(tag: String, message: String) {
        Log.v(tag, message)
    }

    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun i(tag: String, message: String) {
        Log.i(tag, message)
    }

    fun info(tag: String, message: String) {
        Log.i(tag, message)
    }

    fun logDetail(tag: String, message: String) {
        Log.v(tag, message)
    }

    fun error(tag: String, message: String) {
        Log.e(tag, message)
    }

    /**
     * With a throwable, Log.e adds its stack trace; the default null logs the message alone.
     */
    fun logError(tag: String, message: String, throwable: Throwable? = null) {
        Log.e(tag, message, throwable)
    }
}
