/*
 * Hosts a CategorySetFragment in a single container and passes it the "type" string, plus an
 * optional serialized "category" extra as its parent category.
 */
package com.galronor.kezhiphone.ui.user.read.setdetails;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.utils.LogUtils;

import hc.library.common.base.BaseActivity;
import hc.library.common.utils.ActivityUtils;

import galronor.netsdk.model.Category;

/**
 * 选择筛选类别
 */

public class ReadSetAddListActivity extends BaseActivity {
    private CategorySetFragment fragment;
    private String type = "";

    /**
     * Puts the type in the "type" extra and hands the intent to ActivityUtils.start with request
     * code 2.
     */
    public static void start(Activity activity,String type) {
        Intent intent = new Intent(activity, ReadSetAddListActivity.class);
        intent.putExtra("type", type);
        ActivityUtils.start(activity, intent, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 0 is logged; others are ignored.
        switch (resultCode) {
            case 0:
                LogUtils.info("ReadSetAddActivity", "onActivityResult:" + "resultCode:" + resultCode);
                break;

            default:
                break;
        }
    }


    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("name",type);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_single_fragment);
        type = getIntent().getStringExtra("type");
        // Null when the launching intent carries no "category" extra.
        Category parent = (Category) getIntent().getSerializableExtra("category");

        // Reuses the fragment if this instance already has one; type and parent are set before it
        // is shown.
        if (fragment == null) {
            fragment = new CategorySetFragment();
        }
        fragment.setType(type);
        fragment.setParentCategory(parent);
        switchFragment(fragment, R.id.container);
    }

}
