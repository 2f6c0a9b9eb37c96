package com.ww.appcore.bean;

/** The platform's reply envelope: code 0 is success, result the message, data the payload. */
public class BaseBean<T> {
    private int code;
    private String result;
    private T data;

    public int getCode() {
        return code;
    }

    public String getResult() {
        return result;
    }

    public T getData() {
        return data;
    }
}
