package com.galronor.kezhiphone.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Side panel of the PDF reader (multi_pdf_read_left_menu): a header with four tabs (catalog,
 * bookmark, note, thought), a state action, the note list and the pager. Bound to a ReadPresenter.
 */
public abstract class AbstractMultiReadCatalogBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView noteTab;
    @NonNull
    public final android.widget.TextView thoughtTab;
    @NonNull
    public final android.widget.TextView catalogTab;
    @NonNull
    public final android.widget.RelativeLayout catalogLine;
    @NonNull
    public final android.widget.RelativeLayout bookmarkLine;
    @NonNull
    public final android.widget.RelativeLayout noteLine;
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.LinearLayout actionLayout;
    @NonNull
    public final android.widget.ImageView stateIcon;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.TextView bookmarkTab;
    @NonNull
    public final android.support.v7.widget.RecyclerView noteList;
    @NonNull
    public final android.widget.LinearLayout panelHeader;
    @NonNull
    public final android.support.v4.view.ViewPager viewPager;
    @Bindable
    protected com.galronor.kezhiphone.ui.bookmark.ReadPresenter viewModel;

    protected AbstractMultiReadCatalogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView noteTab
        , android.widget.TextView thoughtTab
        , android.widget.TextView catalogTab
        , android.widget.RelativeLayout catalogLine
        , android.widget.RelativeLayout bookmarkLine
        , android.widget.RelativeLayout noteLine
        , android.widget.LinearLayout rootLayout
        , android.widget.LinearLayout actionLayout
        , android.widget.ImageView stateIcon
        , android.widget.TextView titleView
        , android.widget.TextView bookmarkTab
        , android.support.v7.widget.RecyclerView noteList
        , android.widget.LinearLayout panelHeader
        , android.support.v4.view.ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noteTab = noteTab;
        this.thoughtTab = thoughtTab;
        this.catalogTab = catalogTab;
        this.catalogLine = catalogLine;
        this.bookmarkLine = bookmarkLine;
        this.noteLine = noteLine;
        this.rootLayout = rootLayout;
        this.actionLayout = actionLayout;
        this.stateIcon = stateIcon;
        this.titleView = titleView;
        this.bookmarkTab = bookmarkTab;
        this.noteList = noteList;
        this.panelHeader = panelHeader;
        this.viewPager = viewPager;
    }

    public abstract void setViewModel(@Nullable com.galronor.kezhiphone.ui.bookmark.ReadPresenter viewModel);

    @Nullable
    public com.galronor.kezhiphone.ui.bookmark.ReadPresenter getViewModel() {
        return viewModel;
    }
}
