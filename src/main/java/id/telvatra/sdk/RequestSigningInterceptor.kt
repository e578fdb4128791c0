/*
 * An OkHttp interceptor that adds a fresh random nonce, an HMAC-SHA256 tag and a user agent to
 * each request. The tag is computed over the body bytes followed by the nonce. The nonce is also
 * stored in the shared NonceHolder, which supplies the key parts. A request without a body gets an
 * empty tag.
 */
package id.telvatra.sdk

import android.os.Build
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

class RequestSigningInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val body = request.body
        val secureRandom = SecureRandom()
        val randomBytes = ByteArray(43)
        secureRandom.nextBytes(randomBytes)
        val encoder = Base64.getUrlEncoder()
        // 43 random bytes encode to 60 characters ending in "=="; keeping the first 43 gives a
        // nonce with no padding.
        val base64url = encoder.encodeToString(randomBytes).substring(0, 43)

        // Stored before signing; the MAC input and the nonce header use the local value.
        NonceHolder.nonce = base64url

        val signature = if (body != null) {
            val buffer = Buffer()
            // The body is copied into a buffer so its bytes can be signed before sending.
            body.writeTo(buffer)
            val requestBodyBytes: ByteArray = buffer.readByteArray()

            // A 10-byte body plus the 43 ASCII nonce bytes gives 53 signed bytes.
            val input = requestBodyBytes + base64url.toByteArray()

            // The HMAC key is the Base64 text of keyValue, keySeparator and keyValue joined, not
            // the raw joined string.
            val result = NonceHolder.keyValue + NonceHolder.keySeparator + NonceHolder.keyValue
            val key =
                Base64.getEncoder().encode(result.toByteArray()) // this line needs api level

            val sha256HMAC = Mac.getInstance("HmacSHA256")
            val secretKey = SecretKeySpec(key, "HmacSHA256")
            sha256HMAC.init(secretKey)

            val signatureBytes: ByteArray = sha256HMAC.doFinal(input)
            Base64.getEncoder().encodeToString(signatureBytes) // this line needs api level
        } else {
            ""
        }

        val sdkVersion = Build.VERSION.SDK_INT
        val versionRelease = Build.VERSION.RELEASE
        val userAgent =
            "Acme SDK (${NonceHolder.keyValue}; Android $versionRelease - $sdkVersion) okhttp"

        val newRequest = request.newBuilder().addHeader("telvatra-tag", signature)
            .addHeader("telvatra-nonce", base64url)
            .addHeader("User-Agent", userAgent).build()

        return chain.proceed(newRequest)
    }
}
