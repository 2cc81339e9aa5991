/*
 * Declares the shape shared by bindings that expose one content view and accept a
 * ReadModeViewModel host; subclasses supply setHost and all binding work.
 */
package com.galronor.kezhiphone.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import com.galronor.kezhiphone.ui.multiwindow.ReadModeViewModel;

public abstract class MultiWindowItemBindingBase extends ViewDataBinding {

    @NonNull
    public final View contentView;

    protected MultiWindowItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout contentLayout
        , View contentView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentView = contentView;
    }
    /**
     * Each subclass decides how it stores the host and which views the host drives.
     */
    public abstract void setHost(@Nullable ReadModeViewModel Host);

}
