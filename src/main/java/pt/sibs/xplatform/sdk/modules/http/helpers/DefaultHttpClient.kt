package pt.sibs.xplatform.sdk.modules.http.helpers

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.engine.okhttp.OkHttpConfig
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import pt.sibs.xplatform.framework.utils.Logger

private fun disableRetryOnConnectionFailure(builder: OkHttpClient.Builder) {
    builder.retryOnConnectionFailure(false)
}

private fun createHostnameVerifier(hostname: String): HostnameVerifier {
    return HostnameVerifier { h, session -> verifyHostname(hostname, h, session) }
}

// Verifies the session against the requested hostname
private fun verifyHostname(hostname: String, h: String, session: SSLSession): Boolean {
    val hv: HostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()
    return hv.verify(h, session)
}

/**
 * The OkHttp engine configuration
 */
private fun configureEngine(endpoint: String, hashAlgo: String, certPinningData: List<String>, engineConfig: OkHttpConfig) {
    // The engine's config block runs on a builder derived from this preconfigured client, so
    // disabling retries applies to both the pinned and the default client.
    engineConfig.preconfigured = buildOkHttpClient(endpoint, hashAlgo, certPinningData.toList())
    engineConfig.config {
        disableRetryOnConnectionFailure(this)
    }
}

/**
 * Builds and configures an OkHttpClient based on the provided endpoint, hash algorithm, and certificate pinning data.
 *
 * @param endpoint The endpoint URL.
 * @param hashAlgo The hash algorithm to be used for certificate pinning.
 * @param certPinningData A list of certificate pinning data.
 * @return A configured OkHttpClient instance.
 * @throws IllegalArgumentException if the endpoint is missing or the hash algorithm is empty when certificate pinning data is provided.
 */
private fun buildOkHttpClient(
    endpoint: String,
    hashAlgo: String,
    certPinningData: List<String>
): OkHttpClient {
    if (endpoint.isNotEmpty()) {
        val hostname = endpoint.substringAfter("://").substringBefore('/').substringBefore('?')
            .substringBefore('#').substringBefore(':')
        // Pinning needs both pins and an algorithm; with no pins the algorithm is ignored, and
        // pins without one throw below.
        if (certPinningData.isNotEmpty() && hashAlgo.isNotEmpty()) {
            Logger.logd("defaultHttpClient", "Using certificate pinning method.")
            val certificates = certPinningData.map {
                // Each pin is "algorithm/hash", e.g. "sha256" and "X" give "sha256/X".
                val pin = "$hashAlgo/$it"
                Logger.logd("getOkHttpClient", "Pin -> $pin")
                pin
            }.toTypedArray()
            // Pins apply only to the derived hostname; other hosts are not pinned.
            val certificatePinner = CertificatePinner.Builder()
                .add(hostname, *certificates)
                .build()
            return OkHttpClient.Builder()
                .certificatePinner(certificatePinner)
                .hostnameVerifier(createHostnameVerifier(hostname))
                .build()
        } else if (certPinningData.isEmpty()) {
            Logger.logd("defaultHttpClient", "Using default secure method.")
            return OkHttpClient.Builder().build()
        } else {
            throw IllegalArgumentException("Hash algorithm is empty.")
        }
    } else {
        throw IllegalArgumentException("Missing endpoint.")
    }
}

private fun applyHttpClientConfig(customConfig: (HttpClientConfig<*>) -> Unit, endpoint: String, hashAlgo: String, certPinningData: List<String>, httpClientConfig: HttpClientConfig<OkHttpConfig>) {
    // The caller's config runs first, so the engine block added next runs after any engine block
    // it set and overrides its client and retry setting.
    customConfig(httpClientConfig)
    httpClientConfig.engine { configureEngine(endpoint, hashAlgo, certPinningData, this) }
}

@PublishedApi
internal fun defaultHttpClient(endPoint: String = "", hashAlgo: String = "", sha256CertPinningData: List<String> = mutableListOf(), config: HttpClientConfig<*>.() -> Unit): HttpClient {
    return HttpClient(OkHttp) { applyHttpClientConfig(config, endPoint, hashAlgo, sha256CertPinningData, this) }
}
