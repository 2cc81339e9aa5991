/*
 * Two-level picker data: a group has a name and a list of children, and each child has a name and
 * a list of tag strings. Neither class declares setters, and the getters return the stored
 * references, which may be null.
 */
package com.galronor.kezhiphone.module.bean;

import java.util.List;

public class PickerGroup implements com.galronor.kezhiphone.ui.user.pickview.PickerViewData {

    private String name;
    private List<PickerChild> children;

    public List<PickerChild> getChildren() {
        return children;
    }

    /**
     * Supplies the group name as the text shown for this group in the picker.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class PickerChild {

        private String name;
        private List<String> tags;

        public List<String> getTags() {
            return tags;
        }

        public String getName() {
            return name;
        }
    }
}
