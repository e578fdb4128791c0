package id.telvatra.sdk

import id.telvatra.sdk.api.ApiInterface
import okhttp3.ResponseBody
import retrofit2.Response

internal suspend fun processRequestCoroutine(
    api: Lazy<ApiInterface>,
    parameters: HashMap<String, Any>
): Response<ResponseBody>? {
    // The lazy API client is built on its first use only.
    return api.value.process(parameters).await()
}

/**
 * The face/process call as the request ApiCaller runs; the last argument is the continuation slot
 * of its callers' form and is not used.
 */
internal class ProcessRequestCoroutine(
    private val api: Lazy<ApiInterface>,
    private val body: HashMap<String, Any>?,
    @Suppress("UNUSED_PARAMETER") continuation: Any?
) : suspend () -> Response<ResponseBody> {
    override suspend fun invoke(): Response<ResponseBody> = processRequestCoroutine(api, body!!)!!
}

/**
 * The face/verify call as the request ApiCaller runs.
 */
internal class TemplateRequestBody(
    private val api: Lazy<ApiInterface>,
    private val body: HashMap<String, Any>?,
    @Suppress("UNUSED_PARAMETER") continuation: Any?
) : suspend () -> Response<ResponseBody> {
    override suspend fun invoke(): Response<ResponseBody> = api.value.verify(body!!).await()
}
