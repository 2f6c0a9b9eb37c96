package com.ww.appcore.bean;

import java.util.List;

/** The recharge card kinds (1 month, 12 year, 120 lifelong) an account may charge devices with. */
public class CardTypeBean {
    private List<Integer> data;

    public List<Integer> getData() {
        return data;
    }
}
