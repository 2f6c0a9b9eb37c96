package com.ww.appcore.bean;

import java.util.List;

/** A device's mileage, stay or ACC report: its rows, and for ACC the total on and off times. */
public class MilesBean {
    private List<DataReportBean> beanList;
    private String accOnTimeDesc;
    private String accOffTimeDesc;

    public List<DataReportBean> getBeanList() {
        return beanList;
    }

    public String getAccOnTimeDesc() {
        return accOnTimeDesc;
    }

    public String getAccOffTimeDesc() {
        return accOffTimeDesc;
    }
}
