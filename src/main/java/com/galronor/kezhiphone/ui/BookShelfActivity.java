/*
 * Shows the user's shelf list on a single screen. initView puts a MyShelfFragment into the page,
 * hands it the edit label, and hides the regular title bar behind an overlay image. Tapping that
 * image, or the action of the tip dialog that onResume may open, runs the same sequence: a
 * programmatic click on the more button, then a non-cancellable export dialog whose callback
 * dismisses the menu popup. The popup is built on first use and reused afterward.
 */
package com.galronor.kezhiphone.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.app.TitleBar1Activity;
import com.galronor.kezhiphone.module.bean.ReadFlags;
import com.galronor.kezhiphone.ui.user.dialog.ActionDialog;
import com.galronor.kezhiphone.ui.user.dialog.ExportDialog;
import com.galronor.kezhiphone.ui.user.list.MyShelfFragment;
import com.galronor.kezhiphone.ui.user.menu.ActionMenuPopup;
import com.galronor.kezhiphone.view.OwnLinearLayout;

import hc.library.common.utils.ActivityUtils;

import galronor.netsdk.R;

public class BookShelfActivity extends TitleBar1Activity {
    /**
     * Stays null until the first more click, which is why dismissPopupWindow checks for null
     * before dismissing.
     */
    private ActionMenuPopup libraryPopupWindow;
    private OwnLinearLayout ownLayout;
    private ImageView shelfImage;
    /**
     * Holds the last tip dialog, so that showTipDialog can tell whether one is still showing
     * before it opens another.
     */
    private ActionDialog tipDialog;

    /**
     * Passed to showMoreButton in initView, so each tap on the more button goes through
     * creatLibraryPopupWindow.
     */
    public TitleBar1Activity.MoreListener moreListener = new MoreListener() {

        @Override
        public void more(View view) {
            creatLibraryPopupWindow(view);
        }
    };

    /**
     * The shelf type travels to the new activity as the "myType" extra.
     */
    public static void start(Activity ctx, int shelfType) {
        Intent intent = new Intent(ctx, BookShelfActivity.class);
        intent.putExtra("myType", shelfType);
        ActivityUtils.start(ctx, intent);
    }

    private void initView() {
        TextView edit = findViewById(R.id.tvEdit);
        ownLayout = findViewById(R.id.ol_hold_bookshelf_content);
        shelfImage = findViewById(R.id.iv_bookshelf_avatar);
        setTitle("我的书架");
        Intent intent = getIntent();
        int type = intent.getIntExtra("myType", 0);
        edit.setVisibility(View.VISIBLE);
        MyShelfFragment fragment = new MyShelfFragment();
        fragment.setIsHome(false);
        // The edit label is handed to the fragment after switchFragment has placed it in the page.
        switchFragment(fragment, 2131231030);
        fragment.setEditText(edit);

        showDefaultBack();
        showMoreButton(moreListener);
        // The title bar is hidden only after the back and more buttons are set up, so moreButton
        // still exists for the performClick calls below.
        titleBarView.setVisibility(View.GONE);
        ownLayout.setOwnView(shelfImage);
        shelfImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The overlay layout is hidden first. Then the more button is clicked from code,
                // and the export dialog opens on top.
                ownLayout.setVisibility(View.GONE);
                moreButton.performClick();
                showConfirmDialog();
            }
        });
    }

    private void showTipDialog() {
        // Returns early while a previous tip dialog is visible, so repeated onResume calls do not
        // stack dialogs. The dialog ignores back and outside touches, so its action is the only
        // way to close it.
        if (tipDialog != null && tipDialog.isShowing()) {
            return;
        }
        ActionDialog dialog = new ActionDialog(this);
        tipDialog = dialog;
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setActionListener(new ActionDialog.OnActionListener() {
            @Override
            public void onClick() {
                // Uses the same order as the overlay image tap: click more, close this dialog,
                // then open the export dialog.
                moreButton.performClick();
                dialog.dismiss();
                showConfirmDialog();
            }
        });
        dialog.show();
    }

    private void showConfirmDialog() {
        // A new export dialog is built on each call. Its callback only dismisses the menu popup,
        // if one exists.
        ExportDialog dialog = new ExportDialog(this);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCallback(new ExportDialog.Callback() {
            @Override
            public void onClick() {
                dismissPopupWindow();
            }
        });
        dialog.show();
    }

    /**
     * @param v：点击的View
     */
    public void creatLibraryPopupWindow(View v) {
        // The first call builds the popup, passing the extra true flag that DownListActivity does
        // not pass, and shows it at v. Later calls show it when hidden and dismiss it otherwise,
        // so each call toggles it.
        if (libraryPopupWindow == null) {
            libraryPopupWindow = new ActionMenuPopup(getCurrentActivity(), true);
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
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume. The tip dialog appears only while GlobalState.isRunning is set
        // and ReadFlags reports the local-read click as not yet recorded.
        if (GlobalState.isRunning && !ReadFlags.isLocalReadClicked(getCurrentActivity())) {
            showTipDialog();
        }
    }

    protected void dismissPopupWindow() {
        if (libraryPopupWindow != null)
            libraryPopupWindow.dismiss();
    }

    @Override
    public int getContentViewID() {
        return 2131427360;
    }
}
