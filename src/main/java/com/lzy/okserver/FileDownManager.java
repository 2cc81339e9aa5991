/*
 * Holds one lazily created FileDownImpl, shared as IFileDown; the holder class delays creation
 * until the first getInstance call.
 */
package com.lzy.okserver;

public class FileDownManager {
    private FileDownManager() {

    }

    public static IFileDown getInstance() {
        return SingleInstanceHolder.sInstance;
    }

    private static class SingleInstanceHolder {
        private static IFileDown sInstance = new FileDownImpl();
    }
}
