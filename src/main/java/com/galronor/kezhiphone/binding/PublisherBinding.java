/*
 * Abstract data-binding base for a publisher screen that passes setup to ViewDataBinding, keeps
 * five of its constructor's views in public fields, and leaves binding a PublisherHomeViewModel to
 * a subclass's setPublisher.
 */
package com.galronor.kezhiphone.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.galronor.kezhiphone.ui.publisher.PublisherHomeViewModel;

public abstract class PublisherBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView gridList;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final RecyclerView tagList;

  @NonNull
  public final LinearLayout bottomBar;

  protected PublisherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout appbarLayout, LinearLayout backBtn, TextView backTitle, RecyclerView banner,
      TextView btnPublisherDownload, RecyclerView columnGrid, LinearLayout desLayout,
      LinearLayout editLayout, TextView foot, LinearLayout footer, TextView header, TextView text18,
      LinearLayout expandLayout, TextView expandTv, RecyclerView gridList, TextView sysplaceholder,
      ViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    // Only gridList and pager keep the name of their argument; the other stored fields take views
    // passed under different names.
    this.gridList = gridList;
    this.pager = pager;
    // listView holds the banner RecyclerView, tagList the columnGrid one, and bottomBar the footer
    // LinearLayout, so code using these fields reaches those views.
    this.listView = banner;
    this.tagList = columnGrid;
    this.bottomBar = footer;
  }

  public abstract void setPublisher(@Nullable PublisherHomeViewModel publisher);
}
