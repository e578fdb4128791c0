/*
 * Stores named string secrets in the private SharedPreferences file "connector_vault".
 * chooseBestPerformanceKeystore must run first: it sets the static flag that tells getVaultKey and
 * setVaultKey whether to seal values with an AES-GCM key held in the AndroidKeyStore under one
 * alias, or to store them as given. Sealed values are kept as Base64 of the 12-byte IV followed by
 * the cipher text and tag. Both methods reach the preferences through ConnectorContext and return
 * null or store nothing when no context is set.
 */
package sibs.connector.core.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import sibs.connector.core.ConnectorContext;

/**
 * The connector's vault: named secrets in the app's private preferences, sealed with an AES key
 * of the AndroidKeyStore when the device has one (otherwise kept as they are).
 */
public class KeyStoreManager {

    private static final String PREFERENCES = "connector_vault";
    private static final String ANDROID_KEY_STORE = "AndroidKeyStore";
    private static final String KEY_ALIAS = "connector_vault_key";
    private static final String AES_MODE = "AES/GCM/NoPadding";
    /**
     * The 12-byte GCM nonce length; getVaultKey takes the IV from the first 12 bytes, the length
     * the key store generates in setVaultKey.
     */
    private static final int IV_LENGTH = 12;

    /**
     * Static and false until chooseBestPerformanceKeystore runs, so until then values are stored
     * and read as given.
     */
    private static boolean useAndroidKeyStore;

    /**
     * Uses the AndroidKeyStore when it can make and use a key here; else the private preferences
     * alone.
     */
    public static void chooseBestPerformanceKeystore(Context context) {
        // Sets the shared context only when none is set yet, so a context given earlier is kept.
        if (context != null && ConnectorContext.getContext() == null) {
            ConnectorContext.setContext(context);
        }
        try {
            // Cleared first, so any failure below leaves plain storage in force.
            useAndroidKeyStore = false;
            Cipher cipher = Cipher.getInstance(AES_MODE);
            // A trial initialisation: it makes the key on first run through vaultKey and proves
            // cipher and key work on this device; nothing is encrypted.
            cipher.init(Cipher.ENCRYPT_MODE, vaultKey());
            useAndroidKeyStore = true;
        } catch (Exception e) {
            useAndroidKeyStore = false;
        }
    }

    public static String getVaultKey(String name) {
        SharedPreferences preferences = preferences();
        if (preferences == null) return null;
        String stored = preferences.getString(name, null);
        // A missing name gives null; in plain mode the stored text is returned unchanged.
        if (stored == null || !useAndroidKeyStore) return stored;
        try {
            byte[] in = Base64.decode(stored, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance(AES_MODE);
            // 128-bit tag, with the IV read from the first IV_LENGTH bytes as setVaultKey wrote
            // them.
            cipher.init(Cipher.DECRYPT_MODE, vaultKey(), new GCMParameterSpec(128, in, 0, IV_LENGTH));
            // The remaining bytes are cipher text plus tag; a value that fails the tag check
            // throws and yields null through the catch.
            return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    public static void setVaultKey(String name, String value) {
        SharedPreferences preferences = preferences();
        if (preferences == null) return;
        String stored = value;
        // A null value is stored as null, which SharedPreferences treats as removing the name.
        if (useAndroidKeyStore && value != null) {
            try {
                Cipher cipher = Cipher.getInstance(AES_MODE);
                cipher.init(Cipher.ENCRYPT_MODE, vaultKey());
                // The key store generates the IV during init, so it is read back to be stored; for
                // example a 12-byte IV and 5 bytes of text give 12 + 5 + 16 tag = 33 bytes before
                // Base64.
                byte[] iv = cipher.getIV();
                byte[] sealed = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
                byte[] out = new byte[iv.length + sealed.length];
                System.arraycopy(iv, 0, out, 0, iv.length);
                System.arraycopy(sealed, 0, out, iv.length, sealed.length);
                stored = Base64.encodeToString(out, Base64.NO_WRAP);
            } catch (Exception e) {
                // On failure nothing is written and any earlier value for the name stays.
                return;
            }
        }
        // apply writes to disk in the background; reads through the same preferences see the value
        // at once.
        preferences.edit().putString(name, stored).apply();
    }

    private static SharedPreferences preferences() {
        Context context = ConnectorContext.getContext();
        return context != null ? context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE) : null;
    }

    private static SecretKey vaultKey() throws Exception {
        KeyStore keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
        // AndroidKeyStore takes no stream or password; load(null) just opens it.
        keyStore.load(null);
        // Reuses the key across runs; only the first call creates it.
        if (keyStore.containsAlias(KEY_ALIAS)) {
            return ((KeyStore.SecretKeyEntry) keyStore.getEntry(KEY_ALIAS, null)).getSecretKey();
        }
        KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE);
        // The key allows only GCM with no padding, matching AES_MODE.
        generator.init(new KeyGenParameterSpec.Builder(KEY_ALIAS, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build());
        return generator.generateKey();
    }
}
