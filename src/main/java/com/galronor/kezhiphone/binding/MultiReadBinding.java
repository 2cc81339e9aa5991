/*
 * Binds a MultiReadViewModel to a drawer-based reading screen whose root includes four child
 * bindings (top, bottom, voice and drawer menus) and three views driven directly by the model: a
 * count label, a refresh icon and a footer. Observable changes arrive in onFieldChange, which
 * routes by registration slot to an onChange method that sets one bit in mDirtyFlags. setViewModel
 * and invalidateAll set their own bits and request a rebind. executeBindings then takes and clears
 * the flags under the lock and recomputes only the values whose masks match. It writes those
 * values to the views and finally runs the pending bindings of the four included layouts.
 */
package com.galronor.kezhiphone.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galronor.kezhiphone.ui.read.chapter.MultiReadViewModel;
import com.galronor.kezhiphone.view.AutoDrawerLayout;
import com.galronor.kezhiphone.view.NoTouchLinearlayout;

public class MultiReadBinding extends ReadDrawerBinding
{
  /**
   * Pending-work bits, guarded by synchronized(this): bit 0 ReadPanelBinding, 1 count text, 2
   * loading, 3 AbstractReadSettingsBinding, 4 ReadPageBinding, 5 ReadFunctionBinding, 6 footer
   * visibility, 7 view model, 8 full invalidation. It starts at -1 (every bit set) until the
   * constructor's invalidateAll replaces it with the bit-8 value alone.
   */
  private long mDirtyFlags = -1L;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(19);

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static
  {
    sIncludes.setIncludes(0, new String[] { "multi_read_catalog" }, new int[] { 10 }, new int[] { 2131427733 });
    sIncludes.setIncludes(1, new String[] { "fragment_multi_read_top_bar", "fragment_multi_read_bottom_bar", "read_voice_set" }, new int[] { 7, 8, 9 }, new int[] { 2131427608, 2131427607, 2131427795 });
    sViewsWithIds.put(2131231503, 5);
    sViewsWithIds.put(2131231502, 6);
    sViewsWithIds.put(2131231791, 11);
    sViewsWithIds.put(2131230731, 12);
    sViewsWithIds.put(2131230802, 13);
    sViewsWithIds.put(2131231694, 14);
    sViewsWithIds.put(2131231474, 15);
    sViewsWithIds.put(2131231450, 16);
    sViewsWithIds.put(2131231446, 17);
    sViewsWithIds.put(2131231148, 18);
  }

  public MultiReadBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
  {
    // mapBindings walks the root once and returns a 19-entry array in which each slot holds the
    // view or included binding registered for it; the private constructor then casts entries by
    // slot number.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  private MultiReadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // The 7 passed up is the number of observable slots, matching cases 0 to 6 in onFieldChange.
    super(bindingComponent, root, 7, (TextView)bindings[12], (ImageView)bindings[13], (AbstractReadSettingsBinding)bindings[8], (ImageView)bindings[18], (AutoDrawerLayout)bindings[0], (ImageView)bindings[17], (ImageView)bindings[16], (ImageView)bindings[15], (View)bindings[6], (View)bindings[5], (NoTouchLinearlayout)bindings[14], (ReadPageBinding)bindings[10], (ImageView)bindings[11], (TextView)bindings[4], (ImageView)bindings[2], (RelativeLayout)bindings[1], (RelativeLayout)bindings[3], (ReadFunctionBinding)bindings[7], (ReadPanelBinding)bindings[9]);
        // Slots 1 to 4 are bound views. Clearing their tags, like the field calls below, removes
        // the markers mapBindings used to find them.
        for (int i : new int[]{1, 2, 3, 4}) {
            ((android.view.View) bindings[i]).setTag(null);
        }
    // Registers this binding as the container of each included binding.
    setContainedBinding(this.bottomMenu);
    this.autoDrawerLayout.setTag(null);
    setContainedBinding(this.drawerMenu);
    this.countText.setTag(null);
    this.refreshIcon.setTag(null);
    this.headerLayout.setTag(null);
    this.footerLayout.setTag(null);
    setContainedBinding(this.topMenu);
    setContainedBinding(this.voiceMenu);
    setRootTag(root);
    // Requests the first full bind; without it no value would reach the views until some
    // observable changed.
    invalidateAll();
  }

  private boolean onChangeReadSettings(AbstractReadSettingsBinding binding, int fieldId)
  {
    // fieldId 0 is the whole-object notification; returning true tells the runtime the change
    // matters so a rebind is scheduled, and other field ids are ignored. Bits 0, 3, 4 and 5 lie
    // outside every mask executeBindings tests, so they only make hasPendingBindings report work;
    // the included binding renders itself through executeBindingsOn at the end of each pass.
    if (fieldId == 0)
    {
      synchronized (this)
      {
        this.mDirtyFlags |= 8L;
        return true;
      }
    }
    return false;
  }

  private boolean onChangeReadPage(ReadPageBinding binding, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        this.mDirtyFlags |= 0x10L;
        return true;
      }
    }
    return false;
  }

  private boolean onChangeReadFunction(ReadFunctionBinding binding, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        this.mDirtyFlags |= 0x20L;
        return true;
      }
    }
    return false;
  }

  private boolean onChangeViewModelFooterVisible(ObservableBoolean observable, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        // Bit 0x40 is in masks 0x1c6 and 0x1c0, so only the footer visibility is re-read and
        // rewritten.
        this.mDirtyFlags |= 0x40L;
        return true;
      }
    }
    return false;
  }

  private boolean onChangeViewModelCountText(ObservableField<String> observable, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        // Bit 2 is in masks 0x1c6 and 0x182, so the count field is re-read and the label
        // rewritten.
        this.mDirtyFlags |= 2L;
        return true;
      }
    }
    return false;
  }

  private boolean onChangeViewModelRefreshVisible(ObservableBoolean observable, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        // Bit 4 is in masks 0x1c6 and 0x184, so only the refresh icon's visibility is recomputed.
        this.mDirtyFlags |= 4L;
        return true;
      }
    }
    return false;
  }

  private boolean onChangeReadPanel(ReadPanelBinding binding, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        this.mDirtyFlags |= 1L;
        return true;
      }
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable MultiReadViewModel viewModel)
  {
    this.viewModel = viewModel;
    synchronized (this)
    {
      // Bit 0x80 is in every mask in executeBindings, so a new model refreshes the count, refresh
      // icon, footer and the four menus' model.
      this.mDirtyFlags |= 0x80L;
    }
    // 5 is the same variable id setVariable accepts, so property listeners hear that the model
    // changed.
    notifyPropertyChanged(5);
    // Schedules executeBindings instead of running it inline, so several changes in a row fold
    // into one pass.
    super.requestRebind();
  }

  @Override
  protected void executeBindings()
  {
    long dirtyFlags;
    synchronized (this)
    {
      // Snapshot and clear under the lock: a change arriving while this pass runs sets fresh bits
      // and causes another pass instead of being lost.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    MultiReadViewModel viewModel = this.viewModel;
    String countTextValue;
    int refreshVisibility;
    int countTextIsNull;
    int footerVisibility;
    // 0x1c6 is the union of the count, refresh and footer masks; if none of their bits is set, all
    // three values keep defaults and none is written.
    if ((0x1c6L & dirtyFlags) != 0L)
    {
      long countTextDirty = dirtyFlags & 0x182L;
      if (countTextDirty != 0L)
      {
        ObservableField<String> textField;
        if (viewModel != null)
        {
          textField = viewModel.getNoteCount();
        }
        else
        {
          textField = null;
        }
        // Treated as null until a non-null value is read; for example, with no model the field is
        // null, the value stays null and the flag stays 1.
        countTextIsNull = 1;
        // Slot 1 now listens to the current count field, replacing whatever was registered there,
        // so after a model swap the old field no longer triggers updates.
        updateRegistration(1, textField);
        if (textField != null)
        {
          countTextValue = textField.get();
        }
        else
        {
          countTextValue = null;
        }
        if (countTextValue != null)
        {
          countTextIsNull = 0;
        }
        if (countTextDirty != 0L)
        {
          // Bits 9 and 10 only record which branch was taken; no later test reads them, and the
          // same holds for the refresh and footer branch bits.
          dirtyFlags |= countTextIsNull != 0 ? 1024L : 512L;
        }
      }
      else
      {
        countTextValue = null;
        countTextIsNull = 0;
      }
      long refreshVisibleDirty = dirtyFlags & 0x184L;
      if (refreshVisibleDirty != 0L)
      {
        ObservableBoolean observable;
        if (viewModel != null)
        {
          // The refresh icon follows the loading flag: true gives 0 (VISIBLE), while false or a
          // missing model gives 8 (GONE).
          observable = viewModel.getLoading();
        }
        else
        {
          observable = null;
        }
        updateRegistration(2, observable);
        boolean visible;
        if (observable != null)
        {
          visible = observable.get();
        }
        else
        {
          visible = false;
        }
        if (refreshVisibleDirty != 0L)
        {
          dirtyFlags |= visible ? 4096L : 2048L;
        }
        if (!visible)
        {
          refreshVisibility = 8;
        }
        else
        {
          refreshVisibility = 0;
        }
      }
      else
      {
        refreshVisibility = 0;
      }
      long footerVisibleDirty = dirtyFlags & 0x1c0L;
      if (footerVisibleDirty != 0L)
      {
        ObservableBoolean observable;
        if (viewModel != null)
        {
          // The footer follows getRecommendVisible in slot 6, with the same VISIBLE/GONE mapping
          // as the refresh icon.
          observable = viewModel.getRecommendVisible();
        }
        else
        {
          observable = null;
        }
        updateRegistration(6, observable);
        boolean visible;
        if (observable != null)
        {
          visible = observable.get();
        }
        else
        {
          visible = false;
        }
        if (footerVisibleDirty != 0L)
        {
          dirtyFlags |= visible ? 16384L : 8192L;
        }
        footerVisibility = visible ? 0 : 8;
      }
      else
      {
        footerVisibility = 0;
      }
    }
    else
    {
      countTextValue = null;
      footerVisibility = 0;
      refreshVisibility = 0;
      countTextIsNull = 0;
    }
    // When the count mask misses, the value is reset to null and the setText below is skipped, so
    // the label keeps its previous text.
    long countTextChanged = dirtyFlags & 0x182L;
    if (countTextChanged != 0L)
    {
      // a null count is shown as an empty string
      if (countTextIsNull != 0)
      {
        countTextValue = "";
      }
    }
    else
    {
      countTextValue = null;
    }
    // The included menus need the model only when it changed or everything was invalidated;
    // voiceMenu receives it through setPanelState.
    if ((0x180L & dirtyFlags) != 0L)
    {
      this.bottomMenu.setViewModel(viewModel);
      this.drawerMenu.setViewModel(viewModel);
      this.topMenu.setViewModel(viewModel);
      this.voiceMenu.setPanelState(viewModel);
    }
    if (countTextChanged != 0L)
    {
      TextViewBindingAdapter.setText(this.countText, countTextValue);
    }
    if ((dirtyFlags & 0x184L) != 0L)
    {
      this.refreshIcon.setVisibility(refreshVisibility);
    }
    if ((dirtyFlags & 0x1c0L) != 0L)
    {
      this.footerLayout.setVisibility(footerVisibility);
    }
    // Runs the included bindings now, in this order, so their views are current when this pass
    // ends, even if only their own flags changed.
    ViewDataBinding.executeBindingsOn(this.topMenu);
    ViewDataBinding.executeBindingsOn(this.bottomMenu);
    ViewDataBinding.executeBindingsOn(this.voiceMenu);
    ViewDataBinding.executeBindingsOn(this.drawerMenu);
  }

  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      // Work is pending if this binding or any of the four included bindings has unapplied
      // changes; the first hit returns without checking the rest.
      if (this.mDirtyFlags != 0L)
      {
        return true;
      }
    }
    if (this.topMenu.hasPendingBindings())
      return true;
    if (this.bottomMenu.hasPendingBindings())
      return true;
    if (this.voiceMenu.hasPendingBindings())
      return true;
    if (this.drawerMenu.hasPendingBindings())
      return true;
    return false;
  }

  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // Assignment rather than OR drops other pending bits without losing work, because bit 8 is
      // in every mask executeBindings tests.
      this.mDirtyFlags = 256L;
    }
    // The children are invalidated too, so their next pass also refreshes everything.
    this.topMenu.invalidateAll();
    this.bottomMenu.invalidateAll();
    this.voiceMenu.invalidateAll();
    this.drawerMenu.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // localFieldId is the slot given to updateRegistration: 1 for count, 2 for loading and 6 for
    // footer, while 0, 3, 4 and 5 carry the included bindings by type.
    switch (localFieldId)
    {
    case 0:
      return onChangeReadPanel((ReadPanelBinding)object, fieldId);
    case 1:
      return onChangeViewModelCountText((ObservableField)object, fieldId);
    case 2:
      return onChangeViewModelRefreshVisible((ObservableBoolean)object, fieldId);
    case 3:
      return onChangeReadSettings((AbstractReadSettingsBinding)object, fieldId);
    case 4:
      return onChangeReadPage((ReadPageBinding)object, fieldId);
    case 5:
      return onChangeReadFunction((ReadFunctionBinding)object, fieldId);
    case 6:
      return onChangeViewModelFooterVisible((ObservableBoolean)object, fieldId);
    default:
      return false;
    }
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner)
  {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the same owner down so the included layouts observe within the same lifecycle.
    this.topMenu.setLifecycleOwner(lifecycleOwner);
    this.bottomMenu.setLifecycleOwner(lifecycleOwner);
    this.voiceMenu.setLifecycleOwner(lifecycleOwner);
    this.drawerMenu.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)
  {
    boolean bool;
    // Only variable id 5 is handled; any other id returns false and leaves the binding untouched.
    if (5 == variableId)
    {
      setViewModel((MultiReadViewModel)variable);
      bool = true;
    }
    else
    {
      bool = false;
    }
    return bool;
  }
}
