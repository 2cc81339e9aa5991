/*
 * Binds MannalFindFragement's views in ButterKnife style. The constructor finds each required view
 * in source and stores it in the fragment field. Four of them also get a debounced click listener
 * that calls onViewClicked, and those four are kept here as well. unbind nulls every fragment
 * field and detaches those listeners, and may run only once.
 */
package com.galronor.kezhiphone.ui.localbook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import galronor.netsdk.R;

public class MannalFindFragement_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private MannalFindFragement target;

  /**
   * The four view fields hold the clickable views only so that unbind can remove their listeners.
   */
  private View view2131231397;

  private View view2131232584;

  private View view2131232602;

  private View view2131230779;

  @UiThread
  public MannalFindFragement_ViewBinding(final MannalFindFragement target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view fails immediately; the quoted text names the field in the
    // error.
    target.fileCategoryPath = Utils.findRequiredViewAsType(source, R.id.file_category_path, "field 'fileCategoryPath'", TextView.class);
    view = Utils.findRequiredView(source, R.id.file_category_back, "field 'fileCategoryBack' and method 'onViewClicked'");
    target.fileCategoryBack = Utils.castView(view, R.id.file_category_back, "field 'fileCategoryBack'", TextView.class);
    view2131231397 = view;
    // The debouncing listener drops a click that follows another too closely, so one tap cannot
    // trigger onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.categoryLL = Utils.findRequiredViewAsType(source, R.id.category_l_l, "field 'categoryLL'", LinearLayout.class);
    target.fileCategoryList = Utils.findRequiredViewAsType(source, R.id.file_category_list, "field 'fileCategoryList'", RecyclerView.class);
    target.selectIV = Utils.findRequiredViewAsType(source, R.id.select_iv, "field 'selectIV'", ImageView.class);
    target.selectText = Utils.findRequiredViewAsType(source, R.id.select_text, "field 'selectText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", LinearLayout.class);
    view2131232584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    view2131232602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_book_shelf, "field 'addBookShelf' and method 'onViewClicked'");
    target.addBookShelf = Utils.castView(view, R.id.add_book_shelf, "field 'addBookShelf'", TextView.class);
    view2131230779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hasSelected = Utils.findRequiredViewAsType(source, R.id.hasSelected, "field 'hasSelected'", TextView.class);
    target.editBttonLL = Utils.findRequiredViewAsType(source, R.id.editBttonLL, "field 'editBttonLL'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MannalFindFragement target = this.target;
    // A second unbind throws instead of failing partway through.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fileCategoryPath = null;
    target.fileCategoryBack = null;
    target.categoryLL = null;
    target.fileCategoryList = null;
    target.selectIV = null;
    target.selectText = null;
    target.tvAll = null;
    target.tvDelete = null;
    target.addBookShelf = null;
    target.hasSelected = null;
    target.editBttonLL = null;

    // Removing the listeners stops the views from keeping references to the fragment.
    view2131231397.setOnClickListener(null);
    view2131231397 = null;
    view2131232584.setOnClickListener(null);
    view2131232584 = null;
    view2131232602.setOnClickListener(null);
    view2131232602 = null;
    view2131230779.setOnClickListener(null);
    view2131230779 = null;
  }
}
