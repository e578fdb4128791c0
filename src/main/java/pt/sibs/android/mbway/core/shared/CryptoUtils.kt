/*
 * Converts between bytes and hex, draws random bytes, runs AES-CBC, derives keys with
 * PBKDF2-SHA256 and signs with HMAC-SHA256. decryptDataHexString and generateHMAC hex-decode their
 * input through toBytesFromHexString, and generateHMAC hex-encodes its digest through
 * toHexStringFromBytes. The infix Byte extensions at the end return Int, which lets the encoder
 * mask a signed byte into a HEX index.
 */
package pt.sibs.android.mbway.core.shared

import java.nio.charset.Charset
import java.security.SecureRandom

import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

import org.spongycastle.crypto.PBEParametersGenerator
import org.spongycastle.crypto.digests.SHA256Digest
import org.spongycastle.crypto.generators.PKCS5S2ParametersGenerator
import org.spongycastle.crypto.params.KeyParameter

import pt.sibs.android.mbway.mobileui.shared.Logger

object CryptoUtils {

    //Hex string key
    const val HEX = "0123456789ABCDEF"

    //Generate random byte array
    fun generateRandomBytes(nrBytes: Int): ByteArray {
        // A new SecureRandom on each call; its own generateSeed output is mixed in with setSeed
        // before nrBytes bytes are drawn.
        val sr = SecureRandom()
        val seed = sr.generateSeed(nrBytes)
        sr.setSeed(seed)
        val sequence = ByteArray(nrBytes)
        sr.nextBytes(sequence)
        return sequence
    }

    fun toByteFromString(txt: String): ByteArray = txt.toByteArray(charset("UTF-8"))

    fun toHexStringFromBytes(byteArray: ByteArray?): String {
        // Null yields an empty string rather than an exception.
        if (byteArray == null) return ""

        val result = StringBuffer(byteArray.size shl 1)

        // Two chars per byte, high nibble first: a byte 0xA3 (signed -93) gives -93 shr 4 = -6,
        // masked to 10 for 'A', then low nibble 3 for '3', so "A3".
        byteArray.forEach {
            result
                .append(HEX[(it shr 4) and 0x0f])
                .append(HEX[it.and(0x0f)])
        }

        return result.toString()
    }

    /**
     * Reads two chars per byte; an odd trailing char is ignored, and a pair that fails to parse is
     * logged and leaves that byte as 0.
     */
    fun toBytesFromHexString(hexString: String): ByteArray {
        var result = ByteArray(hexString.length.shr(1))

        for (i in result.indices) {
            try {
                result[i] = Integer.valueOf(hexString.substring(i shl 1, (i shl 1) + 2), 16).toByte()
            } catch (e: Exception) {
                Logger.exception(e)
            }
        }

        return result
    }

    fun decryptDataHexString(ccdBytes: ByteArray, encryptedData: String, iv: ByteArray): String {
        val hashedDataBytes = calculateAES256(Cipher.DECRYPT_MODE, toBytesFromHexString(encryptedData), iv, ccdBytes)
        return String(hashedDataBytes)
    }

    /**
     * mode is Cipher.ENCRYPT_MODE or DECRYPT_MODE; CBC needs a 16-byte IV, and the key length (16,
     * 24 or 32 bytes) selects the AES variant.
     */
    fun calculateAES256(mode: Int, bytesToEncrypt: ByteArray, iv: ByteArray, key: ByteArray): ByteArray {

        val ivSpec = IvParameterSpec(iv)
        val keySpec = SecretKeySpec(key, "AES")
        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        cipher.init(mode, keySpec, ivSpec)
        return cipher.doFinal(bytesToEncrypt)
    }

    fun calculatePBKDF2(password: CharArray, salt: ByteArray, iterations: Int, dkLen: Int): ByteArray {
        val pbkdf2: PKCS5S2ParametersGenerator = PKCS5S2ParametersGenerator(SHA256Digest())
        pbkdf2.init(
            PBEParametersGenerator.PKCS5PasswordToUTF8Bytes(password),
            salt,
            iterations
        )
        // dkLen is in bits, as the generator expects, so 256 yields a 32-byte key.
        return (pbkdf2.generateDerivedMacParameters(dkLen) as KeyParameter).getKey()
    }

    fun generateHMAC(message: String, key: String, size: Int? = null): String? {

        try {
            val sha256_HMAC = Mac.getInstance("HmacSHA256")
            val secretKeySpec = SecretKeySpec(toBytesFromHexString(key), "HmacSHA256")
            sha256_HMAC.init(secretKeySpec)
            val hash = toHexStringFromBytes(sha256_HMAC.doFinal(message.toByteArray(charset("UTF-8"))))
            // The digest hex is 64 uppercase chars; size keeps only the first size chars, and a
            // size above 64 throws, which is caught and returns null like any other failure.
            return if (size == null) hash else hash.substring(0, size)
        } catch (e: Exception) {
            Logger.exception(e)
            return null
        }
    }

    infix fun Byte.and(that: Byte): Int {
        return this.toInt().and(that.toInt())
    }

    /**
     * Computes a + b - (a or b), which equals a and b: for -93 and 15, -93 + 15 - (-81) = 3.
     */
    infix fun Byte.and(that: Int): Int {
        return this.toInt() + that - this.toInt().or(that)
    }

    infix fun Int.and(that: Byte): Int {
        return this.and(that.toInt())
    }
    infix fun Byte.shl(that: Byte): Int {
        return this.toInt() shl that.toInt()
    }

    infix fun Byte.shl(that: Int): Int {
        return this.toInt() shl that
    }

    infix fun Int.shl(that: Byte): Int {
        return this shl that.toInt()
    }
    infix fun Byte.shr(that: Byte): Int {
        return this.toInt() shr that.toInt()
    }

    infix fun Byte.shr(that: Int): Int {
        return this.toInt() shr that
    }

    infix fun Int.shr(that: Byte): Int {
        return this shr that.toInt()
    }

}
