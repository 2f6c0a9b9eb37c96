package com.ww.appcore.bean;

/** The reply to creating or running a report task: its status (code 0 is success) and the task's id. */
public class EmailTaskBean {
    private MessageResult.ResultBean resultStatusBean;
    private Data data;

    public MessageResult.ResultBean getResultStatusBean() {
        return resultStatusBean;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String reportTaskId;

        public String getReportTaskId() {
            return reportTaskId;
        }
    }
}
