/*
 * Hosts a BoughtOrgFragment for one content item, under a fixed title and a back button that
 * finishes the activity. start puts the content id into the "ContentId" extra, and initFragment
 * reads it back and passes it to BoughtOrgFragment.newInstance.
 */
package com.galronor.kezhiphone.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galronor.kezhiphone.ui.product.detail.BoughtOrgFragment;

import hc.library.common.base.BaseActivity;
import hc.library.common.utils.ActivityUtils;

import galronor.netsdk.R;

public class BoughActivity extends BaseActivity {

    private ImageView backButton;
    private TextView titleView;

    private void initFragment() {
        RelativeLayout layout = findClickView(R.id.container);
        backButton = findClickView(2131231046);
        titleView = findClickView(R.id.tvTitle);
        titleView.setText("馆藏机构");
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        // Falls back to 0 when the activity is started without the extra.
        long contentId = intent.getLongExtra("ContentId", 0);
        BoughtOrgFragment fragment = BoughtOrgFragment.newInstance(contentId);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Adds nothing when the container already holds a fragment, for example one the fragment
        // manager restored after recreation, so two copies are never layered.
        if (fragmentManager.findFragmentById(R.id.container) == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.container, fragment, fragment.getClass().getSimpleName()).show(fragment);
            transaction.commit();
        }
    }

    public static void start(Activity ctx, long contentId) {
        Intent intent = new Intent(ctx, BoughActivity.class);
        intent.putExtra("ContentId", contentId);
        ActivityUtils.start(ctx, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initFragment looks up the container, back button and title
        // views.
        setContentView(2131427361);
        initFragment();
    }
}
