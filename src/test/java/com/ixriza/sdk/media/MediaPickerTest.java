/*
 * Robolectric tests of the image picker that MediaManager.pickImage puts over a FragmentActivity,
 * with a MediaStoreProvider registered for the MediaStore authority as the image source. Each test
 * seeds images, opens the picker with or without the media permissions granted, taps grid cells by
 * adapter position and presses the confirm view. It then checks the picker's views and the exact
 * sequence of values the shared callback recorded. The main looper is paused, so every step that
 * posts work is followed by idle() before anything is read.
 */
package com.ixriza.sdk.media;

import static android.Manifest.permission.READ_MEDIA_IMAGES;
import static android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixriza.sdk.component.util.MediaStoreProvider;
import com.ixriza.sdk.media.callback.OnPictureSelectCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MediaPickerTest {

    /** What the callback received, in order: a Uri, a list of paths, or an error code. */
    private final List<Object> results = new ArrayList<>();
    /**
     * Each method appends its argument to results, so a test that asserts the whole list also
     * proves no other callback fired. A single choice arrives as a Uri, a multi-choice as one List
     * of strings and a failure as an Integer code.
     */
    private final OnPictureSelectCallback callback = new OnPictureSelectCallback() {
        @Override
        public void OnCropSuccess(Uri uri) {
            results.add(uri);
        }

        @Override
        public void onMultiSelected(List<String> paths) {
            results.add(paths);
        }

        @Override
        public void onError(int code) {
            results.add(code);
        }
    };
    /**
     * Set by openPicker, or directly by a test; picker is the root view of the fragment the picker
     * adds to android.R.id.content.
     */
    private FragmentActivity activity;
    private View picker;

    @Before
    public void setUp() {
        // Registered before any insert, so addImages and the picker's own query both go to the
        // same provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    /**
     * Runs every task queued on the paused main looper, such as the fragment transaction that
     * pickImage posts and the picker's delivery of its result.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Adds images to the MediaStore and returns their uris, newest first as the picker lists them. */
    private List<String> addImages(int count) {
        // Each image gets DATE_ADDED 1000 + i and is put at the front of the list. For count 3 the
        // uris end up in the order of 1002, 1001, 1000, matching adapter positions 0, 1, 2.
        List<String> uris = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATE_ADDED, 1000 + i);
            uris.add(0, RuntimeEnvironment.getApplication().getContentResolver()
                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values).toString());
        }
        return uris;
    }

    private void openPicker(boolean granted) {
        if (granted) {
            // Permissions are granted before pickImage runs because the picker reads them when it
            // opens; with granted false nothing is granted and the picker starts in its denied
            // state.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_MEDIA_IMAGES, READ_MEDIA_VISUAL_USER_SELECTED);
        }
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MediaManager.pickImage(activity, callback, 9);
        // The picker fragment exists only after the queued transaction runs, so idle must come
        // before the lookup; requireView then throws if the fragment has no view.
        idle();
        picker = activity.getSupportFragmentManager().findFragmentById(android.R.id.content).requireView();
    }

    private RecyclerView grid() {
        // The grid whose view holders choose() taps; its adapter count is the number of images
        // listed.
        return picker.findViewById(R.id.mediaRv);
    }

    private void choose(int... positions) {
        for (int position : positions) {
            // findViewHolderForAdapterPosition returns null for a position without a laid-out
            // holder, so every position passed in must already be laid out in the grid.
            grid().findViewHolderForAdapterPosition(position).itemView.performClick();
        }
        // The confirm view is pressed after all taps, even when no positions are given, and idle
        // then lets the picker deliver its result and close.
        picker.findViewById(R.id.multiSureTv).performClick();
        idle();
    }

    @Test
    // In landscape, where games run, the page opens without an animation, so the permission is read before the
    // grid is first drawn.
    @Config(qualifiers = "land")
    public void grantedPickerListsTheImages() {
        addImages(3);
        openPicker(true);

        // Three seeded images give three cells. The tip stays hidden because permission was
        // granted, and the selection bar stays hidden while nothing is selected.
        assertEquals(3, grid().getAdapter().getItemCount());
        assertEquals(View.GONE, picker.findViewById(R.id.tipLl).getVisibility());
        assertEquals(View.GONE, picker.findViewById(R.id.multiCl).getVisibility());
    }

    @Test
    public void multiChoiceOfTwoSendsBothAndClosesThePicker() {
        List<String> uris = addImages(3);
        openPicker(true);

        grid().findViewHolderForAdapterPosition(0).itemView.performClick();
        grid().findViewHolderForAdapterPosition(2).itemView.performClick();
        // Tapping positions 0 and 2 selects two cells, which shows the selection bar and its count
        // text.
        assertEquals(View.VISIBLE, picker.findViewById(R.id.multiCl).getVisibility());
        assertEquals("2 selected", ((TextView) picker.findViewById(R.id.multiChooseTv)).getText().toString());
        // Called with no arguments, choose() only confirms the selection already made.
        choose();

        // Exactly one callback entry, the list of both uris in tap order, and no fragment left in
        // android.R.id.content.
        assertEquals(Arrays.asList((Object) Arrays.asList(uris.get(0), uris.get(2))), results);
        assertNull(activity.getSupportFragmentManager().findFragmentById(android.R.id.content));
    }

    @Test
    public void singleChoiceGoesOnAsItsUri() {
        List<String> uris = addImages(2);
        openPicker(true);

        // With one image chosen, the callback receives a Uri rather than a one-element list.
        choose(1);

        assertEquals(Arrays.asList((Object) Uri.parse(uris.get(1))), results);
    }

    @Test
    public void aChoiceBeyondTheMaximumIsNotSent() {
        List<String> uris = addImages(10);
        openPicker(true);

        // openPicker passes a maximum of 9, so tapping all ten positions leaves the tenth out and
        // the callback gets the uris at positions 0 to 8.
        choose(0, 1, 2, 3, 4, 5, 6, 7, 8, 9);

        assertEquals(Arrays.asList((Object) uris.subList(0, 9)), results);
    }

    @Test
    public void resultWithoutAChoiceIsAnError() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The two-argument pickImage is used, and the result goes straight to onMediaResult with
        // request code 68, a cancelled result and no data, without touching any picker view.
        MediaManager.pickImage(activity, callback);
        MediaManager.onMediaResult(activity, 68, Activity.RESULT_CANCELED, null);

        // The cancel result code itself is what reaches onError.
        assertEquals(Arrays.asList((Object) Activity.RESULT_CANCELED), results);
    }

    @Test
    public void deniedPermissionShowsTheTipAndItsRequestButton() {
        addImages(1);
        openPicker(false);

        // Without permission, the tip and its request button show and the grid stays empty even
        // though one image exists.
        assertEquals(View.VISIBLE, picker.findViewById(R.id.tipLl).getVisibility());
        assertEquals(View.VISIBLE, picker.findViewById(R.id.requestBt).getVisibility());
        assertEquals(0, grid().getAdapter().getItemCount());
        // This is the request made when the picker opened; the button must issue a new request
        // object rather than leave this one as the latest.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        picker.findViewById(R.id.requestBt).performClick();
        ShadowActivity.PermissionsRequest again = shadowOf(activity).getLastRequestedPermission();
        assertNotSame(asked, again);
        assertTrue(Arrays.asList(again.requestedPermissions).contains(READ_MEDIA_IMAGES));

        // the user refuses: the picker offers the settings, and cancelling there closes it
        int[] denied = new int[again.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // Delivers the denial through the activity as the system would, with one PERMISSION_DENIED
        // for each requested permission.
        activity.onRequestPermissionsResult(again.requestCode, again.requestedPermissions, denied);
        idle();
        // getLatestDialog returns the dialog shown most recently, here the one raised by the
        // denial.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, picker.findViewById(R.id.tipLl).getVisibility());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentById(android.R.id.content));
    }
}
