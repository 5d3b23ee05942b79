package com.project.shuzihulian.lezhanggui.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Transport encryption shared with the server: AES/ECB/PKCS5Padding with one fixed key, Base64
 * without line breaks. Returns null when the text can't be processed.
 */
public class AESUtils {
    private static final String KEY = "shop-pos-aes-key";

    /**
     * A new Cipher on every call, because a Cipher keeps state between calls. The key's UTF-8
     * bytes must be 16, 24 or 32 long, or init throws and both methods return null.
     */
    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY.getBytes("UTF-8"), "AES"));
        return cipher;
    }

    public static String encrypt(String text) {
        try {
            // NO_WRAP keeps the output on one line. A null text throws inside the try and gives
            // null.
            return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    public static String decrypt(String text) {
        try {
            // A wrong key, bad padding or malformed Base64 all end as null.
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(text, Base64.NO_WRAP)), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }
}
