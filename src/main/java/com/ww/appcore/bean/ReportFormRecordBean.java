/*
 * Read-only fields of one report task, reached only through getters; nothing in the class sets or
 * checks them.
 */
package com.ww.appcore.bean;

import java.util.List;

/** A report task: its name, report type, queried range (seconds), devices, email and state. */
public class ReportFormRecordBean {
    private String reportTaskId;
    private String taskName;
    private String reportTypeName;
    /**
     * Strings although they hold counts of seconds, so parse them (for example with
     * Long.parseLong) before building dates; parsing throws on null or non-numeric text.
     */
    private String queryStartTime;
    private String queryEndTime;
    /**
     * May be null when not set, so check it before iterating.
     */
    private List<String> deviceList;
    private String emailAddress;
    private String statusDesc;

    public String getReportTaskId() {
        return reportTaskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getReportTypeName() {
        return reportTypeName;
    }

    public String getQueryStartTime() {
        return queryStartTime;
    }

    public String getQueryEndTime() {
        return queryEndTime;
    }

    public List<String> getDeviceList() {
        return deviceList;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getStatusDesc() {
        return statusDesc;
    }
}
