// Stand-in for the Android data-binding runtime (android.databinding.ObservableBoolean), which is
// not served.
package android.databinding;

import java.io.Serializable;

/**
 * Holds a boolean and tells its callbacks when set() changes it.
 */
public class ObservableBoolean extends BaseObservable implements Serializable {

    private boolean value;

    public ObservableBoolean() {
    }

    public ObservableBoolean(boolean value) {
        this.value = value;
    }

    public boolean get() {
        return value;
    }

    public void set(boolean value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
