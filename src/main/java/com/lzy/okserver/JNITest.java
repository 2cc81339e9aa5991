/*
 * Loads the native JNITest library when the class initializes and exposes the native getMyString.
 */
package com.lzy.okserver;

public class JNITest {

    static{
        System.loadLibrary( "JNITest" );
    }

    public native String getMyString(String s);
}
