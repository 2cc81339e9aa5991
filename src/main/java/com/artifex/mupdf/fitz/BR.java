package com.artifex.mupdf.fitz;

/**
 * Binding-variable ids of the PDF module, numbered as in the app's BR (one numbering for the whole
 * app), that the module's binding classes test in setVariable. 0 stands for every property at once.
 */
public class BR {
    public static final int _all = 0;
    public static final int bookmark = 1;
    public static final int launchActivity = 2;
    public static final int launchFragment = 3;
    public static final int settingPop = 4;
    public static final int viewModel = 5;
}
