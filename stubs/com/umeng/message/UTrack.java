// Stand-in for Umeng push's com.umeng.message.UTrack (not served): message statistics; the
// stand-in counts the clicks it is told about and sends nothing.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UTrack {

    private static UTrack instance;
    private int trackedClicks;

    public static synchronized UTrack getInstance(Context context) {
        if (instance == null) {
            instance = new UTrack();
        }
        return instance;
    }

    public void trackMsgClick(UMessage msg) {
        trackedClicks++;
    }
}
