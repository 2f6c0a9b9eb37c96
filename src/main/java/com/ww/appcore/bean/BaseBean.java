package com.ww.appcore.bean;

/**
 * The platform's reply envelope: code 0 is success, result the message, data the payload; older
 * write endpoints answer with a result bean instead.
 */
public class BaseBean<T> {
    private int code;
    private MessageResult.ResultBean resultBean;
    private String result;
    private T data;

    public int getCode() {
        return code;
    }

    public MessageResult.ResultBean getResultBean() {
        return resultBean;
    }

    public String getResult() {
        return result;
    }

    public T getData() {
        return data;
    }
}
