/*
 * Binds a ReadPresenter to a catalogue panel with four tabs (catalog, bookmark, note, thought), a
 * hint layout, and an empty-state icon and title. Each tab's selected state comes from its own
 * observable boolean. The visibility of the bookmark, note and thought tabs all comes from
 * getShowNavigation, registered in three separate slots. onFieldChange sets one bit in mDirtyFlags
 * per slot, and setViewModel and invalidateAll set bits 10 and 11, which every mask includes.
 * executeBindings snapshots and clears the flags, re-reads only the dirty values and writes only
 * those views.
 */
package com.galronor.kezhiphone.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galronor.kezhiphone.base.text.BindingAdapters;
import com.galronor.kezhiphone.ui.bookmark.ReadPresenter;

import org.geometerplus.zlibrary.ui.android.R;

public class MultiReadCatalogBinding extends AbstractMultiReadCatalogBinding
{
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * Pending-work bits under synchronized(this): 0 bookmark tab visible, 1 note tab selected, 2
   * hint layout visible, 3 thought tab visible, 4 title text, 5 state icon, 6 catalog tab
   * selected, 7 note tab visible, 8 thought tab selected, 9 bookmark tab selected, 10 view model,
   * 11 full invalidation. The -1 start marks all bits until the constructor's invalidateAll.
   */
  private long mDirtyFlags = -1L;

  // views that have an id but no binding expression
  static
  {
    // Slots 8 to 13 hold id-only views and slots 0 to 7 hold views with binding expressions, which
    // is why mapBindings is sized 14.
    sViewsWithIds.put(2131232459, 8);
    sViewsWithIds.put(R.id.ivLine1, 9);
    sViewsWithIds.put(2131231660, 10);
    sViewsWithIds.put(2131231661, 11);
    sViewsWithIds.put(galronor.netsdk.R.id.recycler_view, 12);
    sViewsWithIds.put(2131232771, 13);
  }

  public MultiReadCatalogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
  {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private MultiReadCatalogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // The 10 is the number of observable slots, matching cases 0 to 9 of onFieldChange.
    super(bindingComponent, root, 10, (TextView)bindings[3], (TextView)bindings[4], (TextView)bindings[1], (RelativeLayout)bindings[9], (RelativeLayout)bindings[10], (RelativeLayout)bindings[11], (LinearLayout)bindings[0], (LinearLayout)bindings[5], (ImageView)bindings[6], (TextView)bindings[7], (TextView)bindings[2], (RecyclerView)bindings[12], (LinearLayout)bindings[8], (ViewPager)bindings[13]);
        // Clears the tags mapBindings used to locate the bound views in slots 1 to 7; the field
        // calls below do the same through the named fields and the root.
        for (int i : new int[]{1, 2, 3, 4, 5, 6, 7}) {
            ((android.view.View) bindings[i]).setTag(null);
        }
    this.catalogTab.setTag(null);
    this.bookmarkTab.setTag(null);
    this.noteTab.setTag(null);
    this.rootLayout.setTag(null);
    this.actionLayout.setTag(null);
    this.stateIcon.setTag(null);
    this.titleView.setTag(null);
    this.thoughtTab.setTag(null);
    setRootTag(root);
    // Requests the first full bind so every view gets its initial value.
    invalidateAll();
  }

  private boolean onChangeViewModelSecondTabSelected(ObservableBoolean observable, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        // Bit 0x200 feeds only mask 0xe00, so just the bookmark tab's selected state is rewritten.
        this.mDirtyFlags |= 0x200L;
        return true;
      }
    }
    return false;
  }

  private boolean onChangeViewModelThirdTabSelected(ObservableBoolean observable, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        // Bit 2 feeds mask 0xc02, which is the note tab's selected state.
        this.mDirtyFlags |= 2L;
        return true;
      }
    }
    return false;
  }

  private boolean onChangeViewModelFirstTabSelected(ObservableBoolean observable, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        // Bit 0x40 feeds mask 0xc40, which is the catalog tab's selected state.
        this.mDirtyFlags |= 0x40L;
        return true;
      }
    }
    return false;
  }

  private boolean onChangeViewModelFourthTabSelected(ObservableBoolean observable, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        // Bit 0x100 feeds mask 0xd00, which is the thought tab's selected state.
        this.mDirtyFlags |= 0x100L;
        return true;
      }
    }
    return false;
  }

  private boolean onChangeViewModelActionLayoutVisible(ObservableBoolean observable, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        // Bit 4 feeds mask 0xc04, which is the hint layout's visibility.
        this.mDirtyFlags |= 4L;
        return true;
      }
    }
    return false;
  }

  private boolean onChangeViewModelStateIconRes(ObservableInt observable, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        // Bit 0x20 feeds mask 0xc20, which is the state icon.
        this.mDirtyFlags |= 0x20L;
        return true;
      }
    }
    return false;
  }

  private boolean onChangeViewModelTitleText(ObservableField<String> observable, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        // Bit 0x10 feeds mask 0xc10, which is the title text.
        this.mDirtyFlags |= 0x10L;
        return true;
      }
    }
    return false;
  }

  private boolean onChangeViewModelSecondTabVisible(ObservableBoolean observable, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        // Slot 0 holds getShowNavigation, and slots 3 and 7 hold the same observable with their
        // own listeners. One change therefore sets bits 1, 8 and 0x80 together, and the bookmark,
        // thought and note tabs toggle as a group.
        this.mDirtyFlags |= 1L;
        return true;
      }
    }
    return false;
  }

  private boolean onChangeViewModelFirstTabVisible(ObservableBoolean observable, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        this.mDirtyFlags |= 0x80L;
        return true;
      }
    }
    return false;
  }

  private boolean onChangeViewModelFourthTabVisible(ObservableBoolean observable, int fieldId)
  {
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

  @Override
  public void setViewModel(@Nullable ReadPresenter viewModel)
  {
    this.viewModel = viewModel;
    synchronized (this)
    {
      // Bit 0x400 is in every mask, so a new presenter causes all ten slots to be re-read and
      // re-registered against its fields.
      this.mDirtyFlags |= 0x400L;
    }
    notifyPropertyChanged(5);
    // Defers executeBindings so consecutive changes fold into one pass.
    super.requestRebind();
  }

  @Override
  protected void executeBindings()
  {
    long dirtyFlags;
    synchronized (this)
    {
      // Snapshot and clear under the lock; changes arriving during the pass set new bits for the
      // next pass.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    ReadPresenter viewModel = this.viewModel;
    String defaultText = null;
    int secondTabVisibility;
    String titleText;
    boolean firstTabSelected;
    int firstTabVisibility;
    boolean secondTabSelected;
    int fourthTabVisibility;
    boolean fourthTabSelected;
    int stateIconRes;
    int actionLayoutVisibility;
    boolean thirdTabSelected;
    int titleTextIsNull;
    // 0xfff covers all twelve flag bits, so any pending bit enters this block; the per-value masks
    // inside decide what is re-read.
    if ((0xfffL & dirtyFlags) != 0L)
    {
      // Each mask pairs one observable bit with 0xc00 (model change or invalidation); for example,
      // 0xc01 matches a slot-0 change or a new presenter.
      long secondTabVisibleDirty = dirtyFlags & 0xc01L;
      if (secondTabVisibleDirty != 0L)
      {
        ObservableBoolean observable;
        if (viewModel != null)
        {
          observable = viewModel.getShowNavigation();
        }
        else
        {
          observable = null;
        }
        // Re-registers slot 0 on the current presenter's field, so a swapped-out presenter stops
        // driving this view.
        updateRegistration(0, observable);
        boolean visible;
        if (observable != null)
        {
          visible = observable.get();
        }
        else
        {
          visible = false;
        }
        if (secondTabVisibleDirty != 0L)
        {
          // Bits 14 and above only record which branch ran; no later test reads them.
          dirtyFlags |= visible ? 32768L : 16384L;
        }
        // Hidden tabs use 8 (GONE) so they take no space; with no presenter, visible is false and
        // the tab is hidden.
        if (!visible)
        {
          secondTabVisibility = 8;
        }
        else
        {
          secondTabVisibility = 0;
        }
      }
      else
      {
        secondTabVisibility = 0;
      }
      if ((dirtyFlags & 0xc02L) != 0L)
      {
        ObservableBoolean observable;
        if (viewModel != null)
        {
          observable = viewModel.getNoteTab();
        }
        else
        {
          observable = null;
        }
        updateRegistration(1, observable);
        if (observable != null)
        {
          thirdTabSelected = observable.get();
        }
        else
        {
          thirdTabSelected = false;
        }
      }
      else
      {
        thirdTabSelected = false;
      }
      long actionLayoutVisibleDirty = dirtyFlags & 0xc04L;
      if (actionLayoutVisibleDirty != 0L)
      {
        ObservableBoolean observable;
        if (viewModel != null)
        {
          // With no presenter, visible defaults to false and the hint layout is GONE.
          observable = viewModel.getShowTocHint();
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
        if (actionLayoutVisibleDirty != 0L)
        {
          dirtyFlags |= visible ? 131072L : 65536L;
        }
        if (!visible)
        {
          actionLayoutVisibility = 8;
        }
        else
        {
          actionLayoutVisibility = 0;
        }
      }
      else
      {
        actionLayoutVisibility = 0;
      }
      long fourthTabVisibleDirty = dirtyFlags & 0xc08L;
      if (fourthTabVisibleDirty != 0L)
      {
        ObservableBoolean observable;
        if (viewModel != null)
        {
          observable = viewModel.getShowNavigation();
        }
        else
        {
          observable = null;
        }
        // This is the same ShowNavigation observable as slot 0, tracked in slot 3 so its changes
        // dirty the thought tab's visibility.
        updateRegistration(3, observable);
        boolean visible;
        if (observable != null)
        {
          visible = observable.get();
        }
        else
        {
          visible = false;
        }
        if (fourthTabVisibleDirty != 0L)
        {
          dirtyFlags |= visible ? 8192L : 4096L;
        }
        if (!visible)
        {
          fourthTabVisibility = 8;
        }
        else
        {
          fourthTabVisibility = 0;
        }
      }
      else
      {
        fourthTabVisibility = 0;
      }
      long titleDirty = dirtyFlags & 0xc10L;
      if (titleDirty != 0L)
      {
        ObservableField<String> textField;
        if (viewModel != null)
        {
          textField = viewModel.getEmptyTocText();
        }
        else
        {
          textField = null;
        }
        updateRegistration(4, textField);
        if (textField != null)
        {
          titleText = textField.get();
        }
        else
        {
          titleText = null;
        }
        // The flag lets the write step swap a null title for an empty string; for example, a
        // missing presenter gives null, so the flag is 1 and "" is shown.
        if (titleText == null)
        {
          titleTextIsNull = 1;
        }
        else
        {
          titleTextIsNull = 0;
        }
        if (titleDirty != 0L)
        {
          dirtyFlags |= titleTextIsNull != 0 ? 524288L : 262144L;
        }
      }
      else
      {
        titleText = null;
        titleTextIsNull = 0;
      }
      if ((dirtyFlags & 0xc20L) != 0L)
      {
        ObservableInt iconField;
        if (viewModel != null)
        {
          iconField = viewModel.getEmptyTocIcon();
        }
        else
        {
          iconField = null;
        }
        updateRegistration(5, iconField);
        if (iconField != null)
        {
          stateIconRes = iconField.get();
        }
        else
        {
          // With no presenter or field, resource 0 is passed to setIconResource.
          stateIconRes = 0;
        }
      }
      else
      {
        stateIconRes = 0;
      }
      if ((dirtyFlags & 0xc40L) != 0L)
      {
        ObservableBoolean observable;
        if (viewModel != null)
        {
          observable = viewModel.getOutlineTab();
        }
        else
        {
          observable = null;
        }
        updateRegistration(6, observable);
        if (observable != null)
        {
          firstTabSelected = observable.get();
        }
        else
        {
          firstTabSelected = false;
        }
      }
      else
      {
        firstTabSelected = false;
      }
      long firstTabVisibleDirty = dirtyFlags & 0xc80L;
      if (firstTabVisibleDirty != 0L)
      {
        ObservableBoolean observable;
        if (viewModel != null)
        {
          observable = viewModel.getShowNavigation();
        }
        else
        {
          observable = null;
        }
        // This is the third registration of ShowNavigation, whose result drives the note tab's
        // visibility below.
        updateRegistration(7, observable);
        boolean visible;
        if (observable != null)
        {
          visible = observable.get();
        }
        else
        {
          visible = false;
        }
        if (firstTabVisibleDirty != 0L)
        {
          dirtyFlags |= visible ? 2097152L : 1048576L;
        }
        if (!visible)
        {
          firstTabVisibility = 8;
        }
        else
        {
          firstTabVisibility = 0;
        }
      }
      else
      {
        firstTabVisibility = 0;
      }
      if ((dirtyFlags & 0xd00L) != 0L)
      {
        ObservableBoolean observable;
        if (viewModel != null)
        {
          observable = viewModel.getThumbnailTab();
        }
        else
        {
          observable = null;
        }
        updateRegistration(8, observable);
        if (observable != null)
        {
          fourthTabSelected = observable.get();
        }
        else
        {
          fourthTabSelected = false;
        }
      }
      else
      {
        fourthTabSelected = false;
      }
      if ((dirtyFlags & 0xe00L) != 0L)
      {
        ObservableBoolean observable;
        if (viewModel != null)
        {
          observable = viewModel.getBookmarkTabFlag();
        }
        else
        {
          observable = null;
        }
        updateRegistration(9, observable);
        if (observable != null)
        {
          secondTabSelected = observable.get();
        }
        else
        {
          secondTabSelected = false;
        }
      }
      else
      {
        secondTabSelected = false;
      }
    }
    else
    {
      // Reached only when no flag bit is set; every write below is then skipped, so these defaults
      // never reach a view.
      titleText = null;
      secondTabSelected = false;
      secondTabVisibility = 0;
      thirdTabSelected = false;
      actionLayoutVisibility = 0;
      firstTabVisibility = 0;
      stateIconRes = 0;
      fourthTabSelected = false;
      firstTabSelected = false;
      titleTextIsNull = 0;
      fourthTabVisibility = 0;
    }
    // When the title mask misses, displayedTitle falls back to defaultText (null), but the setText
    // below is skipped then, so the label keeps its text.
    long titleTextDirty = dirtyFlags & 0xc10L;
    // a null title is shown as an empty string
    String displayedTitle = titleTextDirty != 0L ? titleTextIsNull != 0 ? "" : titleText : defaultText;
    if ((dirtyFlags & 0xc40L) != 0L)
    {
      // Selection needs no GONE/VISIBLE mapping: the observable's boolean goes straight to
      // setViewSelected.
      BindingAdapters.setViewSelected(this.catalogTab, firstTabSelected);
    }
    if ((dirtyFlags & 0xc80L) != 0L)
    {
      // Local books show the catalogue alone (MultiPdfFragment.initViewPagerAdapter), so the note
      // tab, not the catalogue tab, goes with the bookmark and thought tabs.
      this.noteTab.setVisibility(firstTabVisibility);
    }
    if ((0xe00L & dirtyFlags) != 0L)
    {
      BindingAdapters.setViewSelected(this.bookmarkTab, secondTabSelected);
    }
    // The bookmark tab's selection and visibility are written under different masks, so a
    // ShowNavigation change leaves its selection untouched.
    if ((dirtyFlags & 0xc01L) != 0L)
    {
      this.bookmarkTab.setVisibility(secondTabVisibility);
    }
    if ((dirtyFlags & 0xc02L) != 0L)
    {
      BindingAdapters.setViewSelected(this.noteTab, thirdTabSelected);
    }
    if ((dirtyFlags & 0xc04L) != 0L)
    {
      this.actionLayout.setVisibility(actionLayoutVisibility);
    }
    if ((0xc20L & dirtyFlags) != 0L)
    {
      // The icon is rewritten only when EmptyTocIcon changed, the presenter changed or everything
      // was invalidated.
      BindingAdapters.setIconResource(this.stateIcon, stateIconRes);
    }
    if (titleTextDirty != 0L)
    {
      TextViewBindingAdapter.setText(this.titleView, displayedTitle);
    }
    if ((0xd00L & dirtyFlags) != 0L)
    {
      BindingAdapters.setViewSelected(this.thoughtTab, fourthTabSelected);
    }
    // Thought tab visibility comes from slot 3's ShowNavigation value.
    if ((dirtyFlags & 0xc08L) != 0L)
    {
      this.thoughtTab.setVisibility(fourthTabVisibility);
    }
  }

  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      // There are no included bindings, so only this binding's own flags count.
      if (this.mDirtyFlags != 0L)
      {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // Bit 11 is in 0xc00 and so in every mask; assigning it drops other pending bits without
      // losing any work.
      this.mDirtyFlags = 2048L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // localFieldId is the slot given to updateRegistration, and each case sets that slot's bit;
    // slots 0, 3 and 7 share one observable.
    switch (localFieldId)
    {
    case 0:
      return onChangeViewModelSecondTabVisible((ObservableBoolean)object, fieldId);
    case 1:
      return onChangeViewModelThirdTabSelected((ObservableBoolean)object, fieldId);
    case 2:
      return onChangeViewModelActionLayoutVisible((ObservableBoolean)object, fieldId);
    case 3:
      return onChangeViewModelFourthTabVisible((ObservableBoolean)object, fieldId);
    case 4:
      return onChangeViewModelTitleText((ObservableField)object, fieldId);
    case 5:
      return onChangeViewModelStateIconRes((ObservableInt)object, fieldId);
    case 6:
      return onChangeViewModelFirstTabSelected((ObservableBoolean)object, fieldId);
    case 7:
      return onChangeViewModelFirstTabVisible((ObservableBoolean)object, fieldId);
    case 8:
      return onChangeViewModelFourthTabSelected((ObservableBoolean)object, fieldId);
    case 9:
      return onChangeViewModelSecondTabSelected((ObservableBoolean)object, fieldId);
    default:
      return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)
  {
    boolean bool;
    // Only variable id 5 is handled; other ids return false and change nothing.
    if (5 == variableId)
    {
      setViewModel((ReadPresenter)variable);
      bool = true;
    }
    else
    {
      bool = false;
    }
    return bool;
  }
}
