package sibs.connector.helpers;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * SHA-256 and AES (CBC, PKCS#5) for the connector's stored configuration. The key string's
 * bytes are the AES key (16 characters for AES-128); the random IV is stored before the cipher
 * text, all in Base64.
 */
public class CryptoHelper {

    private static final String AES_MODE = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;

    public static String SHA256(String content) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            return HexHelper.toHexString(digest.digest(content.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Null when there is no key or encryption fails.
     */
    public static String EncryptAES(String content, String key) {
        if (content == null || key == null || key.isEmpty()) return null;
        try {
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(AES_MODE);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[IV_LENGTH + encrypted.length];
            System.arraycopy(iv, 0, out, 0, IV_LENGTH);
            System.arraycopy(encrypted, 0, out, IV_LENGTH, encrypted.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Null when there is no key or the content does not decrypt with it.
     */
    public static String DecryptAES(String content, String key) {
        if (content == null || key == null || key.isEmpty()) return null;
        try {
            byte[] in = Base64.decode(content, Base64.NO_WRAP);
            if (in.length <= IV_LENGTH) return null;
            Cipher cipher = Cipher.getInstance(AES_MODE);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(in, 0, IV_LENGTH));
            return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
