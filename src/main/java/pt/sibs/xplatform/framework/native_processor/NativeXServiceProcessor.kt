/*
 * Serves a call from native code: it looks up the service registered for the URI, runs it on the
 * request bytes and returns a JSON NativeResponse. The request is JSON holding Base64 content, and
 * the decoded bytes go to the service. The service's result passes through its mapper when one is
 * set. The result is then Base64-encoded by type: strings directly, byte arrays as raw bytes, and
 * anything else after JSON serialisation. Unknown URIs and unreadable requests return JSON error
 * responses instead of throwing.
 */
package pt.sibs.xplatform.framework.native_processor

import pt.sibs.xplatform.framework.controller.ServiceController
import pt.sibs.xplatform.framework.helper.DefaultError
import pt.sibs.xplatform.framework.interfaces.Mapper
import pt.sibs.xplatform.framework.native_processor.interfaces.IServiceProcessor
import pt.sibs.xplatform.framework.native_processor.model.NativeRequest
import pt.sibs.xplatform.framework.native_processor.model.NativeResponse
import pt.sibs.xplatform.framework.utils.CommonByteArrayWrapper
import pt.sibs.xplatform.framework.utils.JsonBuilder
import pt.sibs.xplatform.framework.utils.Logger
import pt.sibs.xplatform.framework.utils.helpers.ByteHelper
import pt.sibs.xplatform.sdk.utils.getHexString

class NativeXServiceProcessor : IServiceProcessor {

    /**
     * A null from ByteHelper makes the non-null cast throw.
     */
    private fun encodeBase64(value: String): String {
        return ByteHelper.toBase64(ByteHelper.toBytes(value)) as String
    }


    @Throws(InterruptedException::class)
    override fun process(uri: String, request: String): String {

        // Only the first 16384 characters of the request are logged, so large payloads do not
        // flood the log.
        val requestLog = request.take(16384)
        Logger.logd(
            "NativeXServiceProcessor",
            "Service: Uri: [${uri}] and \n Request: [$requestLog]"
        )

        if (ServiceController.exists(uri)) {
            var unit = ServiceController.getService(uri)
            val nativeMapper: Mapper<Any?, Any?>? = unit?.mapper as Mapper<Any?, Any?>?

            var response: String? = null

            // A request that is not valid NativeRequest JSON, or whose content cannot be decoded
            // from Base64, gets the bad-request response built from the URI and the full request.
            val nativeRequest = JsonBuilder.fromJson(request, NativeRequest::class)
            if (nativeRequest == null) {
                Logger.logw(
                    "NativeXServiceProcessor",
                    JsonBuilder.toJson(DefaultError.platformError(DefaultError.XServices.badRequest(uri, request)))
                )
                return JsonBuilder.toJson(XServicesError.defaultServiceRequestError(uri, request))
            }

            val bytes = ByteHelper.fromBase64(nativeRequest.content)
            if (bytes == null) {
                Logger.logw(
                    "NativeXServiceProcessor",
                    JsonBuilder.toJson(DefaultError.platformError(DefaultError.XServices.badRequest(uri, request)))
                )
                return JsonBuilder.toJson(XServicesError.defaultServiceRequestError(uri, request))
            }

            val result = unit!!.invoke(bytes)

            // When a mapper is present, it converts the raw service result before encoding.
            // Without one, the result is encoded as returned.
            val content = if (unit.mapper != null) {
                nativeMapper?.map(result)
            } else {
                result
            }
            when (content) {
                is String -> {
                    Logger.logd(
                        "NativeXServiceProcessor",
                        "Service Response #1: Uri: [${uri}] :: \n \t$content"
                    )
                    response = encodeBase64(content)
                }
                is ByteArray -> {
                    // An empty byte array leaves response null, so the reply is status 200 with no
                    // content.
                    if (content.isNotEmpty()) {
                        Logger.logd(
                            "NativeXServiceProcessor",
                            "Service Response #2: Uri: [${uri}] :: \n \t${content.getHexString()}"
                        )
                        response = ByteHelper.toBase64(CommonByteArrayWrapper.fromByteArray(content))
                    }
                }
                is ByteArray -> {
                    val contentBytes = CommonByteArrayWrapper.toByteArray(content)
                    if (contentBytes.isNotEmpty()) {
                        Logger.logd(
                            "NativeXServiceProcessor",
                            "Service Response #3: Uri: [${uri}] :: \n \t${contentBytes.getHexString()}"
                        )
                        response = ByteHelper.toBase64(CommonByteArrayWrapper.fromByteArray(contentBytes))
                    }
                }
                else -> {
                    Logger.logd(
                        "NativeXServiceProcessor",
                        "Service Response #4: Uri: [${uri}] :: \n \t$content"
                    )
                    // For any other content type, content is serialised to JSON and then Base64
                    // encoded; null content leaves response null.
                    response = content?.let { encodeBase64(JsonBuilder.toJson(it)) }
                }
            }

            // The status is 200 whenever the service ran, whatever it returned. For example, a
            // null result gives NativeResponse(200, null).
            return JsonBuilder.toJson(NativeResponse(200, response))

        } else {
            Logger.loge(
                "NativeXServiceProcessor",
                JsonBuilder.toJson(DefaultError.platformError(DefaultError.XServices.notExists(uri)))
            )
            // This case is logged as an error, unlike the bad-request warnings, and is answered
            // with the not-found response for the URI.
            return JsonBuilder.toJson(XServicesError.defaultServiceNotFound(uri))
        }
    }

    companion object
}
