package pt.sibs.xplatform.sdk.modules.security.keys

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties

import java.math.BigInteger
import java.security.InvalidAlgorithmParameterException
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.PrivateKey
import java.security.PublicKey
import java.security.SecureRandom
import java.security.spec.InvalidKeySpecException
import java.security.spec.RSAPrivateKeySpec
import java.security.spec.RSAPublicKeySpec

import pt.sibs.xplatform.framework.utils.Logger
import pt.sibs.xplatform.sdk.modules.security.helpers.SecurityHelper

/**
 * Class RSA Key provider.
 *
 * &#64;see RSA is an alogorithm for public-key cryptography (asymmetric keys)
 *
 * @property    keyId  The backend unique key reference identifier.
 *
 * @constructor
 * Creates a new RSA key from the keyId.
 */
class RSAKeys
/**
 * Creates a new RSA key from the keyId.
 *
 * @param keyId  The backend unique key reference identifier.
 */
constructor(
    /**
     * The backend unique key reference identifier.
     */
    private val keyId: String
) : AsymmetricKey {

    /**
     * RSA KeySize usage.
     * @property KEY_SIZE_1024 The 1024 size key.
     * @property KEY_SIZE_2048 The 2048 size key.
     * @property KEY_SIZE_3072 The 3072 size key.
     * @property KEY_SIZE_4096 The 4096 size key.
     */
    object KeySize {
        const val KEY_SIZE_1024 = 1024
        const val KEY_SIZE_2048 = 2048
        const val KEY_SIZE_3072 = 3072
        const val KEY_SIZE_4096 = 4096
    }

    /**
     * The underlying key purposes.
     */
    private var purposes = 0

    /**
     * The userAuthentication validity duration In Seconds.
     */
    private var userAuthValiditySeconds = 0

    /**
     * The key size.
     */
    private var mKeySize = KeySize.KEY_SIZE_2048

    /**
     * Our private key.
     * Might be null if keys are loaded as public.
     */
    private var privateKey: PrivateKey? = null

    /**
     * The public key.
     */
    private var publicKey: PublicKey? = null
    /**
     * Generates a new RSAKeyPair from given size.
     *
     * @param keySize The RSA {@link KeySize} value.
     * @return        `true` if the key pair was generated successfully or `false` otherwise.
     */
    /**
     * Generates a new RSAKeyPair.
     *
     * @return `true` if the key pair was generated successfully or `false` otherwise.
     */
    @JvmOverloads
    fun initialize(keySize: Int = KeySize.KEY_SIZE_2048): Boolean {
        mKeySize = keySize
        return generateKeyPair()
    }

    /**
     * Initialize Allowing Encryption.
     */
    fun allowEncryption() {
        if (SecurityHelper.isSupported()) {
            purposes = purposes or (KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
        }
    }

    /**
     * Initialize Allowing Add/Remove Signature Support.
     */
    fun allowSign() {
        if (SecurityHelper.isSupported()) {
            purposes = purposes or (KeyProperties.PURPOSE_SIGN or KeyProperties.PURPOSE_VERIFY)
        }
    }

    /**
     * Initialize Allowing WrapKeys.
     */
    fun allowWrapKeys() {
        if (SecurityHelper.isSupported()) {
            purposes = purposes or KeyProperties.PURPOSE_WRAP_KEY
        }
    }

    /**
     * Sets the user authentication validity duration.
     *
     * @param timeInSeconds The authentication validity, in seconds.
     * @return              Itself, to allow chaining.
     */
    fun setUserAuthenticationValidity(timeInSeconds: Int): RSAKeys? {
        userAuthValiditySeconds = timeInSeconds
        return this
    }

    /**
     * Load keys from existing Entry.
     */
    /**
     * Load keys from existing Entry, by default we always try to load the private key.
     *
     * @return                     `true` if the keys are loaded successfully or `false` otherwise .
     */
    @JvmOverloads
    fun load(isOnlyPublic: Boolean = false): Boolean {
        val isLoaded: Boolean
        if (!SecurityHelper.isSupported()) {
            return false
        }
        isLoaded = if (isOnlyPublic) {
            loadPublicKey()
        } else {
            loadKeyPair()
        }
        return isLoaded
    }

    private fun loadPublicKey(): Boolean {
        val publicKeyEntry: KeyStore.Entry? = SecurityHelper.getKeyEntry(keyId)
        if (publicKeyEntry == null) {
            return false
        }
        if (publicKeyEntry is KeyStore.TrustedCertificateEntry) {
            publicKey = publicKeyEntry.trustedCertificate.publicKey
            return true
        } else Logger.logd(TAG, "Not an instance of a TrustedCertificateEntry")
        return false
    }

    private fun loadKeyPair(): Boolean {
        val keyStore: KeyStore? = SecurityHelper.getKeyStore()
        if (keyStore == null) {
            Logger.logd(TAG, "No KeyStore available")
            return false
        }
        privateKey = SecurityHelper.getPrivateKey(keyStore, keyId)
        publicKey = SecurityHelper.getPublicKey(keyStore, keyId)
        return privateKey != null && publicKey != null
    }

    /**
     * Generates a key pair.
     *
     * @return `true` if the key pair was generated successfully or `false` otherwise.
     */
    private fun generateKeyPair(): Boolean {
        if (!SecurityHelper.isSupported())
            return false

        try {
            val spec: KeyGenParameterSpec = KeyGenParameterSpec.Builder(
                keyId,
                purposes
            )
                .setDigests(
                    KeyProperties.DIGEST_SHA1,
                    KeyProperties.DIGEST_SHA256,
                    KeyProperties.DIGEST_SHA512
                )
                .setSignaturePaddings(
                    KeyProperties.SIGNATURE_PADDING_RSA_PSS,
                    KeyProperties.SIGNATURE_PADDING_RSA_PKCS1
                )
                .setEncryptionPaddings(
                    KeyProperties.ENCRYPTION_PADDING_RSA_OAEP,
                    KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1
                )
                .setBlockModes(KeyProperties.BLOCK_MODE_ECB)
                .setKeySize(mKeySize)
                .setUserAuthenticationRequired(userAuthValiditySeconds > 0)
                .setUserAuthenticationValidityDurationSeconds(userAuthValiditySeconds)
                .build()

            val generator: KeyPairGenerator = KeyPairGenerator.getInstance(
                KeyProperties.KEY_ALGORITHM_RSA,
                keyStoreProvider
            )
            generator.initialize(spec, SecureRandom())
            val pair: KeyPair = generator.generateKeyPair()
            privateKey = pair.private
            publicKey = pair.public

            // sanity check the SE is reliable
            if (!SecurityHelper.isInsideSecureEnvironment(pair.private)) {
                Logger.logw(TAG, "Key not stored inside Secure Environment")
                privateKey = null
                publicKey = null
                return false
            }
            return true
        } catch (e: InvalidAlgorithmParameterException) {
            Logger.loge(TAG, e.message.toString(), e)
        } catch (e: NoSuchAlgorithmException) {
            Logger.loge(TAG, e.message.toString(), e)
        } catch (e: NoSuchProviderException) {
            Logger.loge(TAG, e.message.toString(), e)
        }
        return false
    }

    override fun getCertSignatureAlgo(): String?
    {
        return "SHA256withRSA"
    }

    /**
     * @return  The Public Exponent as a big-endian integer byte array.
     */
    fun getExponent(): ByteArray? {
        try {
            return KeyFactory.getInstance(KeyProperties.KEY_ALGORITHM_RSA)
                .getKeySpec(publicKey, RSAPublicKeySpec::class.java).publicExponent.toByteArray()
        } catch (e: NoSuchAlgorithmException) {
            Logger.loge(TAG, ("Error extracting exponent: " + e.cause), e)
        } catch (e: InvalidKeySpecException) {
            Logger.loge(TAG, ("Error extracting exponent: " + e.cause), e)
        }
        return ByteArray(0)
    }

    /**
     * @return The id used to manage this key (keystore alias).
     */
    override fun getId(): String {
        return keyId
    }

    /**
     * @return  The Modulus n as a big-endian integer byte array.
     */
    fun getModulus(): ByteArray? {
        try {
            return KeyFactory.getInstance(KeyProperties.KEY_ALGORITHM_RSA)
                .getKeySpec(publicKey, RSAPublicKeySpec::class.java).modulus.toByteArray()
        } catch (e: NoSuchAlgorithmException) {
            Logger.loge(TAG, ("Error extracting modulus: " + e.cause), e)
        } catch (e: InvalidKeySpecException) {
            Logger.loge(TAG, ("Error extracting modulus: " + e.cause), e)
        }
        return ByteArray(0)
    }

    /**
     * @return  The PrivateKey object, or null if only the public key is loaded.
     */
    override fun getPrivateKey(): PrivateKey? {
        return privateKey
    }

    /**
     * @return  The PublicKey object.
     */
    override fun getPublicKey(): PublicKey {
        return publicKey!!
    }

    /**
     * @param n_b The modulus value
     * @param e_b The exponent value.
     *
     * @return `true` if the new public key was created or `false` otherwise.
     */
    fun initialize(n_b: ByteArray, e_b: ByteArray): Boolean {
        return loadPublicKey(n_b, e_b)
    }

    /**
     * Loads an RSA key with the given key params.
     *
     * @param n_b The modulus value
     * @param e_b The exponent value.
     * @param d_b The private key value for the D parameter.
     *
     * @return `true` if the key pair was generated or created successfully or `false` otherwise.
     */
    fun initialize(n_b: ByteArray, e_b: ByteArray, d_b: ByteArray): Boolean {
        return loadKeyPair(n_b, e_b, d_b)
    }

    /**
     * Loads an RSA key pair with the given key params.
     *
     * @param n_b The modulus value
     * @param e_b The exponent value.
     * @param d_b The private key value for the D parameter.
     *
     * @return `true` if the key pair was generated or created successfully or `false` otherwise.
     */
    private fun loadKeyPair(n_b: ByteArray, e_b: ByteArray, d_b: ByteArray): Boolean {
        if (!SecurityHelper.isSupported()) {
            return false
        }

        try {
            val modulus = BigInteger(n_b)
            val exponent = BigInteger(e_b)
            val d = BigInteger(d_b)

            val pubSpec = RSAPublicKeySpec(modulus, exponent)
            val privateSpec = RSAPrivateKeySpec(modulus, d)

            val keyFactory : KeyFactory = KeyFactory.getInstance(
                KeyProperties.KEY_ALGORITHM_RSA,
                keyStoreProvider
            )

            publicKey = keyFactory.generatePublic(pubSpec)
            privateKey = keyFactory.generatePrivate(privateSpec)

            return true
        }
        catch (e: NoSuchAlgorithmException) {
            Logger.loge(TAG, e.message.toString(), e)
        }
        catch (e: InvalidKeySpecException) {
            Logger.loge(TAG, e.message.toString(), e)
        }
        catch (e: NoSuchProviderException) {
            Logger.loge(TAG, e.message.toString(), e)
        }
        return false
    }

    /**
     * Loads an RSA public key with the given key params.
     *
     * @param n_b The modulus value.
     * @param e_b The exponent value.
     *
     * @return `true` if the public key was generated successfully or `false` otherwise.
     */
    private fun loadPublicKey(n_b: ByteArray, e_b: ByteArray): Boolean{
        if (!SecurityHelper.isSupported()) {
            return false
        }
        try {
            val modulus = BigInteger(n_b)
            val exponent = BigInteger(e_b)

            val pubSpec = RSAPublicKeySpec(modulus, exponent)
            val keyFactory : KeyFactory = KeyFactory.getInstance(
                KeyProperties.KEY_ALGORITHM_RSA,
                keyStoreProvider
            )
            publicKey = keyFactory.generatePublic(pubSpec)

            return true
        }
        catch (e: NoSuchAlgorithmException) {
            Logger.loge(TAG, e.message.toString(), e)
        }
        catch (e: InvalidKeySpecException) {
            Logger.loge(TAG, e.message.toString(), e)
        }
        catch (e: NoSuchProviderException) {
            Logger.loge(TAG, e.message.toString(), e)
        }
        return false
    }

    companion object {
        /**
         * The RSA key store provider.
         */
        private var keyStoreProvider: String? = null

        /**
         * The logger class tag.
         */
        private const val TAG = "RSAKey"

        /**
         * Creates a new {@link RSAKeys} instance with the given keyId.
         *
         * @param keyId The unique key reference identifier.
         * @return      The new {@link RSAKeys} instance.
         */
        fun create(keyId: String): RSAKeys {
            return RSAKeys(keyId)
        }

        init {
            keyStoreProvider = SecurityHelper.getKeyStoreProvider()
        }
    }
}
