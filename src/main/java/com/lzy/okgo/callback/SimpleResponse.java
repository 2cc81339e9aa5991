/*
 * Serializable holder for a numeric code and a message string, both public fields.
 */
package com.lzy.okgo.callback;

import java.io.Serializable;

public class SimpleResponse implements Serializable {
    public int code;
    public String msg;
}
