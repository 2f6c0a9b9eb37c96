package com.ww.appcore.bean;

/** The platform's reply to a feedback: only a result bean (code 0 is received). */
public class FeedbackBean {
    private ResultBean resultBean;

    public ResultBean getResultBean() {
        return resultBean;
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
