package com.ww.appcore.bean;

import java.util.List;

/** The alarm types an account can choose, each marked whether it is chosen (needAlarm). */
public class AlarmTypeBean {
    private List<AlarmType> beanList;

    public List<AlarmType> getBeanList() {
        return beanList;
    }

    public static class AlarmType {
        private int alarmTypeId;
        private String name;
        private boolean needAlarm;

        public int getAlarmTypeId() {
            return alarmTypeId;
        }

        public String getName() {
            return name;
        }

        public boolean isNeedAlarm() {
            return needAlarm;
        }

        public void setNeedAlarm(boolean needAlarm) {
            this.needAlarm = needAlarm;
        }
    }
}
