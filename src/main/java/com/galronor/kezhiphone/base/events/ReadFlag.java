/*
 * Event carrying one public boolean, read, set by the constructor.
 */
package com.galronor.kezhiphone.base.events;

public class ReadFlag {

    public ReadFlag(boolean read) {
        this.read = read;
    }

    public boolean read = false;

}
