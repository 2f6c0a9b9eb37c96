package com.ww.appcore.bean;

import java.util.List;
import java.util.Map;

/** An app event posted on the EventBus: its type and the values that go with it. */
public class IEvent {
    private final int type;
    private final Map<String, ?> data;

    public IEvent(int type, Map<String, ?> data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    /** The value under this key as text, or null when there is none. */
    public String getString(String key) {
        Object value = data == null ? null : data.get(key);
        return value == null ? null : String.valueOf(value);
    }

    public boolean getBoolean(String key) {
        return data != null && Boolean.TRUE.equals(data.get(key));
    }

    public <T> T getObject(String key, Class<T> type) {
        return data == null ? null : type.cast(data.get(key));
    }

    /** The list under this key (its items of the given type), or null when there is none. */
    @SuppressWarnings("unchecked")
    public <T> List<T> getList(String key, Class<T> type) {
        return data == null ? null : (List<T>) data.get(key);
    }
}
