package org.geometerplus.android.fbreader.network.auth;

import android.app.Activity;

/**
 * The activity a network request of the reader runs for.
 */
public class ActivityNetworkContext {
    private final Activity activity;

    public ActivityNetworkContext(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }
}
