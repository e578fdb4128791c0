package pt.sibs.xplatform.framework.helper

/**
 * The platform's error codes, by the area they come from, and the error body sent back to the
 * native side or logged.
 */
object DefaultError {

    /**
     * A code as it appears in an error: its area (origin) and its number.
     */
    data class CustomCode(val origin: String, val code: String)

    data class Error(val customCode: CustomCode, val description: String) {
        val code: String get() = customCode.code
    }

    /**
     * The error body: code, message and the area it comes from.
     */
    data class XError(val code: String?, val message: String, val origin: String, val source: String)

    fun nativeError(error: Error) = XError(error.code, error.description, error.customCode.origin, "native")

    fun platformError(error: Error) = XError(error.code, error.description, error.customCode.origin, "platform")

    object XServices {
        private const val ORIGIN = "XServices"

        fun notExists(uri: String) = Error(CustomCode(ORIGIN, "404"), "Service '$uri' does not exist.")

        fun badRequest(uri: String, request: String) =
            Error(CustomCode(ORIGIN, "400"), "Bad request for service '$uri': $request")
    }

    object Device {
        private const val ORIGIN = "Device"

        val imagesNull = Error(CustomCode(ORIGIN, "500"), "Document images are null.")

        fun fileNotExists(filePath: String) = Error(CustomCode(ORIGIN, "404"), "File '$filePath' does not exist.")

        fun customError(message: String) = Error(CustomCode(ORIGIN, "999"), message)
    }

    object Liveness {
        private const val ORIGIN = "Liveness"

        val customCode = Error(CustomCode(ORIGIN, "999"), "Liveness error.")

        val initializeError = Error(CustomCode(ORIGIN, "500"), "Liveness provider could not be initialised.")

        fun isAlreadyRunning() = Error(CustomCode(ORIGIN, "409"), "Liveness is already running.")
    }
}
