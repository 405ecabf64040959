package com.ixriza.sdk.component.util;

import android.text.TextUtils;
import android.util.Patterns;

public class StringUtil {
    /**
     * The placeholder that documentReplace fills in string resources.
     */
    private static final String PLACEHOLDER = "%s";

    /**
     * True for null or zero length; a string of spaces is not empty.
     */
    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * Replaces every "%s" in the template with value (null becomes ""); never returns null.
     */
    public static String documentReplace(String template, String value) {
        if (template == null) {
            return "";
        }
        return template.replace(PLACEHOLDER, value == null ? "" : value);
    }

    public static boolean isEmailValid(String email) {
        // The empty check comes first because the matcher cannot take null.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * 6 to 24 characters, no whitespace.
     */
    public static boolean isPasswordValid(String password) {
        // Example: "abc123" passes, "abc 123" fails on the space, and 25 characters fail.
        return password != null && password.matches("\\S{6,24}");
    }

    /**
     * A 6-digit code.
     */
    public static boolean isEmailVCodeValid(String code) {
        // matches needs the whole string, so "1234567" and " 123456" fail.
        return code != null && code.matches("[0-9]{6}");
    }
}
