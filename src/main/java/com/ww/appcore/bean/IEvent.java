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

    /** The value under this key as a whole number, or 0 when there is none or it is no number. */
    public int getInt(String key) {
        return (int) getLong(key);
    }

    public long getLong(String key) {
        Object value = data == null ? null : data.get(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return Long.parseLong(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The value under this key if it is of this type, else null. */
    public <T> T getObject(String key, Class<T> type) {
        Object value = data == null ? null : data.get(key);
        return type.isInstance(value) ? type.cast(value) : null;
    }

    /** The list under this key (its items of the given type), or null when there is none. */
    @SuppressWarnings("unchecked")
    public <T> List<T> getList(String key, Class<T> type) {
        return data == null ? null : (List<T>) data.get(key);
    }
}
