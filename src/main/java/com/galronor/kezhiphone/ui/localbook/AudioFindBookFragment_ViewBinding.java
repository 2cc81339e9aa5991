/*
 * Assigns the fragment's view fields from views looked up by id in a root view, and sends clicks
 * on four of them to the fragment's single onViewClicked handler. The constructor must run after
 * the root view is inflated, because each lookup is required and fails if the id is absent or the
 * view has a different type. unbind reverses the work: it nulls all thirteen bound fields on the
 * fragment, detaches the four click listeners, and can run only once per binding.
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

public class AudioFindBookFragment_ViewBinding implements Unbinder {
  /**
   * Bound fragment. It becomes null after unbind, which is how a second unbind call is detected.
   */
  private AudioFindBookFragment target;

  /**
   * These four View fields keep the clickable views apart from the fragment's own fields, so
   * unbind can still remove their listeners after those fields are nulled.
   */
  private View startFindView;

  private View tvAllView;

  private View tvDeleteView;

  private View addBookShelfView;

  @UiThread
  public AudioFindBookFragment_ViewBinding(final AudioFindBookFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the description string names the field
    // and method in that error. The raw View is kept so the cast, the saved reference and the
    // listener all use the same object.
    view = Utils.findRequiredView(source, R.id.startFind, "field 'startFind' and method 'onViewClicked'");
    target.startFind = Utils.castView(view, R.id.startFind, "field 'startFind'", TextView.class);
    startFindView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // handled. It then passes the view to the fragment, which must tell the four buttons apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without click handling are looked up and cast in one step, with the same missing-id
    // and wrong-type failures.
    target.defaultLayout = Utils.findRequiredViewAsType(source, R.id.defaultLayout, "field 'defaultLayout'", RelativeLayout.class);
    target.loadingIV = Utils.findRequiredViewAsType(source, R.id.loadingIV, "field 'loadingIV'", ImageView.class);
    target.fileListRV = Utils.findRequiredViewAsType(source, R.id.fileListRV, "field 'fileListRV'", RecyclerView.class);
    target.selectIV = Utils.findRequiredViewAsType(source, R.id.selectIV, "field 'selectIV'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvAll, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tvAll, "field 'tvAll'", LinearLayout.class);
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.addBookShelf, "field 'addBookShelf' and method 'onViewClicked'");
    target.addBookShelf = Utils.castView(view, R.id.addBookShelf, "field 'addBookShelf'", TextView.class);
    addBookShelfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.editBttonLL = Utils.findRequiredViewAsType(source, R.id.editBttonLL, "field 'editBttonLL'", RelativeLayout.class);
    target.listRL = Utils.findRequiredViewAsType(source, R.id.listRL, "field 'listRL'", RelativeLayout.class);
    target.selectText = Utils.findRequiredViewAsType(source, R.id.selectText, "field 'selectText'", TextView.class);
    target.hasSelected = Utils.findRequiredViewAsType(source, R.id.hasSelected, "field 'hasSelected'", TextView.class);
    target.loadingRL = Utils.findRequiredViewAsType(source, R.id.loadingRL, "field 'loadingRL'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioFindBookFragment target = this.target;
    // Guards against a double unbind, because target is null only after an earlier call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding stops holding the fragment even
    // while the clearing runs.
    this.target = null;

    target.startFind = null;
    target.defaultLayout = null;
    target.loadingIV = null;
    target.fileListRV = null;
    target.selectIV = null;
    target.tvAll = null;
    target.tvDelete = null;
    target.addBookShelf = null;
    target.editBttonLL = null;
    target.listRL = null;
    target.selectText = null;
    target.hasSelected = null;
    target.loadingRL = null;

    // Listeners are removed through the saved views because the fragment's fields were nulled
    // above. This stops clicks from reaching a fragment whose views are released.
    startFindView.setOnClickListener(null);
    startFindView = null;
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    addBookShelfView.setOnClickListener(null);
    addBookShelfView = null;
  }
}
