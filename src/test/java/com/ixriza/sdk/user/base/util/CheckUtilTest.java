/*
 * Checks that CheckUtil's validators return false on blank input and show a toast with the
 * matching message, and return true on valid input. setUp resets LastToast before each test.
 * assertRefused compares the text of the latest Robolectric toast with the expected string
 * resource.
 */
package com.ixriza.sdk.user.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ixriza.sdk.component.util.LastToast;
import com.ixriza.sdk.user.base.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CheckUtilTest {

    /**
     * The application context resolves the same string resources as the validators, so messages
     * can be compared as text.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws ReflectiveOperationException {
        LastToast.forget();
    }

    @Test
    public void blankInputIsRefusedWithItsMessageAndValidInputPasses() {
        assertRefused(CheckUtil.checkEmail(context, ""), R.string.sdk_email_cannot_be_blank_message);
        assertRefused(CheckUtil.checkPasswordForLogin(context, ""), R.string.sdk_password_cannot_be_blank_message);
        // Only the current password is blank, so the message names the current password.
        assertRefused(CheckUtil.checkModifyPassword(context, "", "secret1", "secret1"),
                R.string.sdk_current_password_cannot_be_blank_message);
        // The blank value is the last argument, the verification code.
        assertRefused(CheckUtil.checkVerifyCodeNew(context, "secret1", "secret1", ""),
                R.string.sdk_verification_code_cannot_be_blank_message);

        assertTrue(CheckUtil.checkEmail(context, "player@example.com"));
        assertTrue(CheckUtil.checkPasswordForLogin(context, "secret1"));
        assertTrue(CheckUtil.checkVerifyCode(context, "123456"));
    }

    private void assertRefused(boolean passed, int message) {
        assertFalse(passed);
        // Only the latest toast is read, so each refusal is checked right after its own call.
        assertEquals(context.getString(message), ShadowToast.getTextOfLatestToast());
    }
}
