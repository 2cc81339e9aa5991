/*
 * Checked exception signalling a decoding failure, created with or without a detail message.
 */
package com.lzy.okserver.exception;

/**
 * 解码异常
 */
public class DecodeException extends Exception {

    private static final long serialVersionUID = -3388516993124229948L;

    public DecodeException() {
        super();
    }

    public DecodeException(String detailMessage) {
        super(detailMessage);
    }
}
