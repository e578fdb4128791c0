package pt.sibs.xplatform.sdk.modules.security.keys

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties

import java.security.InvalidAlgorithmParameterException
import java.security.Key
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException

import javax.crypto.KeyGenerator

import pt.sibs.xplatform.framework.utils.Logger
import pt.sibs.xplatform.sdk.modules.security.helpers.SecurityHelper

/**
 * Class AES Key provider.
 *
 * @constructor
 * Creates a new {@link AESKey}.
 *
 * @property   keyId  The backend unique key reference identifier.
 */
class AESKey
/**
 * Constructs a new AES key provider.
 *
 * @param keyId  The backend unique key reference identifier.
 *
 * @constructor
 * Creates a new {@link AESKey}.
 */
constructor(
    /**
     * The backend unique key reference identifier.
     */
    private val keyId: String
) : SymmetricKey {
    /**
     * @return  The secret key.
     */
    private var secretKey: Key? = null

    /**
     * Initialize.
     *
     * @return  Returns true if the key was generated successfully or false otherwise.
     */
    fun initialize(): Boolean {
        return generateKey()
    }

    /**
     * Generates a secret key.
     *
     * @return  `true` if the key was generated successfully, `false` otherwise.
     */
    private fun generateKey(): Boolean {
        try {
            val keyGen: KeyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, keyStoreProvider)

            // The AES initialization spec
            val spec = KeyGenParameterSpec.Builder(
                keyId,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            )
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build()

            // initialize
            keyGen.init(spec)

            // generate key
            secretKey = keyGen.generateKey()
            return true
        } catch (e: NoSuchAlgorithmException) {
            Logger.loge(TAG, e.message.toString())
        } catch (e: NoSuchProviderException) {
            Logger.loge(TAG, e.message.toString())
        } catch (e: InvalidAlgorithmParameterException) {
            Logger.loge(TAG, e.message.toString())
        }
        return false
    }

    /**
     * Load key from existing entry.
     */
    fun load(): Boolean {
        val entry: KeyStore.Entry? = SecurityHelper.getKeyEntry(keyId)
        if (entry == null) {
            return false
        }
        if (entry is KeyStore.SecretKeyEntry) {
            secretKey = entry.secretKey
            return true
        } else
            Logger.logw(TAG, "Not an instance of a SecretKeyEntry")

        return false
    }

    /**
     * @return  The id used to manage this key (keystore alias).
     */
    override fun getId(): String? {
        return keyId
    }

    override fun getKey(): Key {
        return secretKey!!
    }

    companion object {
        /**
         * The key store provider.
         */
        private var keyStoreProvider: String? = null

        /**
         * The logger class tag.
         */
        private const val TAG = "AESKey"

        /**
         * Creates a new {@link AESKey} instance with the given keyId.
         *
         * @param keyId  The backend unique key reference identifier.
         * @return       A new {@link AESKey} instance.
         */
        fun create(keyId: String): AESKey {
            return AESKey(keyId)
        }

        init {
            keyStoreProvider = SecurityHelper.getKeyStoreProvider()
        }
    }
}
