package com.ww.instructlibrary.bean;

import com.google.gson.annotations.SerializedName;

public final class InstructBaseBean<T> {

    /**
     * Gson accepts either "beanList" or "data" as the JSON key for this field.
     */
    @SerializedName(value = "beanList", alternate = {"data"})
    public T beanList;


    @SerializedName(value = "resultBean", alternate = {"resultStatusBean"})
    public InstructResultBean resultBean;
    private int code;
    private String result;

    public InstructBaseBean(int code, String result) {
        this.code = code;
        this.result = result;
        // This constructor builds the result bean from the given code and result; the no-arg
        // constructor leaves it null so getCode and getResult fall back to the plain fields.
        resultBean = new InstructResultBean(code, result);

    }
    public InstructBaseBean() {
        resultBean = null;
    }


    // The nested result bean takes precedence over the plain fields.
    public final int getCode() {
        if (resultBean!=null){
            return resultBean.getCode();
        }
        return code;
    }

    public final String getResult() {
        if (resultBean!=null){
            return resultBean==null?null:resultBean.getResult();
        }
        return result;
    }

    @Override
    public String toString() {
        return "InstructBaseBean(beanList=" + this.beanList + ", resultBean=" + this.resultBean + ")";
    }
}
