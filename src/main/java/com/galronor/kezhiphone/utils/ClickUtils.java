/*
 * Debounces clicks. It compares the current time with the last accepted click, which is held in
 * one static field that both checks read and update.
 */
package com.galronor.kezhiphone.utils;

import android.view.ViewConfiguration;

public class ClickUtils {
    private static long lastClickTime = 0L;

    public static synchronized boolean isDoubleClick() {
        long clickTime = System.currentTimeMillis();
        // A click within the system double-tap timeout of the last accepted click is rejected, and
        // the reference time is left unchanged, so only accepted clicks restart the window.
        if (clickTime - lastClickTime <= ViewConfiguration.getDoubleTapTimeout()) {
            return true;
        }
        lastClickTime = clickTime;
        return false;
    }

    public static synchronized boolean isRapidClick(long time) {
        long clickTime = System.currentTimeMillis();
        // Same rule with a caller-given window in milliseconds. Because the field is shared, a
        // click accepted here also blocks isDoubleClick, and the reverse.
        if (clickTime - lastClickTime <= time) {
            return true;
        }
        lastClickTime = clickTime;
        return false;
    }
}
