/*
 * Connects PrivacyActivity's fields to the views in its layout and forwards clicks on the
 * ivLeftTitle icon to onViewClicked; unbind later undoes all of this. The constructor looks up
 * each view by id in source and casts it to the field's type, and the lookups throw when an id is
 * missing, so the layout must contain every bound view. unbind may run only once: it nulls target
 * first, so a second call throws IllegalStateException.
 */
package com.galronor.kezhiphone.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hc.library.common.view.richeditor.RichEditor;

import galronor.netsdk.R;

public class PrivacyActivity_ViewBinding implements Unbinder {
    private PrivacyActivity target;

    /**
     * Kept only so that unbind can remove the click listener the constructor attaches.
     */
    private View viewIvLeftTitle;

    @UiThread
    public PrivacyActivity_ViewBinding(final PrivacyActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ivLeftTitle, "field 'ivLeftTitle' and method 'onViewClicked'");
        target.ivLeftTitle = Utils.castView(view, R.id.ivLeftTitle, "field 'ivLeftTitle'", ImageView.class);
        viewIvLeftTitle = view;
        // DebouncingOnClickListener drops rapid repeated clicks, so a double tap calls
        // onViewClicked, and therefore finish, only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.webView = Utils.findRequiredViewAsType(source, 2131232785, "field 'webView'", RichEditor.class);
        target.loadingRL = Utils.findRequiredViewAsType(source, 2131231794, "field 'loadingRL'", RelativeLayout.class);
        target.loadingIV = Utils.findRequiredViewAsType(source, 2131231790, "field 'loadingIV'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, com.lzy.okserver.R.id.title, "field 'title'", TextView.class);
        target.refuse = Utils.findRequiredViewAsType(source, 2131232166, "field 'refuse'", TextView.class);
        target.all = Utils.findRequiredViewAsType(source, R.id.all, "field 'all'", LinearLayout.class);
        target.refuseRL = Utils.findRequiredViewAsType(source, 2131232167, "field 'refuseRL'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PrivacyActivity target = this.target;
        // The null target marks bindings that are already cleared, which makes repeated unbinding
        // an error instead of a silent no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is nulled, so the activity no longer holds references to its views
        // after unbinding.
        target.ivLeftTitle = null;
        target.webView = null;
        target.loadingRL = null;
        target.loadingIV = null;
        target.title = null;
        target.refuse = null;
        target.all = null;
        target.refuseRL = null;

        viewIvLeftTitle.setOnClickListener(null);
        viewIvLeftTitle = null;
    }
}
