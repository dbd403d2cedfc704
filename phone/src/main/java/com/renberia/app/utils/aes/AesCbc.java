/*
 * Encrypts and decrypts strings as UTF-8 with AES in CBC mode. newInstance builds the key once
 * from the configured key text. encryptToBase64 and decryptFromBase64 then share that key.
 * Whatever encryptToBase64 writes, decryptFromBase64 splits apart again at the same 16-byte
 * boundary.
 */
package com.renberia.app.utils.aes;

import android.util.Base64;

import com.renberia.lib.AppConfig;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC for the local data cache, keyed by AppConfig.aesKey. The random IV is stored in front of
 * the cipher text, and the whole is Base64 text.
 */
public class AesCbc {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    /**
     * 16 bytes is the AES block size, which CBC takes as its IV length. Both methods use it to
     * split the stored bytes.
     */
    private static final int IV_SIZE = 16;

    private final SecretKeySpec keySpec;

    private AesCbc(String key) {
        try {
            // SHA-256 gives 32 bytes whatever the key text's length, and only the first 16 are
            // kept. The key is therefore AES-128 for a key text of any length.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
            keySpec = new SecretKeySpec(digest, 0, 16, "AES");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static AesCbc newInstance() {
        return new AesCbc(AppConfig.aesKey);
    }

    public String encryptToBase64(String text) {
        try {
            byte[] iv = new byte[IV_SIZE];
            // A fresh IV on each call makes the same text encrypt to different output each time.
            // Decryption reads the IV back from the front of the data.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            // Worked size: a 5-byte text pads to one 16-byte block, so out is 32 bytes and the
            // Base64 string is 44 characters.
            byte[] out = new byte[IV_SIZE + encrypted.length];
            System.arraycopy(iv, 0, out, 0, IV_SIZE);
            System.arraycopy(encrypted, 0, out, IV_SIZE, encrypted.length);
            // NO_WRAP keeps the result on one line, the same flag decryptFromBase64 decodes with.
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The plain text, or "" when the text is not what encryptToBase64 made.
     */
    public String decryptFromBase64(String base64) {
        try {
            byte[] data = Base64.decode(base64, Base64.NO_WRAP);
            // With 16 bytes or fewer there is no cipher block after the IV, so the text cannot be
            // one that encryptToBase64 made.
            if (data.length <= IV_SIZE) {
                return "";
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(data, 0, IV_SIZE));
            // A wrong key or damaged data usually fails the padding check in doFinal, which throws
            // a GeneralSecurityException caught below.
            return new String(cipher.doFinal(data, IV_SIZE, data.length - IV_SIZE), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            e.printStackTrace();
            return "";
        }
    }
}
