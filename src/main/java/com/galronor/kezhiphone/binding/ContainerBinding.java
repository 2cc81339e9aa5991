/*
 * Abstract data-binding base that hands the binding component, root view and local field count to
 * ViewDataBinding and exposes one non-null LinearLayout to callers.
 */
package com.galronor.kezhiphone.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public abstract class ContainerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  protected ContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, FrameLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }
}
