package id.telvatra.sdk

import com.google.gson.Gson

/**
 * Serialises the metadata to JSON with Gson and passes it to Telvatra.
 */
class AuthenticationMetadataSender(private val authMetadata: AuthenticationMetadata) {
    fun send() {
        val jsonPayload = Gson().toJson(authMetadata)
        Telvatra.sendAuthenticationMetadata(
            jsonPayload
        )
    }
}
