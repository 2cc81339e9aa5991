/*
 * Holds the views of an image preview layout and the PhotoViewDialog it is bound to, for the
 * Android data binding library. A concrete subclass passes the inflated views to the constructor,
 * which stores five of them in final fields. The subclass must also implement setItem to bind a
 * dialog.
 */
package com.galronor.kezhiphone.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;
import com.galronor.kezhiphone.ui.imageviewer.PhotoViewDialog;

public abstract class ImagePreviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final RelativeLayout leftPanel;

  @NonNull
  public final RelativeLayout rightPanel;

  @Bindable
  protected PhotoViewDialog viewModel;

  protected ImagePreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageLeft, ImageView imageRight, PhotoView photoView, RelativeLayout leftPanel,
      RelativeLayout rightPanel, RelativeLayout panel4, TextView pageText) {
    // Must run before the fields are set; ViewDataBinding uses the local field count to size its
    // table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.photoView = photoView;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
  }

  public abstract void setItem(@Nullable PhotoViewDialog viewModel);
}
