/*
 * Declares eleven typed references for a form layout (two images, four labels, three EditText
 * inputs and their container) plus a bindable AddressEditDialog slot that a subclass fills through
 * setViewModel. Each constructor argument is stored under the field of the same name, with no
 * second names and no lookups by id.
 */
package com.galronor.kezhiphone.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galronor.kezhiphone.ui.user.dialog.AddressEditDialog;

public abstract class UserEditBinding extends ViewDataBinding {
    
    /**
     * The bound object is a dialog class rather than a view model; it starts null until
     * setViewModel assigns it.
     */
    @Bindable
    protected AddressEditDialog viewModel;
    @NonNull
    public final android.widget.ImageView leftImage;
    @NonNull
    public final android.widget.TextView leftText;
    @NonNull
    public final android.widget.TextView middleText;
    @NonNull
    public final android.widget.TextView rightText;
    @NonNull
    public final android.widget.ImageView rightImage;
    /**
     * firstInput, secondInput and thirdInput are editable views whose text callers read from these
     * fields; nothing here binds them to data.
     */
    @NonNull
    public final android.widget.EditText firstInput;
    @NonNull
    public final android.widget.EditText secondInput;
    @NonNull
    public final android.widget.EditText thirdInput;
    @NonNull
    public final android.widget.LinearLayout inputContainer;
    @NonNull
    public final android.widget.TextView bottomText;
    @NonNull
    public final android.widget.TextView bottomActionText;

    /**
     * Arguments must come in exactly this order. Swapping two of the same type still compiles but
     * stores each view under the other's name.
     */
    protected UserEditBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView leftImage
        , android.widget.TextView leftText
        , android.widget.TextView middleText
        , android.widget.TextView rightText
        , android.widget.ImageView rightImage
        , android.widget.EditText firstInput
        , android.widget.EditText secondInput
        , android.widget.EditText thirdInput
        , android.widget.LinearLayout inputContainer
        , android.widget.TextView bottomText
        , android.widget.TextView bottomActionText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftImage = leftImage;
        this.leftText = leftText;
        this.middleText = middleText;
        this.rightText = rightText;
        this.rightImage = rightImage;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.inputContainer = inputContainer;
        this.bottomText = bottomText;
        this.bottomActionText = bottomActionText;
    }
    /**
     * Subclasses store the dialog in viewModel; the parameter may be null.
     */
    public abstract void setViewModel(@Nullable AddressEditDialog viewModel);

}
