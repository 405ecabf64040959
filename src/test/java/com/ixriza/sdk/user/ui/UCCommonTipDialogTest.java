/*
 * Shows UCCommonTipDialog three times and closes it with confirm, then cancel, then back. Each
 * time it checks that the dialog is no longer added. The show helper wires the positive, negative
 * and close listeners to append their labels to calls. The last checks prove that each way of
 * closing ran only its own listener, in order, and left no back-stack entry.
 */
package com.ixriza.sdk.user.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.core.http.OneMTSDKHttpEnvironment;
import com.ixriza.sdk.user.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UCCommonTipDialogTest {

    /**
     * Listener labels in the order they fired, shared by all three dialogs.
     */
    private final List<String> calls = new ArrayList<>();

    private UCCommonTipDialog show(FragmentActivity activity) {
        UCCommonTipDialog dialog = new UCCommonTipDialog();
        dialog.setPositiveBtnText("OK", v -> calls.add("positive"));
        dialog.setNegativeBtnText("Cancel", v -> calls.add("negative"));
        dialog.setCloseListener(v -> calls.add("close"));
        // Idling runs the pending transaction, so the dialog's view exists when the test clicks
        // it.
        UCCommonTipDialog.show(activity, dialog);
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void buttonsAndBackCallTheirListenersAndCloseTheDialog() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IxriZaCore.init(activity, OneMTSDKHttpEnvironment.DEBUG);

        UCCommonTipDialog dialog = show(activity);
        dialog.requireView().findViewById(R.id.btnConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Not added means the click also dismissed the dialog.
        assertFalse(dialog.isAdded());

        dialog = show(activity);
        dialog.requireView().findViewById(R.id.btnCancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());

        dialog = show(activity);
        // Back reaches the dialog and runs its close listener, not the negative one.
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());

        // One label per close, in order: each button and back triggered only its own listener.
        assertEquals(List.of("positive", "negative", "close"), calls);
        // Showing and closing left nothing on the activity's back stack.
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
    }
}
