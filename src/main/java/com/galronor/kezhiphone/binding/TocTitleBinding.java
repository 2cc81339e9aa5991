/*
 * Binds a TOCTree's text to the title view of a table-of-contents row. setTree stores the tree,
 * sets dirty bit 0x1 and requests a rebind, while invalidateAll sets 0x2. executeBindings
 * snapshots and clears these bits. When either bit is set, it writes the tree's text into
 * titleText through TextViewBindingAdapter.
 */
package com.galronor.kezhiphone.binding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import org.geometerplus.fbreader.bookmodel.TOCTree;

public class TocTitleBinding extends TocItemBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIds;
    static {
        includedLayouts = null;
        viewIds = new android.util.SparseIntArray();
        // Only slots 2 and 3 have keys. Slots 0 and 1, which are passed below as contentLayout and
        // titleText, get no key here.
        viewIds.put(2131231562, 2);
        viewIds.put(2131231808, 3);
    }

    private long dirtyFlags = -1L;
    public TocTitleBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 sizes the array for slots 0 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIds));
    }
    private TocTitleBinding(android.databinding.DataBindingComponent bindingComponent, View root0,
            Object[] bindings) {
        // No observable fields are registered, because the TOCTree is read directly. A change
        // inside a tree after setTree is not shown until setTree or invalidateAll is called again.
        super(bindingComponent, root0, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        for (int i : new int[]{1}) {
            ((android.view.View) bindings[i]).setTag(null);
        }
        this.contentLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root0);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setTree((TOCTree) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTree(@Nullable TOCTree tree) {
        this.mTree = tree;
        synchronized(this) {
            // ORed so that a pending 0x2 from invalidateAll is kept.
            dirtyFlags |= 0x1L;
        }
        // This is the same id 5 that setVariable accepts.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and the reset share the lock, so a setTree that arrives after the copy
            // leaves its bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TOCTree tree = mTree;
        java.lang.String treeText = null;
        boolean treeTextNull = false;
        java.lang.String treeTextOrEmpty = null;

        // 0x3 covers both bits, so either a new tree or invalidateAll refreshes the title.
        if ((dirtyFlags & 0x3L) != 0) {
            if (tree != null) {
                treeText = tree.getText();
            }
            treeTextNull = treeText == null;
            if ((dirtyFlags & 0x3L) != 0) {
                if (treeTextNull) {
                    // 0x8 and 0x4 are set only on the local copy and record whether the text was
                    // null. The field was already cleared above.
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // a missing title is shown as an empty string
            treeTextOrEmpty = treeTextNull ? "" : treeText;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With setTree(null), treeText stays null and the view receives an empty string
            // instead. The adapter skips the write when the text already matches what the view
            // shows.
            TextViewBindingAdapter.setText(this.titleText, treeTextOrEmpty);
        }
    }
}
