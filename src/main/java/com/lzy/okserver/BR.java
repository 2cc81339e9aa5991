/*
 * Holds six fixed integer constants, numbered zero to five, each under its own name.
 */
package com.lzy.okserver;

public class BR {
    public static final int _all = 0;
    public static final int bookmark = 1;
    public static final int launchActivity = 2;
    public static final int launchFragment = 3;
    public static final int settingPop = 4;
    public static final int viewModel = 5;
}
