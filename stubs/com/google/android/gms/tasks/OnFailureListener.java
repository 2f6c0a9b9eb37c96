package com.google.android.gms.tasks;

/** Stand-in for Play services: told why a task failed. */
public interface OnFailureListener {
    void onFailure(Exception e);
}
