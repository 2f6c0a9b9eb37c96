package com.ww.appcore.bean;

import java.util.List;

/** An account's recharge cards: the card kinds (1 month, 12 year, 120 lifelong) it may use. */
public class CardInfoBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<Integer> permissions;

        public List<Integer> getPermissions() {
            return permissions;
        }
    }
}
