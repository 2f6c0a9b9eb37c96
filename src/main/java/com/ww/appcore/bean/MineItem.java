package com.ww.appcore.bean;

/** One row of the Mine tab's lists: id, icon, title, subtitle and type (1 text, 2 switch). */
public class MineItem {
    private final String id;
    private final int iconId;
    private final String title;
    private final String sub;
    private final int type;

    public MineItem(String id, int iconId, String title, String sub, int type) {
        this.id = id;
        this.iconId = iconId;
        this.title = title;
        this.sub = sub;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public int getIconId() {
        return iconId;
    }

    public String getTitle() {
        return title;
    }

    public String getSub() {
        return sub;
    }

    public int getType() {
        return type;
    }
}
