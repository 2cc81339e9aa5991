/*
 * Holds final references to the home screen's pager, bottom bar, four tab views and tip view. A
 * concrete subclass finds these views in the inflated layout and passes them to the protected
 * constructor, which only stores them. The class declares no bindable variable, so callers use
 * these references directly.
 */
package com.galronor.kezhiphone.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Home screen (fragment_home2): the page container and the bottom bar with the home, ask, shelf
 * and mine tabs, and the shelf tip.
 */
public abstract class FragmentHome2Binding extends ViewDataBinding {
    @NonNull
    public final hc.library.common.view.viewpage.ForbidSlideViewPage viewPager;
    @NonNull
    public final android.widget.LinearLayout bottomBar;
    @NonNull
    public final android.widget.LinearLayout tabHome;
    @NonNull
    public final android.widget.LinearLayout tabAsk;
    @NonNull
    public final android.widget.RelativeLayout tabShelf;
    @NonNull
    public final android.widget.LinearLayout tabMine;
    @NonNull
    public final android.view.View tipView;

    /**
     * _localFieldCount is the number of observable slots the base class tracks, and the subclass
     * passes 0. Each view argument is stored exactly as given, so the subclass must pass the views
     * in this parameter order.
     */
    protected FragmentHome2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , hc.library.common.view.viewpage.ForbidSlideViewPage viewPager
        , android.widget.LinearLayout bottomBar
        , android.widget.LinearLayout tabHome
        , android.widget.LinearLayout tabAsk
        , android.widget.RelativeLayout tabShelf
        , android.widget.LinearLayout tabMine
        , android.view.View tipView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewPager = viewPager;
        this.bottomBar = bottomBar;
        this.tabHome = tabHome;
        this.tabAsk = tabAsk;
        this.tabShelf = tabShelf;
        this.tabMine = tabMine;
        this.tipView = tipView;
    }
}
