/*
 * Opens ReadShareActivity with the extras an excerpt share carries, switches to the share panel
 * and taps the circle share, which fails in this build. The test checks that the failure text
 * shows as a toast, that the progress dialog closes, and that the screen stays open until its
 * close button finishes it.
 */
package com.galronor.kezhiphone.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.galronor.kezhiphone.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import galronor.netsdk.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sharing an excerpt as a picture: the share service's answer shows and the screen stays for another try. */
@RunWith(RobolectricTestRunner.class)
public class ReadShareActivityTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void sharingAnExcerptReportsTheShareServicesAnswer() {
        // The extras describe the excerpt and the book and chapter it comes from; contentId is put
        // as a long.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadShareActivity.class)
                .putExtra("title", "A Short History of Paper").putExtra("author", "Mei Chen")
                .putExtra("selectText", "Paper was first made from plant fibres").putExtra("chapterTitle", "Chapter 1: Origins")
                .putExtra("contentId", 501L).putExtra("code", "S1");
        ReadShareActivity activity = Robolectric.buildActivity(ReadShareActivity.class, intent).setup().get();

        // The share tab swaps panels: the QR panel becomes visible and the content layout goes
        // GONE.
        activity.findViewById(R.id.shareTabButton).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.qrPanelLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.contentLayout).getVisibility());

        activity.findViewById(R.id.circleShareLayout).performClick();
        // idle runs the share attempt's posted result, so the toast and dialog state below are
        // final.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("分享失败!sharing to WEIXIN_CIRCLE is not available in this build", ShadowToast.getTextOfLatestToast());
        // The latest dialog is the progress shown while sharing; it must be closed once the
        // failure is reported.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertFalse(progress.isShowing());
        // The failure leaves the screen open so the user can try again.
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.close).performClick();
        assertTrue(activity.isFinishing());
    }
}
