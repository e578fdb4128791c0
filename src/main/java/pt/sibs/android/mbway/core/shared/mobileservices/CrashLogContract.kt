/*
 * Declares the crash-reporting surface, which records exceptions and leveled log messages, and
 * shares string constants naming keys such as the card count, app state and device identifier.
 */
package pt.sibs.android.mbway.core.shared.mobileservices

interface CrashLogContract {

    fun recordException(t: Throwable)
    fun log(level: Int, tag: String, message: String)

    companion object {

        const val CARD_COUNT = "CARD_COUNT"
        const val SDK_VERSION = "SDK_VERSION"
        const val APP_STATE = "APP_STATE"
        const val LAST_SYNC_CARD = "LAST_SYNC_CARD"
        const val DEVICE_SERIAL_KEY = "DEVICE_ID"
    }
}
