// Stand-in for the Android data-binding adapters library (android.databinding.adapters), which is
// not served.
package android.databinding.adapters;

import android.widget.SeekBar;

public class SeekBarBindingAdapter {

    private SeekBarBindingAdapter() {
    }

    public static void setProgress(SeekBar view, int progress) {
        if (progress != view.getProgress()) {
            view.setProgress(progress);
        }
    }
}
