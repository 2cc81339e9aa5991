/*
 * Robolectric tests of sharing a content against the local backend that TestBackend starts once
 * for the class. Each test opens content 501's detail screen through openShareDialog, which keeps
 * tapping the share button until a ShareDialog shows, and then taps one channel. One test
 * registers a WeChat package first, so the tap reaches the share service and the test polls toasts
 * for its reply. The other test leaves QQ uninstalled, so it expects an install prompt, a dialog
 * that stays open and a close button that dismisses it.
 */
package com.galronor.kezhiphone.ui.product;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.galronor.kezhiphone.TestBackend;
import com.galronor.kezhiphone.ui.product.purchase.ShareDialog;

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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The share button of a content's detail screen, through the share dialog to the share service. */
@RunWith(RobolectricTestRunner.class)
public class ContentShareTest {

    /**
     * Runs once before any test, so both tests share the same server and the same rewritten URL
     * settings.
     */
    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void sharingAContentReportsTheShareServicesAnswer() throws Exception {
        // Registers a bare PackageInfo with Robolectric's package manager, so the app finds this
        // package installed; the QQ test shows the install prompt that a channel with no installed
        // app gets instead.
        install("com.tencent.mm");
        Dialog dialog = openShareDialog();

        dialog.findViewById(R.id.wechat).performClick();
        // The dialog is already dismissed right after the tap, before the share service has
        // answered.
        assertFalse(dialog.isShowing());
        String shown = null;
        // Polls up to 50 times because the reply arrives after a network round trip. If no toast
        // ever shows, shown stays null and the equality assertion fails.
        for (int i = 0; i < 50 && shown == null; i++) {
            idle();
            Toast toast = ShadowToast.getLatestToast();
            // The text is read from the toast's own view by its message id, with the netsdk R id.
            if (toast != null) shown = ((TextView) toast.getView().findViewById(R.id.message)).getText().toString();
        }
        // The expected text is the failure prompt followed by the server's error message, joined
        // with no separator.
        assertEquals("分享失败sharing to WEIXIN is not available in this build", shown);
    }

    @Test
    public void aChannelWhoseAppIsMissingIsNotShared() throws Exception {
        Dialog dialog = openShareDialog();

        // QQ is not installed in this test, so the tap stops at a toast and the dialog stays open.
        dialog.findViewById(R.id.qq).performClick();
        idle();
        assertEquals("请安装手机QQ", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());
    }

    /** Opens content 501's detail screen, waits for it to load and taps its share button. */
    private static Dialog openShareDialog() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentDetailActivity.class).putExtra("CONTENTID", 501L);
        ContentDetailActivity activity = Robolectric.buildActivity(ContentDetailActivity.class, intent).setup().get();
        Dialog dialog = null;
        // Retries the tap up to 100 times, since it opens no dialog until the detail has loaded.
        // Each tap gets up to 10 checks, so the sleeps alone can reach 100 × (30 + 10 × 30) ms,
        // about 33 s.
        for (int i = 0; i < 100 && dialog == null; i++) {
            idle();
            Thread.sleep(30);
            activity.findViewById(R.id.line1).performClick();
            for (int j = 0; j < 10 && dialog == null; j++) {
                idle();
                Thread.sleep(30);
                dialog = ShadowDialog.getLatestDialog();
            }
        }
        assertNotNull(dialog);
        // Checks the exact class, so a subclass or another dialog fails.
        assertEquals(ShareDialog.class, dialog.getClass());
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Runs the tasks that are due now on the main looper, without moving its clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
