package com.baidu.mapapi.map;

/** Stand-in for Baidu's map SDK: something put on the map (a marker or a shape). */
public abstract class Overlay {
    BaiduMap map;
    private boolean visible = true;

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void remove() {
        map.getOverlays().remove(this);
    }
}
