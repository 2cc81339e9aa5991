package com.galronor.kezhiphone;

/**
 * Binding-variable ids of the app, the same numbers that DataBinderMapperImpl's InnerBrLookup names
 * and that the binding classes test in setVariable. 0 stands for every property at once.
 */
public class BR {
    public static final int _all = 0;
    public static final int bookmark = 1;
    public static final int launchActivity = 2;
    public static final int launchFragment = 3;
    public static final int settingPop = 4;
    public static final int viewModel = 5;
}
