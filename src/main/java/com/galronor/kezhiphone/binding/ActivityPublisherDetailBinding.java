/*
 * Declares the publisher detail screen's views as final public fields, together with the
 * PublisherDetailState the screen is bound to, and leaves setState to a subclass. The subclass
 * constructor looks the views up and hands them in. The state it stores in mState is what getState
 * returns and what its bind step reads.
 */
package com.galronor.kezhiphone.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Publisher detail screen (activity_publisher_detail): back button, the home and tabs switches
 * with their labels and indicators, a loading view and the page container, bound to a
 * PublisherDetailState.
 */
public abstract class ActivityPublisherDetailBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView backButton;
    @NonNull
    public final android.widget.RelativeLayout homeButton;
    @NonNull
    public final android.widget.TextView homeLabel;
    @NonNull
    public final android.view.View homeIndicator;
    @NonNull
    public final android.widget.RelativeLayout tabsButton;
    @NonNull
    public final android.widget.TextView tabsLabel;
    @NonNull
    public final android.view.View tabsIndicator;
    @NonNull
    public final android.view.View loadingView;
    @NonNull
    public final android.widget.FrameLayout contentContainer;
    @Bindable
    protected com.galronor.kezhiphone.ui.publisher.PublisherDetailState mState;

    protected ActivityPublisherDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView backButton
        , android.widget.RelativeLayout homeButton
        , android.widget.TextView homeLabel
        , android.view.View homeIndicator
        , android.widget.RelativeLayout tabsButton
        , android.widget.TextView tabsLabel
        , android.view.View tabsIndicator
        , android.view.View loadingView
        , android.widget.FrameLayout contentContainer
    ) {
        // The base gets the observable slot count before the view fields are set. These fields are
        // final, so each view must be passed in here.
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.homeButton = homeButton;
        this.homeLabel = homeLabel;
        this.homeIndicator = homeIndicator;
        this.tabsButton = tabsButton;
        this.tabsLabel = tabsLabel;
        this.tabsIndicator = tabsIndicator;
        this.loadingView = loadingView;
        this.contentContainer = contentContainer;
    }

    public abstract void setState(@Nullable com.galronor.kezhiphone.ui.publisher.PublisherDetailState state);

    @Nullable
    public com.galronor.kezhiphone.ui.publisher.PublisherDetailState getState() {
        // Null until setState is called, or after it is called with null.
        return mState;
    }
}
