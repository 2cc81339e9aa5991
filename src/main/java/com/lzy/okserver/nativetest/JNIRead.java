/*
 * Loads the native JNIRead library when the class initializes and declares getString.
 */
package com.lzy.okserver.nativetest;

public class JNIRead {


    public native String getString();

    static {
        System.loadLibrary("JNIRead");
    }

}
