/*
 * Landing screen for integral activities: a title bar with a back button and a right-hand link to
 * point details, and IntegralHomeFragment placed into rl_content during initViews. The right link
 * starts IntegralRuleActivity with action 1, which shows ScoreFragment under a points-detail
 * title.
 */
package com.galronor.kezhiphone.ui.integral;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galronor.kezhiphone.ui.integral.fragment.IntegralHomeFragment;

import hc.library.common.base.BaseActivity;
import hc.library.common.utils.ActivityUtils;

import galronor.netsdk.R;

/**
 * @description: 积分活动
 */
public class IntegralActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backButton;
    private ImageView moreButton;
    private TextView titleView;
    private TextView rightTextView;


    private void initViews() {
        backButton = (ImageView) findClickView(R.id.back);
        backButton.setVisibility(View.VISIBLE);
        moreButton = (ImageView) findClickView(R.id.more);
        moreButton.setVisibility(View.GONE);
        rightTextView = (TextView) findClickView(R.id.right_button);
        rightTextView.setVisibility(View.VISIBLE);

        // The title view id is taken from another library's R class, so title_relative must
        // contain a view with that id.
        titleView = (TextView) findClickView(com.lzy.okserver.R.id.title);
        titleView.setText("积分活动");
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        rightTextView.setText("积分明细");

        rightTextView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        // The home fragment is switched in as part of view setup, so it happens each time onCreate
        // runs.
        switchFragment(new IntegralHomeFragment(), R.id.rl_content);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.right_button) {
            Bundle args = new Bundle();
            args.putInt("action", IntegralRuleActivity.actionDetail);
            ActivityUtils.start(this, IntegralRuleActivity.class, args);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.title_relative);
        initViews();
    }
}
