package id.telvatra.sdk

/**
 * The nonce of the request being signed and the key parts its MAC is made with (set by initSdk
 * from the SDK's key material).
 */
object NonceHolder {
    var nonce: String = ""
    val keyValue: String get() = AppConfig.eyes
    val keySeparator: String get() = AppConfig.ears
}
