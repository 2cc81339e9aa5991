package com.galronor.kezhiphone.ui.read.chapter;

import com.galronor.kezhiphone.ui.multiwindow.ReadSettings;

/**
 * Reads and stores the window mode through {@link ReadSettings}.
 */
public class MultiWindowHelper {
    public static int getWindowMode () {
        // Only passes through; the mode is stored in ReadSettings.
        return (ReadSettings.getReadMode ());
    }
    public static void setWindowMode (int i) {
        ReadSettings.setReadMode (i);
    }
}
