package com.ww.appcore.bean;

/** A value published together with the tag of the call that asked for it. */
public class LiveDataBean<T> {
    private final T t;
    private final Object tag;

    public LiveDataBean(T t, Object tag) {
        this.t = t;
        this.tag = tag;
    }

    public T getT() {
        return t;
    }

    public Object getTag() {
        return tag;
    }
}
