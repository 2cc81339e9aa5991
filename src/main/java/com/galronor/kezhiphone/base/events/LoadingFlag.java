/*
 * Event carrying one public boolean, loading, set by the constructor.
 */
package com.galronor.kezhiphone.base.events;

public class LoadingFlag {

    public boolean loading = false;

    public LoadingFlag(boolean loading) {
        this.loading = loading;
    }

}
