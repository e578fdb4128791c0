/*
 * Holds the error values used by the native processor package: fixed and message-based errors for
 * native calls, plus builders that turn DefaultError service errors into NativeResponse objects.
 */
package pt.sibs.xplatform.framework.native_processor

import pt.sibs.xplatform.framework.helper.DefaultError
import pt.sibs.xplatform.framework.native_processor.model.NativeResponse

internal object XServicesError {

    object XNative {

        const val ORIGIN = "XNative"
        /**
         * The request and response parse errors share the 400 code and differ only in message,
         * while customError uses 999.
         */
        val parseRequestError = DefaultError.Error(
            DefaultError.CustomCode(ORIGIN, "400"),
            "Error on parse native service request."
        )

        val parseResponseError = DefaultError.Error(
            DefaultError.CustomCode(ORIGIN, "400"),
            "Error on parse native service response."
        )

        fun customError(message: String) = DefaultError.Error(
            DefaultError.CustomCode(ORIGIN, "999"),
            message
        )
    }


    /**
     * The error's code string is converted to the response status.
     */
    fun defaultServiceNotFound(name: String) =
        DefaultError.XServices.notExists(name).let { NativeResponse(it.code.toInt(), it.description) }

    fun defaultServiceRequestError(name: String, request: String) =
        DefaultError.XServices.badRequest(name, request).let { NativeResponse(it.code.toInt(), it.description) }
}
