/*
 * Binds a ReadPresenter to a reading screen and keeps a count label and the visibility of two
 * views in step with the presenter's observables. Its layout nests three included bindings, held
 * in topBar, bottomBar and drawerPanel. Each change arrives through onFieldChange or setViewModel,
 * which ORs a bit into dirtyFlags under the object lock and asks for a rebind. executeBindings
 * later takes and clears those bits and rewrites only the views whose masks match. The included
 * bindings get the same presenter and lifecycle owner, and they are invalidated, checked for
 * pending work and executed together with this one.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galronor.kezhiphone.BR;
import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.ui.bookmark.ReadPresenter;
import com.galronor.kezhiphone.view.NoTouchLinearlayout;

import hc.library.common.view.drawlayout.AutoDrawerLayout;

public class MultiPdfReadBinding extends MainDrawerBinding {

    /**
     * Describes the included layouts for a bindings array of 24 slots, naming for each host view
     * which layout it includes and where that layout's binding is stored.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(24);
        // The view at index 1 hosts one included layout, whose binding is stored at index 11.
        INCLUDES.setIncludes(1
                , new String[]{"multi_pdf_read_left_menu"}
                , new int[]{11}
                , new int[]{R.layout.multi_pdf_read_left_menu});
        // The view at index 2 hosts two included layouts, whose bindings are stored at indexes 9
        // and 10.
        INCLUDES.setIncludes(2
                , new String[]{"fragment_multi_pdf_top_bar", "fragment_multi_pdf_bottom_bar"}
                , new int[]{9, 10}
                , new int[]{R.layout.fragment_multi_pdf_top_bar, R.layout.fragment_multi_pdf_bottom_bar});
    }

    /**
     * Maps the ids of views that carry no binding expression to their index in the bindings array,
     * so the constructor can fetch them by position: indexes 6 to 8 and 12 to 23 are filled this
     * way.
     */
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.header_layout, 6);
        VIEWS_WITH_IDS.put(R.id.logo_icon, 7);
        VIEWS_WITH_IDS.put(R.id.share_img, 8);
        VIEWS_WITH_IDS.put(R.id.content_layout, 12);
        VIEWS_WITH_IDS.put(R.id.count_text, 13);
        VIEWS_WITH_IDS.put(R.id.popText, 14);
        VIEWS_WITH_IDS.put(R.id.catalog_btn, 15);
        VIEWS_WITH_IDS.put(R.id.currInfo, 16);
        VIEWS_WITH_IDS.put(R.id.switch_doc_btn, 17);
        VIEWS_WITH_IDS.put(R.id.annotation_img, 18);
        VIEWS_WITH_IDS.put(R.id.bookmark_img, 19);
        VIEWS_WITH_IDS.put(R.id.speak_img, 20);
        VIEWS_WITH_IDS.put(R.id.content_img, 21);
        VIEWS_WITH_IDS.put(R.id.catalog_layout, 22);
        VIEWS_WITH_IDS.put(R.id.source, 23);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final RelativeLayout contentLayout;
    /**
     * Bits 1, 2, 4, 8, 16 and 32 follow observable slots 0 to 5, 64 marks a new presenter and 128
     * is set by invalidateAll. Always read and written under this object's lock.
     */
    private long dirtyFlags;

    public MultiPdfReadBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the length of the bindings array, one more than the highest index used (23).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, INCLUDES, VIEWS_WITH_IDS));
    }

    private MultiPdfReadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable slots, which matches cases 0 to 5 in onFieldChange.
        super(bindingComponent, root, 6
                , (TextView) bindings[16]
                , (ImageView) bindings[15]
                , (BottomBarBinding) bindings[10]
                , (RightDrawerBinding) bindings[9]
                , (ImageView) bindings[21]
                , (AutoDrawerLayout) bindings[1]
                , (ImageView) bindings[20]
                , (ImageView) bindings[19]
                , (ImageView) bindings[18]
                , (View) bindings[6]
                , (View) bindings[7]
                , (View) bindings[8]
                , (TextView) bindings[13]
                , (NoTouchLinearlayout) bindings[17]
                , (LinearLayout) bindings[22]
                , (ImageView) bindings[23]
                , (AbstractMultiReadCatalogBinding) bindings[11]
                , (ImageView) bindings[14]
                , (TextView) bindings[5]
                , (RelativeLayout) bindings[4]
                , (ImageView) bindings[3]
                , (RelativeLayout) bindings[12]);
        // Clears the tags on the views at indexes 1 to 5, which the layout had tagged so that
        // mapBindings could find them.
        for (int i : new int[]{1, 2, 3, 4, 5}) {
            ((android.view.View) bindings[i]).setTag(null);
        }
        // Starts with every bit set; the invalidateAll call at the end of the constructor replaces
        // this with 128.
        this.dirtyFlags = -1L;

        // Ties each included binding to this one, so that the included bindings are driven by this
        // binding's rebinds.
        setContainedBinding(this.bottomBar);
        setContainedBinding(this.topBar);
        this.drawerLayout.setTag(null);
        setContainedBinding(this.drawerPanel);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (RelativeLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.countText.setTag(null);
        this.headerLayout.setTag(null);
        this.logoIcon.setTag(null);
        // Stores this binding on the root view so that it can later be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the owner down so that the three included bindings follow the same lifecycle as
        // this one.
        super.setLifecycleOwner(lifecycleOwner);
        this.topBar.setLifecycleOwner(lifecycleOwner);
        this.bottomBar.setLifecycleOwner(lifecycleOwner);
        this.drawerPanel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 128 alone is enough, because every mask tested in executeBindings contains bit 128,
            // so the next pass refreshes every view.
            this.dirtyFlags = 128L;
        }
        // The included bindings keep their own flags, so each must be invalidated separately
        // before the rebind is requested.
        this.topBar.invalidateAll();
        this.bottomBar.invalidateAll();
        this.drawerPanel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's own bits are checked first, under the lock. The included bindings are
            // then asked in turn, and any one of them with pending work makes the answer true.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (topBar.hasPendingBindings()) {
            return true;
        }
        if (bottomBar.hasPendingBindings()) {
            return true;
        }
        if (drawerPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 5 is the same id that setViewModel passes to notifyPropertyChanged. Any other id
        // returns false, which tells the caller that the variable was not handled.
        if (5 == variableId) {
            setViewModel((ReadPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ReadPresenter viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 64 is in every mask tested by executeBindings, so a new presenter makes it
            // reread all three observables and pass itself to the included bindings.
            this.dirtyFlags |= 64L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids come from updateRegistration calls. In executeBindings, slot 1 is
        // noteCountText, slot 3 is hasBookmark and slot 4 is showNavigation. A slot id without a
        // case returns false.
        switch (localFieldId) {
            case 0:
                return onMenuChanged((RightDrawerBinding) object, fieldId);
            case 1:
                return onPageTitleChanged((ObservableField<String>) object, fieldId);
            case 2:
                return onToolbarChanged((BottomBarBinding) object, fieldId);
            case 3:
                return onPageVisibleChanged((ObservableBoolean) object, fieldId);
            case 4:
                return onDrawerOpenChanged((ObservableBoolean) object, fieldId);
            case 5:
                return onPanelChanged((AbstractMultiReadCatalogBinding) object, fieldId);
        }
        return false;
    }

    private boolean onMenuChanged(RightDrawerBinding Menu, int fieldId) {
        // Only a whole-object notice (BR._all) marks the slot dirty. A notice for a single field
        // id is ignored, and returning false reports that nothing changed.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onPageTitleChanged(ObservableField<String> PageTitle, int fieldId) {
        // Slot 1 holds noteCountText, so bit 2 makes the next pass rewrite countText.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onToolbarChanged(BottomBarBinding Toolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onPageVisibleChanged(ObservableBoolean PageVisible, int fieldId) {
        // Slot 3 holds hasBookmark, so bit 8 makes the next pass reset logoIcon's visibility.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onDrawerOpenChanged(ObservableBoolean DrawerOpen, int fieldId) {
        // Slot 4 holds showNavigation, so bit 16 makes the next pass reset headerLayout's
        // visibility.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    private boolean onPanelChanged(AbstractMultiReadCatalogBinding Panel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots the bits and clears them under the lock. A change that arrives while views are
        // being written then sets fresh bits and is handled by a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ReadPresenter viewModel = this.viewModel;
        ObservableField<String> viewModelPageTitle = null;
        String viewModelPageTitleGet = null;
        boolean viewModelPageTitleGetJavaLangObjectNull = false;
        String viewModelPageTitleText = null;
        ObservableBoolean viewModelPageVisible = null;
        boolean viewModelPageVisibleGet = false;
        int viewModelPageVisibleGetViewVISIBLEViewGONE = 0;
        ObservableBoolean viewModelDrawerOpen = null;
        boolean viewModelDrawerOpenGet = false;
        int viewModelDrawerOpenGetViewVISIBLEViewGONE = 0;

        // 218 is 128 + 64 + 16 + 8 + 2: an invalidation, a new presenter or a change to any of the
        // three watched observables means at least one value must be read.
        if ((dirtyFlags & 218L) != 0) {

            if ((dirtyFlags & 194L) != 0) {
                // read viewModel.noteCountText
                viewModelPageTitle = viewModel != null ? viewModel.getNoteCountText() : null;
                // Points slot 1 at the current presenter's observable so that its later changes
                // reach onFieldChange. With no presenter the value is null and the slot is
                // cleared.
                updateRegistration(1, viewModelPageTitle);
                if (viewModelPageTitle != null) {
                    // read viewModel.noteCountText.get()
                    viewModelPageTitleGet = viewModelPageTitle.get();
                }
                // This is true when there is no presenter, no observable or a null text, and in
                // that case countText later receives an empty string.
                viewModelPageTitleGetJavaLangObjectNull = viewModelPageTitleGet == null;
                if ((dirtyFlags & 194L) != 0) {
                    if (viewModelPageTitleGetJavaLangObjectNull) {
                        dirtyFlags |= 512L;
                    } else {
                        dirtyFlags |= 256L;
                    }
                }
            }

            if ((dirtyFlags & 200L) != 0) {
                // read viewModel.hasBookmark
                viewModelPageVisible = viewModel != null ? viewModel.getHasBookmark() : null;
                updateRegistration(3, viewModelPageVisible);
                if (viewModelPageVisible != null) {
                    // read viewModel.hasBookmark.get()
                    viewModelPageVisibleGet = viewModelPageVisible.get();
                }
                if ((dirtyFlags & 200L) != 0) {
                    if (viewModelPageVisibleGet) {
                        dirtyFlags |= 2048L;
                    } else {
                        dirtyFlags |= 1024L;
                    }
                }
                // Example: hasBookmark holding true gives View.VISIBLE, while false or a missing
                // presenter gives View.GONE.
                viewModelPageVisibleGetViewVISIBLEViewGONE = viewModelPageVisibleGet ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 208L) != 0) {
                // read viewModel.showNavigation
                viewModelDrawerOpen = viewModel != null ? viewModel.getShowNavigation() : null;
                // Points slot 4 at showNavigation; a null presenter clears the slot, and the value
                // stays false.
                updateRegistration(4, viewModelDrawerOpen);
                if (viewModelDrawerOpen != null) {
                    // read viewModel.showNavigation.get()
                    viewModelDrawerOpenGet = viewModelDrawerOpen.get();
                }
                if ((dirtyFlags & 208L) != 0) {
                    if (viewModelDrawerOpenGet) {
                        dirtyFlags |= 8192L;
                    } else {
                        dirtyFlags |= 4096L;
                    }
                }
                // Example: showNavigation holding false, or no presenter, hides headerLayout with
                // View.GONE, which frees its space.
                viewModelDrawerOpenGetViewVISIBLEViewGONE = viewModelDrawerOpenGet ? View.VISIBLE : View.GONE;
            }
        }

        // 194 is 128 + 64 + 2. A null text becomes "", so countText is never given null.
        if ((dirtyFlags & 194L) != 0) {
            // read viewModel.noteCountText.get() == null ? "" : viewModel.pageTitle.get()
            viewModelPageTitleText = viewModelPageTitleGetJavaLangObjectNull ? "" : viewModelPageTitleGet;
        }

        // 192 is 128 + 64, so the presenter is handed to the included bindings only after an
        // invalidation or a new presenter, not after an observable change.
        if ((dirtyFlags & 192L) != 0) {
            this.bottomBar.setViewModel(viewModel);
            this.topBar.setViewModel(viewModel);
            this.drawerPanel.setViewModel(viewModel);
        }
        if ((dirtyFlags & 194L) != 0) {
            TextViewBindingAdapter.setText(this.countText, viewModelPageTitleText);
        }
        if ((dirtyFlags & 208L) != 0) {
            this.headerLayout.setVisibility(viewModelDrawerOpenGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 200L) != 0) {
            this.logoIcon.setVisibility(viewModelPageVisibleGetViewVISIBLEViewGONE);
        }
        // The included bindings run after they have received the presenter above, so that they
        // work with the current one.
        ViewDataBinding.executeBindingsOn(topBar);
        ViewDataBinding.executeBindingsOn(bottomBar);
        ViewDataBinding.executeBindingsOn(drawerPanel);
    }
}
