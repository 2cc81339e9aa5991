/*
 * Public success flag and message pair, both set by the constructor and reassignable afterwards.
 */
package com.galronor.kezhiphone.ui.product.model;

public class StatusMessage  {
    public StatusMessage(boolean success, String message) {
        this.message = message;
        this.success = success;
    }

    /**
     * 是否成功
     */
    public boolean success;
    public String message;
}
