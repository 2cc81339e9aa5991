/*
 * Binds an AddressEditDialog to a form of seven views. Six of them receive the city, district,
 * detailed address, mobile, receiver and province strings, and middleText is marked selected from
 * isDefault. Each observable has its own slot and dirty bit. onFieldChange and setViewModel set
 * bits under the lock and request a rebind. executeBindings then takes the bits, rereads only the
 * matching observables and writes only the matching views. Null strings and a missing dialog
 * become empty text, and a missing dialog leaves the selected state false.
 */
package com.galronor.kezhiphone.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galronor.kezhiphone.BR;
import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.base.text.BindingAdapters;
import com.galronor.kezhiphone.ui.user.dialog.AddressEditDialog;

public class UserPageBinding extends UserEditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Views at indexes 8 to 11 carry ids but no binding expression, so they are found through this
     * map.
     */
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // A null value means the layout has no included layouts, so there are no nested bindings
        // to forward work to.
        INCLUDES = null;
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.middle_text, 8);
        VIEWS_WITH_IDS.put(R.id.third_input, 9);
        VIEWS_WITH_IDS.put(R.id.bottom_text, 10);
        VIEWS_WITH_IDS.put(R.id.error, 11);
    }

    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Bits 1 to 64 follow observable slots 0 to 6 (isDefault, district, province, city, mobile,
     * receiver and detailedAddress, in that order). 128 marks a new dialog and 256 is set by
     * invalidateAll. Always read and written under this object's lock.
     */
    private long dirtyFlags;

    public UserPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root at index 0, the seven bound views at 1 to 7 and the four id-only
        // views at 8 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, INCLUDES, VIEWS_WITH_IDS));
    }

    private UserPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable slots, which matches cases 0 to 6 in onFieldChange.
        super(bindingComponent, root, 7
                , (ImageView) bindings[8]
                , (TextView) bindings[4]
                , (TextView) bindings[7]
                , (TextView) bindings[5]
                , (ImageView) bindings[10]
                , (EditText) bindings[6]
                , (EditText) bindings[2]
                , (EditText) bindings[1]
                , (LinearLayout) bindings[9]
                , (TextView) bindings[3]
                , (TextView) bindings[11]);
        // Clears the tags on the seven bound views, which the layout had tagged so that
        // mapBindings could find them.
        for (int i : new int[]{1, 2, 3, 4, 5, 6, 7}) {
            ((android.view.View) bindings[i]).setTag(null);
        }
        // Starts with every bit set; the invalidateAll call at the end of the constructor narrows
        // this to 256.
        this.dirtyFlags = -1L;
        this.leftText.setTag(null);
        this.middleText.setTag(null);
        this.rightText.setTag(null);
        this.firstInput.setTag(null);
        this.secondInput.setTag(null);
        this.thirdInput.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bottomText.setTag(null);
        // Stores this binding on the root view so that it can later be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 256 is in every mask tested in executeBindings, so this single bit is enough to
            // refresh all seven views on the next pass.
            this.dirtyFlags = 256L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // There are no included bindings, so this binding's own bits are the whole answer.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 5 is the one that setViewModel notifies. Any other id returns false, so the caller
        // can tell that the variable was not taken.
        if (5 == variableId) {
            setViewModel((AddressEditDialog) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AddressEditDialog viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 128 is in every field mask, so a new dialog causes all seven observables to be
            // reread and their slots to be pointed at the new dialog's fields.
            this.dirtyFlags |= 128L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids come from the updateRegistration calls in executeBindings: 0 isDefault, 1
        // district, 2 province, 3 city, 4 mobile, 5 receiver and 6 detailedAddress. Each case sets
        // the bit for its slot, and a slot id without a case returns false.
        switch (localFieldId) {
            case 0:
                return onLoadingChanged((ObservableBoolean) object, fieldId);
            case 1:
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 2:
                return onNameChanged((ObservableField<String>) object, fieldId);
            case 3:
                return onHintChanged((ObservableField<String>) object, fieldId);
            case 4:
                return onSubtitleChanged((ObservableField<String>) object, fieldId);
            case 5:
                return onContentChanged((ObservableField<String>) object, fieldId);
            case 6:
                return onErrorChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onLoadingChanged(ObservableBoolean LoadingChanged, int fieldId) {
        // Slot 0 is isDefault, and bit 1 refreshes middleText's selected state. Only a BR._all
        // notice marks it dirty; any other field id returns false, meaning nothing was changed.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onTitleChanged(ObservableField<String> TitleChanged, int fieldId) {
        // Slot 1 is district, and bit 2 refreshes rightText.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onNameChanged(ObservableField<String> NameChanged, int fieldId) {
        // Slot 2 is province, and bit 4 refreshes bottomText.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onHintChanged(ObservableField<String> HintChanged, int fieldId) {
        // Slot 3 is city, and bit 8 refreshes leftText.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onSubtitleChanged(ObservableField<String> SubtitleChanged, int fieldId) {
        // Slot 4 is mobile, and bit 16 refreshes secondInput.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    private boolean onContentChanged(ObservableField<String> ContentChanged, int fieldId) {
        // Slot 5 is receiver, and bit 32 refreshes thirdInput.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    private boolean onErrorChanged(ObservableField<String> ErrorChanged, int fieldId) {
        // Slot 6 is detailedAddress, and bit 64 refreshes firstInput.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots the bits and resets them under the lock, so that a change arriving during the
        // writes below sets fresh bits and triggers another pass instead of being dropped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AddressEditDialog viewModel = this.viewModel;
        boolean viewModelIsDefaultGet = false;
        ObservableBoolean viewModelIsDefault = null;
        ObservableField<String> viewModelDistrict = null;
        String viewModelDistrictGet = null;
        boolean viewModelDistrictGetJavaLangObjectNull = false;
        ObservableField<String> viewModelProvince = null;
        String viewModelProvinceGet = null;
        boolean viewModelProvinceGetJavaLangObjectNull = false;
        ObservableField<String> viewModelCity = null;
        String viewModelCityGet = null;
        boolean viewModelCityGetJavaLangObjectNull = false;
        ObservableField<String> viewModelMobile = null;
        String viewModelMobileGet = null;
        boolean viewModelMobileGetJavaLangObjectNull = false;
        ObservableField<String> viewModelReceiver = null;
        String viewModelReceiverGet = null;
        boolean viewModelReceiverGetJavaLangObjectNull = false;
        ObservableField<String> viewModelDetailedAddress = null;
        String viewModelDetailedAddressGet = null;
        boolean viewModelDetailedAddressGetJavaLangObjectNull = false;
        String viewModelProvinceText = null;
        String viewModelMobileText = null;
        String viewModelCityText = null;
        String viewModelDistrictText = null;
        String viewModelDetailedAddressText = null;
        String viewModelReceiverText = null;

        // 511 covers all nine bits from 1 to 256; if none of them is set, there is nothing to
        // read.
        if ((dirtyFlags & 511L) != 0) {

            // 385 is 256 + 128 + 1: an invalidation, a new dialog or an isDefault change. Example:
            // after setViewModel only bit 128 is set, and since 128 & 385 is nonzero, this block
            // and each of the six blocks after it run.
            if ((dirtyFlags & 385L) != 0) {
                // read viewModel.isDefault
                viewModelIsDefault = viewModel != null ? viewModel.getIsDefault() : null;
                // Points slot 0 at the current dialog's observable. With no dialog the slot is
                // cleared and the value stays false.
                updateRegistration(0, viewModelIsDefault);
                if (viewModelIsDefault != null) {
                    // read viewModel.isDefault.get()
                    viewModelIsDefaultGet = viewModelIsDefault.get();
                }
                if ((dirtyFlags & 385L) != 0) {
                    if (viewModelIsDefaultGet) {
                        dirtyFlags |= 262144L;
                    } else {
                        dirtyFlags |= 131072L;
                    }
                }
            }

            // 386 is 256 + 128 + 2, for district.
            if ((dirtyFlags & 386L) != 0) {
                // read viewModel.district
                viewModelDistrict = viewModel != null ? viewModel.getDistrict() : null;
                updateRegistration(1, viewModelDistrict);
                if (viewModelDistrict != null) {
                    // read viewModel.district.get()
                    viewModelDistrictGet = viewModelDistrict.get();
                }
                // True when there is no dialog, no observable or a null value; the district text
                // then becomes an empty string.
                viewModelDistrictGetJavaLangObjectNull = viewModelDistrictGet == null;
                if ((dirtyFlags & 386L) != 0) {
                    if (viewModelDistrictGetJavaLangObjectNull) {
                        dirtyFlags |= 65536L;
                    } else {
                        dirtyFlags |= 32768L;
                    }
                }
            }

            // 388 is 256 + 128 + 4, for province.
            if ((dirtyFlags & 388L) != 0) {
                // read viewModel.province
                viewModelProvince = viewModel != null ? viewModel.getProvince() : null;
                updateRegistration(2, viewModelProvince);
                if (viewModelProvince != null) {
                    // read viewModel.province.get()
                    viewModelProvinceGet = viewModelProvince.get();
                }
                viewModelProvinceGetJavaLangObjectNull = viewModelProvinceGet == null;
                if ((dirtyFlags & 388L) != 0) {
                    if (viewModelProvinceGetJavaLangObjectNull) {
                        dirtyFlags |= 1024L;
                    } else {
                        dirtyFlags |= 512L;
                    }
                }
            }

            // 392 is 256 + 128 + 8, for city.
            if ((dirtyFlags & 392L) != 0) {
                // read viewModel.city
                viewModelCity = viewModel != null ? viewModel.getCity() : null;
                updateRegistration(3, viewModelCity);
                if (viewModelCity != null) {
                    // read viewModel.city.get()
                    viewModelCityGet = viewModelCity.get();
                }
                viewModelCityGetJavaLangObjectNull = viewModelCityGet == null;
                if ((dirtyFlags & 392L) != 0) {
                    if (viewModelCityGetJavaLangObjectNull) {
                        dirtyFlags |= 16384L;
                    } else {
                        dirtyFlags |= 8192L;
                    }
                }
            }

            // 400 is 256 + 128 + 16, for mobile.
            if ((dirtyFlags & 400L) != 0) {
                // read viewModel.mobile
                viewModelMobile = viewModel != null ? viewModel.getMobile() : null;
                updateRegistration(4, viewModelMobile);
                if (viewModelMobile != null) {
                    // read viewModel.mobile.get()
                    viewModelMobileGet = viewModelMobile.get();
                }
                viewModelMobileGetJavaLangObjectNull = viewModelMobileGet == null;
                if ((dirtyFlags & 400L) != 0) {
                    if (viewModelMobileGetJavaLangObjectNull) {
                        dirtyFlags |= 4096L;
                    } else {
                        dirtyFlags |= 2048L;
                    }
                }
            }

            // 416 is 256 + 128 + 32, for receiver.
            if ((dirtyFlags & 416L) != 0) {
                // read viewModel.receiver
                viewModelReceiver = viewModel != null ? viewModel.getReceiver() : null;
                updateRegistration(5, viewModelReceiver);
                if (viewModelReceiver != null) {
                    // read viewModel.receiver.get()
                    viewModelReceiverGet = viewModelReceiver.get();
                }
                viewModelReceiverGetJavaLangObjectNull = viewModelReceiverGet == null;
                if ((dirtyFlags & 416L) != 0) {
                    if (viewModelReceiverGetJavaLangObjectNull) {
                        dirtyFlags |= 4194304L;
                    } else {
                        dirtyFlags |= 2097152L;
                    }
                }
            }

            // 448 is 256 + 128 + 64, for detailedAddress.
            if ((dirtyFlags & 448L) != 0) {
                // read viewModel.detailedAddress
                viewModelDetailedAddress = viewModel != null ? viewModel.getDetailedAddress() : null;
                updateRegistration(6, viewModelDetailedAddress);
                if (viewModelDetailedAddress != null) {
                    // read viewModel.detailedAddress.get()
                    viewModelDetailedAddressGet = viewModelDetailedAddress.get();
                }
                viewModelDetailedAddressGetJavaLangObjectNull = viewModelDetailedAddressGet == null;
                if ((dirtyFlags & 448L) != 0) {
                    if (viewModelDetailedAddressGetJavaLangObjectNull) {
                        dirtyFlags |= 1048576L;
                    } else {
                        dirtyFlags |= 524288L;
                    }
                }
            }
        }

        // Each null string is replaced with "", so no view is given null text. Example: province
        // holding null sets bottomText to "".
        if ((dirtyFlags & 388L) != 0) {
            // read viewModel.province.get() == null ? "" : viewModel.province.get()
            viewModelProvinceText = viewModelProvinceGetJavaLangObjectNull ? "" : viewModelProvinceGet;
        }
        if ((dirtyFlags & 400L) != 0) {
            // read viewModel.mobile.get() == null ? "" : viewModel.mobile.get()
            viewModelMobileText = viewModelMobileGetJavaLangObjectNull ? "" : viewModelMobileGet;
        }
        if ((dirtyFlags & 392L) != 0) {
            // read viewModel.city.get() == null ? "" : viewModel.city.get()
            viewModelCityText = viewModelCityGetJavaLangObjectNull ? "" : viewModelCityGet;
        }
        if ((dirtyFlags & 386L) != 0) {
            // read viewModel.district.get() == null ? "" : viewModel.district.get()
            viewModelDistrictText = viewModelDistrictGetJavaLangObjectNull ? "" : viewModelDistrictGet;
        }
        if ((dirtyFlags & 448L) != 0) {
            // read viewModel.detailedAddress.get() == null ? "" : viewModel.detailedAddress.get()
            viewModelDetailedAddressText = viewModelDetailedAddressGetJavaLangObjectNull ? "" : viewModelDetailedAddressGet;
        }
        if ((dirtyFlags & 416L) != 0) {
            // read viewModel.receiver.get() == null ? "" : viewModel.receiver.get()
            viewModelReceiverText = viewModelReceiverGetJavaLangObjectNull ? "" : viewModelReceiverGet;
        }

        // Each view is written only when its own mask matches. Example: a change to mobile alone
        // sets bit 16, which matches only 400, so only secondInput is rewritten.
        if ((dirtyFlags & 392L) != 0) {
            TextViewBindingAdapter.setText(this.leftText, viewModelCityText);
        }
        if ((dirtyFlags & 385L) != 0) {
            // The value passed here is false when there is no dialog or no isDefault observable,
            // since the local value keeps its initial false.
            BindingAdapters.setViewSelected(this.middleText, viewModelIsDefaultGet);
        }
        if ((dirtyFlags & 386L) != 0) {
            TextViewBindingAdapter.setText(this.rightText, viewModelDistrictText);
        }
        // firstInput takes detailedAddress, the field on slot 6.
        if ((dirtyFlags & 448L) != 0) {
            TextViewBindingAdapter.setText(this.firstInput, viewModelDetailedAddressText);
        }
        if ((dirtyFlags & 400L) != 0) {
            TextViewBindingAdapter.setText(this.secondInput, viewModelMobileText);
        }
        if ((dirtyFlags & 416L) != 0) {
            TextViewBindingAdapter.setText(this.thirdInput, viewModelReceiverText);
        }
        if ((dirtyFlags & 388L) != 0) {
            TextViewBindingAdapter.setText(this.bottomText, viewModelProvinceText);
        }
    }
}
