/*
 * Keeps string values in SharedPreferences encrypted with an AES secret key held in the Android
 * keystore, optionally bound to recent user authentication. setVault goes through
 * storeEncryptedValue, which creates the key only when the alias is missing, then encryptValue,
 * which also recreates a key that cannot be loaded, and writes the Base64 ciphertext. getVault
 * goes through readVault and decryptValue. All methods share the keyStore loaded in init. Errors
 * are logged and become false, null or an empty string, except UserNotAuthenticatedException,
 * which decryptValue rethrows so readVault can report it through wasForbidden.
 */
package pt.sibs.xplatform.sdk.modules.security.helpers

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.security.keystore.UserNotAuthenticatedException
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.cert.CertificateException
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import pt.sibs.xplatform.framework.utils.Holder
import pt.sibs.xplatform.framework.utils.Logger
import pt.sibs.xplatform.framework.utils.helpers.ByteHelper
import pt.sibs.xplatform.sdk.modules.security.keystore.KeyStoreManager

@Suppress("DEPRECATION")
object KeyStoreManagerAES : KeyStoreManager() {

    /**
     * Assigned only in init; if loading fails, it stays unassigned and later use throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var keyStore: KeyStore

    init {
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore")
            // The Android keystore takes no stream or password, and it must be loaded before any
            // lookup.
            keyStore.load(null)
        } catch (e: IOException) {
            Logger.loge("HCE KeyStoreManager Constructor:", "${e.message}", e.cause)
        } catch (e: NoSuchAlgorithmException) {
            Logger.loge("HCE KeyStoreManager Constructor:", "${e.message}", e.cause)
        } catch (e: CertificateException) {
            Logger.loge("HCE KeyStoreManager Constructor:", "${e.message}", e.cause)
        } catch (e: KeyStoreException) {
            Logger.loge("HCE KeyStoreManager Constructor:", "${e.message}", e.cause)
        }
    }

    /**
     * Deletes any entry under keyName and generates a new AES key there for encryption and
     * decryption in ECB mode with PKCS7 padding. Authentication is required only when authUser is
     * true and authTimeInSeconds is positive: (true, 30) makes the key usable for 30 seconds after
     * the user authenticates, while (true, 0) or (false, 30) creates a key with no authentication.
     * Returns true once generated, false after logging a failure.
     */
    private fun createKey(keyName: String, authUser: Boolean, authTimeInSeconds: Int): Boolean {

        try {

            /* If exists delete entry to always create a new */
            if (keyStore.containsAlias(keyName)) {
                keyStore.deleteEntry(keyName)
            }

            val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")

            val purpose = KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT

            val builder: KeyGenParameterSpec.Builder =
                KeyGenParameterSpec.Builder(keyName, purpose)

            builder.setBlockModes(KeyProperties.BLOCK_MODE_ECB)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .setRandomizedEncryptionRequired(false)
                .setUserAuthenticationRequired(authUser && authTimeInSeconds > 0)

            if (authUser && authTimeInSeconds > 0) {
                builder.setUserAuthenticationValidityDurationSeconds(authTimeInSeconds)
            }

            keyGenerator.init(builder.build())

            // The key is kept in the keystore under keyName, so the returned object is not needed.
            val secretKey: SecretKey = keyGenerator.generateKey()

            return true

        } catch (e: KeyStoreException) {
            Logger.loge("KeyStoreManagerAES", "createKey:  " + e.message, e.cause)
        } catch (e: NoSuchAlgorithmException) {
            Logger.loge("KeyStoreManagerAES", "createKey:  " + e.message, e.cause)
        } catch (e: NoSuchProviderException) {
            Logger.loge("KeyStoreManagerAES", "createKey:  " + e.message, e.cause)
        } catch (e: InvalidAlgorithmParameterException) {
            Logger.loge("KeyStoreManagerAES", "createKey:  " + e.message, e.cause)
        }

        return false
    }

    /**
     * A missing alias makes getKey return null and the cast throw; that is caught here, so the
     * method returns null.
     */
    private fun getSecretKey(keyName: String): SecretKey? {
        var secretKey: SecretKey? = null

        try {
            secretKey = keyStore.getKey(keyName, null) as SecretKey
        } catch (e: Exception) {
            Logger.loge("KeyStoreManagerAES", "getSecretKey:  " + e.message, e.cause)
        }

        return secretKey
    }

    private fun deleteKeyEntry(keyName: String) {
        try {
            keyStore.deleteEntry(keyName)
        } catch (e: KeyStoreException) {
            Logger.loge("KeyStoreManagerAES", "deleteKey:  " + e.message, e.cause)
        }
    }

    /**
     * Only the keystore entry is removed; the ciphertext stays in SharedPreferences, and readVault
     * then returns an empty string.
     */
    override fun deleteKey(keyName: String, authUser: Boolean, authTimeInSeconds: Int) {
        deleteKeyEntry(keyName)
    }

    /**
     * wasForbidden is set to true only when decryption hits an expired authentication window;
     * nothing here sets it to false.
     */
    override fun getVault(
        keyName: String,
        authUser: Boolean,
        authTimeInSeconds: Int,
        wasForbidden: Holder<Boolean>
    ): String {
        return readVault(
            keyName = keyName,
            authentication = authUser,
            authTimeInSeconds = authTimeInSeconds,
            wasForbidden = wasForbidden
        )
    }

    override fun setVault(
        keyName: String,
        value: String,
        authUser: Boolean,
        authTimeInSeconds: Int
    ): String {
        return storeEncryptedValue(keyName, value, authUser, authTimeInSeconds)
    }

    private fun storeEncryptedValue(
        keyName: String,
        value: String,
        authUser: Boolean,
        authTimeInSeconds: Int
    ): String {
        // An existing key keeps the auth settings it was created with; authUser and
        // authTimeInSeconds only matter when a key is created here or in encryptValue.
        if (!keyExists(keyName)) {
            createKey(keyName, authUser, authTimeInSeconds)
        }

        val encodedChallenge = encryptValue(
            keyName = keyName,
            valueDecrypt = value,
            authentication = authUser,
            authTimeInSeconds
        )

        // The ciphertext is returned only when the write reports success, otherwise an empty
        // string.
        return if (SharedPreferenceManager.setValueInsideSharePreferences(keyName, encodedChallenge)) {
            encodedChallenge
        } else {
            ""
        }
    }

    private fun keyExists(keyName: String): Boolean {
        try {
            return keyStore.containsAlias(keyName)
        } catch (e: KeyStoreException) {
            Logger.loge("KeyStoreManagerAES", "existKey:  " + e.message, e.cause)
        }

        return false
    }

    private fun readVault(
        keyName: String,
        authentication: Boolean,
        authTimeInSeconds: Int,
        wasForbidden: Holder<Boolean>
    ): String {
        if (keyExists(keyName)) {
            if (SharedPreferenceManager.getValueInsideSharePreferences(keyName) != null
                && (SharedPreferenceManager.getValueInsideSharePreferences(keyName) as String).isNotEmpty()
            ) {
                val valueEncrypt = SharedPreferenceManager.getValueInsideSharePreferences(keyName) as String
                try {
                    return decryptValue(keyName, valueEncrypt)
                } catch (error: UserNotAuthenticatedException) {
                    wasForbidden.value = true
                }
            }
        }
        return ""
    }

    private fun encryptValue(
        keyName: String,
        valueDecrypt: String,
        authentication: Boolean,
        authTimeInSeconds: Int
    ): String {
        var valueEncrypt = ""

        try {

            var key = getSecretKey(keyName)

            // Recreate the key if it can't be loaded
            if (key == null) {
                // After this recreation, values stored under the old key can no longer be
                // decrypted.
                keyStore.deleteEntry(keyName)
                createKey(keyName, authentication, authTimeInSeconds)
                key = getSecretKey(keyName)
            }

            if (key != null) {

                // ECB needs no IV, so only the ciphertext is stored. PKCS7 pads to 16-byte blocks:
                // a 5-byte value becomes 16 bytes and a 16-byte value becomes 32 before Base64.
                val cipher: Cipher = Cipher.getInstance("AES/ECB/PKCS7Padding")

                // For an auth-bound key outside its window, init throws
                // UserNotAuthenticatedException, which the generic catch below turns into an empty
                // result.
                cipher.init(Cipher.ENCRYPT_MODE, key)
                // ISO_8859_1 writes one byte per char, and characters above U+00FF become '?'.
                // decryptValue decodes with the same charset.
                val encodedBytes: ByteArray = cipher.doFinal(valueDecrypt.toByteArray(Charsets.ISO_8859_1))
                valueEncrypt = ByteHelper.toBase64(encodedBytes)!!

            }

        } catch (e: Exception) {
            Logger.loge("KeyStoreManagerAES", "encryptValue:  " + e.message, e.cause)
        }

        return valueEncrypt
    }


    /**
     * Returns an empty string when no key loads or decryption fails; only
     * UserNotAuthenticatedException escapes to the caller.
     */
    @Throws(UserNotAuthenticatedException::class)
    private fun decryptValue(keyName: String, valueEncrypt: String): String {
        var valueDecrypt = ""

        try {

            val key: SecretKey? = getSecretKey(keyName)

            if (key != null) {

                val cipher: Cipher = Cipher.getInstance("AES/ECB/PKCS7Padding")

                cipher.init(Cipher.DECRYPT_MODE, key)
                val decodedBytes: ByteArray = cipher.doFinal(ByteHelper.fromBase64(valueEncrypt))
                valueDecrypt = String(decodedBytes, Charsets.ISO_8859_1)
            }

        } catch (error: UserNotAuthenticatedException) {
            Logger.loge("KeyStoreManagerAES", "decryptValue: " + error.message, error.cause)
            // Rethrown so readVault can set wasForbidden instead of treating it as an ordinary
            // failure.
            throw error
        } catch (e: Exception) {
            Logger.loge("KeyStoreManagerAES", "decryptValue:  " + e.message, e.cause)
        }

        return valueDecrypt
    }

}
