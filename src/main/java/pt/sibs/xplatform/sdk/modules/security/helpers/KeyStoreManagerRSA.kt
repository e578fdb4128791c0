/*
 * Keeps short string secrets encrypted under per-alias RSA key pairs held in the Android Keystore,
 * with the Base64 ciphertext saved in shared preferences under the same alias. setVault creates
 * the pair on first use, optionally bound to device-credential authentication and required to sit
 * in secure hardware. It then encrypts with the certificate's public key and saves the result.
 * getVault reads the preference and decrypts with the private key. Every call shares the keystore
 * handle loaded when the object initialises and the keySize set through defineKeySize, so
 * defineKeySize has to run before the first key is created.
 */
package pt.sibs.xplatform.sdk.modules.security.helpers

import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.security.keystore.UserNotAuthenticatedException
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.cert.CertificateException
import java.security.spec.RSAKeyGenParameterSpec
import javax.crypto.Cipher
import pt.sibs.xplatform.framework.utils.Holder
import pt.sibs.xplatform.framework.utils.Logger
import pt.sibs.xplatform.framework.utils.helpers.ByteHelper
import pt.sibs.xplatform.sdk.modules.security.keystore.KeyStoreManager

object KeyStoreManagerRSA : KeyStoreManager() {
    /**
     * Handle to the Android Keystore; if loading it fails in init, the exception is only logged
     * and the property stays unassigned.
     */
    private lateinit var keyStore: KeyStore

    init {
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore")
            keyStore.load(null)
        } catch (e: IOException) {
            Logger.loge("HCE KeyStoreManager Constructor:", e.message.toString(), e.cause)
        } catch (e: NoSuchAlgorithmException) {
            Logger.loge("HCE KeyStoreManager Constructor:", e.message.toString(), e.cause)
        } catch (e: CertificateException) {
            Logger.loge("HCE KeyStoreManager Constructor:", e.message.toString(), e.cause)
        } catch (e: KeyStoreException) {
            Logger.loge("HCE KeyStoreManager Constructor:", e.message.toString(), e.cause)
        }
    }

    /**
     * Modulus length handed to RSAKeyGenParameterSpec in createKey; it is 0 until defineKeySize is
     * called and is not checked here.
     */
    private var keySize = 0

    /**
     * Sets the RSA key size, in bits, used when new keys are generated.
     */
    fun defineKeySize(keySize: Int) {
        this.keySize = keySize
    }

    /**
     * Looks up the alias with no protection parameter and returns the entry only when it is a
     * private-key entry. A missing alias, another entry type or any exception gives null after
     * logging.
     */
    private fun getPrivateKeyEntry(key: String): KeyStore.PrivateKeyEntry? {
        return try {
            val entry = keyStore.getEntry(key, null) ?: run {
                Logger.logw("KeyStoreManagerRSA", "No key found under alias: $key")
                Logger.logw("KeyStoreManagerRSA", "Exiting signData()...")
                return null
            }

            if (entry !is KeyStore.PrivateKeyEntry) {
                Logger.logw("KeyStoreManagerRSA", "Not an instance of a PrivateKeyEntry")
                Logger.logw("KeyStoreManagerRSA", "Exiting signData()...")
                return null
            }

            entry
        } catch (e: Exception) {
            Logger.loge("KeyStoreManagerRSA", e.message.toString(), e.cause)
            null
        }
    }

    /**
     * authUser and authTimeInSeconds are ignored; only the keystore entry is removed, and the
     * preference holding the ciphertext is not touched here.
     */
    override fun deleteKey(keyName: String, authUser: Boolean, authTimeInSeconds: Int) =
        deleteKeyEntry(keyName)

    override fun getVault(
        keyName: String,
        authUser: Boolean,
        authTimeInSeconds: Int,
        wasForbidden: Holder<Boolean>
    ): String {
        return readVault(keyName, authUser, authTimeInSeconds, wasForbidden)
    }

    override fun setVault(
        keyName: String,
        value: String,
        authUser: Boolean,
        authTimeInSeconds: Int
    ): String {
        return storeVault(keyName, value, authUser, authTimeInSeconds)
    }

    private fun deleteKeyEntry(key: String) {
        try {
            keyStore.deleteEntry(key)
        } catch (e: KeyStoreException) {
            Logger.loge("KeyStoreManagerRSA", "deleteKey:  " + e.message, e.cause)
        }
    }

    /**
     * An existing alias is reused as it was created, so authUser and authTimeInSeconds only take
     * effect when the pair is first generated. If creation fails, the alias is deleted so that a
     * pair rejected by the hardware check is not reused later.
     */
    private fun storeVault(key: String?, value: String, authUser: Boolean, authTimeInSeconds: Int): String {
        if (key == null) {
            return ""
        }

        if (!keyExists(key) && !createKey(key, authUser, authTimeInSeconds)) {
            deleteKeyEntry(key)
            return ""
        }

        val valueEnc = encryptValue(key, value)!!
        if (valueEnc.isEmpty()) {
            return ""
        }

        // Returns "" for a null key, a failed key creation or encryption, or a failed preference
        // write; otherwise it returns the Base64 ciphertext that was stored.
        if (!SharedPreferenceManager.setValueInsideSharePreferences(key, valueEnc)) {
            return ""
        }

        return valueEnc
    }

    /**
     * Decrypts only when the alias exists and a non-empty ciphertext is stored; otherwise "" is
     * returned. wasForbidden is only ever set to true and never reset, so the caller has to pass
     * it in as false.
     */
    private fun readVault(
        key: String,
        authUser: Boolean,
        authTimeInSeconds: Int,
        wasForbidden: Holder<Boolean>
    ): String {
        var value = ""

        if (keyExists(key) &&
            SharedPreferenceManager.getValueInsideSharePreferences(key) != null &&
            (SharedPreferenceManager.getValueInsideSharePreferences(key) as String).isNotEmpty()
        ) {
            val valueEnc = SharedPreferenceManager.getValueInsideSharePreferences(key) as String
            try {
                value = decryptValue(key, valueEnc)
            } catch (e: UserNotAuthenticatedException) {
                // Only this exception, which decryptValue rethrows, sets the flag; any other
                // decryption failure has already become "" inside decryptValue.
                wasForbidden.value = true
            }
        }

        return value
    }

    /**
     * Encrypts the UTF-8 bytes with the public key from the entry's certificate and returns
     * Base64, or "" when the entry is missing or encryption throws. PKCS#1 v1.5 padding limits the
     * plaintext to keySize/8 − 11 bytes, e.g. 245 bytes for a 2048-bit key; longer values make
     * doFinal throw and yield "".
     */
    private fun encryptValue(key: String, value: String): String? {
        return try {
            val privateKeyEntry = getPrivateKeyEntry(key)

            val cert = privateKeyEntry?.certificate
            val publicKey = cert?.publicKey ?: return ""

            // This transformation has to stay in step with the ECB block mode and PKCS1 padding
            // the key is generated with in createKey.
            val cipher: Cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.ENCRYPT_MODE, publicKey)

            ByteHelper.toBase64(cipher.doFinal(value.toByteArray()))
        } catch (e: Exception) {
            Logger.loge("KeyStoreManagerRSA", "encryptValue: " + e.message, e.cause)
            ""
        }
    }

    /**
     * Decodes the plaintext as UTF-8, matching encryptValue. A UserNotAuthenticatedException is
     * rethrown so readVault can report it through wasForbidden. Any other failure, including a
     * missing entry, returns "".
     */
    private fun decryptValue(key: String, valueEncrypt: String): String {
        return try {
            val privateKeyEntry = getPrivateKeyEntry(key)

            val privateKey = privateKeyEntry?.privateKey ?: return ""

            val cipher: Cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.DECRYPT_MODE, privateKey)

            val byteArray = ByteHelper.fromBase64(valueEncrypt)

            String(cipher.doFinal(byteArray))
        } catch (e: UserNotAuthenticatedException) {
            Logger.loge("KeyStoreManagerRSA", "decryptValue: " + e.message, e.cause)
            throw e
        } catch (e: Exception) {
            Logger.loge("KeyStoreManagerRSA", "decryptValue: " + e.message, e.cause)
            ""
        }
    }

    /**
     * Generates a fresh pair under the alias, first deleting any existing entry. It returns true
     * only when generation succeeds and, with forceHardware, the private key is reported as inside
     * a secure environment. Keystore, provider, algorithm and parameter errors are logged and give
     * false.
     */
    private fun createKey(key: String, authUser: Boolean, authTimeInSeconds: Int, forceHardware: Boolean = true): Boolean {
        try {
            if (keyStore.containsAlias(key)) {
                keyStore.deleteEntry(key)
            }

            try {
                val keyPairGenerator = KeyPairGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_RSA,
                    "AndroidKeyStore"
                )

                val specBuilder = KeyGenParameterSpec
                    .Builder(
                        key,
                        KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                    )
                    .setAlgorithmParameterSpec(
                        RSAKeyGenParameterSpec(
                            keySize,
                            RSAKeyGenParameterSpec.F4
                        )
                    )
                    .setBlockModes(KeyProperties.BLOCK_MODE_ECB)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                    .setDigests(KeyProperties.DIGEST_SHA512)
                    .setUserAuthenticationRequired(authUser && authTimeInSeconds > 0)

                // Authentication is required only when authUser is set and the timeout is
                // positive; e.g. authUser true with authTimeInSeconds 0 makes a key usable without
                // authentication. From API R the timeout is tied to device credential only; older
                // versions set just a validity duration.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (authUser && authTimeInSeconds > 0)
                        specBuilder.setUserAuthenticationParameters(
                            authTimeInSeconds,
                            KeyProperties.AUTH_DEVICE_CREDENTIAL
                        )
                } else {
                    if (authUser && authTimeInSeconds > 0)
                        specBuilder.setUserAuthenticationValidityDurationSeconds(authTimeInSeconds)
                }

                keyPairGenerator.initialize(specBuilder.build())

                val publicKey = keyPairGenerator.generateKeyPair()
                Logger.logw("KeyStoreManager", "create key Public Key")
                if (forceHardware) {
                    // secured != true treats a null result the same as false.
                    val secured =
                        SecurityHelper.isInsideSecureEnvironment(publicKey.private)
                    // When the private key is not in secure hardware, false is returned and
                    // storeVault deletes the generated pair.
                    if (secured != true) {
                        return false
                    }
                }

            } catch (e: NoSuchProviderException) {
                Logger.loge("KeyStoreManagerRSA", "create key ERROR: " + e.message, e.cause)
                return false
            } catch (e: NoSuchAlgorithmException) {
                Logger.loge("KeyStoreManagerRSA", "create key ERROR: " + e.message, e.cause)
                return false
            } catch (e: InvalidAlgorithmParameterException) {
                Logger.loge("KeyStoreManagerRSA", "create key ERROR: " + e.message, e.cause)
                return false
            }
            return true
        } catch (e: KeyStoreException) {
            Logger.loge("KeyStoreManagerRSA", "create key ERROR: " + e.message, e.cause)
            return false
        }
    }

    /**
     * A keystore error counts as "absent", which makes storeVault try to create the key and makes
     * readVault return "".
     */
    private fun keyExists(key: String): Boolean {
        return try {
            keyStore.containsAlias(key)
        } catch (e: KeyStoreException) {
            Logger.loge("KeyStoreManagerRSA", "existKey: " + e.message, e.cause)
            false
        }
    }
}
