/*
 * Binds a search screen's views to a SearchViewModel. The clear icon's visibility follows an
 * observable boolean, the input's text and watcher follow the model, and a text view shows the
 * model's hint or a fixed fallback label. Three observable slots (0 hasText, 1 hint, 2 text) feed
 * onFieldChange, which sets one dirty bit for each slot; setSearch sets the model bit, and
 * invalidateAll sets a bit that covers everything. executeBindings reads the flags once, re-reads
 * and re-registers only the values whose masks are hit, and writes only the affected views.
 */
package com.galronor.kezhiphone.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galronor.kezhiphone.base.text.BindingAdapters;
import com.galronor.kezhiphone.ui.search.SearchViewModel;

import galronor.netsdk.R;

public class SearchBinding extends SearchBarBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        // Slots 4 to 8 come from these ids; slots 1 to 3 are tagged views in the layout, and slot
        // 0 is the root.
        sViewIds.put(R.id.search_icon, 4);
        sViewIds.put(R.id.close, 5);
        sViewIds.put(R.id.cancel, 6);
        sViewIds.put(R.id.hot_recent_text, 7);
        sViewIds.put(R.id.recycler_view, 8);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    // Bits: 0x1 hasText, 0x2 hint, 0x4 text, 0x8 search variable, 0x10 invalidate all
    private long mDirtyFlags = -1L;

    public SearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover the root, the three tagged views and the five mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewIds));
    }
    private SearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots that updateRegistration may fill.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.EditText) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            );
        // Removes the mapping tags left on the three tagged views.
        for (int i : new int[]{1, 2, 3}) {
            ((android.view.View) bindings[i]).setTag(null);
        }
        this.clearIcon.setTag(null);
        this.searchInput.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x10 is enough, because every mask tested in executeBindings
                // includes it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setSearch((SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSearch(@Nullable SearchViewModel Search) {
        // Stored in the base-class field that executeBindings reads; a null model is allowed and
        // gives default values.
        this.searchData = Search;
        synchronized(this) {
            // Bit 0x8 is in each mask tested in executeBindings (0x18, 0x19, 0x1a, 0x1c), so a new
            // model re-reads every value and re-registers all three observables against it.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, so it names which of the three
        // observables fired.
        switch (localFieldId) {
            case 0 :
                return onVisibilityChanged((ObservableBoolean) object, fieldId);
            case 1 :
                return onHintTextChanged((ObservableField<String>) object, fieldId);
            case 2 :
                return onSearchTextChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onVisibilityChanged(ObservableBoolean object, int fieldId) {
        // Only fieldId 0 marks the bit; that is the whole-object change an observable reports when
        // its value is set. Any other id returns false and causes no rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onHintTextChanged(ObservableField<String> object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSearchTextChanged(ObservableField<String> object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock; notifications that arrive during the pass set new
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int clearIconVisibility = 0;
        com.galronor.kezhiphone.ui.search.SearchViewModel Search = searchData;
        android.text.TextWatcher Searchi_textWatcher = null;
        android.databinding.ObservableBoolean searchVisibility = null;
        boolean hasText = false;
        boolean hintIsNull = false;
        android.databinding.ObservableField<java.lang.String> searchHint = null;
        android.databinding.ObservableField<java.lang.String> searchText = null;
        java.lang.String hintText = null;
        java.lang.String searchText1 = null;

        // 0x1f is the union of all five bits; if none is set, no value is read.
        if ((dirtyFlags & 0x1fL) != 0) {


                // Example: after only a hint change, the flags are 0x2. Because 0x2 & 0x18 is
                // zero, the watcher is skipped, and because 0x2 & 0x19 is zero, the clear icon
                // keeps its visibility; only the hint branch runs and only emptyText is updated.
                if (((dirtyFlags & 0x18L) != 0) && (Search != null)) {
                    // read search.textWatcher
                    Searchi_textWatcher = Search.getTextWatcher();
                }
                if ((dirtyFlags & 0x19L) != 0) {

                        if (Search != null) {
                            // read search.hasText
                            searchVisibility = Search.getHasText();
                        }
                        // Registers this binding on the observable in slot 0 in place of the
                        // previous one, so later hasText changes reach onFieldChange; with no
                        // model it passes null and observes nothing.
                        updateRegistration(0, searchVisibility);


                        if (searchVisibility != null) {
                            // read search.hasText.get()
                            hasText = searchVisibility.get();
                        }
                    if((dirtyFlags & 0x19L) != 0) {
                        if(hasText) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }
                        // read hasText ? View.VISIBLE : View.GONE
                        clearIconVisibility = ((hasText) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (Search != null) {
                            // read search.hint
                            searchHint = Search.getHint();
                        }
                        // Same registration for the hint observable, in slot 1.
                        updateRegistration(1, searchHint);


                        if (searchHint != null) {
                            // read search.hint.get()
                            hintText = searchHint.get();
                        }


                        // The hint counts as null in three cases: there is no model, the model has
                        // no hint observable, or the observable holds null.
                        hintIsNull = hintText == null;
                    if((dirtyFlags & 0x1aL) != 0) {
                        if(hintIsNull) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }
                }
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (Search != null) {
                            // read search.text
                            searchText = Search.getText();
                        }
                        // Same registration for the text observable, in slot 2.
                        updateRegistration(2, searchText);


                        if (searchText != null) {
                            // read search.text.get()
                            searchText1 = searchText.get();
                        }
                }
        }
        // fall back to the default label when no hint is set
        if ((dirtyFlags & 0x1aL) != 0) {
            // Example: a model whose hint holds null, or no model at all, shows the fixed label,
            // while a hint of "abc" shows "abc".
            if (hintIsNull) {
                hintText = "\u641c\u7d22";
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // If hasText is true, the clear icon is shown; if it is false, or there is no
            // observable or no model, the icon gets GONE, which also frees its layout space.
            this.clearIcon.setVisibility(clearIconVisibility);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // TextViewBindingAdapter.setText leaves the input untouched when the new text has the
            // same contents as the current text.
            TextViewBindingAdapter.setText(this.searchInput, searchText1);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Runs only when the model bit or the invalidate-all bit is set, because the watcher
            // is read from the model and is not observable; with no model it passes null.
            BindingAdapters.setEditWatcher(this.searchInput, Searchi_textWatcher);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // emptyText receives either the hint or the fallback label chosen above.
            TextViewBindingAdapter.setText(this.emptyText, hintText);
        }
    }

}
