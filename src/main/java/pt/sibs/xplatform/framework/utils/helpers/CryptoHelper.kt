package pt.sibs.xplatform.framework.utils.helpers

import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Utility class for cryptographic operations.
 */
object CryptoHelper {

    /**
     * Calculates the Message Authentication Code using a specific algorithm
     *
     * @param algorithm Algorithm
     * @param data      Data to protect
     * @param key       Secret key
     * @return MAC
     */
    @Throws(NoSuchAlgorithmException::class, InvalidKeyException::class)
    fun calculateHMac(algorithm: String, data: String, key: String): String {
        // The same algorithm name selects both key and Mac, for example "HmacSHA256". Key and data
        // are taken as UTF-8 bytes, and the MAC is returned as uppercase hex.
        val keySpec = SecretKeySpec(key.toByteArray(), algorithm)
        val hmacAlgorithm = Mac.getInstance(algorithm)
        hmacAlgorithm.init(keySpec)
        return HexHelper.toHexString(hmacAlgorithm.doFinal(data.toByteArray()))
    }
}
