package com.ww.appcore.bean;

/** The reply to a command sent to a device: the request's result and the device's answer (code 0: it replied, value: its reply). */
public class InstructionResultBean {
    private ResultBeanBean resultBean;
    private DataBean data;

    public ResultBeanBean getResultBean() {
        return resultBean;
    }

    public DataBean getData() {
        return data;
    }

    public static class ResultBeanBean extends MessageResult.ResultBean {
    }

    public static class DataBean {
        private int code;
        private String value;

        public int getCode() {
            return code;
        }

        public String getValue() {
            return value;
        }
    }
}
