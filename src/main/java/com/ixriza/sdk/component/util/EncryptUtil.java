/*
 * Computes MD5 digests of strings as lowercase hexadecimal text, 32 characters for the 16-byte
 * digest.
 */
package com.ixriza.sdk.component.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class EncryptUtil {

    /**
     * Lowercase hex MD5 of the UTF-8 bytes; "" for null input.
     */
    public static String md5(String str) {
        if (str == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking with 0xFF turns the signed byte into 0..255, so -1 formats as "ff", and
                // %02x pads a value such as 10 to "0a".
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
