package id.telvatra.sdk

/**
 * Face server address and the parts of the key its answers are signed with; an answer's MAC covers
 * its body followed by the nonce of the request it answers.
 */
object Constants {
    const val API_BASE_URL = "https://api.sdk-api.example/"
    val HMAC_KEY: String get() = AppConfig.eyes
    val HMAC_KEY_SEPARATOR: String get() = AppConfig.ears
    val HMAC_DATA_SUFFIX: String get() = NonceHolder.nonce
}
