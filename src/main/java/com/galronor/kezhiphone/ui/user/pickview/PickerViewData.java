package com.galronor.kezhiphone.ui.user.pickview;

/**
 * An item of an OptionsPicker column; the column shows getPickerViewText.
 */
public interface PickerViewData {
    String getPickerViewText();
}
