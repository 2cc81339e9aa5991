/*
 * Holds two process-wide mutable static values, a pending flag and a status.
 */
package com.galronor.kezhiphone.app;

public class AppState {
    public static boolean pendingFlag = false;
    public static int pendingStatus = -2;
}
