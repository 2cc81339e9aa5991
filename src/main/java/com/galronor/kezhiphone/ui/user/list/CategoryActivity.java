/*
 * Hosts a WebHomeFragment. start() launches this activity from the given one, and onCreate
 * inflates the container layout and places a fresh fragment into its id_content view.
 */
package com.galronor.kezhiphone.ui.user.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import hc.library.common.base.BaseActivity;
import hc.library.common.utils.ActivityUtils;

import galronor.netsdk.R;

//分类主页中各大分类的入口
public class CategoryActivity extends BaseActivity {

    public static void start(final Activity activity) {
        final Intent intent = new Intent(activity, CategoryActivity.class);
        ActivityUtils.start(activity, intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);

        // A new fragment is built on every onCreate call, including when the activity is
        // recreated.
        switchFragment(new WebHomeFragment(), R.id.id_content);
    }
}
