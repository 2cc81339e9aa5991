/*
 * Shows the download list. onCreate places a MyDownFragment with list type 3 in the page, gives it
 * the edit label, and sets up the back button and a more button. Each tap on the more button
 * toggles an action menu popup that is built on first use and reused afterward.
 */
package com.galronor.kezhiphone.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.galronor.kezhiphone.app.TitleBar1Activity;
import com.galronor.kezhiphone.ui.user.list.MyDownFragment;
import com.galronor.kezhiphone.ui.user.list.common.BaseEditableListFragment;
import com.galronor.kezhiphone.ui.user.menu.ActionMenuPopup;

import galronor.netsdk.R;

public class DownListActivity extends TitleBar1Activity {
    private ActionMenuPopup libraryPopupWindow;

    public TitleBar1Activity.MoreListener moreListener = new MoreListener() {

        @Override
        public void more(View view) {
            creatLibraryPopupWindow(view);
        }
    };

    /**
     * @param v：点击的View
     */
    public void creatLibraryPopupWindow(View v) {
        // Same toggle as in BookShelfActivity, but built with the one-argument ActionMenuPopup
        // constructor: show when hidden, dismiss when showing.
        if (libraryPopupWindow == null) {
            libraryPopupWindow = new ActionMenuPopup(getCurrentActivity());
            libraryPopupWindow.setAnimationStyle(R.style.popmenu_animation);
            libraryPopupWindow.showAt(v);
        } else {
            if (libraryPopupWindow.isHide()) {
                libraryPopupWindow.showAt(v);
            } else {
                libraryPopupWindow.dismiss();
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView edit = findViewById(R.id.tvEdit);
        setTitle("下载管理");
        BaseEditableListFragment fragment = new MyDownFragment();
        edit.setVisibility(View.VISIBLE);
        // The list type is set before switchFragment places the fragment; the edit button is
        // handed over afterward.
        fragment.setListType(3);
        switchFragment(fragment, 2131231276);
        fragment.setEditButton(edit);

        showDefaultBack();
        showMoreButton(moreListener);
    }

    @Override
    public int getContentViewID() {
        return 2131427367;
    }
}
