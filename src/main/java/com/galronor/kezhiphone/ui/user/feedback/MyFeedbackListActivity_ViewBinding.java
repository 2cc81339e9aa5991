/*
 * Fills MyFeedbackListActivity's five view fields from its inflated layout, looking each one up by
 * id and checking its type. unbind sets the same fields back to null and may run only once. The
 * ids come from several R classes and one literal, and each must match a view of that type in the
 * activity's layout, or binding fails.
 */
package com.galronor.kezhiphone.ui.user.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lzy.okserver.R;

import hc.library.common.view.recyclerview.PullLoadMoreRecyclerView;

public class MyFeedbackListActivity_ViewBinding implements Unbinder {
  private MyFeedbackListActivity target;

  @UiThread
  public MyFeedbackListActivity_ViewBinding(MyFeedbackListActivity target, View source) {
    this.target = target;

    // Fails with a message naming the field when the view is missing or has another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.loadingImg = Utils.findRequiredViewAsType(source, galronor.netsdk.R.id.loading_img, "field 'loadingImg'", ImageView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, com.artifex.mupdf.fitz.R.id.empty_layout, "field 'emptyLayout'", RelativeLayout.class);
    target.ivLeftTitle = Utils.findRequiredViewAsType(source, galronor.netsdk.R.id.ivLeftTitle, "field 'ivLeftTitle'", ImageView.class);
    target.myFeedbackListView = Utils.findRequiredViewAsType(source, 2131231877, "field 'myFeedbackListView'", PullLoadMoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFeedbackListActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call hits the guard above.
    this.target = null;

    // After this point the activity's view fields are null until bound again.
    target.title = null;
    target.loadingImg = null;
    target.emptyLayout = null;
    target.ivLeftTitle = null;
    target.myFeedbackListView = null;
  }
}
