package com.ww.appcore.bean;

import java.util.List;

/** The device types an account may sell; the picker marks the chosen ones. */
public class DevTypeBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String typeName;
        private boolean selected;

        public int getId() {
            return id;
        }

        public String getTypeName() {
            return typeName;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
