/*
 * Shows the long-alarm types for one account, each with a switch, and saves changes to the server.
 * initView reads the account id from the intent, notes whether it is the signed-in account, builds
 * the list over alarmTypes and loads the types. Loaded values and later saves are mirrored into
 * preferences as LongAlarm plus the type id, but only for the signed-in account. A tap flips the
 * item and sends every enabled id. The switch moves only after the server accepts; on rejection or
 * failure the item is set back from the switch.
 */
package com.ww.track.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.BaseRecyclerAdapter;

import butterknife.BindView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.google.gson.Gson;
import com.ww.TRACKINGBD.R;
import com.ww.appcore.bean.AlarmTypeBean;
import com.ww.appcore.bean.AlarmTypeBean.AlarmType;
import com.ww.appcore.bean.MessageResult;
import com.ww.track.base.BaseActivity;
import com.ww.track.utils.LocaleUtils;
import com.ww.track.widget.SwitchButton;

import helper.ToolbarHelper;

import holder.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.network.ProgressSubscriber;
import app.network.RetrofitClient;
import app.network.RxHelper;

import config.AppConfig;

import util.Logger;
import common.PreferenceManager;
import statusbar.StatusBarUtils;

public class LongAlarmToneSettingActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.common_rv)
    public RecyclerView mCommonRv;
    /**
     * Replaced by the intent extra, which may be null; requests send it only when it is non-empty.
     */
    public String accountId = "";
    /**
     * Becomes false only when the intent's account differs from AppConfig's current one; a missing
     * intent keeps it true. When false, preferences are left alone.
     */
    public boolean isCurrentUser = true;

    /**
     * Backs the adapter. loadAlarmTypes fills it, the switch handler changes it and
     * collectNeedAlarmIds reads it when saving.
     */
    public List<AlarmType> alarmTypes = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_long_alarm_tone_type;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, getColorValue(R.color.white));
        Intent intent = getIntent();
        if (intent != null) {
            accountId = intent.getStringExtra("accountId");
            String currentId = AppConfig.getAccountId();
            // TextUtils.equals treats two nulls as equal, so a null extra counts as the current
            // user only if AppConfig also returns null.
            if (!TextUtils.equals(accountId, currentId)) {
                isCurrentUser = false;
            }
        }
        ToolbarHelper helper = new ToolbarHelper(this, mToolbar);
        helper.setBackEnabled(true);
        helper.setTitle(getStringById(R.string.rs10150));

        initAdapter();
        loadAlarmTypes();
    }

    public final void initAdapter() {
        mCommonRv.setLayoutManager(new LinearLayoutManager(this));
        mCommonRv.setAdapter(new BaseRecyclerAdapter<AlarmType>(this, R.layout.layout_alarm_setting_item, alarmTypes) {
            @Override
            public void onViewHolderCreated(ViewHolder holder, View itemView) {
                super.onViewHolderCreated(holder, itemView);
            }

            @Override
            public void convert(ViewHolder holder, AlarmType item, int position) {
                // Rows are not recycled, so a checked switch or a hidden divider never carries
                // over to another item; the checked state below is only ever set to true.
                holder.setIsRecyclable(false);
                int alarmType = item.getAlarmTypeId();
                holder.setText(R.id.title_tv, item.getName());
                holder.setTextColorRes(R.id.title_tv, R.color.black);
                holder.setVisible(R.id.switchBtn, true);
                // The last row hides its divider.
                if (position == alarmTypes.size() - 1) {
                    holder.setVisible(R.id.line, false);
                }
                holder.setVisible(R.id.right_icon, false);
                SwitchButton btn = holder.getView(R.id.switchBtn);
                if (item.isNeedAlarm()) {
                    btn.setChecked(item.isNeedAlarm());
                }
                btn.setBtnOnClickListener(new SwitchButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(SwitchButton button, boolean isChecked) {
                        // The item takes the opposite of isChecked while the switch keeps its old
                        // state until the save succeeds. An unchecked switch makes the item true,
                        // so its id is sent and the switch is toggled on acceptance.
                        alarmTypes.get(position).setNeedAlarm(!isChecked);
                        saveAlarmSetting(position, button);



                        // The preference for this type is written at once, before the server
                        // answers.
                        int alarmType = alarmTypes.get(position).getAlarmTypeId();
                        if (isCurrentUser) {
                            PreferenceManager.getInstance().put("LongAlarm" + alarmType, !isChecked);
                        }
                    }
                });
            }
        });
    }



    /**
     * 获取所有需接收报警的id
     *
     * @param alarmTypes 所有的报警类型
     * @return id集合
     */
    public final List<String> collectNeedAlarmIds(List<AlarmType> alarmTypes) {
        // Ids are sent as strings; types 12 on, 36 off and 40 on give ["12", "40"].
        List<String> ids = new ArrayList();
        for (AlarmType type : alarmTypes) {
            if (type.isNeedAlarm()) {
                ids.add(type.getAlarmTypeId() + "");
            }
        }
        return ids;
    }

    /**
     * 获取所有的报警声音
     */
    public final void loadAlarmTypes() {
        // The loading indicator is dismissed on both result and failure.
        resetLoading();
        String language = LocaleUtils.getLanguage();
        Map<String, String> maps = new HashMap<>();
        if (accountId != null && !accountId.isEmpty()) {
            maps.put("accountId", accountId);
        }
        RetrofitClient.getService().getLongAlarmTypes(LocaleUtils.getLanguage(), maps).compose(RxHelper.contextTransformer(this))
                .subscribe(new ProgressSubscriber<AlarmTypeBean>(this, Boolean.FALSE) {
                    @Override
                    public void onResult(AlarmTypeBean resultBean) {
                        dismissLoading();
                        if (resultBean != null) {
                            List<AlarmType> datas = resultBean.getBeanList();
                            if (datas != null && !datas.isEmpty()) {
                                // Appends to the list, which starts empty because this runs once
                                // from initView.
                                alarmTypes.addAll(datas);
                                mCommonRv.getAdapter().notifyDataSetChanged();
                                if (isCurrentUser) {
                                    for (int i = 0; i < datas.size(); i++) {
                                        AlarmTypeBean.AlarmType bean = datas.get(i);
                                        PreferenceManager.getInstance().put("LongAlarm" + bean.getAlarmTypeId(), bean.isNeedAlarm());
                                        // Type 36 also sets LongAlarm37 and LongAlarm38 to its
                                        // value, so all three keys share it.
                                        if (bean.getAlarmTypeId() == 36) {
                                            PreferenceManager.getInstance().put("LongAlarm37", bean.isNeedAlarm());
                                            PreferenceManager.getInstance().put("LongAlarm38", bean.isNeedAlarm());
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        dismissLoading();
                        Logger.log("getAlarmTypes ==>" + msg);
                        showToast(msg);
                    }
                });
    }

    /**
     * 保存用户的修改的设置
     */
    public final void saveAlarmSetting(int position, SwitchButton btn) {
        final List<String> ids = collectNeedAlarmIds(alarmTypes);
        // With no enabled types the body becomes [""] rather than an empty array.
        if (ids.isEmpty()) {
            ids.add("");
        }
        Map<String, String> maps = new HashMap<>();
        if (accountId != null && !accountId.isEmpty()) {
            maps.put("accountId", accountId);
        }
        String jsonStr = new Gson().toJson(ids);
        // Enabled ids go in the JSON body, and the account id, if any, goes in the separate map
        // argument.
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json;charset=UTF-8"), jsonStr);
        RetrofitClient.getService().updateLongAlarmTypes(requestBody, maps).compose(RxHelper.contextTransformer(this))
                .subscribe(new ProgressSubscriber<MessageResult>(this, Boolean.FALSE) {
                    @Override
                    public void onResult(MessageResult resultBean) {
                        if (resultBean != null) {
                            MessageResult.ResultBean bean = resultBean.getResultBean();
                            // A null inner result or a non-zero code takes the rejection path; a
                            // null response does nothing at all.
                            if (bean != null && bean.getCode() == 0) {
                                // Only now does the switch move, matching the item value set in
                                // the click handler.
                                btn.toggle();
                                if (isCurrentUser) {
                                    // LongAlarm37 and 38 follow whether 36 is among the saved ids,
                                    // whichever switch was tapped.
                                    if (ids.contains("36")) {
                                        PreferenceManager.getInstance().put("LongAlarm37", true);
                                        PreferenceManager.getInstance().put("LongAlarm38", true);
                                    } else {
                                        PreferenceManager.getInstance().put("LongAlarm37", false);
                                        PreferenceManager.getInstance().put("LongAlarm38", false);
                                    }
                                }

                            } else {
                                // When the server rejects the save, the item goes back to the
                                // switch's state, which is left unchanged.
                                alarmTypes.get(position).setNeedAlarm(btn.isChecked());
                                if (bean != null) {
                                    showToast(bean.getResult());
                                }
                            }
                        }

                    }

                    @Override
                    public void onFailure(String msg) {
                        // On request failure the item likewise goes back to the switch's state,
                        // with no toast.
                        alarmTypes.get(position).setNeedAlarm(btn.isChecked());
                        Logger.log("saveAlarmSetting ==>" + msg);
                    }
                });
    }

}
