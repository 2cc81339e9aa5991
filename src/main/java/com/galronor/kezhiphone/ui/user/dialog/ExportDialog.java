/*
 * A full-screen transparent dialog with an export action and a close action. Export notifies the
 * callback and then requests storage read and write permissions through PermissionsUtils. Close
 * records the local-read flag, notifies the callback and dismisses. ReadFlags.markLocalReadClicked
 * runs on every close tap but on an export tap only once access is granted.
 */
package com.galronor.kezhiphone.ui.user.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.module.bean.ReadFlags;
import com.galronor.kezhiphone.ui.localbook.FindLocalbookActivity;

import hc.library.common.utils.PermissionsUtils;

import io.reactivex.functions.Consumer;

public class ExportDialog extends Dialog {

    private LinearLayout exportLayout;
    private TextView closeView;
    private Callback callback;
    private Activity activity;

    /**
     * The context is cast to Activity because PermissionsUtils and FindLocalbookActivity.start
     * take the activity; any other kind of context makes this cast throw ClassCastException.
     */
    public ExportDialog(@NonNull Context context) {
        super(context);
        activity = (Activity) context;
    }

    private void initViews() {
        exportLayout = findViewById(R.id.exportLayout);
        closeView = findViewById(R.id.closeView);
        exportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs on every export tap, before the permission result and whether or not access
                // is later granted.
                if (callback != null) {
                    callback.onClick();
                }
                // The dialog stays open until this consumer runs. Only when access is granted does it
                // record the flag, start FindLocalbookActivity and dismiss.
                PermissionsUtils.checkPermissions(activity, new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        // Boolean.TRUE.equals also treats a null result as a refusal.
                        if (!Boolean.TRUE.equals(aBoolean)) {
                            return;
                        }
                        ReadFlags.markLocalReadClicked(activity);
                        FindLocalbookActivity.start(activity);
                        dismiss();
                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReadFlags.markLocalReadClicked(activity);
                if (callback != null) {
                    callback.onClick();
                }
                dismiss();
            }
        });
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_export);
        // Set after setContentView: the transparent background and match-parent size let the
        // layout's own drawing cover the whole screen.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initViews();
    }

    /**
     * Notified with no arguments on both the export tap and the close tap.
     */
    public interface Callback {
        void onClick();
    }

}
