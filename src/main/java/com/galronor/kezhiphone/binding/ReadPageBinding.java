/*
 * Holds the views of a reading page and the MultiReadViewModel it is bound to, for the data
 * binding library. A subclass passes every view to the constructor, which stores some of them in
 * final fields. The tab and drawer fields are not given views of their own. Each one is set to a
 * view that another field also holds, so one object often has two names. The subclass must
 * implement setViewModel to bind a model.
 */
package com.galronor.kezhiphone.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galronor.kezhiphone.ui.read.chapter.MultiReadViewModel;

public abstract class ReadPageBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView pageText;

  @NonNull
  public final RelativeLayout prevPanel;

  @NonNull
  public final RelativeLayout nextPanel;

  @NonNull
  public final TextView prevLabel;

  @NonNull
  public final TextView nextLabel;

  @NonNull
  public final LinearLayout contentList;

  @NonNull
  public final ViewPager pager;

  @Bindable
  protected MultiReadViewModel viewModel;
  @NonNull
  public final TextView catalogTab;
  @NonNull
  public final TextView bookmarkTab;
  @NonNull
  public final TextView noteTab;
  @NonNull
  public final TextView thoughtTab;
  @NonNull
  public final LinearLayout drawerHeader;
  @NonNull
  public final ViewPager drawerPager;
  @NonNull
  public final RelativeLayout tabIndicatorStart;
  @NonNull
  public final RelativeLayout tabIndicatorEnd;

  protected ReadPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView subtitleText, TextView pageText, RelativeLayout prevPanel,
      RelativeLayout nextPanel, RelativeLayout panel3, ListView contentList, LinearLayout panel1,
      ImageView imageView, TextView prevLabel, TextView nextLabel, RecyclerView listContents,
      LinearLayout contentList2, ViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    // catalogTab, bookmarkTab, noteTab and thoughtTab are the same objects as pageText,
    // subtitleText, nextLabel and titleText, so text or listeners set through either name change
    // the one view.
    this.catalogTab = pageText;
    this.bookmarkTab = subtitleText;
    this.noteTab = nextLabel;
    this.thoughtTab = titleText;
    // drawerHeader and contentList both hold contentList2, and drawerPager and pager both hold
    // pager.
    this.drawerHeader = contentList2;
    this.drawerPager = pager;
    // tabIndicatorStart is the same view as prevPanel. tabIndicatorEnd takes panel3, which no
    // other field holds.
    this.tabIndicatorStart = prevPanel;
    this.tabIndicatorEnd = panel3;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.pageText = pageText;
    this.prevPanel = prevPanel;
    this.nextPanel = nextPanel;
    this.prevLabel = prevLabel;
    this.nextLabel = nextLabel;
    this.contentList = contentList2;
    this.pager = pager;
  }

  public abstract void setViewModel(@Nullable MultiReadViewModel viewModel);
}
