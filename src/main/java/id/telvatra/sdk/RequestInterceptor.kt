package id.telvatra.sdk

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Tells the face server who is calling: the face API key, the customer and the host app's package.
 */
class RequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .addHeader("x-api-key", AppConfig.faceApiKey)
            .addHeader("x-customer-id", Telvatra.customerId)
            .addHeader("x-package-name", AppConfig.packageName)
            .build()
        return chain.proceed(request)
    }
}
