/*
 * Reports whether a bookmark create or delete request succeeded.
 */
package com.lzy.okserver.listener;

public interface BookmarkNetworkListener {
    void onBookMarkCreateListener(Boolean isSuccess);
    void onBookMarkDeleteListener(Boolean isSuccess);
}
