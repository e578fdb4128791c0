/*
 * Produces SHA-256 digests as uppercase hex. getSHA256 hashes the string's bytes in the platform
 * default charset. generate instead decodes the text formed by the key followed by the message as
 * hex through CryptoUtils and hashes those bytes. instance is a shared object for callers.
 */
package pt.sibs.android.mbway.core.shared

import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

import pt.sibs.android.mbway.mobileui.shared.Logger

class SHA256 {
    @Throws(NoSuchAlgorithmException::class)
    fun getSHA256(string: String): String {
        val md = MessageDigest.getInstance("SHA-256")
        val digest = md.digest(string.toByteArray())
        return binToHexString(digest)
    }

    /**
     * Returns a string that is the hex representation of the given bytes, using uppercase letters.
     * For example, bytes [4,127,0,1] would give "047F0001".
     */
    fun binToHexString(bytes: ByteArray): String {
        // The width of bytes.size * 2 restores leading zero digits that BigInteger drops, so a
        // 32-byte digest gives the format "%064X".
        return String.format("%0" + bytes.size * 2 + "X", BigInteger(1, bytes))
    }

    fun generate(message: String, key: String): String? {
        // The key comes first, and both parts must be hex digits because the joined text is
        // decoded as hex.
        val hexStringVal = "$key$message"
        var md: MessageDigest? = null
        try {
            md = MessageDigest.getInstance("SHA-256")
        } catch (nsae: NoSuchAlgorithmException) {
            Logger.exception(nsae)
        }

        val blob = CryptoUtils.toBytesFromHexString(hexStringVal)
        // If getInstance failed, the error has been logged and md is still null, so this throws a
        // NullPointerException.
        val digest = md!!.digest(blob)

        return CryptoUtils.toHexStringFromBytes(digest)
    }

    companion object {
        val instance = SHA256()
    }
}
