package com.ww.track.utils;

import android.Manifest;
import android.content.Context;

import java.util.Collections;
import java.util.List;

import app.callbacks.SelectionCallbackBase;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import permission.PermissionHelper;
import remind.PermissionRemindFactory;

/** Asks for the storage permission that writing the app's journal needs; the callback hears yes or no. */
public class PermissionUtils {
    public static void request(Context context, final Function1<Boolean, Unit> callback) {
        PermissionHelper.request(context, Collections.singletonList(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                PermissionRemindFactory.create(), new SelectionCallbackBase() {
                    @Override
                    public void onReset() {
                        callback.invoke(false);
                    }

                    @Override
                    public void onUpdate(int position, List<String> ids) {
                        callback.invoke(false);
                    }

                    @Override
                    public void onFinish() {
                        callback.invoke(true);
                    }
                });
    }
}
