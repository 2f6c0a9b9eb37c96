package com.ww.appcore.bean;

import java.util.List;

/** A device's daily run report: the totals over the range and one row per day. */
public class DailyBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private float totalMileage;
        private String totalTime;
        private List<DataReportBean> tripDayBeans;

        public float getTotalMileage() {
            return totalMileage;
        }

        public String getTotalTime() {
            return totalTime;
        }

        public List<DataReportBean> getTripDayBeans() {
            return tripDayBeans;
        }
    }
}
