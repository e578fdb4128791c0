/*
 * Sends a request to native code and turns the reply into a NativeResponse. Both paths
 * Base64-encode the request bytes and wrap them in a NativeRequest. They serialise that to JSON
 * and pass it, with the lowercased processor URI, to NativeExecutor, then parse the JSON reply
 * back into a NativeResponse. Each failure shown here becomes a NativeResponse carrying an error
 * code instead of propagating, and any non-200 status has its content replaced by "{}". invoke
 * takes the text path, which decodes the returned Base64 into a string, while executeRaw returns
 * the content still encoded.
 */
package pt.sibs.xplatform.framework.native_processor

import pt.sibs.xplatform.framework.helper.DefaultError
import pt.sibs.xplatform.framework.native_processor.model.NativeRequest
import pt.sibs.xplatform.framework.native_processor.model.NativeResponse
import pt.sibs.xplatform.framework.utils.JsonBuilder
import pt.sibs.xplatform.framework.utils.Logger
import pt.sibs.xplatform.framework.utils.helpers.ByteHelper

class NativeServiceExecutor {

    /**
     * The request text becomes bytes, then Base64. A null from either step ends in the
     * parse-request error response, with status 400 if the error carries no code.
     */
    private fun executeNative(request: String, nativeProcessor: NativeServiceExecutorProcessor): NativeResponse {
        Logger.logd("NativeServiceExecutor", "Native service processing URI :: ${nativeProcessor.uri()}...")
        val req = ByteHelper.toBase64(ByteHelper.toBytes(request))?.let { NativeRequest(it) }
        if (req == null){
            val error = XServicesError.XNative.parseRequestError
            val errorRes = DefaultError.nativeError(error)
            Logger.logw("NativeServiceExecutor", JsonBuilder.toJson(errorRes))
            return NativeResponse(errorRes.code?.toInt() ?: 400, errorRes.message)
        }
        // Any exception from the native call is returned as a response built from a custom error
        // holding the exception's message, with 500 as the fallback status.
        val response: String = try {
            NativeExecutor.execute(nativeProcessor.uri().lowercase(), JsonBuilder.toJson(req))
        } catch (e: Exception) {
            val error = XServicesError.XNative.customError(e.message.toString())
            val errorRes = DefaultError.nativeError(error)
            Logger.loge("NativeServiceExecutor", JsonBuilder.toJson(errorRes))
            return NativeResponse(errorRes.code?.toInt() ?: 500, errorRes.message)
        }
        var nativeResponse = JsonBuilder.fromJson(response, NativeResponse::class)
        // An unparsable reply is replaced by an error response whose content is the error message,
        // and that content still goes through the Base64 step below.
        if (nativeResponse == null){
            val error = XServicesError.XNative.parseResponseError
            val errorRes = DefaultError.nativeError(error)
            Logger.logw("NativeServiceExecutor", JsonBuilder.toJson(errorRes))
            nativeResponse = NativeResponse(errorRes.code?.toInt() ?: 400, errorRes.message)
        }
        // If decoding gives null, the status is kept and the body becomes "{}". On status 200 the
        // decoded bytes are read back as text.
        val result = ByteHelper.fromBase64(nativeResponse.content) ?: return NativeResponse(nativeResponse.status, "{}")
        return if (nativeResponse.status == 200) {
            NativeResponse(nativeResponse.status, ByteHelper.decodeToString(result))
        } else NativeResponse(nativeResponse.status, "{}")
    }

    fun executeRaw(request: ByteArray, nativeProcessor: NativeServiceExecutorProcessor): NativeResponse {
        Logger.logd("NativeServiceExecutor", "Native service processing URI :: ${nativeProcessor.uri()}...")
        val req = ByteHelper.toBase64(request)?.let { NativeRequest(it) }
        if (req == null){
            val error = XServicesError.XNative.parseRequestError
            val errorRes = DefaultError.nativeError(error)
            Logger.logw("NativeServiceExecutor", JsonBuilder.toJson(errorRes))
            return NativeResponse(errorRes.code?.toInt() ?: 400, errorRes.message)
        }
        val response: String = try {
            NativeExecutor.executeRaw(nativeProcessor.uri().lowercase(), JsonBuilder.toJson(req))
        } catch (e: Exception) {
            val error = XServicesError.XNative.customError(e.message.toString())
            val errorRes = DefaultError.nativeError(error)
            Logger.loge("NativeServiceExecutor", JsonBuilder.toJson(errorRes))
            return NativeResponse(errorRes.code?.toInt() ?: 500, errorRes.message)
        }
        var nativeResponse = JsonBuilder.fromJson(response, NativeResponse::class)
        if (nativeResponse == null){
            val error = XServicesError.XNative.parseResponseError
            val errorRes = DefaultError.nativeError(error)
            Logger.logw("NativeServiceExecutor", JsonBuilder.toJson(errorRes))
            nativeResponse = NativeResponse(errorRes.code?.toInt() ?: 400, errorRes.message)
        }
        // Unlike the text path, the content is passed on still Base64-encoded. A null content or a
        // non-200 status yields "{}".
        val result = nativeResponse.content ?: return NativeResponse(nativeResponse.status, "{}")
        return if (nativeResponse.status == 200) {
            NativeResponse(nativeResponse.status, result)
        } else NativeResponse(nativeResponse.status, "{}")
    }

    @Throws(Exception::class)
    operator fun invoke(request: String, nativeProcessor: NativeServiceExecutorProcessor): NativeResponse =
        executeNative(request, nativeProcessor)

    companion object
}
