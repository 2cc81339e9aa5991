/*
 * Serializable value read from push JSON; windowType has no setter, so only deserialization fills
 * it.
 */
package com.galronor.kezhiphone.base;

import java.io.Serializable;

/**
 *
 * 变更窗口所需要的传递的参数
 */
public class ChangeWindowParam implements Serializable{

   private int windowType;

    public int getWindowType() {
        return this.windowType;
    }

}
