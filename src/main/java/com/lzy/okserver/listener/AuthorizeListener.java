/*
 * Callback for authorization: an error with type and code, or success.
 */
package com.lzy.okserver.listener;

public interface AuthorizeListener {

    void authorError(int type, String code);

    void authorSuccess();
}
