/*
 * Builds the OkHttp client that Koin supplies under its qualifier. The client pins certificates
 * for one wildcard host pattern, uses three-minute connect, read and write timeouts, and chains
 * three interceptors.
 */
package id.telvatra.sdk

import java.util.concurrent.TimeUnit

import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object OkHttpClientDefinition : (Scope, ParametersHolder) -> OkHttpClient {
    /**
     * For a matching host, a TLS handshake succeeds only if some certificate in the chain has a
     * public key whose SHA-256 hash equals one of the six pins. The wildcard covers exactly one
     * subdomain label.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): OkHttpClient {
        // Certificate Pinning
        val certificatePinner = CertificatePinner.Builder()
            .add(
                "*.sdk-api.example",
                "sha256/QkknaKLofBlajMdCrYPQqqynVSvwPaR2Hf5ahQ4WIDc="
            )
            .add(
                "*.sdk-api.example",
                "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI="
            )
            .add(
                "*.sdk-api.example",
                "sha256/f0KW/FtqTjs108NpYj42SrGvOB2PpxIVM8nWxjPqJGE="
            )
            .add(
                "*.sdk-api.example",
                "sha256/NqvDJlas/GRcYbcWE8S/IceH9cq77kg0jVhZeAPXq8k="
            )
            .add(
                "*.sdk-api.example",
                "sha256/9+ze1cZgR9KO1kZrVDxA4HQ6voHRCSVNz4RdTCx4U8U="
            )
            .add(
                "*.sdk-api.example",
                "sha256/KwccWaCgrnaw6tsrrSO61FgLacNgG2MMLq8GE6+oP5I="
            )
            .build()

        // Interceptors run in the order they are added. The logging interceptor therefore sees
        // each request before RequestInterceptor, and RequestSigningInterceptor runs last.
        return OkHttpClient.Builder()
            .certificatePinner(certificatePinner)
            .connectTimeout(3, TimeUnit.MINUTES)
            .readTimeout(3, TimeUnit.MINUTES)
            .writeTimeout(3, TimeUnit.MINUTES)
            .addInterceptor(HttpLoggingInterceptor())
            .addInterceptor(RequestInterceptor())
            .addInterceptor(RequestSigningInterceptor())
            .build()
    }
}
