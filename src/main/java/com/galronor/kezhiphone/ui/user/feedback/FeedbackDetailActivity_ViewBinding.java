/*
 * Wires FeedbackDetailActivity's back arrow: looks it up in the source view, stores it in
 * ivLeftTitle and routes its clicks to onViewClicked. unbind undoes both and may run only once.
 */
package com.galronor.kezhiphone.ui.user.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import galronor.netsdk.R;

public class FeedbackDetailActivity_ViewBinding implements Unbinder {
  private FeedbackDetailActivity target;

  private View ivLeftTitleView;

  @UiThread
  public FeedbackDetailActivity_ViewBinding(final FeedbackDetailActivity target, View source) {
    this.target = target;

    View view;
    // Fails if the layout has no such view; the text names the field and method for the error
    // message.
    view = Utils.findRequiredView(source, R.id.ivLeftTitle, "field 'ivLeftTitle' and method 'onViewClicked'");
    target.ivLeftTitle = Utils.castView(view, R.id.ivLeftTitle, "field 'ivLeftTitle'", ImageView.class);
    ivLeftTitleView = view;
    // The debouncing listener filters repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackDetailActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftTitle = null;

    // Removing the listener drops its reference to the activity.
    ivLeftTitleView.setOnClickListener(null);
    ivLeftTitleView = null;
  }
}
