/*
 * Hosts the bookmark list screen. start passes a list type, and onCreate places a BookMarkFragment
 * of that type in the container, hands it the now-visible edit button, and shows back and more
 * buttons. The more button toggles an ActionMenuPopup.
 */
package com.galronor.kezhiphone.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.galronor.kezhiphone.app.TitleBar1Activity;
import com.galronor.kezhiphone.ui.user.list.BookMarkFragment;
import com.galronor.kezhiphone.ui.user.list.common.BaseEditableListFragment;
import com.galronor.kezhiphone.ui.user.menu.ActionMenuPopup;

import hc.library.common.utils.ActivityUtils;

import galronor.netsdk.R;

/**
 * <p/>
 * 描述：我的书签
 */
public class BookMarkListActivity extends TitleBar1Activity {
    private ActionMenuPopup libraryPopup;//右上角popup
    private int myType;

    /**
     * The type travels as the "myType" extra; a missing extra reads back as 0 in onCreate.
     */
    public static void start(Activity activity, int myType) {
        Intent intent = new Intent(activity, BookMarkListActivity.class);
        intent.putExtra("myType", myType);
        ActivityUtils.start(activity, intent);
    }

    //右上角popup
    public TitleBar1Activity.MoreListener moreListener = new MoreListener() {
        @Override
        public void more(View anchorView) {
            creatLibraryPopupWindow(anchorView);
        }
    };

    /**
     * The first call creates the popup, sets its animation and shows it at the anchor. Later calls
     * show it if hidden and dismiss it otherwise, so repeated taps alternate.
     */
    public void creatLibraryPopupWindow(View popAnchorView) {
        if (libraryPopup == null) {
            libraryPopup = new ActionMenuPopup(getCurrentActivity());
            libraryPopup.setAnimationStyle(R.style.popmenu_animation);
            libraryPopup.showAt(popAnchorView);
        } else if (libraryPopup.isHide()) {
            libraryPopup.showAt(popAnchorView);
        } else {
            libraryPopup.dismiss();
        }
    }

    @Override
    public int getContentViewID() {
        return 2131427359;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView edit = (TextView) findViewById(R.id.tvEdit);
        setTitle("我的书签");
        myType = getIntent().getIntExtra("myType", 0);
        edit.setVisibility(View.VISIBLE);
        BaseEditableListFragment bookMarkFragment = new BookMarkFragment();
        bookMarkFragment.setListType(myType);
        // The fragment is placed in its container before it receives the edit button.
        switchFragment(bookMarkFragment, R.id.flContiner);
        bookMarkFragment.setEditButton(edit);
        showDefaultBack();
        showMoreButton(moreListener);
    }
}
