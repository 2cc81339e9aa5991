/*
 * Screen that hosts a LibraryHomeFragment chosen by the int that launch stores under the "myType"
 * extra. onCreate reads that extra, defaulting to 0. Only types 6 and 20 set the title and create
 * a fragment, through newInstance(false) and newInstance(true) respectively, which switchFragment
 * then shows in the content container.
 */
package com.galronor.kezhiphone.ui.user.list.library;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.galronor.kezhiphone.R;

import hc.library.common.base.BaseActivity;
import hc.library.common.utils.ActivityUtils;

public class MyLibraryActivity extends BaseActivity {


    private LibraryHomeFragment contentFragment;
    private int type;


    public static void launch(Activity activity, int type) {
        Intent intent = new Intent(activity, MyLibraryActivity.class);
        intent.putExtra("myType", type);
        ActivityUtils.start(activity, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general);
        // The soft keyboard starts hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        type = getIntent().getIntExtra("myType", 0);
        switch (type) {
            case 6:
                setTitle("馆藏资源");
                contentFragment = LibraryHomeFragment.newInstance(false);
                break;
            case 20:
                setTitle("馆藏资源");
                contentFragment = LibraryHomeFragment.newInstance(true);
                break;
        }

        switchFragment(contentFragment, R.id.content);
    }
}
