package pt.sibs.xplatform.sdk.modules.security.model

/**
 * Kinds of vault keys; RSA keys serve all uses or one of sign, encrypt, wrap.
 */
enum class KeyType {
    AES,
    RSA,
    RSA_SIGN,
    RSA_ENC,
    RSA_WRAP,
    EC
}
