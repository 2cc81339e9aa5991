/*
 * A serializable holder for a numeric status code with message and detail text. create() builds an
 * empty one, and setCode returns the same instance so calls can be chained.
 */
package com.galronor.kezhiphone.ui.user.edit;

import java.io.Serializable;

public class ApiResult implements Serializable {
    int code; //Status
    private String message = ""; // Message
    private String detail = "";// Detail

    /**
     * 静态创建对象
     */
    public static ApiResult create() {
        return new ApiResult();
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDetail() {
        return detail;
    }

    public ApiResult setCode(int code) {
        this.code = code;
        return this;
    }
}
