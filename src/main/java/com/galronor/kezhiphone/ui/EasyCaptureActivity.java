/*
 * Adapts the zxing-based CaptureActivity screen. It uses the activity_capture layout, closes
 * ScanActivity's instance together with itself on a back press or a tap on its own back button,
 * and draws edge to edge with a transparent status bar each time it resumes.
 */
package com.galronor.kezhiphone.ui;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import com.githang.statusbar.StatusBarCompat;
import com.king.zxing.CaptureActivity;
import com.king.zxing.d_2;

import galronor.netsdk.R;

public class EasyCaptureActivity extends CaptureActivity {

    private ImageView backButton;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // ScanActivity.instance is finished as well, so leaving this screen also closes that
        // activity.
        ScanActivity.instance.finish();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        backButton = findViewById(2131231652);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ScanActivity.instance.finish();
                EasyCaptureActivity.this.finish();
            }
        });

        d_2 captureConfig = b();
        captureConfig.q(true);
        captureConfig.t(true);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Sets stable fullscreen layout, hidden navigation and sticky immersive mode. Because it
        // runs in onResume, the flags and the transparent status bar are applied again each time
        // the screen comes back.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.full_transparent), false);
    }

    @Override
    public int c() {
        return R.layout.activity_capture;
    }
}
