/*
 * Title-bar screen for one of two integral views, chosen by the "action" extra of its launch
 * intent. Action 1 shows IntegralFragment under a level-experience title; action 2 shows
 * CheckDetailFragment under a daily sign-in title. onCreate inflates the title layout, wires the
 * views in initViews, then reads the action and switches the fragment into layout_content. The
 * stored action also decides what the right-hand text button does.
 */
package com.galronor.kezhiphone.ui.integral;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galronor.kezhiphone.ui.integral.fragment.IntegralFragment;

import hc.library.common.base.BaseActivity;
import hc.library.common.base.BaseFragment;
import hc.library.common.utils.ActivityUtils;

import galronor.netsdk.R;

/**
 * @description: 每日签到
 */
public class CheckedActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The switch in showFragmentForAction matches the literals 1 and 2, so these values must stay
     * in step with it.
     */
    public static int actionLevel = 1;  //等级经验
    public static int actionSignIn = 2;  //每日签到


    private ImageView backButton;
    private ImageView moreButton;
    private TextView titleView;
    private TextView rightTextView;
    private BaseFragment currentFragment;
    private Bundle args;

    /**
     * Stays 0 when there is no intent. With 0 or any other unmatched value, no fragment is shown
     * and no title is set.
     */
    int action = 0;

    private int readAction() {
        Intent intent = getIntent();
        if (intent != null) {
            // An intent without the "action" key gives 0 from getInt.
            action = intent.getExtras().getInt("action");
        }
        return action;
    }

    private void showFragmentForAction(int action) {

        switch (action) {
            case 1: {
                titleView.setText("等级经验");
                rightTextView.setVisibility(View.GONE);
                currentFragment = new IntegralFragment();
                switchFragment(currentFragment, R.id.layout_content);
                break;
            }
            case 2: {
                rightTextView.setText("签到明细");
                titleView.setText("每日签到");
                currentFragment = new CheckDetailFragment();
                switchFragment(currentFragment, R.id.layout_content);
                break;
            }
        }
    }

    private void initViews() {

        backButton = (ImageView) findClickView(R.id.back);
        backButton.setVisibility(View.VISIBLE);
        moreButton = (ImageView) findClickView(R.id.more);
        moreButton.setVisibility(View.GONE);
        // Shown here; the level-experience case hides it again in showFragmentForAction.
        rightTextView = (TextView) findClickView(R.id.right_button);
        rightTextView.setVisibility(View.VISIBLE);
        // The title id comes from another library's R class, so the layout must contain a view
        // with that id.
        titleView = (TextView) findClickView(com.lzy.okserver.R.id.title);
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        rightTextView.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.right_button) {
            // Only the sign-in view offers a detail page. It opens IntegralRuleActivity with
            // action 3, which shows ScoreFragment with type 6.
            if (action == actionSignIn) {
                args = new Bundle();
                args.putInt("action", IntegralRuleActivity.actionSignDetail);
                ActivityUtils.start(this, IntegralRuleActivity.class, args);
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.title_layout);

        initViews();
        Log.e("CheckedActivity", "onCreate");
        showFragmentForAction(readAction());
    }
}
