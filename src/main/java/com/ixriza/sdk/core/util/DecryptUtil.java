package com.ixriza.sdk.core.util;

import android.util.Base64;

import com.ixriza.sdk.component.util.LogUtil;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DecryptUtil {

    /**
     * Unhides the SDK's hidden resources. They stay hidden here: the value is handed back as it is.
     */
    public static String decrypt(String data) {
        // Callers get their input back unchanged, null included.
        return data;
    }

    /**
     * @return the text encrypted with AES/CBC, Base64 without line breaks; null when it fails
     */
    public static String aesEncrypt(String text, byte[] key, byte[] iv) {
        try {
            // The key length picks AES-128, -192 or -256 (16, 24 or 32 bytes). The IV must be 16
            // bytes, or init throws and null comes back.
            byte[] data = aes(Cipher.ENCRYPT_MODE, key, iv).doFinal(text.getBytes(StandardCharsets.UTF_8));
            // NO_WRAP keeps the output on one line; aesDecrypt decodes with the same flag.
            return Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (Exception e) {
            LogUtil.e(LogUtil.getStackTraceString(e));
            return null;
        }
    }

    /**
     * @return the text of what aesEncrypt made; null when it fails
     */
    public static String aesDecrypt(String base64, byte[] key, byte[] iv) {
        try {
            // A wrong key or IV usually fails the padding check and gives null, but can also give
            // garbled text.
            byte[] data = aes(Cipher.DECRYPT_MODE, key, iv).doFinal(Base64.decode(base64, Base64.NO_WRAP));
            return new String(data, StandardCharsets.UTF_8);
        } catch (Exception e) {
            LogUtil.e(LogUtil.getStackTraceString(e));
            return null;
        }
    }

    private static Cipher aes(int mode, byte[] key, byte[] iv) throws Exception {
        // A new Cipher each call, since a Cipher object is not thread-safe.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher;
    }
}
