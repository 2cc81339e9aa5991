/*
 * Generic response envelope filled by Gson from the public, capitalised fields Code, Data,
 * Description and Success. Success defaults to false, so a reply missing that key reads as a
 * failure. The authorize code checks isSuccess before getData, and on failure records Code and
 * Description.
 */
package com.lzy.okserver.bean;

import java.io.Serializable;

public class BaseResponse<T> implements Serializable {

    public int Code;

    public T Data;

    public String Description;

    public boolean Success;

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        this.Code = code;
    }

    public T getData() {
        return Data;
    }

    public void setData(T data) {
        this.Data = data;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        this.Description = description;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean success) {
        this.Success = success;
    }
}
