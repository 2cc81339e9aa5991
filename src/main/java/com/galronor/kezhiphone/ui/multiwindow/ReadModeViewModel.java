/*
 * Exposes readModeVisible for data binding, synced from the stored read mode at construction and
 * on each later setReadModeUI call.
 */
package com.galronor.kezhiphone.ui.multiwindow;

import android.databinding.ObservableBoolean;

import com.galronor.kezhiphone.base.text.ObservableFlagHolder;

public class ReadModeViewModel extends ObservableFlagHolder {
    public final ObservableBoolean readModeVisible = new ObservableBoolean(false);

    public ReadModeViewModel(){
        setReadModeUI();
    }

    /**
     * Mode 1 hides the flag, and any other value, including the 0 default, shows it.
     */
    public int setReadModeUI(){
        int readMode = ReadSettings.getReadMode();
        if(readMode==1){
            readModeVisible.set(false);
        }else{
            readModeVisible.set(true);
        }
        return readMode;
    }
}
