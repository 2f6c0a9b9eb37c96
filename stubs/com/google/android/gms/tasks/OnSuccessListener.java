package com.google.android.gms.tasks;

/** Stand-in for Play services: told the result of a task that succeeded. */
public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
