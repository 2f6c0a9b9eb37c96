/*
 * Delivers activity results to callbacks stored in requestCallbacks under their request codes, and
 * it retains itself across configuration changes so the map stays filled. An activity started from
 * this fragment returns its result here, and the callback registered for that code then runs once.
 */
package com.ww.track.aop.permission.utils;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import callback.ActivityResultCallback;

public class AvoidOnResultFragment extends Fragment {

    /**
     * Keyed by request code; a callback must be stored here before the matching result arrives or
     * that result is dropped.
     */
    public Map<Integer, ActivityResultCallback> requestCallbacks = new HashMap<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // remove rather than get, so each callback fires at most once, and a code with no entry is
        // silently ignored.
        ActivityResultCallback callback = requestCallbacks.remove(requestCode);
        if (callback != null) {
            callback.onResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }
}
