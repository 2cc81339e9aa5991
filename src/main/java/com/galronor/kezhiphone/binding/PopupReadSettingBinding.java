/*
 * Maps seventeen view slots from the settings layout, clears their mapping tags and starts a first
 * rebind. A settings object given through setSettings or setVariable sets flag 0x1, and
 * executeBindings then points two reused listener objects at it and attaches them to the seven
 * clickable views. If the settings object is null, the same pass detaches those listeners.
 */
package com.galronor.kezhiphone.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galronor.kezhiphone.ui.read.chapter.MultiReadFragment.BrightnessPopup;

import org.geometerplus.zlibrary.ui.android.R;

/**
 * Routes clicks in the read-settings panel to a BrightnessPopup. The four icons call
 * showFontSettingsTarget and the three text items call changeFontSize. There are no observables,
 * so only setSettings or invalidateAll cause a rebind.
 */
public class PopupReadSettingBinding extends ReadSettingsBindingBase {

    /**
     * Slots 8 to 16 come from the id map below, slots 1 to 7 from views tagged for binding in the
     * layout, and slot 0 is the root.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        // Each entry puts the view with that id into the given slot; the ids come from two
        // different R classes.
        sViewIds.put(R.id.spacing, 8);
        sViewIds.put(R.id.layout_color_selector, 9);
        sViewIds.put(com.artifex.mupdf.fitz.R.id.linear_parent, 10);
        sViewIds.put(R.id.lowLight, 11);
        sViewIds.put(R.id.brightness_slider, 12);
        sViewIds.put(R.id.highLight, 13);
        sViewIds.put(R.id.brightness_manager, 14);
        sViewIds.put(R.id.layouts, 15);
        sViewIds.put(R.id.fontsize_divider, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // variables
    private BottomClickListener mBottomListener;
    /**
     * These fields are kept across rebinds, so each pass reuses the same two listener objects
     * instead of allocating new ones.
     */
    private TopClickListener mTopListener;

    /**
     * -1 marks everything dirty until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public PopupReadSettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewIds));
    }
    private PopupReadSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.SeekBar) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[15]
            );
        // Clears the tags on the seven views found by tag, so the mapping tags do not stay on
        // them; the named fields below are cleared the same way.
        for (int i : new int[]{1, 2, 3, 4, 5, 6, 7}) {
            ((android.view.View) bindings[i]).setTag(null);
        }
        this.fontDecreaseIcon.setTag(null);
        this.fontIncreaseIcon.setTag(null);
        this.previousIcon.setTag(null);
        this.nextIcon.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.themeText.setTag(null);
        this.pageModeText.setTag(null);
        this.spacingText.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings; if no settings object has been set by then, that
        // pass attaches null listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 4 is the same id that setSettings announces through notifyPropertyChanged;
        // any other id returns false and changes nothing.
        if (4 == variableId) {
            setSettings((BrightnessPopup) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSettings(@Nullable BrightnessPopup Settings) {
        // Stores into the base-class field that executeBindings reads; null is allowed and makes
        // the next pass detach the click listeners.
        this.settings = Settings;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells registered property-change callbacks that variable 4 changed; requestRebind then
        // schedules the pass that reads the new object.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock, so a setSettings call during the pass
            // sets a fresh bit for the next rebind instead of being erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BrightnessPopup settings = this.settings;
        com.galronor.kezhiphone.binding.PopupReadSettingBinding.BottomClickListener settingsI = null;
        com.galronor.kezhiphone.binding.PopupReadSettingBinding.TopClickListener settingsI1 = null;

        // Either the settings bit or the invalidate-all bit triggers a refresh. For example, after
        // setSettings(p) the flags are 0x1, and 0x1 & 0x3 is nonzero, so both listeners get p as
        // their target; if settings is null, both locals stay null.
        if (((dirtyFlags & 0x3L) != 0) && (settings != null)) {
            // listeners are created once and reused
            if (mBottomListener == null) {
                mBottomListener = new com.galronor.kezhiphone.binding.PopupReadSettingBinding.BottomClickListener();
            }
            // setHandler returns the listener itself for a non-null target, so settingsI is the
            // reused instance.
            settingsI = mBottomListener.setHandler(settings);
            if (mTopListener == null) {
                mTopListener = new com.galronor.kezhiphone.binding.PopupReadSettingBinding.TopClickListener();
            }
            settingsI1 = mTopListener.setHandler(settings);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Passing null here removes any listener attached by an earlier pass, so a null
            // settings object leaves these seven views with no click listener from this binding.
            this.fontDecreaseIcon.setOnClickListener(settingsI1);
            this.fontIncreaseIcon.setOnClickListener(settingsI1);
            this.previousIcon.setOnClickListener(settingsI1);
            this.nextIcon.setOnClickListener(settingsI1);
            this.themeText.setOnClickListener(settingsI);
            this.pageModeText.setOnClickListener(settingsI);
            this.spacingText.setOnClickListener(settingsI);
        }
    }
    // Listener Stub Implementations
    public static class TopClickListener implements android.view.View.OnClickListener{
        /**
         * The target is replaced on each setHandler call, so retargeting the one attached instance
         * redirects clicks without reattaching it.
         */
        private BrightnessPopup value;
        @Override
        public void onClick(android.view.View arg0) {
            // One instance serves all four icons, so the clicked view is the only thing that tells
            // the target which icon was pressed.
            value.showFontSettingsTarget(arg0); 
        }

        public PopupReadSettingBinding.TopClickListener setHandler(BrightnessPopup value) {
            this.value = value;
            // Returns null for a null target, so a caller that attaches the result removes the
            // listener instead of attaching one that has no target.
            return value == null ? null : this;
        }
    }
    /**
     * Same pattern as TopClickListener, but calls changeFontSize.
     */
    public static class BottomClickListener implements android.view.View.OnClickListener{
        private BrightnessPopup value;
        @Override
        public void onClick(android.view.View arg0) {
            // One instance serves the three text items, so the view argument is what tells them
            // apart.
            value.changeFontSize(arg0); 
        }

        public PopupReadSettingBinding.BottomClickListener setHandler(BrightnessPopup value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /* flag mapping
        flag 0 (0x1L): settings
        flag 1 (0x2L): null
    flag mapping end*/
}
