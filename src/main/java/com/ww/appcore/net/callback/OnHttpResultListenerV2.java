package com.ww.appcore.net.callback;

/** Receives a request's result code, its bean and its message (null on success). */
public interface OnHttpResultListenerV2<T> {
    void onResult(int code, T bean, String message);
}
