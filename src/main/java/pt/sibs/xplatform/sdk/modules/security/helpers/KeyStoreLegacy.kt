/*
 * Keeps string values in SharedPreferences under an alias, encrypted with an RSA key pair held in
 * the Android keystore and built through the deprecated KeyPairGeneratorSpec API. setVault runs
 * encryptAndStore, which generates the pair only when the alias is missing, encrypts with the
 * certificate's public key and writes the Base64 text. getVault runs readVault, which reads that
 * text back and decrypts it with the private key. Every step shares the one keyStore loaded in
 * init. Failures are logged and turned into false, null or an empty string rather than thrown.
 */
package pt.sibs.xplatform.sdk.modules.security.helpers

import android.content.Context
import android.security.KeyPairGeneratorSpec
import java.io.IOException
import java.lang.ref.WeakReference
import java.math.BigInteger
import java.security.InvalidAlgorithmParameterException
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.cert.CertificateException
import java.security.spec.RSAKeyGenParameterSpec
import java.util.Calendar
import java.util.GregorianCalendar
import javax.crypto.Cipher
import javax.security.auth.x500.X500Principal
import pt.sibs.xplatform.framework.provider.ContextProvider
import pt.sibs.xplatform.framework.utils.Holder
import pt.sibs.xplatform.framework.utils.Logger
import pt.sibs.xplatform.framework.utils.helpers.ByteHelper
import pt.sibs.xplatform.sdk.modules.security.keystore.KeyStoreManager

/**
 * KeyPairGeneratorSpec is deprecated, so the warning is suppressed for the whole object.
 */
@Suppress("DEPRECATION")
object KeyStoreLegacy : KeyStoreManager() {

    /**
     * Assigned only in init; if loading throws there, it stays unassigned and any later use throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var keyStore: KeyStore

    /**
     * Captured once, when the object is first initialised; createKey reads it with get()!!, so a
     * null or collected Context throws NullPointerException, which none of createKey's catch
     * blocks take.
     */
    private val contextRef: WeakReference<Context?> = WeakReference(ContextProvider.mContext)

    init {
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore")
            // The Android keystore takes no stream or password, and it must be loaded before any
            // alias lookup.
            keyStore.load(null)
        } catch (e: IOException) {
            Logger.loge("HCE KeyStoreLegacy Constructor:", "${e.message}", e.cause)
        } catch (e: NoSuchAlgorithmException) {
            Logger.loge("HCE KeyStoreLegacy Constructor:", "${e.message}", e.cause)
        } catch (e: CertificateException) {
            Logger.loge("HCE KeyStoreLegacy Constructor:", "${e.message}", e.cause)
        } catch (e: KeyStoreException) {
            Logger.loge("HCE KeyStoreLegacy Constructor:", "${e.message}", e.cause)
        }
    }

    /**
     * Replaces any entry under keyName with a fresh 2048-bit RSA pair whose self-signed
     * certificate (subject CN=HCE, serial 1) runs from now until 30 years ahead. The generator
     * saves the pair under the alias itself, so the returned KeyPair is only logged. Returns true
     * on success and false after logging a keystore or generator exception.
     */
    private fun createKey(keyName: String, authUser: Boolean, authTimeInSeconds: Int): Boolean {

        try {

            /* If exists delete entry to always create a new */
            if (keyStore.containsAlias(keyName)) {
                keyStore.deleteEntry(keyName)
            }

            /* Generate start and end date for certificate list */
            val start = GregorianCalendar()
            val end = GregorianCalendar()
            // The end is the same day and time, 30 years after the start.
            end.add(Calendar.YEAR, 30)

            val keyPairGeneratorSpec: KeyPairGeneratorSpec = KeyPairGeneratorSpec.Builder(contextRef.get()!!)
                .setAlias(keyName)
                .setSubject(X500Principal("CN=HCE"))
                .setSerialNumber(BigInteger.ONE)
                .setAlgorithmParameterSpec(RSAKeyGenParameterSpec(2048, RSAKeyGenParameterSpec.F4))
                .setStartDate(start.time)
                .setEndDate(end.time)
                .build()

            // Selects keyType
            val keyPairGenerator: KeyPairGenerator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore")
            // Init generator with keyPairGeneratorSpec
            keyPairGenerator.initialize(keyPairGeneratorSpec)
            // Generate key_pair
            val keyPair: KeyPair = keyPairGenerator.generateKeyPair()

            Logger.logw("KeyStoreLegacy", "createkey Public Key is: ${keyPair.public}")

            return true

        } catch (e: KeyStoreException) {
            Logger.loge("KeyStoreLegacy", "createKey: " + e.message, e.cause)
        } catch (e: NoSuchAlgorithmException) {
            Logger.loge("KeyStoreLegacy", "createKey: " + e.message, e.cause)
        } catch (e: NoSuchProviderException) {
            Logger.loge("KeyStoreLegacy", "createKey: " + e.message, e.cause)
        } catch (e: InvalidAlgorithmParameterException) {
            Logger.loge("KeyStoreLegacy", "createKey: " + e.message, e.cause)
        }

        return false

    }

    private fun deleteKeyEntry(keyName: String) {
        try {
            keyStore.deleteEntry(keyName)
        } catch (e: KeyStoreException) {
            Logger.loge("KeyStoreLegacy", "deleteKey:  " + e.message, e.cause)
        }
    }

    /**
     * Only the keystore entry is removed; the ciphertext stays in SharedPreferences, and readVault
     * then returns an empty string because the alias is gone.
     */
    override fun deleteKey(keyName: String, authUser: Boolean, authTimeInSeconds: Int) {
        deleteKeyEntry(keyName)
    }

    /**
     * This path never sets wasForbidden.
     */
    override fun getVault(
        keyName: String,
        authUser: Boolean,
        authTimeInSeconds: Int,
        wasForbidden: Holder<Boolean>
    ): String {
        return readVault(keyName, authUser, authTimeInSeconds)
    }

    override fun setVault(
        keyName: String,
        value: String,
        authUser: Boolean,
        authTimeInSeconds: Int
    ): String {
        return encryptAndStore(keyName, value, authUser, authTimeInSeconds)
    }

    /**
     * Returns the entry only when the alias holds a private-key entry; a missing alias, another
     * entry type or any exception gives null.
     */
    private fun getPrivateKeyEntry(keyName: String): KeyStore.PrivateKeyEntry? {
        var privateKeyEntry: KeyStore.PrivateKeyEntry? = null

        try {

            /* To get our keyEntry... */
            val keyEntry = keyStore.getEntry(keyName, null)

            /* ...if its null */
            if (keyEntry == null) {
                Logger.logw("KeyStoreLegacy", "No key found under alias: " + keyName)
                Logger.logw("KeyStoreLegacy", "Exiting signData()...")
                return null
            }

            /* ...if its not an instance */
            if (keyEntry !is KeyStore.PrivateKeyEntry) {
                Logger.logw("KeyStoreLegacy", "Not an instance of a PrivateKeyEntry")
                Logger.logw("KeyStoreLegacy", "Exiting signData()...")
                return null
            }

            privateKeyEntry = keyEntry

        } catch (e: Exception) {
            Logger.loge("KeyStoreLegacy", "deleteKey:  " + e.message, e.cause)
        }

        return privateKeyEntry
    }


    /**
     * Just encrypt
     * */
    private fun encryptValue(keyName: String, value: String) : String {
        try {
            // A missing entry makes !! throw, which is caught below, so the result is an empty
            // string. PKCS#1 padding with a 2048-bit key takes at most 245 bytes (256 minus 11),
            // so longer values also fail in doFinal and give an empty string.
            val publicKey = getPrivateKeyEntry(keyName)?.certificate?.publicKey!!
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.ENCRYPT_MODE, publicKey)
            // toByteArray encodes as UTF-8, matching the String(bytes) decode in decryptValue on
            // Android.
            val encodedBytes = cipher.doFinal(value.toByteArray())
            return ByteHelper.toBase64(encodedBytes)!!
        } catch (e: Exception) {
            Logger.loge("KeyStoreLegacy", "encryptValue:  " + e.message, e.cause)
        }

        return ""
    }


    /**
     * Just check if key alias exists
     */
    private fun keyExists(keyName: String): Boolean {
        try {
            return keyStore.containsAlias(keyName)
        } catch (e: KeyStoreException) {
            Logger.loge("KeyStoreLegacy", "existKey:  " + e.message, e.cause)
        }

        return false
    }


    /**
     * If key alias doesn't exist creates it, encrypts value and stores it in shared preferences.
     * */
    private fun encryptAndStore(
        keyName: String,
        value: String,
        authUser: Boolean,
        authTimeInSeconds: Int
    ): String {

        // An existing key is reused, so values stored earlier stay decryptable. If createKey
        // fails, encryptValue returns an empty string, and that is still written.
        if (!keyExists(keyName)) {
            createKey(keyName, authUser, authTimeInSeconds)
        }

        val encrypted = encryptValue(keyName, value)

        // The Base64 ciphertext is returned only when the write reports success, otherwise an
        // empty string.
        return if (SharedPreferenceManager.setValueInsideSharePreferences(keyName, encrypted)) {
            encrypted
        } else {
            ""
        }
    }


    /**
     * Returns an empty string when the alias is missing or the stored value is null or empty; the
     * casts assume the preference holds a String.
     */
    private fun readVault(keyName: String, authentication: Boolean, timeout: Int): String {
        if (keyExists(keyName)) {
            if (SharedPreferenceManager.getValueInsideSharePreferences(keyName) != null) {
                if ((SharedPreferenceManager.getValueInsideSharePreferences(keyName) as String).isNotEmpty()) {
                    val valueEncrypt = SharedPreferenceManager.getValueInsideSharePreferences(keyName) as String
                    return decryptValue(keyName, valueEncrypt)
                }
            }
        }
        return ""
    }


    /**
     * Just decrypt
     * */
    private fun decryptValue(keyName: String, valueEncrypt: String) : String {
        try {

            // A missing private-key entry throws at !!, and a bad Base64 or foreign ciphertext
            // fails in doFinal; both are caught below and give an empty string.
            val privateKey = getPrivateKeyEntry(keyName)!!.privateKey
            val keyEntry = keyStore.getEntry(keyName, null)

            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.DECRYPT_MODE, privateKey)
            val decodedBytes = cipher.doFinal(ByteHelper.fromBase64(valueEncrypt))
            return String(decodedBytes)
        } catch (e: Exception) {
            Logger.loge("MPOS KeyStoreManager", "decryptValue: " + e.message, e.cause)
        }

        return ""
    }


}
