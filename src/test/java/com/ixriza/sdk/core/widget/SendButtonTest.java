/*
 * Checks SendButton's states: enabled only while every EditText added with addRelatedEditText
 * holds text, an opaque label colour when no colour attribute is given, and start and stop
 * swapping label and loading indicator while toggling enabled.
 */
package com.ixriza.sdk.core.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.ixriza.sdk.core.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SendButtonTest {

    @Test
    public void enabledOnlyWhenEveryRelatedInputHoldsText() {
        Context context = RuntimeEnvironment.getApplication();
        SendButton button = new SendButton(context);
        EditText email = new EditText(context);
        EditText password = new EditText(context);
        // The button follows the added fields' text changes with no further call.
        button.addRelatedEditText(email);
        button.addRelatedEditText(password);

        email.setText("a@b.c");
        assertFalse(button.isEnabled());
        password.setText("secret");
        assertTrue(button.isEnabled());
        // Clearing one field disables it again, so the check runs on every change, not only when
        // text first appears.
        email.setText("");
        assertFalse(button.isEnabled());
    }

    @Test
    public void labelWithoutColourAttributeIsOpaque() {
        // An empty attribute set drives the attribute constructor with no colour given.
        SendButton button = new SendButton(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
        TextView label = button.findViewById(R.id.content_tv);
        // The top eight bits of the ARGB colour are alpha; 0xFF is fully opaque.
        assertEquals(0xFF, label.getCurrentTextColor() >>> 24);
    }

    @Test
    public void startShowsLoadingAndStopRestoresTheLabel() {
        SendButton button = new SendButton(RuntimeEnvironment.getApplication());
        // The first text is shown by start and the second restored by stop, as the assertions
        // below show.
        button.customText("Sending", "Send");
        View loading = button.findViewById(R.id.loading_iv);

        button.start();
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertFalse(button.isEnabled());
        assertEquals("Sending", button.getText().toString());

        button.stop();
        assertEquals(View.GONE, loading.getVisibility());
        assertTrue(button.isEnabled());
        assertEquals("Send", button.getText().toString());
    }
}
