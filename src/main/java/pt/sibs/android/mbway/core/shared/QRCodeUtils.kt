package pt.sibs.android.mbway.core.shared

/**
 * HMACs that a charity QR code carries in place of the entity code or the entity's phone alias.
 * HMAC-SHA256 (CryptoUtils.generateHMAC) keyed with the hex key the service parameters hand out;
 * "" when no key is set or the HMAC fails, so nothing matches.
 */
object QRCodeUtils {

    private const val PARAM_QR_CODE_HMAC_KEY = "qrhk"

    fun calculateEntityCodeHMAC(entityCode: String): String = calculateHMAC(entityCode)

    fun calculateMsisdnHMAC(msisdn: String): String = calculateHMAC(msisdn)

    private fun calculateHMAC(value: String): String {
        val key = SDKUtils.getServiceParameter(PARAM_QR_CODE_HMAC_KEY, "")
        if (key.isEmpty()) return ""
        return CryptoUtils.generateHMAC(value, key) ?: ""
    }
}
