/*
 * Shows a per-device settings screen whose rows depend on the account's roles, the device's
 * details and the locale, and sends edited values back to the server. On start the activity
 * registers for a sticky IEvent that carries the device's imei. It then builds a first row list
 * while every permission flag is still false, and fetches the account roles. Only when an imei is
 * known does that chain a device-brief request, whose result fills the fields and rebuilds the
 * rows. settingList is shared in place with SettingAdapter, which reads the public fields
 * directly, and the listener classes write fields such as speedLimit and overspeedWarn before
 * calling the update methods here.
 */
package com.ww.track.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.BaseSubscriber;
import app.network.ProgressSubscriber;
import app.network.RetrofitClient;
import app.network.RxHelper;

import butterknife.BindView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.google.gson.Gson;
import com.ww.TRACKINGBD.R;
import com.ww.appcore.bean.DeviceBriefBean;
import com.ww.appcore.bean.DevicePermission;
import com.ww.appcore.bean.IEvent;
import com.ww.appcore.bean.MessageResult;
import com.ww.appcore.bean.SettingBean;
import com.ww.track.base.BaseActivity;
import com.ww.track.utils.LocaleUtils;
import com.ww.track.widget.SwitchButton;

import config.AppConfig;

import helper.ToolbarHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import popup.InputDialogBuilder;

import util.Logger;
import statusbar.StatusBarUtils;

/**
 * The fields below are read and written directly by SettingAdapter and the switch and dialog
 * listener classes, so their values are the state those classes share with this activity.
 */
@Deprecated
public class SettingActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    /**
     * Holds the speed-limit input dialog once SpeedLimitSwitchListener opens it and stays null
     * until then, which is why onConfigurationChanged checks it before refreshing.
     */
    public InputDialogBuilder dialog;
    /**
     * Starts empty and is filled from the sticky type-2 IEvent. While it is empty, loadPermission
     * skips the device-brief request, and the alarm and speed-limit updates called with it return
     * without sending anything.
     */
    public String imei = "";
    public String deviceName;//设备名称
    public String licenseNumber;//车牌号
    public String vin;//车架号
    public String carOwner;//车主
    /**
     * Kept as text. The device brief's limit is converted by concatenation, the input dialog
     * writes the typed text here, and updateSpeedLimit sends it as a JSON string, e.g. "80".
     */
    public String speedLimit = "";
    /**
     * The value 1 means the over-speed warning is on. SettingAdapter checks for exactly 1 to check
     * the switch and append the limit to the row title, and any other value shows it off.
     */
    public int overspeedWarn = 0;

    /**
     * The same list instance is handed to SettingAdapter, so it must be cleared and refilled in
     * place, never reassigned, for the adapter to see new rows.
     */
    public List<SettingBean> settingList = new ArrayList<>();
    /**
     * Set from the account roles in loadPermission. It decides whether the over-speed row is
     * listed and whether the adapter wires its switch.
     */
    public boolean speedLimitPermitted = false;//是否设置超速权限
    /**
     * Set from the device brief, not from the account roles. It decides whether the instructions
     * row is listed.
     */
    public boolean instructionPermitted = false;//是否设置下发指令权限
    /**
     * Set from the account roles and passed to the instructions page as isSend.
     */
    public boolean sendInstructionEnabled = false;//是否设置可下发指令
    public boolean hasSim = false;
    /**
     * Shown as the SIM-number row's content; an empty value leaves that row's content view hidden.
     */
    public String deviceMobile;
    /**
     * Set from the device brief's type name. Only exact matches of the names listed in
     * rebuildSettingList add the door-alarm rows.
     */
    public String deviceType;
    /**
     * Door-alarm flags, where 1 means on. Each is updated only after the server accepts a change,
     * so a rebind shows the new switch state.
     */
    public int doorOpenWarn = 0;
    public int doorCloseWarn = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    /**
     * Asks the ActivityManager for at most 100 running services and compares each component's
     * class name exactly with the given fully qualified name. It returns false when no match is
     * among those returned, and here only feeds a log line in initView.
     */
    public static boolean isServiceRunning(String serviceClassName, Context context) {
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        final List<ActivityManager.RunningServiceInfo> services = activityManager.getRunningServices(100);

        for (ActivityManager.RunningServiceInfo runningServiceInfo : services) {
            if (runningServiceInfo.service.getClassName().equals(serviceClassName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 检测夜间模
        int currentMode = newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        // uiMode is masked to its night bits. Both the day and night values only re-theme an open
        // dialog, while any other value, such as UI_MODE_NIGHT_UNDEFINED, falls through with no
        // action.
        switch (currentMode) {
            case Configuration.UI_MODE_NIGHT_NO:
                // 日间模式
                if (dialog != null) {
                    dialog.refreshTheme();
                }
                break;
            case Configuration.UI_MODE_NIGHT_YES:
                // 夜间模式
                if (dialog != null) {
                    dialog.refreshTheme();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so a destroyed activity stops receiving events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Because the subscription is sticky, the last posted IEvent, if there is one, arrives as soon
     * as initView registers and before loadPermission runs. Only type 2 carries the device data.
     * The types 3, 4 and 5 that SettingItemClickListener posts also reach this method while the
     * activity is registered, and they are ignored here.
     */
    @Subscribe(sticky = true)
    public void onEvent(IEvent iEvent) {
        if (iEvent != null) {
            if (iEvent.getType() == 2) {
                imei = iEvent.getString("imei");
                vin = iEvent.getString("vin");
                carOwner = iEvent.getString("carOwner");
            }
        }
    }

    /**
     * 获取设备简要信息
     */
    public final void loadDeviceBrief(String imei) {
        // In the shown flow this is reached from loadPermission's success path, so
        // speedLimitPermitted is already set when the list is rebuilt. A failure only logs and a
        // null bean changes nothing, leaving the list built by initRecyclerView in place.
        RetrofitClient.getService()
                .getDeviceBrief(imei)
                .compose(RxHelper.contextTransformer(this))
                .subscribe(new BaseSubscriber<DeviceBriefBean>() {
                    @Override
                    public void onFailure(String failMsg) {
                        Logger.log("getDeviceBrief ==>" + failMsg);
                    }

                    @Override
                    public void onResult(DeviceBriefBean bean) {
                        if (bean != null) {
                            deviceName = bean.getName();
                            licenseNumber = bean.getLicenseNumber();

                            instructionPermitted = bean.hasInstructionPermission();

                            hasSim = bean.hasSIM();

                            deviceMobile = bean.getDeviceMobile();

                            // Concatenation turns the number into text, e.g. 80 becomes "80", the
                            // form the title suffix and the input dialog use.
                            speedLimit = bean.getSpeedLimit() + "";
                            overspeedWarn = bean.getOverspeedWarn();

                            // This decides whether rebuildSettingList adds the two door-alarm
                            // rows.
                            deviceType = bean.getDeviceTypeBean().getTypeName();

                            doorOpenWarn = bean.getDoorOpenWarn();
                            doorCloseWarn = bean.getDoorCloseWarn();

                            // The list is rebuilt only after every field is assigned, because the
                            // row set reads instructionPermitted, deviceMobile and deviceType.
                            rebuildSettingList();
                        }
                    }
                });
    }

    @Override
    public void initView() {
        // Registering first lets the sticky IEvent fill imei before loadPermission below decides
        // whether to load the device brief.
        EventBus.getDefault().register(this);
        StatusBarUtils.setStatusBarColor(this, getColorValue(R.color.white));

        ToolbarHelper toolbarHelper = new ToolbarHelper(this, mToolbar);
        toolbarHelper.setBackEnabled(true);
        toolbarHelper.setTitle(getStringById(R.string.setting));

        // The adapter must exist before loadPermission, whose callbacks end in rebuildSettingList
        // and its notifyDataSetChanged on that adapter.
        initRecyclerView();

        loadPermission();

        // Only logs whether the messaging service is among the running services.
        Log.e("-------asdadadada--", isServiceRunning("com.ww.track.fcm.FCMMessagingService", this) + "");
    }

    public final void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the activity twice, once as the owner whose fields it reads and
        // once as its Context, along with the shared settingList.
        SettingAdapter adapter = new SettingAdapter(this, this, R.layout.layout_setting_item, settingList);

        mRecyclerView.setAdapter(adapter);
        // This runs after setAdapter because rebuildSettingList calls
        // getAdapter().notifyDataSetChanged(), which would throw on a null adapter. With no
        // permissions or device data yet, outside a Chinese locale the first list holds four rows:
        // electronic fence, SIM number, switch icon and data report.
        rebuildSettingList();
    }

    /**
     * Sends the device brief with a new SIM number. The parameter named imei carries that number
     * and goes out as deviceMobile, while the device key comes from the field this.imei. name,
     * licenseNumber, vin and carOwner are resent with their current values, and the request
     * language is fixed to "en".
     */
    public final void saveDeviceInfo(SettingBean bean, String imei) {
        final Map<String, Object> params = new HashMap<>();
        params.put("imei", this.imei);
        params.put("name", deviceName);
        params.put("licenseNumber", licenseNumber);
        params.put("vin", vin);
        params.put("carOwner", carOwner);
        params.put("deviceMobile", imei);

        Gson gson = new Gson();
        String stringDevice = gson.toJson(params);

        Logger.log("修改sim卡号：" + stringDevice);

        RequestBody rqbody = RequestBody.create(MediaType.get("application/json;charset=UTF-8"), stringDevice);
        RetrofitClient.getService()
                .updateDeviceBrief("en", rqbody)
                .compose(RxHelper.contextTransformer(SettingActivity.this))
                .subscribe(new ProgressSubscriber<MessageResult>(this) {
                    @Override
                    public void onFailure(String failMsg) {
                        Logger.log("saveFence ==>" + failMsg);
                    }

                    @Override
                    public void onResult(MessageResult result) {
                        if (result != null) {
                            MessageResult.ResultBean resultBean = result.getResultBean();
                            // Code 0 means success: the row's bean takes the new number as its
                            // content and the list is redrawn so the SIM row shows it. A null
                            // result does nothing, and a missing result bean shows a fixed
                            // fallback message.
                            if (resultBean != null && resultBean.getCode() == 0) {
                                showToast(getStringById(R.string.rs10038));
                                bean.content = imei;
                                mRecyclerView.getAdapter().notifyDataSetChanged();
                            } else {
                                showToast(resultBean != null ? resultBean.getResult() : "未知错误，服务端无返回");
                            }
                        }
                    }
                });
    }

    /**
     * Clears and refills the shared list in display order. Each id string is the key that
     * SettingAdapter and SettingItemClickListener match on, and the last argument marks rows drawn
     * with a switch instead of an arrow. For example, with instructionPermitted and
     * speedLimitPermitted true, a Chinese locale and type GS03, the list holds nine rows, ending
     * with the two door alarms and then data report.
     */
    public final void rebuildSettingList() {
        settingList.clear();

        //下发指令
        if (instructionPermitted) {
            settingList.add(new SettingBean("instructions_issued", getStringById(R.string.instructions_issued), "", false));
        }
        //超速报警
        if (speedLimitPermitted) {
            settingList.add(new SettingBean("over_speed_alarm", getStringById(R.string.over_speed_alarm), "", true));
        }
        //电子围栏
        settingList.add(new SettingBean("electronic_fence", getStringById(R.string.electronic_fence), "", false));
        //区域围栏
        if (LocaleUtils.isChinese()) {
            // In a Chinese locale the regional-fence row comes before the SIM row. Other locales
            // get only the SIM row, so the SIM row is added in both branches.
            settingList.add(new SettingBean("regional_fence", getStringById(R.string.regional_fence), "", false));
            settingList.add(new SettingBean("sim_card_number", getStringById(R.string.sim_card_number), TextUtils.isEmpty(deviceMobile) ? "" : deviceMobile, false));
        } else {
            //SIM卡号
            settingList.add(new SettingBean("sim_card_number", getStringById(R.string.sim_card_number), TextUtils.isEmpty(deviceMobile) ? "" : deviceMobile, false));
        }

        //图标转换
        settingList.add(new SettingBean("switch_icon", getStringById(R.string.switch_icon), "", false));

        // contains uses equals, so only these exact spellings match: "GS03" and "gs03" do, "Gs03"
        // does not, and a null deviceType before the brief loads matches none.
        if (new ArrayList<String>() {{
            add("GS03");
            add("gs03");
            add("N304B");
        }}.contains(deviceType)) {
            settingList.add(new SettingBean("door_open_alarm", getStringById(R.string.door_open_alarm), "", true));
            settingList.add(new SettingBean("door_close_alarm", getStringById(R.string.door_close_alarm), "", true));
        }

        //数据上报间隔设置
        settingList.add(new SettingBean("data_report", getStringById(R.string.rs10227), "", false));
        // Data report is always added last, so it is the row whose divider the adapter hides.
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Fetches the roles for the account stored in AppConfig, sets the two role-based flags, then
     * chains loadDeviceBrief. The flags only show on screen after that chained rebuild. A failure
     * or a null result stops the chain and only logs.
     */
    public final void loadPermission() {
        String accountId = AppConfig.getAccountId();
        RetrofitClient.getService()
                .getAccountRoles(accountId)
                .compose(RxHelper.contextTransformer(this))
                .subscribe(new BaseSubscriber<DevicePermission>() {
                    @Override
                    public void onFailure(String failMsg) {
                        Logger.log("getPermission ==>" + failMsg);
                    }

                    @Override
                    public void onResult(DevicePermission permission) {
                        if (permission != null) {
                            //获取是否设置超速权限
                            speedLimitPermitted = permission.isSpeedLimit(permission.getRoles());
                            sendInstructionEnabled = permission.hasSendInstruction(permission.getRoles());

                            Logger.log("hasSetSpeedLimitPermission = " + speedLimitPermitted);
                            Logger.log("hasSendInstruction = " + sendInstructionEnabled);

                            // An empty imei means no sticky event has supplied a device, so no
                            // brief is requested and the list keeps its first rows.
                            if (!TextUtils.isEmpty(imei)) {
                                loadDeviceBrief(imei);
                            } else {
                                Logger.log("设备imei号不可为空！");
                            }
                        }
                    }
                });
    }

    /**
     * Sends doorCloseWarn as 1 or 0 for the given device, and returns without a request when imei
     * is empty. The field and the switch change only after the server answers with code 0. A
     * non-zero code shows the server's text and a missing result bean shows a fixed message, and
     * both leave the field and the switch untouched.
     */
    public final void updateDoorCloseAlarm(String imei, boolean enabled, SwitchButton button) {
        if (TextUtils.isEmpty(imei)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("imei", imei);
        params.put("doorCloseWarn", enabled ? 1 : 0);

        Gson gson = new Gson();
        String jsonString = gson.toJson(params);
        Logger.log("设置车门关闭报警 = " + jsonString);

        RequestBody body = RequestBody.create(MediaType.get("application/json;charset=UTF-8"), jsonString);
        RetrofitClient.getService()
                .updateDeviceAlarmSetting(body)
                .compose(RxHelper.contextTransformer(this))
                .subscribe(new ProgressSubscriber<MessageResult>(this) {
                    @Override
                    public void onFailure(String failMsg) {
                        Logger.log("getPermission ==>" + failMsg);
                    }

                    @Override
                    public void onResult(MessageResult result) {
                        if (result != null) {
                            MessageResult.ResultBean resultBean = result.getResultBean();
                            if (resultBean != null) {
                                if (resultBean.getCode() == 0) {
                                    doorCloseWarn = enabled ? 1 : 0;
                                    // Checking the switch is posted to the UI thread, since it
                                    // changes a view.
                                    runOnUiThread(() -> button.setChecked(enabled));
                                } else {
                                    showToast(resultBean.getResult());
                                }
                            } else {
                                showToast("未知错误，服务端无返回");
                            }
                        }
                    }
                });
    }

    /**
     * Same flow as updateDoorCloseAlarm, applied to doorOpenWarn and the door-open switch.
     */
    public final void updateDoorOpenAlarm(String imei, boolean enabled, SwitchButton button) {

        if (TextUtils.isEmpty(imei)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("imei", imei);
        params.put("doorOpenWarn", enabled ? 1 : 0);

        Gson gson = new Gson();
        String jsonString = gson.toJson(params);
        Logger.log("设置车门开启报警 = " + jsonString);

        RequestBody body = RequestBody.create(MediaType.get("application/json;charset=UTF-8"), jsonString);
        RetrofitClient.getService()
                .updateDeviceAlarmSetting(body)
                .compose(RxHelper.contextTransformer(this))
                .subscribe(new ProgressSubscriber<MessageResult>(this) {
                    @Override
                    public void onFailure(String failMsg) {
                        Logger.log("getPermission ==>" + failMsg);
                    }

                    @Override
                    public void onResult(MessageResult result) {
                        if (result != null) {
                            MessageResult.ResultBean resultBean = result.getResultBean();
                            if (resultBean != null) {
                                if (resultBean.getCode() == 0) {
                                    doorOpenWarn = enabled ? 1 : 0;
                                    runOnUiThread(() -> button.setChecked(enabled));
                                } else {
                                    showToast(resultBean.getResult());
                                }
                            } else {
                                showToast("未知错误，服务端无返回");
                            }
                        }
                    }
                });
    }

    /**
     * Sends the current speedLimit and overspeedWarn fields, so callers must write them first: the
     * switch listener sets overspeedWarn and the input callback sets speedLimit. For a limit of
     * "80" with the warning on, the JSON carries speedLimit "80" as a string and overspeedWarn 1.
     * An empty imei returns without a request.
     */
    public final void updateSpeedLimit(String imei, SwitchButton button) {
        if (TextUtils.isEmpty(imei)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("imei", imei);
        params.put("speedLimit", speedLimit);
        params.put("overspeedWarn", overspeedWarn);

        Gson gson = new Gson();
        String jsonString = gson.toJson(params);
        Logger.log("设置超速报警 = " + jsonString);

        RequestBody body = RequestBody.create(MediaType.get("application/json;charset=UTF-8"), jsonString);
        // The request also carries the app's current language from LocaleUtils.
        RetrofitClient.getService()
                .updateSpeedLimit(body, LocaleUtils.getLanguage())
                .compose(RxHelper.contextTransformer(SettingActivity.this))
                .subscribe(new ProgressSubscriber<MessageResult>(this) {
                    @Override
                    public void onFailure(String failMsg) {
                        Logger.log("getPermission ==>" + failMsg);
                    }

                    @Override
                    public void onResult(MessageResult result) {
                        if (result != null) {
                            MessageResult.ResultBean resultBean = result.getResultBean();
                            if (resultBean != null && resultBean.getCode() == 0) {
                                showToast(getStringById(R.string.rs10038));
                                // Redrawing re-runs the adapter's binding, which reads
                                // overspeedWarn and speedLimit to set the switch and the
                                // "(80km/h)" title suffix.
                                mRecyclerView.getAdapter().notifyDataSetChanged();
                            } else {
                                showToast(resultBean != null ? resultBean.getResult() : "未知错误，服务端无返回");
                            }
                        }
                    }
                });
    }
}
