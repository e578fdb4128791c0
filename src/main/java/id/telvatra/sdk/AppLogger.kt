package id.telvatra.sdk

/**
 * Every call is discarded, so nothing logged here is recorded anywhere.
 */
object AppLogger {

    @JvmStatic
    fun logError(tag: String, e: Exception) {
        // Intentionally does nothing.
    }

    @JvmStatic
    fun logTestMessage(message: String) {
        // Intentionally does nothing.
    }

    @JvmStatic
    fun logInvalidModelType(tag: String) {
        // Intentionally does nothing.
    }
}
