/*
 * XORs the UTF-8 bytes of a string with a repeating key. The result comes back either decoded as
 * UTF-8 or Base64-encoded without line breaks. If the content or key is null or empty, the content
 * is returned unchanged.
 */
package com.ixriza.sdk.component.util;

import android.text.TextUtils;
import android.util.Base64;

public class XorUtil {
    public static String xorWithKey(String content, String key) throws Exception {
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(key)) {
            return content;
        } else {
            byte[] xored = xor(content, key);
            return new String(xored, "UTF-8");
        }
    }

    public static String xorBase64WithKey(String content, String key) throws Exception {
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(key)) {
            return content;
        } else {
            byte[] xored = xor(content, key);
            return Base64.encodeToString(xored, Base64.NO_WRAP);
        }
    }

    /**
     * Key bytes repeat by index modulo the key length: with a 3-byte key, content byte 4 uses key
     * byte 1. The output has the same length as the content's bytes.
     */
    private static byte[] xor(String content, String key) throws Exception {
        byte[] contentBytes = content.getBytes("UTF-8");
        byte[] keyBytes = key.getBytes("UTF-8");
        int contentLength = contentBytes.length;
        int keyLength = keyBytes.length;
        byte[] ret = new byte[contentLength];
        for (int index = 0; index < contentLength; index++) {
            ret[index] = (byte) (contentBytes[index] ^ keyBytes[index % keyLength]);
        }
        return ret;
    }
}
