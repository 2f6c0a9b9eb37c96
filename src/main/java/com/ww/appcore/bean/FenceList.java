package com.ww.appcore.bean;

import java.util.List;

/** A device's fences as the platform lists them, with its result bean (code 0 is success). */
public class FenceList {
    private MessageResult.ResultBean resultBean;
    private List<FenceBean> fenceBeanList;

    public MessageResult.ResultBean getResultBean() {
        return resultBean;
    }

    public List<FenceBean> getFenceBeanList() {
        return fenceBeanList;
    }

    /**
     * One fence: type 2 a circle, setting "lng lat radius"; type 3 a polygon, setting "lng lat"
     * pairs joined by commas. triggerType 1 alarms on entering, 2 on leaving, 3 on both; oneTime 1
     * alarms once.
     */
    public static class FenceBean {
        private long fenceId;
        private String fenceName;
        private int type;
        private String setting;
        private int triggerType;
        private int oneTime;

        public long getFenceId() {
            return fenceId;
        }

        public String getFenceName() {
            return fenceName;
        }

        public int getType() {
            return type;
        }

        public String getSetting() {
            return setting;
        }

        public int getTriggerType() {
            return triggerType;
        }

        public int getOneTime() {
            return oneTime;
        }
    }
}
