/*
 * Holds the platform's result block and a list of entries. Each entry pairs an alarm type, given
 * by its id, its name and its full AlarmType, with its count. Every value is read through getters
 * only.
 */
package com.ww.appcore.bean;

import java.util.List;

/** How many alarms of each type the account's devices raised in a time range. */
public class AlarmSummaryBean {
    private MessageResult.ResultBean resultBean;
    private List<BeanListBean> beanList;

    public MessageResult.ResultBean getResultBean() { return resultBean; }
    public List<BeanListBean> getBeanList() { return beanList; }

    public static class BeanListBean {
        private int alarmTypeId, alarmCount;
        private String alarmTypeName;
        private AlarmTypeBean.AlarmType alarmTypeBean;

        public int getAlarmTypeId() { return alarmTypeId; }
        public String getAlarmTypeName() { return alarmTypeName; }
        public int getAlarmCount() { return alarmCount; }
        public AlarmTypeBean.AlarmType getAlarmTypeBean() { return alarmTypeBean; }
    }
}
