/*
 * Title-bar screen that shows one of three integral pages, chosen by the "action" extra. Action 1
 * is points detail with ScoreFragment, 2 is rules with RuleFragment, and 3 is sign-in detail with
 * ScoreFragment set to type 6. onCreate wires the views, then switches the chosen fragment into
 * rule_content. Only the back button reacts to clicks.
 */
package com.galronor.kezhiphone.ui.integral;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galronor.kezhiphone.ui.integral.fragment.RuleFragment;
import com.galronor.kezhiphone.ui.integral.fragment.ScoreFragment;

import hc.library.common.base.BaseActivity;
import hc.library.common.base.BaseFragment;

import galronor.netsdk.R;

/**
 * @description:  积分规则
 */
public class IntegralRuleActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Callers pass these values, while showFragmentForAction matches the literals 1, 2 and 3, so
     * both must change together.
     */
    public static int actionDetail = 1;
    public static int actionRule = 2;
    public static int actionSignDetail = 3;


    private ImageView backButton;
    private ImageView moreButton;
    private TextView titleView;
    private TextView rightTextView;

    private BaseFragment currentFragment;
    private ScoreFragment detailFragment;

    /**
     * Stays 0 without an intent. With 0 or any unmatched value, rule_content stays empty and no
     * title is set.
     */
    int action = 0;

    private int readAction() {
        Intent intent = getIntent();
        if (intent != null) {
            action = intent.getExtras().getInt("action");
        }
        return action;
    }

    private void showFragmentForAction(int action) {
        switch (action) {
            case 1: {
                titleView.setText("积分明细");
                detailFragment = new ScoreFragment();
                switchFragment(detailFragment, R.id.rule_content);
                break;
            }
            case 2: {
                titleView.setText("积分规则");
                currentFragment = new RuleFragment();
                switchFragment(currentFragment, R.id.rule_content);
                break;
            }

            case 3: {
                titleView.setText("签到明细");
                detailFragment = new ScoreFragment();
                // The type is set before switchFragment attaches the fragment. Type 6 is the only
                // thing that separates sign-in detail from plain points detail here.
                detailFragment.setType(6);
                switchFragment(detailFragment, R.id.rule_content);
            }
        }
    }

    private void initViews() {
        backButton = (ImageView) findClickView(R.id.back);
        backButton.setVisibility(View.VISIBLE);
        moreButton = (ImageView) findClickView(R.id.more);
        moreButton.setVisibility(View.GONE);
        rightTextView = (TextView) findClickView(R.id.right_button);
        // Hidden on every page of this screen, so no listener is set on it.
        rightTextView.setVisibility(View.GONE);

        titleView = (TextView) findClickView(com.lzy.okserver.R.id.title);
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.title_relative_rule);

        initViews();
        showFragmentForAction(readAction());

    }
}
