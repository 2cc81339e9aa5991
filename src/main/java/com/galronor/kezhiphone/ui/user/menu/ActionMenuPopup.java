/*
 * Builds a drop-down menu, anchored to a view, with entries for a contact dialog, publishing,
 * feedback and local books. Each constructor sets simpleMode before calling init, and init uses
 * that flag to size the window and choose which entries are visible. The optional content is read
 * only when the feedback entry is clicked. All clicks go through one onClick, which starts the
 * matching screen and, for every entry except the contact dialog, dismisses the popup.
 */
package com.galronor.kezhiphone.ui.user.menu;

import android.Manifest;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.ui.PublisherActivity;
import com.galronor.kezhiphone.ui.dialogs.ContactDialog;
import com.galronor.kezhiphone.ui.localbook.FindLocalbookActivity;
import com.galronor.kezhiphone.ui.user.feedback.FeedbackListActivity;
import com.galronor.kezhiphone.ui.user.login.LoginActivity;
import com.galronor.kezhiphone.utils.FileTypeUtils;

import hc.library.common.utils.PermissionsUtils;
import hc.library.common.utils.PxDpUtils;
import hc.library.common.view.pulldownmenu.SpecialPopupWindow;

import io.reactivex.functions.Consumer;

import galronor.netsdk.R;
import galronor.netsdk.model.Content;

public class ActionMenuPopup extends SpecialPopupWindow implements View.OnClickListener {
    public Activity activity;

    public LinearLayout feedbackItem;

    public LinearLayout dialogItem;

    public LinearLayout publishItem;

    public LinearLayout localBookItem;

    /**
     * Read by init and initView, so it must be set before init runs. The one-argument constructor
     * leaves it false.
     */
    boolean simpleMode = false;

    private Content content;

    public ActionMenuPopup(Activity activity) {
        super(activity);
        init(activity);
    }

    public ActionMenuPopup(Activity activity, boolean simpleMode) {
        super(activity);
        this.simpleMode = simpleMode;
        init(activity);
    }

    public ActionMenuPopup(Activity activity, boolean simple, Content content) {
        super(activity);
        this.simpleMode = simple;
        init(activity);
        // Assigned after init, which does no harm because only onClick reads it.
        this.content = content;
    }

    private void init(Activity activity) {
        this.activity = activity;

        // The full menu is 145dp tall and shows three entries. The simple menu is 100dp tall and
        // shows two. Both are 135dp wide.
        int POPUP_HEIGHT = PxDpUtils.dipToPx(activity, 145);
        if(simpleMode){
            POPUP_HEIGHT = PxDpUtils.dipToPx(activity, 100);
        }
        int POPUP_WIDTH = PxDpUtils.dipToPx(activity, 135);
        setWidth(POPUP_WIDTH);
        setHeight(POPUP_HEIGHT);

        View contentView = LayoutInflater.from(activity).inflate(R.layout.view_action_menu, null);
        initView(contentView);

        // The background is fully transparent, and together with outside touchability it lets a
        // touch outside the menu dismiss it.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setContentView(contentView);
        setOutsideTouchable(true);
        setTouchable(true);
    }

    private void initView(View rootView) {
        LinearLayout parentLayout = (LinearLayout) rootView.findViewById(R.id.parent_layout);
        dialogItem = (LinearLayout) rootView.findViewById(R.id.dialog_item);
        publishItem = (LinearLayout) rootView.findViewById(R.id.publish_item);
        feedbackItem = (LinearLayout) rootView.findViewById(R.id.feedback_item);
        localBookItem = (LinearLayout) rootView.findViewById(R.id.localbook_item);

        // Simple mode shows feedback and local books. Full mode shows contact, publish and
        // feedback, so feedback is visible in both.
        if(simpleMode){
            dialogItem.setVisibility(View.GONE);
            publishItem.setVisibility(View.GONE);
            localBookItem.setVisibility(View.VISIBLE);
        }else{
            dialogItem.setVisibility(View.VISIBLE);
            publishItem.setVisibility(View.VISIBLE);
            localBookItem.setVisibility(View.GONE);
        }

        dialogItem.setOnClickListener(this);
        publishItem.setOnClickListener(this);
        feedbackItem.setOnClickListener(this);
        localBookItem.setOnClickListener(this);
    }

    public void showAt(View anchor) {
        showAsDropDown(anchor);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.dialog_item:
                // The contact dialog opens over the menu, which stays shown.
                new ContactDialog(activity).show();
                break;

            case R.id.publish_item:
                PublisherActivity.start(activity, "");
                dismiss();
                break;

            case R.id.feedback_item:
                // When GlobalState.isRunning is false, the user is sent to login instead. The
                // popup is dismissed in both branches.
                if (!GlobalState.isRunning) {
                    LoginActivity.start3(activity);
                } else {
                    // A null content gives an empty title, id and fileType. Otherwise fileType is
                    // "1" when the default file extension is an epub and "0" when it is not.
                    // subContentId is always empty.
                    String title = content == null ? "" : content.getTitle();
                    String contentId = content == null ? "" : content.getId() + "";
                    String subContentId = "";
                    String fileType = content == null ? "" : (FileTypeUtils.isEpub(content.getDefaultFileExtension()) ? "1" : "0");
                    FeedbackListActivity.start(activity, title, contentId, subContentId, fileType);
                }
                dismiss();
                break;

            // The permission check reports back through a callback. The popup is dismissed only
            // when the result arrives, and the local book screen opens only when that result is
            // TRUE.
            case R.id.localbook_item:
                //本地书籍
                PermissionsUtils.checkPermissions(activity, new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        if (Boolean.TRUE.equals(aBoolean)) {
                            FindLocalbookActivity.start(activity);
                        }
                        dismiss();
                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
        }
    }
}
