/*
 * Checks that BaseActivity puts the layout a subclass sets in onCreateActivity inside its
 * notch_content_container, not straight under the window content.
 */
package com.ixriza.sdk.core.widget;

import static org.junit.Assert.assertSame;

import android.os.Bundle;
import android.view.View;

import com.ixriza.sdk.core.R;
import com.ixriza.sdk.core.widget.activity.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * Its only work is setting a platform layout, whose text1 view the test looks up.
     */
    public static class PageActivity extends BaseActivity {
        @Override
        protected void onCreateActivity(Bundle savedInstanceState) {
            setContentView(android.R.layout.simple_list_item_1);
        }
    }

    @Test
    public void contentIsLaidInsideTheNotchFrame() {
        PageActivity activity = Robolectric.buildActivity(PageActivity.class).setup().get();
        View content = activity.findViewById(android.R.id.text1);
        // assertSame compares identity: the container must be the direct parent of the layout's
        // view.
        assertSame(activity.findViewById(R.id.notch_content_container), content.getParent());
    }
}
