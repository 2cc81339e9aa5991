/*
 * Screen that hosts a PurchaseListFragment chosen by the int that launch stores under the "myType"
 * extra; onCreate reads it, defaulting to 0, and only type 21 creates the fragment, through
 * newInstance(true), which switchFragment then shows in the content container.
 */
package com.galronor.kezhiphone.ui.user.list.library;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.galronor.kezhiphone.R;

import hc.library.common.base.BaseActivity;
import hc.library.common.utils.ActivityUtils;

public class MyRecommendActivity extends BaseActivity {


    private PurchaseListFragment recommendFragment;
    private int type;


    public static void launch(Activity activity, int type) {
        Intent intent = new Intent(activity, MyRecommendActivity.class);
        intent.putExtra("myType", type);
        ActivityUtils.start(activity, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general);
        // Keeps the soft keyboard hidden when the screen opens, as the library screen does.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        type = getIntent().getIntExtra("myType", 0);
        switch (type) {
            case 21:
                recommendFragment = PurchaseListFragment.newInstance(true);
                break;

            default:
                break;
        }

        switchFragment(recommendFragment, R.id.content);
    }
}
