/*
 * Places two 100 by 100 children side by side in a 200 by 100 layout and marks the left one as the
 * chosen view. It sends one touch down on each, and only the left child's listener may record a
 * touch.
 */
package com.galronor.kezhiphone.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The layout passes on only the touches inside its chosen view. */
@RunWith(RobolectricTestRunner.class)
public class OwnRelativeLayoutTest {

    @Test
    public void touchesOutsideTheChosenViewStop() {
        OwnRelativeLayout layout = new OwnRelativeLayout(RuntimeEnvironment.getApplication());
        List<View> touched = new ArrayList<>();
        View left = new View(layout.getContext());
        View right = new View(layout.getContext());
        for (View child : new View[]{left, right}) {
            // The listener records its view and returns the true from add, so the touch counts as
            // handled.
            child.setOnTouchListener((v, event) -> touched.add(v));
            layout.addView(child, new RelativeLayout.LayoutParams(100, 100));
        }
        ((RelativeLayout.LayoutParams) right.getLayoutParams()).leftMargin = 100;
        // With the margin, right spans x 100 to 200, so point (150, 50) lands on right and (50,
        // 50) on left.
        layout.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 200, 100);
        layout.setFirstView(left);
        // Sent first, on right, outside the chosen view, so this touch must record nothing.
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 150, 50, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        assertEquals(Arrays.asList(left), touched);
    }
}
