package pt.sibs.android.mbway.mobileui.shared

import android.util.Log
import pt.sibs.android.mbway.BuildConfig
import pt.sibs.android.mbway.core.shared.mobileservices.CrashLogContract
import pt.sibs.android.mbway.core.shared.mobileservices.MobileServicesControl

/**
 * Logger object used to log any information for debugging purposes
 * Sends crashlytics info to the crash platform if [CRASHLYTICS_SEND_EXCEPTIONS] is set to true
 */
object Logger {
    private const val CRASHLYTICS_SEND_EXCEPTIONS = true
    /**
     * Only a build type named "release" (case-insensitive) turns this off; every other build type
     * counts as local.
     */
    private val shouldLogLocally = !BuildConfig.BUILD_TYPE.equals("release", true)
    /**
     * Resolved on first use, so a non-release build that only calls exception() never touches the
     * mobile service.
     */
    private val crashPlatform: CrashLogContract by lazy {
        MobileServicesControl.defaultMobileService.getCrashPlatformInstance()
    }

    /**
     * Called to signify an error
     * @param tag TAG of the origin
     * @param message Message to show &
     * @param sendLogToCrashlytics if it should send crashlytics information.
     */
    fun e(tag: String, message: String, sendLogToCrashlytics: Boolean = false) {
        // Sends only in release builds, and only when the caller passes sendLogToCrashlytics =
        // true; in every other case the call has no effect, and no local output is written. The
        // same rule applies to d, v, i and w below.
        if (!shouldLogLocally && CRASHLYTICS_SEND_EXCEPTIONS && sendLogToCrashlytics) {
            crashPlatform.log(Log.ERROR, tag, message)
        }
    }

    /**
     * Called to log debug information
     * @param tag TAG of the origin
     * @param message Message to show &
     * @param sendLogToCrashlytics if it should send crashlytics information.
     */
    fun d(tag: String, message: String, sendLogToCrashlytics: Boolean = false) {
        if (!shouldLogLocally && CRASHLYTICS_SEND_EXCEPTIONS && sendLogToCrashlytics) {
            crashPlatform.log(Log.DEBUG, tag, message)
        }
    }

    /**
     * Called to log verbose information
     * @param tag TAG of the origin
     * @param message Message to show &
     * @param sendLogToCrashlytics if it should send crashlytics information.
     */
    fun v(tag: String, message: String, sendLogToCrashlytics: Boolean = false) {
        if (!shouldLogLocally && CRASHLYTICS_SEND_EXCEPTIONS && sendLogToCrashlytics) {
            crashPlatform.log(Log.VERBOSE, tag, message)
        }
    }

    /**
     * Called to log relevant information
     * @param tag TAG of the origin
     * @param message Message to show &
     * @param sendLogToCrashlytics if it should send crashlytics information.
     */
    fun i(tag: String, message: String, sendLogToCrashlytics: Boolean = false) {
        if (!shouldLogLocally && CRASHLYTICS_SEND_EXCEPTIONS && sendLogToCrashlytics) {
            crashPlatform.log(Log.INFO, tag, message)
        }
    }

    /**
     * Called to log any relevant warnings
     * @param tag TAG of the origin
     * @param message Message to show &
     * @param sendLogToCrashlytics if it should send crashlytics information.
     */
    fun w(tag: String, message: String, sendLogToCrashlytics: Boolean = false) {
        if (!shouldLogLocally && CRASHLYTICS_SEND_EXCEPTIONS && sendLogToCrashlytics) {
            crashPlatform.log(Log.WARN, tag, message)
        }
    }

    /**
     * Prints a desired exception locally, or records it on the crash platform otherwise
     * @param e Exception being thrown
     */
    fun exception(e: Exception) {
        // Unlike the level methods, this needs no opt-in flag: every release-build exception is
        // recorded on the crash platform.
        if (shouldLogLocally) {
            e.printStackTrace()
        } else {
            crashPlatform.recordException(e)
        }
    }
}
