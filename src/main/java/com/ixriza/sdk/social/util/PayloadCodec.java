package com.ixriza.sdk.social.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodes the data the page asks for in encoded form: Base64 of its UTF-8 text.
 */
public class PayloadCodec {

    public static byte[] encode(String text) {
        return Base64.encode((text == null ? "" : text).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String toText(byte[] encoded) {
        return new String(encoded, StandardCharsets.US_ASCII);
    }
}
