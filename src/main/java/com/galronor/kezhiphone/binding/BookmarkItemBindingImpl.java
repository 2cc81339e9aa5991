/*
 * Fills a bookmark row's title, abstracts and creation-time text views from a Bookmark, and writes
 * an empty string wherever the bookmark or one of its values is null. setBookmark stores the model
 * and sets dirty bit 0x1, and invalidateAll sets bit 0x2. executeBindings later takes and clears
 * those bits under the object's lock, then writes the text. No observable is registered, so values
 * changed inside a Bookmark appear only after setBookmark is called again.
 */
package com.galronor.kezhiphone.binding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class BookmarkItemBindingImpl extends BookmarkItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Bit 0x1 marks a new bookmark and 0x2 a full invalidation. Starting at -1 sets every bit, so
     * hasPendingBindings stays true until the first executeBindings has run.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public BookmarkItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are looked up: slot 0 is the root layout, 1 the title, 2 the abstracts and 3
        // the creation time, as the casts below show.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BookmarkItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[1]
        );
        for (int i : new int[]{1, 2, 3}) {
            ((android.view.View) bindings[i]).setTag(null);
        }
        this.abstractsView.setTag(null);
        this.createTimeView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Forces a first bind, so the three views are set to "" even if no bookmark is ever
        // supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x2 on its own already falls inside the
                // 0x3 mask that executeBindings tests.
                mDirtyFlags = 0x2L;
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

    /**
     * Only variable id 1 is accepted, and it must be a Bookmark; any other id returns false. A
     * non-null value of another type throws ClassCastException on the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setBookmark((galronor.netsdk.model.Bookmark) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every call sets 0x1 and asks for a rebind, even with the same or a null bookmark. Passing
     * null therefore clears all three texts.
     */
    public void setBookmark(@Nullable galronor.netsdk.model.Bookmark Bookmark) {
        this.bookmark = Bookmark;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared together under the lock. A setBookmark that arrives
        // while views are being written then sets a fresh bit and causes another pass instead of
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String createTime = null;
        galronor.netsdk.model.Bookmark Bookmark = bookmark;
        java.lang.String Title = null;
        boolean TitleNull = false;
        boolean createTimeNull = false;
        java.lang.String createTimeOrEmpty = null;
        java.lang.String abstractsOrEmpty = null;
        java.lang.String titleOrEmpty = null;
        java.lang.String Abstracts = null;
        boolean AbstractsNull = false;

        // 0x3 joins the bookmark bit and the invalidation bit, so either cause rereads and
        // rewrites all three values together.
        if ((dirtyFlags & 0x3L) != 0) {

                // Worked case: a bookmark titled "Notes" with null abstracts gives title "Notes",
                // abstracts "" and its creation time, or "" if that is null. A null bookmark
                // leaves all three reads null, so every view gets "".
                if (Bookmark != null) {
                    // read Bookmark.Title
                    Title = Bookmark.getTitle();
                    // read Bookmark.Abstracts
                    Abstracts = Bookmark.getAbstracts();
                    // read Bookmark.CreateTime
                    createTime = Bookmark.getCreateTime();
                }

                // read Bookmark.Title == null
                TitleNull = (Title) == (null);
                // read Bookmark.Abstracts == null
                AbstractsNull = (Abstracts) == (null);
                // read Bookmark.CreateTime == null
                createTimeNull = (createTime) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(TitleNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(AbstractsNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(createTimeNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // read Bookmark.Title == null ? "" : Bookmark.Title
                titleOrEmpty = ((TitleNull) ? ("") : (Title));
                // read Bookmark.Abstracts == null ? "" : Bookmark.Abstracts
                abstractsOrEmpty = ((AbstractsNull) ? ("") : (Abstracts));
                // read Bookmark.CreateTime == null ? "" : Bookmark.CreateTime
                createTimeOrEmpty = ((createTimeNull) ? ("") : (createTime));
        }

        // The writes use the same 0x3 mask as the reads, so a view is only touched when its value
        // was just recomputed and not left at its null default.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.abstractsView, abstractsOrEmpty);
            TextViewBindingAdapter.setText(this.createTimeView, createTimeOrEmpty);
            TextViewBindingAdapter.setText(this.titleView, titleOrEmpty);
        }
    }
}
