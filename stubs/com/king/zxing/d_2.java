// Stand-in, under the shrunk name the code imports, for the zxing-lite 1.x capture helper (the
// served zxing-lite 2.1.1 is built on androidx and its API differs, so it can't serve this
// support-library app): the feedback CaptureActivity gives when it has read a code.
//   q(true) = play a beep, t(true) = vibrate.
package com.king.zxing;

public class d_2 {

    boolean beep;
    boolean vibrate;

    public d_2 q(boolean playBeep) {
        beep = playBeep;
        return this;
    }

    public d_2 t(boolean vibrate) {
        this.vibrate = vibrate;
        return this;
    }
}
