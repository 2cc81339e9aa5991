/*
 * Declares the views of a reading-settings panel and a bindable BrightnessPopup, leaving
 * setSettings to a subclass. The constructor forwards the binding component, root and local field
 * count to ViewDataBinding. It keeps twelve of the sixteen views it receives as public final
 * fields.
 */
package com.galronor.kezhiphone.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galronor.kezhiphone.ui.read.chapter.MultiReadFragment.BrightnessPopup;

public abstract class ReadSettingsBindingBase extends ViewDataBinding {

    @NonNull
    public final ImageView fontDecreaseIcon;
    @Bindable
    protected BrightnessPopup settings;
    @NonNull
    public final ImageView fontIncreaseIcon;
    @NonNull
    public final ImageView previousIcon;
    @NonNull
    public final ImageView nextIcon;
    @NonNull
    public final TextView fontSizeText;
    @NonNull
    public final TextView brightnessText;
    @NonNull
    public final SeekBar brightnessSeekBar;
    @NonNull
    public final LinearLayout optionsLayout;
    @NonNull
    public final TextView themeText;
    @NonNull
    public final TextView pageModeText;
    @NonNull
    public final TextView spacingText;
    @NonNull
    public final TextView marginText;

    /**
     * Views arrive by position, so a subclass must pass them in exactly this order. The types must
     * match the declared parameters, or the subclass's casts fail first.
     */
    protected ReadSettingsBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView fontDecreaseIcon, ImageView fontIncreaseIcon, ImageView previousIcon, ImageView nextIcon, TextView fontSizeText, TextView brightnessText, ImageView imageView2, LinearLayout fontSizeLayout, LinearLayout brightnessLayout, ImageView colorTestItem, SeekBar brightnessSeekBar, LinearLayout optionsLayout, TextView themeText, TextView pageModeText, TextView spacingText, TextView marginText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fontDecreaseIcon = fontDecreaseIcon;
        this.fontIncreaseIcon = fontIncreaseIcon;
        this.previousIcon = previousIcon;
        this.nextIcon = nextIcon;
        this.fontSizeText = fontSizeText;
        this.brightnessText = brightnessText;
        this.brightnessSeekBar = brightnessSeekBar;
        this.optionsLayout = optionsLayout;
        this.themeText = themeText;
        this.pageModeText = pageModeText;
        this.spacingText = spacingText;
        this.marginText = marginText;
    }

    public abstract void setSettings(@Nullable BrightnessPopup settings);
}
