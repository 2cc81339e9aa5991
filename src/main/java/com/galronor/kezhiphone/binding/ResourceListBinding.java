/*
 * An abstract base for a resource list binding. It exposes no view fields and only forwards the
 * binding component, root view and local field count to ViewDataBinding.
 */
package com.galronor.kezhiphone.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ResourceListBinding extends ViewDataBinding {

  /**
   * The view parameters fix the order in which a subclass passes its looked-up views, as
   * ResourceListBindingImpl does.
   */
  protected ResourceListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView Bookmark, TextView List, TextView Note, TextView Reader, LinearLayout bookmarkLayout,
      LinearLayout guideLayout, ImageView iconView, ImageView imgView, TextView offline,
      TextView otg, TextView pageView, TextView paths, LinearLayout readerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
