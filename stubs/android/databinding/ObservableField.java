// Stand-in for the Android data-binding runtime (android.databinding.ObservableField), which is not
// served.
package android.databinding;

import java.io.Serializable;

/**
 * Holds one value and tells its callbacks when set() changes it.
 */
public class ObservableField<T> extends BaseObservable implements Serializable {

    private T value;

    public ObservableField() {
    }

    public ObservableField(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
