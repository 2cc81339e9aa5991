/*
 * Gives the rich editor layout a binding base with a constructor only. It takes the layout's views
 * but passes just the binding component, root and local field count to ViewDataBinding. It keeps
 * no view fields and declares no bindable variable.
 */
package com.galronor.kezhiphone.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import hc.library.common.view.richeditor.RichEditor;

public abstract class RichEditorBinding extends ViewDataBinding {
  protected RichEditorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutImages, LinearLayout bottomBar, LinearLayout linearBuy,
      RecyclerView imageList, ImageView imageOne, TextView wordCountLabel, EditText htmlText,
      TextView topicLabel, RichEditor editor, RelativeLayout menuPanel, ScrollView scrollEditor,
      LinearLayout settingMenu, TextView editIndent, TextView editTitle, TextView editWeight) {
    // The count tells ViewDataBinding how many observed fields to track for this layout.
    super(_bindingComponent, _root, _localFieldCount);
  }
}
