/*
 * Shows the "my messages" list in a MyMessageListFragment under the title bar. The myType extra, 0
 * when absent, becomes the fragment's list type. The title bar's tvEdit view is made visible with
 * a 15dp right margin and handed to the fragment.
 */
package com.galronor.kezhiphone.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galronor.kezhiphone.app.TitleBar1Activity;
import com.galronor.kezhiphone.ui.user.booklist.MyMessageListFragment;
import com.galronor.kezhiphone.ui.user.list.common.BaseEditableListFragment;

import hc.library.common.utils.ActivityUtils;
import hc.library.common.utils.PxDpUtils;

/**
 * 我的消息
 */
public class MessageActivity extends TitleBar1Activity {

    private int myType;

    /**
     * The myType extra put here is read back in onCreate.
     */
    public static void start(Activity activity, int myType){
        Intent intent = new Intent(activity, MessageActivity.class);
        intent.putExtra("myType", myType);
        ActivityUtils.start(activity, intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView editButton = findViewById(galronor.netsdk.R.id.tvEdit);
        setTitle("我的消息");
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The edit view takes its content width, the full bar height, and 15dp of space on its
        // right.
        layoutParams.setMargins(0,0, PxDpUtils.dipToPx(this, 15),0);
        editButton.setLayoutParams(layoutParams);

        myType = getIntent().getIntExtra("myType", 0);
        editButton.setVisibility(View.VISIBLE);

        BaseEditableListFragment listFragment = new MyMessageListFragment();
        listFragment.setListType(myType);
        // The edit view is passed to the fragment only after switchFragment has placed it.
        switchFragment(listFragment, 2131231857);
        listFragment.setEditButton(editButton);

        showDefaultBack();
    }

    @Override
    public int getContentViewID() {
        // Layout resource id that the base class inflates.
        return 2131427380;
    }
}
