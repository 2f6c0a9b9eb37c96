package com.ww.appcore.bean;

/** The platform's reply to a feedback: only a result bean (code 0 is received). */
public class FeedbackBean {
    private MessageResult.ResultBean resultBean;

    public MessageResult.ResultBean getResultBean() {
        return resultBean;
    }
}
