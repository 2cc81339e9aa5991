/*
 * Lazy holder singleton: the nested class is initialised only on the first getInstance call, and
 * JVM class initialisation creates its single AuthorizeImpl once, even if threads race.
 */
package com.lzy.okserver.authorize;

public class AuthorizeManager {
    private AuthorizeManager() {

    }

    private static class SingleInstanceHolder {
        private static IAuthorize sInstance = new AuthorizeImpl();
    }

    public static IAuthorize getInstance() {
        return SingleInstanceHolder.sInstance;
    }

}
