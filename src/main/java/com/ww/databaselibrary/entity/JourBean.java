package com.ww.databaselibrary.entity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A crash log as it is uploaded: the crash rows and the values added about the phone and account. */
public class JourBean {
    private final List<CrashBean> crashes;
    private final Map<String, String> values = new LinkedHashMap<>();

    public JourBean(List<CrashBean> crashes) {
        this.crashes = crashes;
    }

    public void addValue(String key, String value) {
        values.put(key, value);
    }
}
