/*
 * Shows a guide page whose overlay is visible only for one guide type taken from the "guide_type"
 * extra. The close button is the only view handled, and it finishes the activity.
 */
package com.galronor.kezhiphone.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import hc.library.common.base.BaseActivity;

import galronor.netsdk.R;

public class GuideActivity extends BaseActivity implements View.OnClickListener {
    private String guideType = "";

    private RelativeLayout layout;
    private ImageView closeButton;

    private void initViews() {
        layout = findViewById(R.id.gt_guide_page_main);
        closeButton = findViewById(R.id.iv_guide_page_close);
        closeButton.setOnClickListener(this);
    }

    private void updateVisibility() {
        // The overlay starts hidden and only GUIDE_EPUB_PDF_IDEA_LIST makes it visible. The two
        // other named types fall through to default and leave it hidden.
        layout.setVisibility(View.GONE);
        switch (guideType) {
            case "GUIDE_EPUB_PDF_IDEA_LIST":
                layout.setVisibility(View.VISIBLE);
                break;
            case "GUIDE_EPUB_CATE":
            case "GUIDE_PDF_HORIZONTAL":
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_guide_page_close:
                this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_page);
        // Read before updateVisibility, which switches on it. initViews must also run first so
        // that layout is set.
        guideType = getIntent().getStringExtra("guide_type");
        initViews();
        updateVisibility();
    }
}
