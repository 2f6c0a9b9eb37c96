package com.google.android.gms.tasks;

/** Stand-in for Play services' tasks: told a task's result. */
public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
