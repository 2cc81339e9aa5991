/*
 * Event carrying an UpgradeInfo together with a Handler, both held in public fields set by the
 * constructor.
 */
package com.galronor.kezhiphone.base.events;

import android.os.Handler;

import com.galronor.kezhiphone.module.bean.UpgradeInfo;

public class BeanHandlerPair {

    public BeanHandlerPair(UpgradeInfo bean, Handler handler) {
        this.bean = bean;
        this.handler = handler;
    }

    public UpgradeInfo bean;

    public Handler handler;

}
