/*
 * Callback that receives a Serializable result through onComplete.
 */
package com.lzy.okserver.listener;

import java.io.Serializable;

public interface OpenBookBusinessCompleteListener {
    void onComplete(Serializable bean);
}
