/*
 * Fetches the account's alarm types from the platform in the app's current language, then builds a
 * multi-choice dialog whose ticks start from the ids saved under "alarm_filter_cache". Ticks are
 * held in an array that the item listener updates and the OK button reads. On OK the ticked ids
 * are joined with commas, saved back under the same key and passed to the callback, which must be
 * set before OK is pressed to be told.
 */
package com.ww.track.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import com.ww.TRACKINGBD.R;
import com.ww.appcore.bean.AlarmTypeBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.network.BaseSubscriber;
import app.network.RetrofitClient;
import app.network.RxHelper;
import common.PreferenceManager;
import util.ToastUtil;

/**
 * Which alarm types the alarm screens show: a list of the account's alarm types to tick. The
 * choice is kept (as comma-separated type ids, none for all) until logout, and handed on.
 */
public class AlarmFilterDialogHelper {
    /**
     * Serves the request's lifecycle transformer, the dialog and the failure toast.
     */
    private final Context context;
    private AlarmFilterCallback callback;

    public interface AlarmFilterCallback {
        void onFilter(String alarmId);
    }

    public AlarmFilterDialogHelper(Context context) {
        this.context = context;
    }

    public void setCallback(AlarmFilterCallback callback) {
        this.callback = callback;
    }

    /** Opens the list for the screen that asks (its request code). */
    public void showDialog(int requestCode) {
        // The language goes into the query, so the type names arrive in the language the app
        // shows.
        RetrofitClient.getService().fetchAlarmTypes("/rest/app/company/alarmtypes?lang=" + LocaleUtils.getLanguage(), new HashMap<>())
                .compose(RxHelper.contextTransformer(context))
                .subscribe(new BaseSubscriber<AlarmTypeBean>() {
                    @Override
                    public void onResult(AlarmTypeBean bean) {
                        show(bean.getBeanList());
                    }

                    @Override
                    public void onFailure(String message) {
                        // On failure only the toast appears and no dialog opens.
                        ToastUtil.show(context, message);
                    }
                });
    }

    private void show(List<AlarmTypeBean.AlarmType> types) {
        // Ids are compared as text: a saved "3,7" splits into "3" and "7", so the types with ids 3
        // and 7 start ticked.
        List<String> chosen = Arrays.asList(PreferenceManager.getInstance().getString("alarm_filter_cache").split(","));
        String[] names = new String[types.size()];
        // The dialog's item listener writes into this array as the user ticks, and the OK handler
        // reads it, so Cancel leaves the saved choice untouched.
        boolean[] checked = new boolean[types.size()];
        for (int i = 0; i < types.size(); i++) {
            names[i] = types.get(i).getName();
            checked[i] = chosen.contains(String.valueOf(types.get(i).getAlarmTypeId()));
        }
        new AlertDialog.Builder(context).setTitle(R.string.alarm_filter)
                .setMultiChoiceItems(names, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    List<String> ids = new ArrayList<>();
                    for (int i = 0; i < types.size(); i++) {
                        if (checked[i]) {
                            ids.add(String.valueOf(types.get(i).getAlarmTypeId()));
                        }
                    }
                    // Ticking types 3 and 7 gives "3,7"; ticking nothing gives an empty string.
                    String alarmId = TextUtils.join(",", ids);
                    PreferenceManager.getInstance().put("alarm_filter_cache", alarmId);
                    // Without a callback the choice is still saved.
                    if (callback != null) {
                        callback.onFilter(alarmId);
                    }
                }).show();
    }
}
