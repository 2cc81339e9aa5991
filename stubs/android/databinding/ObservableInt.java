// Stand-in for the Android data-binding runtime (android.databinding.ObservableInt), which is not
// served.
package android.databinding;

import java.io.Serializable;

/**
 * Holds an int and tells its callbacks when set() changes it.
 */
public class ObservableInt extends BaseObservable implements Serializable {

    private int value;

    public ObservableInt() {
    }

    public ObservableInt(int value) {
        this.value = value;
    }

    public int get() {
        return value;
    }

    public void set(int value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
