package com.ww.appcore.bean;

import java.util.Map;

/** An app event posted on the EventBus: its type and the values that go with it. */
public class IEvent {
    private final int type;
    private final Map<String, Object> data;

    public IEvent(int type, Map<String, Object> data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }
}
