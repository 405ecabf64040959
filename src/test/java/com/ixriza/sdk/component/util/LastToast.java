package com.ixriza.sdk.component.util;

import java.lang.reflect.Field;

/**
 * ToastUtil keeps its last toast for every test in the JVM, and drops the same text within three seconds: a test that
 * reads toasts forgets the one an earlier test class left, so the class order does not decide what it sees.
 */
public final class LastToast {

    public static void forget() throws ReflectiveOperationException {
        // Must match ToastUtil's private static field name. A rename there makes this throw
        // NoSuchFieldException.
        Field toast = ToastUtil.class.getDeclaredField("toast");
        toast.setAccessible(true);
        // Null target because the field is static.
        toast.set(null, null);
    }
}
