/*
 * Callback reporting whether creating a history record succeeded.
 */
package com.lzy.okserver.listener;

public interface HistoryCreateListener {
    void onHistoryCreate(boolean isSuccess);
}
