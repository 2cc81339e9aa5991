// Stand-in for zxing-lite 1.x's com.king.zxing.CaptureActivity (the served zxing-lite 2.1.1 is
// built on androidx and its API differs, so it can't serve this support-library app): a scanner
// screen on the served zxing-android-embedded. The camera preview (DecoratedBarcodeView) fills the
// screen under the layout that c() names; CaptureManager asks for the camera permission, decodes
// and returns the text in the result intent's "SCAN_RESULT" extra (RESULT_OK), or cancels.
// b() is the helper that switches the beep (q) and the vibration (t) on a read code; subclasses
// set it in onCreate, and the scanner starts once onCreate is done.
package com.king.zxing;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.zxing.client.android.Intents;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public class CaptureActivity extends Activity {

    private final d_2 captureHelper = new d_2();
    private DecoratedBarcodeView barcodeView;
    private CaptureManager captureManager;
    private Bundle savedState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;
        FrameLayout root = new FrameLayout(this);
        barcodeView = new DecoratedBarcodeView(this);
        root.addView(barcodeView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        int layout = c();
        if (layout != 0) {
            getLayoutInflater().inflate(layout, root, true);
        }
        setContentView(root);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getIntent().putExtra(Intents.Scan.BEEP_ENABLED, captureHelper.beep);
        captureManager = new CaptureManager(this, barcodeView) {
            @Override
            protected void returnResult(BarcodeResult rawResult) {
                if (captureHelper.vibrate) {
                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    if (vibrator != null) {
                        vibrator.vibrate(200L);
                    }
                }
                super.returnResult(rawResult);
            }
        };
        captureManager.initializeFromIntent(getIntent(), savedState);
        captureManager.decode();
        captureManager.onResume();
    }

    /** The layout shown over the camera preview; 0 for none. */
    public int c() {
        return 0;
    }

    /** The helper holding the feedback settings. */
    public d_2 b() {
        return captureHelper;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (captureManager != null) {
            captureManager.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (captureManager != null) {
            captureManager.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (captureManager != null) {
            captureManager.onDestroy();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (captureManager != null) {
            captureManager.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (captureManager != null) {
            captureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
