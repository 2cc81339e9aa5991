/*
 * Holds direct references to the views of a panel layout, so callers reach them without
 * findViewById; it binds no data and declares no variables. Several constructor arguments are
 * stored under two field names each.
 */
package com.galronor.kezhiphone.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PanelBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout leftPanel;
    @NonNull
    public final android.widget.LinearLayout rightPanel;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.LinearLayout footerPanel;
    @NonNull
    public final android.widget.LinearLayout contentPanel;
    @NonNull
    public final android.widget.LinearLayout downloadButton;
    @NonNull
    public final android.widget.LinearLayout feedbackButton;
    @NonNull
    public final android.widget.TextView downloadText;
    @NonNull
    public final android.widget.LinearLayout shelfButton;
    @NonNull
    public final android.widget.LinearLayout downloadIcon;

    protected PanelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout leftPanel
        , android.widget.LinearLayout rightPanel
        , android.widget.TextView leftPanelText
        , android.widget.TextView titleText
        , android.widget.LinearLayout contentLayout
        , android.widget.LinearLayout footerPanel
        , android.widget.LinearLayout contentPanel
        , android.widget.ImageView rightPanelImage) {
        // _localFieldCount tells the base class how many observables a subclass may register.
        super(_bindingComponent, _root, _localFieldCount);
        // These five fields share view objects with the panel fields set below: downloadButton and
        // leftPanel are the same LinearLayout, as are feedbackButton and rightPanel, downloadText
        // and titleText, shelfButton and footerPanel, and downloadIcon and contentPanel, so any
        // change made through one name shows through its pair.
        this.downloadButton = leftPanel;
        this.feedbackButton = rightPanel;
        this.downloadText = titleText;
        this.shelfButton = footerPanel;
        this.downloadIcon = contentPanel;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.titleText = titleText;
        this.footerPanel = footerPanel;
        this.contentPanel = contentPanel;
    }

}
