/*
 * Base binding that keeps a fixed set of already looked-up views as public final fields and holds
 * an IdentificationViewModel variable that subclasses set through setViewModel. A subclass passes
 * every view in the layout, but the constructor stores only a subset of them. Several of the
 * stored views are kept under two field names, so writing to one name affects what the other name
 * shows.
 */
package com.galronor.kezhiphone.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galronor.kezhiphone.ui.user.identification.IdentificationViewModel;

public abstract class AbstractProfileBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView cameraButton;
    @NonNull
    public final ImageView galleryButton;
    @NonNull
    public final ImageView deleteButton;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView phoneText;
    @NonNull
    public final ImageView inputCloseImg;
    @NonNull
    public final EditText inputET;
    @NonNull
    public final LinearLayout titleLayout;
    @NonNull
    public final TextView pleaseName;
    @Bindable
    protected IdentificationViewModel mViewModel;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView chooseName;
    @NonNull
    public final ImageView joinButton;
    @NonNull
    public final ImageView clearButton;
    @NonNull
    public final EditText inputField;
    @NonNull
    public final TextView saveText;
    @NonNull
    public final RelativeLayout formLayout;

    protected AbstractProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backButton
        , ImageView backButtonarrow
        , TextView autoYuanba
        , CardView cardviewIdentification
        , ImageView cameraButton
        , LinearLayout cardviewIdentificationposcam
        , ImageView galleryButton
        , LinearLayout cardviewIdentificationposgallery
        , ImageView deleteButton
        , LinearLayout cardviewIdentificationposdelete
        , TextView nameText
        , ImageView nameImg
        , TextView phoneText
        , ImageView inputCloseImg
        , ImageView inputCloseImgarrow
        , EditText inputET
        , LinearLayout title
        , RelativeLayout titleLayout
        , TextView pleaseName
        , ImageView picsImageView
        , ImageView picsImageViewarrow
        , TextView remindTxt
        , TextView infoTxt1
        , TextView infoTxt2
        , TextView infoTxt3
        , RelativeLayout phoneLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // These seven fields alias views that are also stored below or come from other parameters:
        // titleText and pleaseName are the same TextView, chooseName and phoneText the same,
        // joinButton and inputCloseImg the same, and inputField and inputET the same; clearButton,
        // saveText and formLayout take inputCloseImgarrow, autoYuanba and phoneLayout.
        this.titleText = pleaseName;
        this.chooseName = phoneText;
        this.joinButton = inputCloseImg;
        this.clearButton = inputCloseImgarrow;
        this.inputField = inputET;
        this.saveText = autoYuanba;
        this.formLayout = phoneLayout;
        this.backButton = backButton;
        this.cameraButton = cameraButton;
        this.galleryButton = galleryButton;
        this.deleteButton = deleteButton;
        this.nameText = nameText;
        this.phoneText = phoneText;
        this.inputCloseImg = inputCloseImg;
        this.inputET = inputET;
        // titleLayout is declared as a LinearLayout, so it takes the LinearLayout title parameter
        // rather than the RelativeLayout parameter that is also named titleLayout.
        this.titleLayout = title;
        this.pleaseName = pleaseName;
    }
    public abstract void setViewModel(@Nullable IdentificationViewModel ViewModel);

}
