/*
 * Binds a screen with sixteen loadedText views whose visibility follows one flag, and three text
 * views showing hour, points and expire values. mapBindings fills an 81-slot array: slots 20 to 80
 * are placed through viewIdMap, and slots 0 to 19 have no entry there. The constructor hands the
 * slots to IntegralBaseBinding. A ReadingTaskPresenter, set through setPresenter or setVariable,
 * supplies four observables, which executeBindings registers as local fields 0 to 3. dirtyFlags
 * records what changed, and executeBindings takes and clears it, then recomputes and writes only
 * the views whose mask matches.
 */
package com.galronor.kezhiphone.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galronor.kezhiphone.ui.integral.viewmodel.ReadingTaskPresenter;

public class IntegralTaskBinding extends IntegralBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Maps each view id to a slot from 20 to 80. The constructor also casts and dereferences
        // slots 0 to 19, so each of those must hold a view as well.
        viewIdMap.put(2131231588, 20);
        viewIdMap.put(2131231528, 21);
        viewIdMap.put(2131232562, 22);
        viewIdMap.put(2131230871, 23);
        viewIdMap.put(2131231838, 24);
        viewIdMap.put(2131231712, 25);
        viewIdMap.put(2131232205, 26);
        viewIdMap.put(2131231215, 27);
        viewIdMap.put(2131231372, 28);
        viewIdMap.put(2131232469, 29);
        viewIdMap.put(2131232470, 30);
        viewIdMap.put(2131232471, 31);
        viewIdMap.put(2131232472, 32);
        viewIdMap.put(2131231267, 33);
        viewIdMap.put(2131231750, 34);
        viewIdMap.put(2131232129, 35);
        viewIdMap.put(2131232126, 36);
        viewIdMap.put(2131232130, 37);
        viewIdMap.put(2131232127, 38);
        viewIdMap.put(2131232128, 39);
        viewIdMap.put(2131232477, 40);
        viewIdMap.put(2131232478, 41);
        viewIdMap.put(2131232479, 42);
        viewIdMap.put(2131232480, 43);
        viewIdMap.put(2131231271, 44);
        viewIdMap.put(2131231751, 45);
        viewIdMap.put(2131232113, 46);
        viewIdMap.put(2131232109, 47);
        viewIdMap.put(2131232111, 48);
        viewIdMap.put(2131232110, 49);
        viewIdMap.put(2131232112, 50);
        viewIdMap.put(2131232473, 51);
        viewIdMap.put(2131232474, 52);
        viewIdMap.put(2131232475, 53);
        viewIdMap.put(2131232476, 54);
        viewIdMap.put(2131231270, 55);
        viewIdMap.put(2131231752, 56);
        viewIdMap.put(2131231967, 57);
        viewIdMap.put(2131232121, 58);
        viewIdMap.put(2131232123, 59);
        viewIdMap.put(2131232122, 60);
        viewIdMap.put(2131232124, 61);
        viewIdMap.put(2131232119, 62);
        viewIdMap.put(2131232120, 63);
        viewIdMap.put(2131232117, 64);
        viewIdMap.put(2131232118, 65);
        viewIdMap.put(2131231269, 66);
        viewIdMap.put(2131231753, 67);
        viewIdMap.put(2131232449, 68);
        viewIdMap.put(2131232366, 69);
        viewIdMap.put(2131232367, 70);
        viewIdMap.put(2131232370, 71);
        viewIdMap.put(2131232371, 72);
        viewIdMap.put(2131232368, 73);
        viewIdMap.put(2131232369, 74);
        viewIdMap.put(2131231272, 75);
        viewIdMap.put(2131231754, 76);
        viewIdMap.put(2131231811, 77);
        viewIdMap.put(2131232365, 78);
        viewIdMap.put(2131230784, 79);
        viewIdMap.put(2131231926, 80);
    }

    // views
    @NonNull
    private final NestedScrollView scrollView;
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces it with 0x20. Bits: 0x1
     * loaded flag, 0x2 hour text, 0x4 points text, 0x8 expire text, 0x10 new presenter, 0x20 full
     * refresh.
     */
    private long dirtyFlags = -1;

    public IntegralTaskBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 81 is one past the highest slot index, 80, used in viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 81, includes, viewIdMap));
    }

    private IntegralTaskBinding(DataBindingComponent bindingComponent, View root,
                                   Object[] bindings) {
        // Local field count 4 gives room for the registrations at ids 0 to 3 made in
        // executeBindings. The argument order must match IntegralBaseBinding's constructor
        // parameters, or a cast throws or a view is bound to the wrong field.
        super(bindingComponent, root, 4,
                (TextView) bindings[79],
                (TextView) bindings[3],
                (TextView) bindings[23],
                (TextView) bindings[16],
                (TextView) bindings[17],
                (TextView) bindings[14],
                (TextView) bindings[12],
                (TextView) bindings[18],
                (TextView) bindings[15],
                (TextView) bindings[27],
                (TextView) bindings[33],
                (TextView) bindings[10],
                (TextView) bindings[66],
                (TextView) bindings[55],
                (TextView) bindings[44],
                (TextView) bindings[75],
                (TextView) bindings[28],
                (ImageView) bindings[21],
                (TextView) bindings[8],
                (TextView) bindings[9],
                (TextView) bindings[7],
                (TextView) bindings[5],
                (TextView) bindings[6],
                (ConstraintLayout) bindings[20],
                (TextView) bindings[1],
                (ImageView) bindings[25],
                (TextView) bindings[11],
                (TextView) bindings[19],
                (TextView) bindings[34],
                (TextView) bindings[45],
                (TextView) bindings[56],
                (TextView) bindings[67],
                (TextView) bindings[76],
                (TextView) bindings[77],
                (TextView) bindings[4],
                (TextView) bindings[24],
                (TextView) bindings[80],
                (TextView) bindings[57],
                (LinearLayout) bindings[47],
                (ImageView) bindings[49],
                (RelativeLayout) bindings[48],
                (TextView) bindings[50],
                (TextView) bindings[46],
                (TextView) bindings[2],
                (TextView) bindings[64],
                (TextView) bindings[65],
                (TextView) bindings[62],
                (TextView) bindings[63],
                (LinearLayout) bindings[58],
                (ImageView) bindings[60],
                (RelativeLayout) bindings[59],
                (TextView) bindings[61],
                (LinearLayout) bindings[36],
                (ImageView) bindings[38],
                (TextView) bindings[39],
                (TextView) bindings[35],
                (RelativeLayout) bindings[37],
                (ImageView) bindings[26],
                (TextView) bindings[78],
                (TextView) bindings[69],
                (TextView) bindings[70],
                (TextView) bindings[73],
                (TextView) bindings[74],
                (TextView) bindings[71],
                (TextView) bindings[72],
                (TextView) bindings[68],
                (TextView) bindings[29],
                (TextView) bindings[30],
                (TextView) bindings[31],
                (TextView) bindings[32],
                (TextView) bindings[51],
                (TextView) bindings[52],
                (TextView) bindings[53],
                (TextView) bindings[54],
                (TextView) bindings[40],
                (TextView) bindings[41],
                (TextView) bindings[42],
                (TextView) bindings[43],
                (TextView) bindings[22],
                (TextView) bindings[13]);
        // Clears the tag on slots 1 to 19. Each slot must hold a View, or the cast throws.
        for (int i : new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19}) {
            ((android.view.View) bindings[i]).setTag(null);
        }
        // Clears tags on the inherited view fields that executeBindings later writes to.
        this.hourTextView.setTag(null);
        this.loadedText1.setTag(null);
        this.loadedText2.setTag(null);
        this.loadedText3.setTag(null);
        this.loadedText4.setTag(null);
        this.loadedText5.setTag(null);
        this.loadedText6.setTag(null);
        this.loadedText7.setTag(null);
        this.loadedText8.setTag(null);
        this.loadedText9.setTag(null);
        this.loadedText10.setTag(null);
        this.loadedText11.setTag(null);
        this.loadedText12.setTag(null);
        this.expireTextView.setTag(null);
        this.loadedText13.setTag(null);
        this.loadedText14.setTag(null);
        this.loadedText15.setTag(null);
        // The final scrollView field is assigned from slot 0, the one slot the loop above skipped.
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.pointsTextView.setTag(null);
        this.loadedText16.setTag(null);
        setRootTag(root);
        // invalidateAll sets 0x20, which is part of all four masks, so the first executeBindings
        // computes every text and the visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs. 0x20 alone matches every mask tested in executeBindings
            // (0x31, 0x32, 0x34, 0x38).
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any change awaits executeBindings; the field's initial -1 also counts.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 5 is accepted and forwarded to setPresenter. A non-presenter value throws
        // ClassCastException, and other ids return false.
        if (5 == variableId) {
            setPresenter((ReadingTaskPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration in executeBindings: 0 loaded, 1
        // hour text, 2 points text, 3 expire text. The casts rely on that pairing.
        switch (localFieldId) {
            case 0:
                return onChangeLoaded((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeHourText((ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onChangePointsText((ObservableField<java.lang.String>) object, fieldId);
            case 3:
                return onChangeExpireText((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLoaded(ObservableBoolean LoadedObservableBoolean, int fieldId) {
        // ObservableBoolean and ObservableField report a value change with fieldId 0. Only then is
        // bit 0x1 set and true returned, which lets the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHourText(ObservableField<java.lang.String> hourTextObservableField, int fieldId) {
        // Same pattern, with bit 0x2, so only the hour block (mask 0x32) reruns.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePointsText(ObservableField<java.lang.String> pointsTextObservableField, int fieldId) {
        // Same pattern, with bit 0x4, picked up only by the points block (mask 0x34).
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeExpireText(ObservableField<java.lang.String> expireTextObservableField, int fieldId) {
        // Same pattern, with bit 0x8, picked up only by the expire block (mask 0x38).
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setPresenter(@Nullable ReadingTaskPresenter IntegralInfo) {
        // mIntegralInfo is declared in the base class. It is stored before the flag is raised, so
        // the next executeBindings reads the new presenter.
        mIntegralInfo = IntegralInfo;
        synchronized (this) {
            // 0x10 matches all four masks, so a new presenter redoes every registration and value.
            dirtyFlags |= 0x10L;
        }
        // Notifies listeners of property id 5, the same id setVariable accepts, then schedules a
        // rebind.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so changes arriving while the views are
        // written set fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String hourTextValue = null;
        java.lang.String hourText = null;
        java.lang.String pointsTextValue = null;
        java.lang.String pointsText = null;
        java.lang.String expireTextValue = null;
        java.lang.String expireText = null;
        ObservableBoolean loadedObservable = null;
        ObservableField<java.lang.String> hourTextField = null;
        ObservableField<java.lang.String> pointsTextField = null;
        ObservableField<java.lang.String> expireTextField = null;
        boolean loaded = false;
        int VISIBLELoadedGETVISIBILITY = 0;
        // Read once, so every block in this pass uses the same presenter.
        ReadingTaskPresenter IntegralInfo = mIntegralInfo;

        // 0x31 is full refresh (0x20), new presenter (0x10) or a loaded change (0x1).
        if ((dirtyFlags & 0x31) != 0) {


            if (IntegralInfo != null) {
                // read IntegralInfo.loaded
                loadedObservable = IntegralInfo.getTaskIncomplete();
            }
            // Registers loadedObservable as local field 0, or drops that registration when it is
            // null, so later changes come back through onFieldChange case 0.
            updateRegistration(0, loadedObservable);


            if (loadedObservable != null) {
                // read IntegralInfo.loaded.get()
                loaded = loadedObservable.get();
            }
            if ((dirtyFlags & 0x31) != 0) {
                if (loaded) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }


            // Example: loaded true gives View.VISIBLE. With no presenter or no observable, loaded
            // stays false and gives View.GONE.
            VISIBLELoadedGETVISIBILITY = ((loaded) ? (View.VISIBLE) : (View.GONE));
        }
        // 0x32 is full refresh, new presenter or an hour change (0x2). An hour change alone sets
        // 0x2, which fails the 0x31, 0x34 and 0x38 tests, so only this value and hourTextView are
        // redone.
        if ((dirtyFlags & 0x32) != 0) {


            if (IntegralInfo != null) {
                // read IntegralInfo.hourText
                hourTextField = IntegralInfo.getTodayReadTime2();
            }
            // Local field 1 must match case 1 in onFieldChange.
            updateRegistration(1, hourTextField);


            if (hourTextField != null) {
                // read IntegralInfo.hourText.get()
                hourTextValue = hourTextField.get();
            }


            // Appends a fixed suffix. With no presenter or field the value is null, and Java
            // concatenation puts the word null before the suffix.
            hourText = (hourTextValue) + ("\u5206\u949f");
        }
        // 0x34 is full refresh, new presenter or a points change (0x4).
        if ((dirtyFlags & 0x34) != 0) {


            if (IntegralInfo != null) {
                // read IntegralInfo.pointsText
                pointsTextField = IntegralInfo.getTotalReadTime2();
            }
            // Local field 2 must match case 2 in onFieldChange.
            updateRegistration(2, pointsTextField);


            if (pointsTextField != null) {
                // read IntegralInfo.pointsText.get()
                pointsTextValue = pointsTextField.get();
            }


            // Same suffix and the same null behaviour as the hour text.
            pointsText = (pointsTextValue) + ("\u5206\u949f");
        }
        // 0x38 is full refresh, new presenter or an expire change (0x8).
        if ((dirtyFlags & 0x38) != 0) {


            if (IntegralInfo != null) {
                // read IntegralInfo.expireText
                expireTextField = IntegralInfo.getTotalScore3();
            }
            // Local field 3 must match case 3 in onFieldChange.
            updateRegistration(3, expireTextField);


            if (expireTextField != null) {
                // read IntegralInfo.expireText.get()
                expireTextValue = expireTextField.get();
            }


            // Here a fixed prefix goes before the value; a null value still yields the word null
            // after it.
            expireText = ("\u79ef\u5206\u4f59\u989d\uff1a") + (expireTextValue);
        }
        // Each write repeats its block's mask test, so a view is touched only when its value was
        // computed in this pass. Otherwise the text locals would still be null, and the visibility
        // would still be its default 0, which equals View.VISIBLE.
        if ((dirtyFlags & 0x32) != 0) {
            TextViewBindingAdapter.setText(this.hourTextView, hourText);
        }
        if ((dirtyFlags & 0x31) != 0) {
            // All sixteen loadedText views share the single visibility computed above.
            this.loadedText1.setVisibility(VISIBLELoadedGETVISIBILITY);
            this.loadedText2.setVisibility(VISIBLELoadedGETVISIBILITY);
            this.loadedText3.setVisibility(VISIBLELoadedGETVISIBILITY);
            this.loadedText4.setVisibility(VISIBLELoadedGETVISIBILITY);
            this.loadedText5.setVisibility(VISIBLELoadedGETVISIBILITY);
            this.loadedText6.setVisibility(VISIBLELoadedGETVISIBILITY);
            this.loadedText7.setVisibility(VISIBLELoadedGETVISIBILITY);
            this.loadedText8.setVisibility(VISIBLELoadedGETVISIBILITY);
            this.loadedText9.setVisibility(VISIBLELoadedGETVISIBILITY);
            this.loadedText10.setVisibility(VISIBLELoadedGETVISIBILITY);
            this.loadedText11.setVisibility(VISIBLELoadedGETVISIBILITY);
            this.loadedText12.setVisibility(VISIBLELoadedGETVISIBILITY);
            this.loadedText13.setVisibility(VISIBLELoadedGETVISIBILITY);
            this.loadedText14.setVisibility(VISIBLELoadedGETVISIBILITY);
            this.loadedText15.setVisibility(VISIBLELoadedGETVISIBILITY);
            this.loadedText16.setVisibility(VISIBLELoadedGETVISIBILITY);
        }
        if ((dirtyFlags & 0x38) != 0) {
            TextViewBindingAdapter.setText(this.expireTextView, expireText);
        }
        if ((dirtyFlags & 0x34) != 0) {
            TextViewBindingAdapter.setText(this.pointsTextView, pointsText);
        }
    }

}
