/*
 * Hosts a ResourceTabFragment. start() passes an int myType extra in the intent, and onCreate
 * builds the fragment, binds it to this activity and shows it in the frame layout.
 */
package com.galronor.kezhiphone.ui.user.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import hc.library.common.base.BaseActivity;
import hc.library.common.utils.ActivityUtils;

import galronor.netsdk.R;

//已下载
public class DownActivity extends BaseActivity {

    public static void start(final Activity activity, int myType) {
        final Intent intent = new Intent(activity, DownActivity.class);
        intent.putExtra("myType", myType);

        ActivityUtils.start(activity, intent);
    }




    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fram_content);

        // A missing extra reads as 0. Only the value 1000 selects tab 1; any other value leaves
        // the fragment's own initial tab.
        int myType = getIntent().getIntExtra("myType", 0);

        ResourceTabFragment fragment = new ResourceTabFragment();
        fragment.setActivity(this);
        if (myType ==1000){
            fragment.setInitialTab(1);
        }

        switchFragment(fragment, R.id.content_frame);
    }
}
