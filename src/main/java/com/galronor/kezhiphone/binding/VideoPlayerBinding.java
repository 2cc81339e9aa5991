/*
 * Holds the views of a screen whose root is a LinearLayout. mapBindings fills eight slots: index 0
 * is the root and indexes 1 to 7 are the views listed in sViewsWithIds, and the constructor casts
 * each slot into a final field. Only the root's tag is cleared. setViewModel, or setVariable with
 * id 5, stores a VideoBookPresenter, sets dirty bit 0x1, notifies property 5 and requests a
 * rebind; invalidateAll sets bit 0x2. executeBindings only takes and clears the flags under the
 * lock, so the presenter is held without changing any view.
 */
package com.galronor.kezhiphone.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.galronor.kezhiphone.R;

/**
 * Video book player screen (activity_video_book_play): the player, the share button, the two
 * tabs with their pager and the add-to-shelf button, which the activity finds by id. The layout
 * has no binding expressions; the presenter variable is kept.
 */
public class VideoPlayerBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each entry maps a view id to its slot in the bindings array, and the constructor's casts
        // rely on these numbers. For example, R.id.viewPager maps to slot 5, which is cast to
        // ViewPager.
        sViewsWithIds.put(R.id.video_view, 1);
        sViewsWithIds.put(R.id.share, 2);
        sViewsWithIds.put(R.id.tab_1, 3);
        sViewsWithIds.put(R.id.tab_2, 4);
        sViewsWithIds.put(R.id.viewPager, 5);
        sViewsWithIds.put(R.id.addBookShelf, 6);
        sViewsWithIds.put(R.id.addBookShelfText, 7);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.norveto.videoplay.vodplayerview.widget.AliyunVodPlayerView videoView;
    @NonNull
    private final android.widget.ImageView share;
    @NonNull
    private final android.widget.TextView tab1;
    @NonNull
    private final android.widget.TextView tab2;
    @NonNull
    private final android.support.v4.view.ViewPager viewPager;
    @NonNull
    private final android.widget.LinearLayout addBookShelf;
    @NonNull
    private final android.widget.TextView addBookShelfText;
    /**
     * Null until setViewModel or setVariable stores a presenter.
     */
    @Nullable
    private com.galronor.kezhiphone.ui.read.video.VideoBookPresenter mViewModel;
    private long mDirtyFlags = -1L;

    public VideoPlayerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus the seven ids above, so this count has to grow with
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private VideoPlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // If the view under an id is of another class than the cast here, construction fails with
        // ClassCastException.
        this.videoView = (com.norveto.videoplay.vodplayerview.widget.AliyunVodPlayerView) bindings[1];
        this.share = (android.widget.ImageView) bindings[2];
        this.tab1 = (android.widget.TextView) bindings[3];
        this.tab2 = (android.widget.TextView) bindings[4];
        this.viewPager = (android.support.v4.view.ViewPager) bindings[5];
        this.addBookShelf = (android.widget.LinearLayout) bindings[6];
        this.addBookShelfText = (android.widget.TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: a pending 0x1 from setViewModel becomes 0x2, which is still
            // non-zero, so a rebind stays pending.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 5 is accepted; a value of another non-null type fails the cast.
        if (5 == variableId) {
            setViewModel((com.galronor.kezhiphone.ui.read.video.VideoBookPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.galronor.kezhiphone.ui.read.video.VideoBookPresenter value) {
        this.mViewModel = value;
        synchronized (this) {
            // ORs in 0x1 so a pending 0x2 from invalidateAll is kept.
            mDirtyFlags |= 0x1L;
        }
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
