/*
 * Asks whether to add a Content item to the user's bookshelf, with a "don't show again" toggle.
 * Callers use showWithPrice, which stores the item and price before showing so onCreate and
 * initViews can see them. Confirm fires addToBookshelf, which calls Bookshelf.create on an IO
 * thread and shows the result as a toast on the main thread through the host activity; the dialog
 * itself dismisses at once. Both buttons save the toggle to preferences, and every dismiss
 * notifies an OnSuccessListener if one is set.
 */
package com.galronor.kezhiphone.ui.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galronor.kezhiphone.app.AppContext;
import com.galronor.kezhiphone.ui.multiwindow.ReadSettings;
import com.galronor.kezhiphone.utils.FileTypeUtils;

import hc.library.common.base.BaseActivity;
import hc.library.common.utils.SPUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.R;
import galronor.netsdk.model.Bookshelf;
import galronor.netsdk.model.Content;

public class AddBookshelfDialog extends Dialog implements View.OnClickListener {

    private ImageView closeButton, noShowCheckBox;
    private TextView confirmButton;


    private BaseActivity activity;
    private Content content;
    private double price;
    private OnSuccessListener listener;

    public AddBookshelfDialog(BaseActivity activity) {
        super(activity, R.style.customDialogStyle);
        this.activity = activity;
        // Not cancelable, so back press and outside touches leave it open; only the buttons close
        // it.
        setCancelable(false);
    }

    private void initViews() {
        closeButton = findViewById(R.id.close);
        noShowCheckBox = findViewById(2131231614);
        confirmButton = findViewById(R.id.confirm);

        closeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        noShowCheckBox.setOnClickListener(this);
        // For EPUB items the close icon follows the reader mode, with one image for mode 1 and
        // another for any other mode. Other items keep the layout's icon.
        if (content != null && FileTypeUtils.isEpub(content.getDefaultFileExtension())) {
            if (ReadSettings.getReadMode() == 1) {
                closeButton.setImageResource(2131558551);
            } else {
                closeButton.setImageResource(2131558491);
            }
        }
    }

    /**
     * Maps the request result to a toast. Integer 1 means added, any other Integer (-1 for no
     * response, 0 for no item) means failure, and a String is the server's description shown as
     * is. Each toast is skipped once the activity is finishing or destroyed, because the result
     * can arrive after this dialog is gone.
     */
    private void showResult(Serializable result) {
        if (result instanceof Integer) {
            if (((Integer) result) == 1) {
                if (!activity.isFinishing() && !activity.isDestroyed()) Toast.makeText(activity, "已加入书架", Toast.LENGTH_SHORT).show();
            } else {
                if (!activity.isFinishing() && !activity.isDestroyed()) Toast.makeText(activity, "加入书架失败，请重试！", Toast.LENGTH_SHORT).show();
            }
        } else if (result instanceof String) {
            if (!activity.isFinishing() && !activity.isDestroyed()) Toast.makeText(activity, (CharSequence) (result), Toast.LENGTH_SHORT).show();
        }
    }

    private Function<Serializable, Serializable> createAddRequest() {
        return new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable o) {
                if (content != null) {
                    BaseResponse response = Bookshelf.create(activity, content.getId(), content.getTitle(),
                            content.getObjectType(), price, 0L,  null);
                    if (response != null) {
                        // Needs both the success flag and Code 200. Otherwise the server
                        // description is returned so the user sees the reason.
                        if (response.isSuccess() && response.Code == 200) {
                            return 1;
                        } else {
                            return response.getDescription();
                        }
                    }
                    return -1;
                }
                // With no item the starting value 0 is passed through, and showResult reports it
                // as failure.
                return o;
            }
        };
    }

    @SuppressLint("CheckResult")
    public void addToBookshelf() {
        // subscribeOn moves the blocking Bookshelf.create call off the main thread, and observeOn
        // brings the result back for the toast.
        Observable.just(0).map(createAddRequest()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
                    showResult(result);
                });
    }

   @Override
    public void dismiss() {
        // Runs on every dismiss, from either button, whether or not the add has succeeded or
        // finished.
        if (listener != null)
            listener.onSuccessChange();
        super.dismiss();
    }

    /**
     * Use this instead of show so the item is set. The fields are assigned first because onCreate,
     * run on the first show, reads content.
     */
    public void showWithPrice(Content content, double price) {
        this.content = content;
        this.price = price;
        super.show();
    }

    @Override
    public void onBackPressed() {
        // The constructor made the dialog not cancelable, so the default back handling does not
        // close it.
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.close) {
            // remember the user's choice not to show this dialog again
            if (noShowCheckBox.isSelected())
                SPUtils.putBoolean(AppContext.getInstance(), AddBookshelfDialog.class.getSimpleName()
                    + "noShowAgain", true);
            dismiss();
        } else if (id == R.id.confirm) {
            // Confirm also saves the toggle, under the same key "AddBookshelfDialognoShowAgain" as
            // the close path. The key is only ever set to true here.
            if (noShowCheckBox.isSelected())
                SPUtils.putBoolean(AppContext.getInstance(), AddBookshelfDialog.class.getSimpleName()
                        + "noShowAgain", true);
            if (content != null)
                addToBookshelf();
            // Dismissed without waiting for the request, so the result toast appears after the
            // dialog is gone.
            dismiss();
        } else if (id == 2131231614) {
            // The view's selected state holds the toggle's value, and the image is swapped to
            // match it.
            if (!noShowCheckBox.isSelected()) {
                noShowCheckBox.setSelected(true);
                noShowCheckBox.setImageResource(2131558501);
            }
            else {
                noShowCheckBox.setSelected(false);
                noShowCheckBox.setImageResource(2131558499);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427493);
        initViews();
    }


    public interface OnSuccessListener {
        void onSuccessChange();
    }

}
