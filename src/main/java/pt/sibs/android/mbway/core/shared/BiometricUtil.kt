/*
 * Checks which biometric features the device offers, shows a biometric prompt tied to an Android
 * Keystore AES/CBC cipher, and returns a PIN to a CodeInputCallback. On a successful prompt the
 * PIN comes from BiometricInteractor; getPin instead decrypts a stored value with a second,
 * persistent key. Both paths take the same steps in order: load the keystore, create or keep the
 * key, build the cipher, then initialise it with an IV that is made fresh or read from shared
 * preferences. The object needs Injector.appComponent to exist when it is first touched, because
 * the init block injects context.
 */
package pt.sibs.android.mbway.core.shared

import android.content.Context
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import androidx.biometric.BiometricFragment
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import codec.CharCodec
import app.loader.CharStream
import codec.KeySeed
import codec.KeyTable
import codec.LabelDecoder
import codec.MaskSeed
import codec.MixSeed
import codec.NameDecoder
import codec.OffsetSeed
import codec.PadSeed
import codec.SaltSeed
import codec.ShiftSeed
import codec.StringDecoder
import codec.SymbolDecoder
import codec.TextDecoder
import codec.XorSeed
import pt.sibs.android.mbway.Injector
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.interactors.biometric.BiometricInteractor
import pt.sibs.android.mbway.mobileui.shared.Logger
import pt.sibs.android.mbway.repositories.gateway.BiometricGateway
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
object BiometricUtil {
    /**
     * Set by appComponent.inject in the init block; every method that reads it depends on that
     * injection having run.
     */
    @set:Inject
    lateinit var context: Context //Injected
    /**
     * Built eagerly, but its gateway is only assigned in init, after injection.
     */
    val biometricInteractor: BiometricInteractor = BiometricInteractor()

    init {
        // The !! throws NullPointerException on first use of the object if the app component has
        // not been built yet.
        Injector.appComponent!!.inject(this)
        biometricInteractor.gateway = BiometricGateway()
    }

    fun isAvailable(): Boolean {
        // True only when canAuthenticate reports BIOMETRIC_SUCCESS (0); any error or "none
        // enrolled" result gives false.
        return BiometricManager.from(context).canAuthenticate() == (0
            )
    }

    // The target class, method and argument are decoded at runtime and invoked reflectively.
    fun hasFeatureFingerprint(): Boolean {
        val packageManager = context.packageManager
        val argumentKey = (OffsetSeed.value() xor -0x3fda).toShort()
        val argument = StringDecoder.decode("", argumentKey, (OffsetSeed.value() xor -20873).toShort())
        val targetClass = Class.forName(
            TextDecoder.decode(
                "",
                (KeySeed.value() xor -0x6b19).toShort(),
                (KeySeed.value() xor -0x6e9c).toShort(),
            )
        )

        val typeKey = (OffsetSeed.value() xor -588).toShort()
        // The output buffer is sized to the encoded text, so the decoded name can be no longer
        // than its source.
        val typeChars = IntArray("".length)
        val typeStream = CharStream("")
        var typeLength = 0
        while (typeStream.hasNext()) {
            val ch = typeStream.next()
            val codec = CharCodec.forChar(ch)
            // Each code point is shifted by the key XOR its position, so the same source character
            // decodes differently at different indexes.
            typeChars[typeLength] = codec.charOf((typeKey.toInt() xor typeLength) + codec.codeOf(ch))
            typeLength++
        }
        val parameterType = Class.forName(String(typeChars, 0, typeLength))

        val nameKey = (PadSeed.value() xor -12436).toShort()
        val nameChars = IntArray("".length)
        val nameStream = CharStream("")
        var nameLength = 0
        while (nameStream.hasNext()) {
            val ch = nameStream.next()
            val codec = CharCodec.forChar(ch)
            nameChars[nameLength] = codec.charOf(nameKey + nameLength + codec.codeOf(ch))
            nameLength++
        }
        val method = targetClass.getMethod(String(nameChars, 0, nameLength), parameterType)

        // Unwrapping InvocationTargetException makes callers see the exception the invoked method
        // threw, not the reflection wrapper.
        val result = try {
            method.isAccessible = true
            method.invoke(packageManager, argument)
        } catch (e: InvocationTargetException) {
            throw e.cause!!
        }
        // Throws ClassCastException if the invoked method returns anything but a Boolean.
        return result as Boolean
    }

    // The target class, method and argument are decoded at runtime and invoked reflectively.
    fun hasFeatureFaceId(): Boolean {
        // Below Android Q this returns false without any reflective lookup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val packageManager = context.packageManager
            val argument = KeyTable.decode("", (MixSeed.value() xor 0x7993).toShort())

            val classKey = (ShiftSeed.value() xor -21393).toShort()
            val classChars = IntArray("".length)
            val classStream = CharStream("")
            var classLength = 0
            while (classStream.hasNext()) {
                val ch = classStream.next()
                val codec = CharCodec.forChar(ch)
                // The key is added twice, plus the character index.
                classChars[classLength] = codec.charOf(classKey + classKey + classLength + codec.codeOf(ch))
                classLength++
            }
            val targetClass = Class.forName(String(classChars, 0, classLength))

            val typeOffset = (XorSeed.value() xor -0x303b).toShort()
            val typeStep = (XorSeed.value() xor -12099).toShort()
            val typeChars = IntArray("".length)
            val typeStream = CharStream("")
            var typeLength = 0
            while (typeStream.hasNext()) {
                val ch = typeStream.next()
                val codec = CharCodec.forChar(ch)
                val code = codec.codeOf(ch)
                val keys = KeyTable.keys
                val key = keys[typeLength % keys.size]
                // The subtracted amount mixes a key-table entry, cycled by index, with a linear
                // term typeLength * typeStep + typeOffset.
                typeChars[typeLength] = codec.charOf(code - (key.toInt() xor (typeLength * typeStep + typeOffset)))
                typeLength++
            }
            val parameterType = Class.forName(String(typeChars, 0, typeLength))

            val method = targetClass.getMethod(
                SymbolDecoder.decode(
                    "",
                    (SaltSeed.value() xor -0x2dfe).toShort(),
                    (SaltSeed.value() xor -0x5e84).toShort(),
                ),
                parameterType,
            )
            val result = try {
                method.isAccessible = true
                method.invoke(packageManager, argument)
            } catch (e: InvocationTargetException) {
                throw e.cause!!
            }
            // A false result falls through to the final return false.
            if (result as Boolean) {
                return true
            }
        }
        return false
    }

    // The target class, method and argument are decoded at runtime and invoked reflectively.
    fun hasFeatureIris(): Boolean {
        // As with face detection, releases below Android Q always report no iris support.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val packageManager = context.packageManager
            val argument = LabelDecoder.decode("", (MaskSeed.value() xor -11649).toShort())
            val targetClass = Class.forName(KeyTable.unmask("", (PadSeed.value() xor -0x7016).toShort()))
            val parameterType = Class.forName(KeyTable.unscramble("", (XorSeed.value() xor -0x16a2).toShort()))
            val method = targetClass.getMethod(
                NameDecoder.decode("", (XorSeed.value() xor -21778).toShort()),
                parameterType,
            )
            val result = try {
                method.isAccessible = true
                method.invoke(packageManager, argument)
            } catch (e: InvocationTargetException) {
                throw e.cause!!
            }
            if (result as Boolean) {
                return true
            }
        }
        return false
    }

    /**
     * Creates a [BiometricPrompt] and shows it.
     */
    fun createPrompt(fragment: Fragment, callback: CodeInputCallback) {
        createPromptInternal(null, fragment, callback)
    }

    /**
     * Creates a [BiometricPrompt] and shows it.
     */
    fun createPrompt(fragmentActivity: FragmentActivity, callback: CodeInputCallback) {
        createPromptInternal(fragmentActivity, null, callback)
    }

    /**
     * Creates a [BiometricPrompt] and shows it.
     */
    private fun createPromptInternal(
        activity: FragmentActivity?,
        fragment: Fragment?,
        callback: CodeInputCallback,
    ) {
        // Looks for an existing BiometricFragment so a second call while a prompt is on screen
        // returns at once and never reaches the callback.
        var biometricFragment: Fragment? = null
        if (activity != null) {
            biometricFragment = activity.supportFragmentManager.fragments.firstOrNull {
                it is BiometricFragment
            }

            if (biometricFragment != null) {
                Logger.d("Biometric", "Biometric dialog ignored - already shown")
                return
            }
        } else if (fragment != null) {
            // If the fragment is not attached to an activity the safe calls yield null, and the
            // prompt is still attempted.
            biometricFragment =
                fragment.activity?.supportFragmentManager?.fragments?.firstOrNull { it is BiometricFragment }
            if (biometricFragment != null) {
                Logger.d("Biometric", "Biometric dialog ignored - already shown")
                return
            }
        }

        try {
            // Runs first and inside the try, so keystore or cipher failures reach the generic
            // catch and the callback gets an empty PIN.
            val cryptoCancel: BiometricPrompt.CryptoObject = getCryptoObject()

            val authCallback = object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    // Every error, user cancellation included, is reported as an empty PIN.
                    callback.onComplete("")
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    //get the stored PIN
                    biometricInteractor.requestSavedPin() {
                        // A null stored PIN is passed on as an empty string.
                        callback.onComplete(it.pin ?: "")
                    }

                }

                // A single rejected attempt is left to the prompt to retry; the callback is not
                // called.
                override fun onAuthenticationFailed() {

                }
            }

            // The public overloads set only one of fragment or activity; if both are null the
            // IllegalArgumentException is caught below and the callback receives an empty PIN.
            val prompt = when {
                fragment != null -> {
                    //for fragment
                    BiometricPrompt(fragment, ContextCompat.getMainExecutor(context), authCallback)
                }

                activity != null -> {
                    BiometricPrompt(activity, ContextCompat.getMainExecutor(context), authCallback)
                }

                else -> {
                    throw IllegalArgumentException()
                }
            }

            val subtitle = context.getString(R.string.biometricRequestSubTitleV2)

            // Fingerprint together with face or iris uses the generic title; fingerprint alone
            // uses the fingerprint title; face or iris alone uses the face title. Each test
            // repeats the reflective lookups, so several hasFeature calls run per prompt.
            val title = when {
                hasFeatureFingerprint() && (hasFeatureFaceId() || hasFeatureIris()) -> context.getString(
                    R.string.biometricRequestTitle,
                )
                hasFeatureFingerprint() -> context.getString(R.string.biometricRequestTitleFingerprint)
                hasFeatureIris() || hasFeatureFaceId() -> context.getString(R.string.biometricRequestTitleFaceId)
                else -> context.getString(R.string.biometricRequestTitle)
            }
            val promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle(title)
                .setSubtitle(subtitle)
                .setNegativeButtonText(context.getString(R.string.biometricRequestCancel))
                .build()

            //Finally show the prompt!
            prompt.authenticate(promptInfo, cryptoCancel)
        } catch (e: IllegalStateException) {
            // Ignored
        } catch (e: Exception) {
            // Every other exception is logged and resolved as an empty PIN, so the caller always
            // gets an answer.
            Logger.e("Biometric", "Exception $e")
            e.printStackTrace()
            callback.onComplete("")
        }
    }

    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        NoSuchProviderException::class,
        UnrecoverableKeyException::class,
        CertificateException::class,
        NoSuchPaddingException::class,
    )
    /**
     * Deletes and regenerates the authentication key on every call, then sets the cipher up for
     * encryption. It passes no preferences key, so the fresh IV is not stored, and the key
     * requires user authentication before the cipher can be used.
     */
    private fun getCryptoObject(): BiometricPrompt.CryptoObject {
        val keyStore = getKeyStore()
        generateKey(keyStore, true, ALIAS_PIN_AUTHENTICATION, true)
        val cipher = getCipher()
        initCipher(context, Cipher.ENCRYPT_MODE, cipher, keyStore, ALIAS_PIN_AUTHENTICATION, null)
        return BiometricPrompt.CryptoObject(cipher)
    }

    @Throws(
        IOException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        CertificateException::class,
    )
    private fun getKeyStore(): KeyStore {
        // The Android Keystore must be loaded, here with null parameters, before its entries can
        // be queried.
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)
        return keyStore
    }

    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        NoSuchProviderException::class,
        CertificateException::class,
    )
    /**
     * With deleteKey true a new key always replaces any old one; with false an existing alias is
     * kept and nothing is generated. The last parameter is passed as it stands to
     * setUserAuthenticationRequired.
     */
    private fun generateKey(
        keyStore: KeyStore,
        deleteKey: Boolean,
        keyAlias: String,
        isInvalidatedByBiometricEnroll: Boolean,
    ) {
        if (deleteKey) {
            try {
                // A failed delete is ignored, so generation goes ahead even if the old entry
                // remains.
                keyStore.deleteEntry(keyAlias)
            } catch (ignored: KeyStoreException) {
            }
        }

        // Reached only when deleteKey is false, which lets getPin reuse its persistent key across
        // calls.
        if (!deleteKey && keyStore.containsAlias(keyAlias)) return

        val keyGenerator =
            KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
        keyStore.load(null)
        keyGenerator.init(
            KeyGenParameterSpec.Builder(
                keyAlias,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            )
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setUserAuthenticationRequired(isInvalidatedByBiometricEnroll)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .build()
        )
        // The key is created inside the keystore under keyAlias, restricted to CBC mode with PKCS7
        // padding for both encryption and decryption.
        keyGenerator.generateKey()
    }

    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    private fun getCipher(): Cipher {
        // Gives "AES/CBC/PKCS7Padding", the only block mode and padding the generated keys permit.
        val cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
            + KeyProperties.BLOCK_MODE_CBC + "/"
            + KeyProperties.ENCRYPTION_PADDING_PKCS7)
        return cipher
    }

    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        UnrecoverableKeyException::class,
        CertificateException::class,
    )
    /**
     * In encrypt mode the cipher picks its own IV, which is saved Base64 encoded under
     * ivPreferencesKey when that key is non-null. In decrypt mode the IV is read back from that
     * entry, so it has to match the IV used at encryption.
     */
    private fun initCipher(
        ctx: Context,
        mode: Int,
        cipher: Cipher,
        keyStore: KeyStore,
        keyAlias: String,
        ivPreferencesKey: String?,
    ) {
        keyStore.load(null)
        // If the alias holds no key, getKey returns null and the cast throws.
        val secretKey = keyStore.getKey(keyAlias, null) as SecretKey

        // Both modes read and write the same private preferences file.
        val preferences = ctx.getSharedPreferences("MyPrefsFile.db", Context.MODE_PRIVATE)
        if (mode == Cipher.ENCRYPT_MODE) {
            cipher.init(mode, secretKey)
            val ivBytes = cipher.iv
            /* Base64 convert raw bytes to String */
            val ivString = Base64.encodeToString(ivBytes, Base64.NO_WRAP)
            if (ivPreferencesKey != null) {
                preferences.edit().putString(ivPreferencesKey, ivString).apply()
            }
        } else {
            // A missing entry falls back to the getString default rather than null.
            val ivString = preferences.getString(ivPreferencesKey, "")
            val ivBytes = Base64.decode(ivString, Base64.NO_WRAP)
            val spec = IvParameterSpec(ivBytes)
            cipher.init(mode, secretKey, spec)
        }
    }

    /**
     * Keeps or creates the persistent key without an authentication requirement, then decrypts the
     * Base64 ciphertext from AppUpgradeUtils. Any failure is logged and an empty string is
     * returned.
     */
    fun getPin(): String {
        var pin = ""
        try {
            val keyStore: KeyStore = getKeyStore()
            generateKey(
                keyStore, false,
                ALIAS_ENCRYPTED_VALUES,
                false
            )
            val cipher: Cipher = getCipher()
            initCipher(
                context, Cipher.DECRYPT_MODE, cipher,
                keyStore, ALIAS_ENCRYPTED_VALUES, ""
            )

            pin = String(
                cipher.doFinal(
                    Base64.decode(
                        AppUpgradeUtils().biometricPin,
                            Base64.NO_WRAP
                    )
                ),
                Charsets.UTF_8
            )
        } catch (e: Exception) {
            Logger.e("Biometric", "Exception $e")
            e.printStackTrace()
        }
        return pin
    }


    /**
     * A key under this alias is recreated for every prompt; the one under ALIAS_ENCRYPTED_VALUES
     * persists between calls.
     */
    const val ALIAS_PIN_AUTHENTICATION: String = "aliasFingerprintPINMBWAY"
    const val ALIAS_ENCRYPTED_VALUES: String = "aliasEncryptedValues"
}
