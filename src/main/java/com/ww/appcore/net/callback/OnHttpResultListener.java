package com.ww.appcore.net.callback;

/** Receives the result of a model's request. */
public interface OnHttpResultListener<T> {
    void onResult(T result);
}
