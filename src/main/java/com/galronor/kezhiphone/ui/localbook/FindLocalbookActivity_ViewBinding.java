/*
 * Looks up the activity's views in a root view and assigns them to its fields. It attaches click
 * handlers to the three tab labels and the back icon, and all four call onViewClicked. Each lookup
 * is required, so a missing id or a view of another type fails at bind time with a message built
 * from the description string. unbind nulls all nine fields on the activity, removes the four
 * listeners, and throws if it is called a second time.
 */
package com.galronor.kezhiphone.ui.localbook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hc.library.common.view.viewpage.ForbidSlideViewPage;

import galronor.netsdk.R;

public class FindLocalbookActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind and is used to detect a repeat call.
   */
  private FindLocalbookActivity target;

  /**
   * Saved clickable views, so unbind can remove their listeners after the activity's fields are
   * cleared.
   */
  private View audiofindTvView;

  private View manualfindTvView;

  private View wififindTvView;

  private View ivLeftTitleView;

  @UiThread
  public FindLocalbookActivity_ViewBinding(final FindLocalbookActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.audiofind_tv, "field 'audiofindTv' and method 'onViewClicked'");
    target.audiofindTv = Utils.castView(view, R.id.audiofind_tv, "field 'audiofindTv'", TextView.class);
    audiofindTvView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one is
    // handled. The activity tells the four sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.manualfind_tv, "field 'manualfindTv' and method 'onViewClicked'");
    target.manualfindTv = Utils.castView(view, R.id.manualfind_tv, "field 'manualfindTv'", TextView.class);
    manualfindTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.wififind_tv, "field 'wififindTv' and method 'onViewClicked'");
    target.wififindTv = Utils.castView(view, R.id.wififind_tv, "field 'wififindTv'", TextView.class);
    wififindTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.audiofindLine = Utils.findRequiredViewAsType(source, R.id.audiofind_line, "field 'audiofindLine'", ImageView.class);
    target.manualfindLine = Utils.findRequiredViewAsType(source, R.id.manualfind_line, "field 'manualfindLine'", ImageView.class);
    target.wififindLine = Utils.findRequiredViewAsType(source, R.id.wififind_line, "field 'wififindLine'", ImageView.class);
    // The pager is bound by type only. Its adapter is set up later by the activity.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ForbidSlideViewPage.class);
    view = Utils.findRequiredView(source, R.id.ivLeftTitle, "field 'ivLeftTitle' and method 'onViewClicked'");
    target.ivLeftTitle = Utils.castView(view, R.id.ivLeftTitle, "field 'ivLeftTitle'", ImageView.class);
    ivLeftTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This id comes from another library's R class, so the inflated layout must contain a view
    // with that id.
    target.title = Utils.findRequiredViewAsType(source, com.lzy.okserver.R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindLocalbookActivity target = this.target;
    // Throws on a second unbind, since target is null only after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.audiofindTv = null;
    target.manualfindTv = null;
    target.wififindTv = null;
    target.audiofindLine = null;
    target.manualfindLine = null;
    target.wififindLine = null;
    target.viewPager = null;
    target.ivLeftTitle = null;
    target.title = null;

    // Listeners are detached through the saved references, because the activity's fields were
    // nulled just above.
    audiofindTvView.setOnClickListener(null);
    audiofindTvView = null;
    manualfindTvView.setOnClickListener(null);
    manualfindTvView = null;
    wififindTvView.setOnClickListener(null);
    wififindTvView = null;
    ivLeftTitleView.setOnClickListener(null);
    ivLeftTitleView = null;
  }
}
