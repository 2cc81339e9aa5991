/*
 * Abstract data-binding base holding fifteen views of a reader control bar and one bindable
 * ReadPresenter reference. A subclass passes the views by position to the protected constructor,
 * which stores each in a final public field. The presenter is stored by the subclass's
 * setViewModel and read back through getViewModel.
 */
package com.galronor.kezhiphone.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Bottom bar of the PDF reader (fragment_multi_pdf_bottom_bar): page and chapter steps, a
 * progress seek bar, the catalog, orientation and scroll-mode buttons. Bound to a ReadPresenter.
 */
public abstract class BottomBarBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout parentLayout;
    @NonNull
    public final android.widget.LinearLayout catalogButton;
    @NonNull
    public final android.widget.ImageView catalogIcon;
    @NonNull
    public final android.widget.TextView catalogText;
    @NonNull
    public final android.widget.LinearLayout menuLayout;
    @NonNull
    public final android.widget.ImageView nextPageButton;
    @NonNull
    public final android.widget.TextView nextChapterButton;
    @NonNull
    public final android.widget.ImageView prevPageButton;
    @NonNull
    public final android.widget.TextView prevChapterButton;
    @NonNull
    public final android.widget.LinearLayout orientationButton;
    @NonNull
    public final android.widget.ImageView orientationIcon;
    @NonNull
    public final android.widget.TextView orientationText;
    @NonNull
    public final android.widget.SeekBar progressSeekBar;
    @NonNull
    public final android.widget.LinearLayout scrollModeLayout;
    @NonNull
    public final android.widget.ImageView scrollModeIcon;
    /**
     * Named mPresenter, yet set through setViewModel and returned by getViewModel. It is null
     * until the subclass stores one.
     */
    @Bindable
    protected com.galronor.kezhiphone.ui.bookmark.ReadPresenter mPresenter;

    /**
     * Page and chapter controls alternate by type: nextPageButton and prevPageButton are both
     * ImageViews, and nextChapterButton and prevChapterButton are both TextViews. Swapping either
     * pair in a call still compiles but wires next to prev, so callers must keep this exact order.
     */
    protected BottomBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout parentLayout
        , android.widget.LinearLayout catalogButton
        , android.widget.ImageView catalogIcon
        , android.widget.TextView catalogText
        , android.widget.LinearLayout menuLayout
        , android.widget.ImageView nextPageButton
        , android.widget.TextView nextChapterButton
        , android.widget.ImageView prevPageButton
        , android.widget.TextView prevChapterButton
        , android.widget.LinearLayout orientationButton
        , android.widget.ImageView orientationIcon
        , android.widget.TextView orientationText
        , android.widget.SeekBar progressSeekBar
        , android.widget.LinearLayout scrollModeLayout
        , android.widget.ImageView scrollModeIcon
    ) {
        // Runs first so the base binding is set up before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.parentLayout = parentLayout;
        this.catalogButton = catalogButton;
        this.catalogIcon = catalogIcon;
        this.catalogText = catalogText;
        this.menuLayout = menuLayout;
        this.nextPageButton = nextPageButton;
        this.nextChapterButton = nextChapterButton;
        this.prevPageButton = prevPageButton;
        this.prevChapterButton = prevChapterButton;
        this.orientationButton = orientationButton;
        this.orientationIcon = orientationIcon;
        this.orientationText = orientationText;
        this.progressSeekBar = progressSeekBar;
        this.scrollModeLayout = scrollModeLayout;
        this.scrollModeIcon = scrollModeIcon;
    }

    /**
     * Uses the view-model name although the argument is a ReadPresenter. The subclass must write
     * mPresenter for getViewModel to see the value.
     */
    public abstract void setViewModel(@Nullable com.galronor.kezhiphone.ui.bookmark.ReadPresenter viewModel);

    @Nullable
    public com.galronor.kezhiphone.ui.bookmark.ReadPresenter getViewModel() {
        // Returns null until setViewModel has stored a presenter.
        return mPresenter;
    }
}
