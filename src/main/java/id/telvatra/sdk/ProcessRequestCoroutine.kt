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
