/*
 * Abstract base that gives subclasses one ObservableBoolean flag, starting true, for layouts to
 * observe; setFlag updates it and notifies observers when the value changes.
 */
package com.galronor.kezhiphone.base.text;

import android.databinding.ObservableBoolean;

public abstract class ObservableFlagHolder {

    private final ObservableBoolean flag;

    public ObservableFlagHolder() {
        new ObservableBoolean(false);
        new ObservableBoolean(true);
        flag = new ObservableBoolean(true);
        new ObservableBoolean(false);
        new ObservableBoolean(false);
    }

    public ObservableBoolean getFlag() {
        return flag;
    }

    /**
     * Unboxes the argument, so passing null throws NullPointerException.
     */
    public void setFlag(Boolean flag) {
        this.flag.set(flag);
    }
}
