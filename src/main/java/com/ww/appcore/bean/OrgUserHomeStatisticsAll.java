package com.ww.appcore.bean;

/** The home statistics in one answer: the device counts and the alarm summary. */
public class OrgUserHomeStatisticsAll {
    private MessageResult.ResultBean resultBean;
    private OrgUserHomeStatistics enterpriseHomeStatisticsBean;
    private AlarmSummaryBean deviceAlarmBeans;

    public MessageResult.ResultBean getResultBean() { return resultBean; }
    public OrgUserHomeStatistics getEnterpriseHomeStatisticsBean() { return enterpriseHomeStatisticsBean; }
    public AlarmSummaryBean getDeviceAlarmBeans() { return deviceAlarmBeans; }
}
