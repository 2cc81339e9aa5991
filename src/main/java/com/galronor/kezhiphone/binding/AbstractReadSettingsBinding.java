package com.galronor.kezhiphone.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Bottom menu of the EPUB reader (fragment_multi_read_bottom_bar): chapter steps, progress, catalog,
 * listen, night-mode and settings buttons.
 */
public abstract class AbstractReadSettingsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout nightModeButton;
    @NonNull
    public final android.widget.LinearLayout catalogButton;
    @NonNull
    public final android.widget.ImageView catalogIcon;
    @NonNull
    public final android.widget.TextView catalogText;
    @NonNull
    public final android.widget.LinearLayout bottomBarLayout;
    @NonNull
    public final android.widget.LinearLayout listenButton;
    @NonNull
    public final android.widget.ImageView listenIcon;
    @NonNull
    public final android.widget.TextView nightModeText;
    @NonNull
    public final android.widget.ImageView nextChapterButton;
    @NonNull
    public final android.widget.TextView nextChapterText;
    @NonNull
    public final android.widget.ImageView nightModeIcon;
    @NonNull
    public final android.widget.ImageView prevChapterButton;
    @NonNull
    public final android.widget.TextView prevChapterText;
    @NonNull
    public final android.widget.SeekBar progressSeekBar;
    @NonNull
    public final android.widget.LinearLayout settingsButton;
    @NonNull
    public final android.widget.ImageView settingsIcon;
    @Bindable
    protected com.galronor.kezhiphone.ui.read.chapter.MultiReadViewModel mViewModel;

    protected AbstractReadSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout nightModeButton
        , android.widget.LinearLayout catalogButton
        , android.widget.ImageView catalogIcon
        , android.widget.TextView catalogText
        , android.widget.LinearLayout bottomBarLayout
        , android.widget.LinearLayout listenButton
        , android.widget.ImageView listenIcon
        , android.widget.TextView nightModeText
        , android.widget.ImageView nextChapterButton
        , android.widget.TextView nextChapterText
        , android.widget.ImageView nightModeIcon
        , android.widget.ImageView prevChapterButton
        , android.widget.TextView prevChapterText
        , android.widget.SeekBar progressSeekBar
        , android.widget.LinearLayout settingsButton
        , android.widget.ImageView settingsIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nightModeButton = nightModeButton;
        this.catalogButton = catalogButton;
        this.catalogIcon = catalogIcon;
        this.catalogText = catalogText;
        this.bottomBarLayout = bottomBarLayout;
        this.listenButton = listenButton;
        this.listenIcon = listenIcon;
        this.nightModeText = nightModeText;
        this.nextChapterButton = nextChapterButton;
        this.nextChapterText = nextChapterText;
        this.nightModeIcon = nightModeIcon;
        this.prevChapterButton = prevChapterButton;
        this.prevChapterText = prevChapterText;
        this.progressSeekBar = progressSeekBar;
        this.settingsButton = settingsButton;
        this.settingsIcon = settingsIcon;
    }

    public abstract void setViewModel(@Nullable com.galronor.kezhiphone.ui.read.chapter.MultiReadViewModel viewModel);

    @Nullable
    public com.galronor.kezhiphone.ui.read.chapter.MultiReadViewModel getViewModel() {
        return mViewModel;
    }
}
