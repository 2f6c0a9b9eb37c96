package com.ww.appcore.bean;

/** The reply of the platform's older write endpoints: only a result bean (code 0 is success). */
public class MessageResult {
    private ResultBean resultBean;

    public ResultBean getResultBean() {
        return resultBean;
    }

    public int getCode() {
        return resultBean == null ? -1 : resultBean.getCode();
    }

    public static class ResultBean {
        private int code;
        private String result;

        public int getCode() {
            return code;
        }

        public String getResult() {
            return result;
        }
    }
}
