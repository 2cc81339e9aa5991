/*
 * Covers the scan screen. On start it launches EasyCaptureActivity for a result, and the text of
 * the returned result decides where it goes. The tests feed results through receiveResult, using
 * scanner() to take the capture intent off the for-result queue. A book's barcode is looked up on
 * the server and opens its detail screen, a link with a numeric id opens its content, other codes
 * and non-numeric ids are refused with a message, and a cancelled scan changes nothing.
 * pastStartGuard is shared with H5FragmentTest, and each test that expects a new screen calls it
 * first.
 */
package com.galronor.kezhiphone.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.galronor.kezhiphone.TestBackend;
import com.galronor.kezhiphone.ui.product.ContentDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import galronor.netsdk.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void scanScreenOpensTheScannerAndItsBackClosesBoth() {
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        // The scanner is started for a result with request code 1; receiveResult later needs this
        // intent to route the answer back.
        ShadowActivity.IntentForResult started = shadowOf(scan).getNextStartedActivityForResult();
        assertEquals(EasyCaptureActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1, started.requestCode);

        // Built from the very intent ScanActivity sent, so the capture screen sees the same
        // extras.
        EasyCaptureActivity capture = Robolectric.buildActivity(EasyCaptureActivity.class, started.intent).setup().get();
        idle();
        capture.findViewById(2131231652).performClick();
        // Both screens must end: the capture screen and the scan screen that was waiting on its
        // result.
        assertTrue(capture.isFinishing());
        assertTrue(scan.isFinishing());
    }

    @Test
    public void scanResultsAreRouted() {
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        Intent capture = scanner(scan);

        // A code that is neither a book's barcode nor a link is refused on the screen.
        shadowOf(scan).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "6901234567892"));
        // The refusal reveals resultLayout and writes the hint into hintText.
        assertEquals(View.VISIBLE, scan.findViewById(R.id.resultLayout).getVisibility());
        assertEquals("请扫描书籍条形码~", ((TextView) scan.findViewById(R.id.hintText)).getText().toString());

        // Waits out the start guard before the case that opens a new screen.
        pastStartGuard();
        // A book's ISBN is looked up on the server and opens the book's detail screen.
        shadowOf(scan).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "9780000000019"));
        // The ISBN lookup is asynchronous, so the loop idles and sleeps up to 100 times (about 3
        // s) until a started activity shows up; next stays null if none does.
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            idle();
            next = shadowOf(scan).getNextStartedActivity();
            sleep();
        }
        assertEquals(ContentDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(501L, next.getLongExtra("CONTENTID", 0));
        // After opening the detail screen, the scan screen finishes itself.
        assertTrue(scan.isFinishing());
    }

    @Test
    public void scannedLinkOpensItsContent() {
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        pastStartGuard();
        shadowOf(scan).receiveResult(scanner(scan), Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "http://m.reader.example/detail?id=502"));
        // The link's id=502 becomes the long CONTENTID 502; the start is checked at once, without
        // waiting on the looper.
        Intent next = shadowOf(scan).getNextStartedActivity();
        assertEquals(ContentDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(502L, next.getLongExtra("CONTENTID", 0));

        // A cancelled scan changes nothing.
        ScanActivity other = Robolectric.buildActivity(ScanActivity.class).setup().get();
        // A cancelled result comes with null data.
        shadowOf(other).receiveResult(scanner(other), Activity.RESULT_CANCELED, null);
        assertEquals(null, shadowOf(other).getNextStartedActivity());
        assertEquals("", ((TextView) other.findViewById(R.id.hintText)).getText().toString());
    }

    @Test
    public void scannedLinkWithAWordForItsIdIsRefused() {
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        shadowOf(scan).receiveResult(scanner(scan), Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "http://m.reader.example/detail?id=tea-notes"));
        // A link whose id is no number opens nothing and says so.
        assertEquals("获取参数错误，请重试！", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(scan).getNextStartedActivity());
    }

    /** Opens the scan screen and returns the scanner it started for a result. */
    private static Intent scanner(ScanActivity scan) {
        // Takes the scanner intent off the for-result queue, then drops the same start from the
        // plain started queue, so a later getNextStartedActivity returns only what the result
        // handling opened.
        Intent intent = shadowOf(scan).getNextStartedActivityForResult().intent;
        shadowOf(scan).getNextStartedActivity();
        return intent;
    }

    /** ActivityUtils ignores a screen start within 600 ms of the last one (a double-tap guard). */
    static void pastStartGuard() {
        try {
            Thread.sleep(700);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void sleep() {
        try {
            Thread.sleep(30);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
