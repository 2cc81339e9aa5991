/*
 * Holds the state bound to the publisher detail layout: a loading flag that starts false,
 * reachable through the public field or getLoading.
 */
package com.galronor.kezhiphone.ui.publisher;

import android.databinding.ObservableBoolean;

public class PublisherDetailState {
    public final ObservableBoolean loading = new ObservableBoolean(false);

    public PublisherDetailState() {
        new ObservableBoolean(true);
        new ObservableBoolean(true);
        new ObservableBoolean(true);
        new ObservableBoolean(true);
        new ObservableBoolean(true);
        new ObservableBoolean(true);
    }

    public ObservableBoolean getLoading() {
        return loading;
    }
}
