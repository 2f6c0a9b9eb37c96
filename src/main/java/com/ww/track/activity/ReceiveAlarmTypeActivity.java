/*
 * Lists the alarm types for an account, each with a switch, and saves the enabled set to the
 * server when a switch is tapped. initView reads the accountId extra, notes whether it differs
 * from the logged-in account, sets up the list and loads the types into alarmTypes. A tap sets
 * that item's needAlarm to the inverse of the switch's reported state. saveAlarmSetting then sends
 * the ids of every enabled item as a JSON array. The visible switch toggles only when the server
 * answers code 0; any other outcome flips needAlarm back.
 */
package com.ww.track.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.google.gson.Gson;
import com.ww.TRACKINGBD.R;
import com.ww.appcore.bean.AlarmTypeBean;
import com.ww.appcore.bean.MessageResult;
import com.ww.track.base.BaseActivity;
import com.ww.track.utils.LocaleUtils;
import com.ww.track.widget.SwitchButton;

import app.network.ProgressSubscriber;
import app.network.RetrofitClient;
import app.network.RxHelper;

import config.AppConfig;

import helper.ToolbarHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adapter.BaseRecyclerAdapter;

import holder.ViewHolder;

import util.Logger;
import statusbar.StatusBarUtils;

/**
 * 警报类别
 */

public class ReceiveAlarmTypeActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.common_rv)
    public RecyclerView mCommonRv;

    /**
     * Passed to the adapter at creation; loadAlarmTypes appends to it and saveAlarmSetting reads
     * every item's needAlarm from it.
     */
    public List<AlarmTypeBean.AlarmType> alarmTypes = new ArrayList<>();
    /**
     * Becomes null when the intent has no accountId extra; both requests then leave accountId out
     * of their parameters.
     */
    public String accountId = "";
    /**
     * Set false when accountId differs from AppConfig.getAccountId(). TextUtils.equals treats two
     * nulls as equal, so it stays true only when both ids match or both are null.
     */
    public boolean isSelfAccount = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_receive_alarm_type;
    }

    @Override
    public void initView() {
        // set statusBar
        StatusBarUtils.setStatusBarColor(this, getColorValue(R.color.white));
        if (getIntent() != null) {
            //记录当前账号，没有账号则查询自己的接收报警
            accountId = getIntent().getStringExtra("accountId");
            String acc = AppConfig.getAccountId();
            //判断是否是查看下级账号
            if (!TextUtils.equals(accountId, acc)) {
                isSelfAccount = false;
            }
        }
        //set Toolbar
        ToolbarHelper toolbarHelper = new ToolbarHelper(this, mToolbar);
        toolbarHelper.setBackEnabled(true);
        toolbarHelper.setTitle(getStringById(R.string.alarm_setting_alarm_type));
        initAlarmList();

        //从服务器加载警报类别
        loadAlarmTypes();
    }

    /**
     * Keeps list order and stringifies each id. For example, types 3 on, 5 off and 8 on give
     * ["3","8"]; with nothing on, the result is empty.
     */
    public final List<String> getEnabledAlarmTypeIds(List<AlarmTypeBean.AlarmType> alarmTypes) {
        List<String> enableIds = new ArrayList<>();
        for (AlarmTypeBean.AlarmType alarmType : alarmTypes) {
            if (alarmType.isNeedAlarm()) {
                enableIds.add(alarmType.getAlarmTypeId() + "");
            }
        }
        return enableIds;
    }

    public final void initAlarmList() {
        mCommonRv.setLayoutManager(new LinearLayoutManager(this));
        mCommonRv.setAdapter(new BaseRecyclerAdapter<AlarmTypeBean.AlarmType>(this,
                R.layout.layout_alarm_setting_item,
                alarmTypes) {

            @Override
            public void onViewHolderCreated(ViewHolder holder, View view) {
                super.onViewHolderCreated(holder, view);
            }

            @Override
            public void convert(ViewHolder holder, final AlarmTypeBean.AlarmType type, final int position) {
                type.getAlarmTypeId();
                //阻止刷新改变
                holder.setIsRecyclable(false);
                holder.setText(R.id.title_tv, type.getName());
                holder.setTextColorRes(R.id.title_tv, R.color.black);
                holder.setVisible(R.id.switchBtn, true);
                // Hides the divider on the last row only, for example position 3 of 4 types. Since
                // holders are not reused, other rows need no reset.
                if (position == alarmTypes.size() - 1) {
                    holder.setVisible(R.id.line, false);
                }
                holder.setVisible(R.id.right_icon, false);
                final SwitchButton mSwitchBtn = (SwitchButton) holder.getView(R.id.switchBtn);
                // Only a true value checks the switch; false leaves it as the layout created it.
                if (type.isNeedAlarm()) {
                    mSwitchBtn.setChecked(type.isNeedAlarm());
                }
                // The position is captured at bind time and used to find the item in the click
                // listener and in the save callbacks.
                mSwitchBtn.setBtnOnClickListener(new SwitchButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(SwitchButton button, boolean isChecked) {
                        // Changed before saving so getEnabledAlarmTypeIds already sees the new
                        // value when the request is built.
                        alarmTypes.get(position).setNeedAlarm(!isChecked);
                        //保存开关改变设置至服务器端
                        saveAlarmSetting(position, button);
                    }
                });
            }
        });
    }

    public final void loadAlarmTypes() {
        trackPageResume();
        String lang = LocaleUtils.getLanguage();
        // Language goes in the path's query string; accountId is added as a parameter only when
        // non-empty.
        String url = "/rest/app/company/alarmtypes?lang=" + lang;
        Map<String, String> map = new HashMap<>();
        if (accountId != null && !accountId.isEmpty()) {
            map.put("accountId", accountId);
        }
        RetrofitClient.getService().fetchAlarmTypes(url, map)
                .compose(RxHelper.contextTransformer(this))
                .subscribe(new ProgressSubscriber<AlarmTypeBean>(this, false) {
                    @Override
                    public void onFailure(String msg) {
                        dismissLoading();
                        Logger.log("getAlarmTypes ==>" + msg);
                        showToast(msg);
                    }

                    @Override
                    public void onResult(AlarmTypeBean result) {
                        dismissLoading();
                        if (result != null) {
                            List<AlarmTypeBean.AlarmType> beanList = result.getBeanList();
                            if (beanList != null && !beanList.isEmpty()) {
                                // Appends without clearing, so results add to whatever alarmTypes
                                // already holds. A null or empty list leaves the view unchanged.
                                alarmTypes.addAll(beanList);
                                mCommonRv.getAdapter().notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    public final void saveAlarmSetting(final int position, final SwitchButton button) {
        List<String> enableIds = getEnabledAlarmTypeIds(alarmTypes);
        // With nothing enabled the list becomes [""], so the body sent is [""] rather than an
        // empty array.
        if (enableIds.isEmpty()) {
            enableIds.add("");
        }
        Map<String, String> map = new HashMap<>();
        if (accountId != null && !accountId.isEmpty()) {
            map.put("accountId", accountId);
        }
        // Gson turns the id list into a JSON array string such as ["3","8"], sent as the UTF-8
        // JSON request body.
        final String alarmTypesJson = new Gson().toJson(enableIds);
        RequestBody body = RequestBody.create(MediaType.get("application/json;charset=UTF-8"), alarmTypesJson);
        RetrofitClient.getService().updateCompanyAlarmTypes(body, map)
                .compose(RxHelper.contextTransformer(this))
                .subscribe(new ProgressSubscriber<MessageResult>(this, false) {
                    @Override
                    public void onResult(MessageResult result) {
                        // A null result leaves both needAlarm and the switch as they were after
                        // the tap.
                        if (result != null) {
                            MessageResult.ResultBean bean = result.getResultBean();
                            // A missing result bean or any non-zero code counts as failure and
                            // restores the item's previous needAlarm. Only code 0 toggles the switch.
                            if (bean == null || bean.getCode() != 0) {
                                alarmTypes.get(position).setNeedAlarm(!alarmTypes.get(position).isNeedAlarm());
                                if (bean != null) {
                                    showToast(bean.getResult());
                                }
                            } else {
                                button.toggle();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // A failed request also restores the previous needAlarm and leaves the
                        // switch as it was.
                        alarmTypes.get(position).setNeedAlarm(!alarmTypes.get(position).isNeedAlarm());
                        Logger.log("saveAlarmSetting ==>" + msg);
                    }
                });
    }
}
