/*
 * Shows and edits the alarm switches of a tracked device whose IMEI comes from the launching
 * intent. initView reads the IMEI, wires the listeners, then requests the account's roles. Only
 * when that request succeeds is the device brief requested, and its values fill the shared fields
 * that refreshAlarmViews renders. Each switch change posts a JSON body to the server, and the door
 * switches change state only after the server answers code 0. The two fence rows post a sticky
 * EventBus event carrying the IMEI before opening their pages.
 */
package com.ww.track.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.google.gson.Gson;
import com.ww.TRACKINGBD.R;
import com.ww.appcore.bean.DeviceBriefBean;
import com.ww.appcore.bean.DevicePermission;
import com.ww.appcore.bean.IEvent;
import com.ww.appcore.bean.MessageResult;
import com.ww.track.base.BaseActivity;
import com.ww.track.utils.LocaleUtils;
import com.ww.track.widget.SwitchButton;

import util.Logger;
import common.PreferenceManager;
import statusbar.StatusBarUtils;

import config.AppConfig;

import popup.InputDialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import app.network.BaseSubscriber;
import app.network.ProgressSubscriber;
import app.network.RetrofitClient;
import app.network.RxHelper;

import helper.ToolbarHelper;

import app.view.StringUtils;

/**
 * Device Alarm Setting
 */
public class DeviceAlarmSettingActivity extends BaseActivity {
    /**
     * 设备的IMEI号
     */
    private String imei;

    /**
     * Type name taken from the device brief; refreshAlarmViews shows the door rows only when it
     * matches one of a fixed list of names.
     */
    private String deviceTypeName;

    /**
     * A new dialog is built each time the over-speed switch takes its unchecked branch, and only
     * this field keeps a reference to it.
     */
    private InputDialogBuilder speedInputDialog;

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    @BindView(R.id.over_speed_btn)
    public SwitchButton overSpeedBtn;

    @BindView(R.id.door_open_btn)
    public SwitchButton doorOpenBtn;

    @BindView(R.id.door_close_btn)
    public SwitchButton doorCloseBtn;

    @BindView(R.id.elect_layout)
    public View electLayout;

    @BindView(R.id.area_layout)
    public View areaLayout;

    @BindView(R.id.over_speed_layout)
    public View overSpeedLayout;

    @BindView(R.id.door_open_layout)
    public View doorOpenLayout;

    @BindView(R.id.door_close_layout)
    public View doorCloseLayout;

    @BindView(R.id.over_speed_txt)
    public TextView overSpeedTxt;

    /**
     * Set from the roles response before the device brief is requested, so it is ready when
     * refreshAlarmViews reads it.
     */
    private boolean overSpeedEnabled = false; // 用户权限，是否允许超速报警

    /**
     * Speed limit kept as text. It is filled from the device brief, replaced by the dialog's
     * input, and sent unchanged as "speedLimit".
     */
    private String speedLimit = ""; //超速设置

    /**
     * The three flags use 1 for on and any other value for off, as compared in refreshAlarmViews
     * and sent to the server.
     */
    private int overSpeedWarn = 0; // 超速告警
    private int doorOpenWarn = 0;  // 开车门告警
    private int doorCloseWarn = 0; // 关车门告警

    @Override
    public int getLayoutId() {
        getApplicationContext();
        return R.layout.activity_device_alarm_setting;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, context.getResources().getColor(R.color.white));
        ToolbarHelper toolbarHelper = new ToolbarHelper(this, mToolbar);
        toolbarHelper.setBackEnabled(true);
        toolbarHelper.setTitle(getStringById(R.string.alarm_setting));

        // The IMEI must be read before any listener can fire and before fetchPermission chains
        // into fetchDeviceBrief, which is skipped when the IMEI is empty.
        readImeiFromIntent();

        bindListeners();

        // Starts the request chain: roles, then device brief, then refreshAlarmViews.
        fetchPermission();

    }

    private void readImeiFromIntent() {
        // This is null when the intent has no "imei" extra; in that case every update method
        // returns without a request and the brief is never fetched.
        imei = getIntent().getStringExtra("imei");
    }

    private void bindListeners() {
        overSpeedBtn.setBtnOnClickListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton switchButton, boolean isChecked) {
                // When the callback reports unchecked, the over-speed flag is set to 1 and a
                // dialog asks for the limit, so nothing is sent until confirm. When it reports
                // checked, 0 is sent at once together with the current limit.
                if (!isChecked) {
                    overSpeedWarn = 1;
                    final String textSpeedShowUnits = StringUtils.formatUnit("km/h");
                    speedInputDialog = new InputDialogBuilder(context)
                            .builder()
                            .setTitle(getStringById(R.string.over_speed_setting))
                            .setNumberInput()
                            .setContent(StringUtils.formatNumber(speedLimit))
                            .setLabel(getStringById(R.string.speed_limit) + "（" + textSpeedShowUnits + "）:")
                            .setOnConfirmListener(new InputDialogBuilder.DialogInputCallback() {
                                @Override
                                public void onConfirm(String inputText,Dialog dialog) {
                                    // An empty entry shows a toast and returns before dismiss, so
                                    // the dialog stays open and no request is made.
                                    if (TextUtils.isEmpty(inputText)) {
                                        showToast(getStringById(R.string.rs10021) + "！");
                                        return;
                                    }
                                    dialog.dismiss();

                                    // The typed value passes through StringUtils.fromDisplaySpeed
                                    // before it is stored and sent.
                                    speedLimit = StringUtils.fromDisplaySpeed(inputText, true);

                                    updateOverSpeedWarn(imei, overSpeedBtn);
                                }
                            })
                            .show();
                } else {
                    overSpeedWarn = 0;

                    updateOverSpeedWarn(imei, overSpeedBtn);
                }
            }
        });

        doorCloseBtn.setBtnOnClickListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton switchButton, boolean isChecked) {
                // The value sent is the inverse of isChecked; for example, isChecked false sends
                // doorCloseWarn 1, and the switch turns on only once the server answers code 0.
                updateDoorCloseWarn(imei, !isChecked, switchButton);
            }
        });

        doorOpenBtn.setBtnOnClickListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton switchButton, boolean isChecked) {
                // Same inversion as the door-close switch, applied to the door-open flag.
                updateDoorOpenWarn(imei, !isChecked,switchButton);
            }
        });

        electLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> param = new HashMap<>();
                param.put("imei", imei);

                // The event is posted sticky and before openPage, so it is already waiting with
                // the IMEI map when ElectricFenceActivity registers.
                EventBus.getDefault().postSticky(new IEvent(4, param));

                openPage(ElectricFenceActivity.class);
            }
        });

        areaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> param = new HashMap<>();
                param.put("imei", imei);

                // Same pattern, with event code 5, for RegionalFenceActivity.
                EventBus.getDefault().postSticky(new IEvent(5, param));

                openPage(RegionalFenceActivity.class);
            }
        });
    }

    /**
     * 获取设备内容
     */
    private void fetchDeviceBrief(String imeiNo) {
        // Every request in this class is bracketed this way: trackPageResume before the call, and
        // trackPageStart in both the failure and result callbacks.
        trackPageResume();
        RetrofitClient.getService().getDeviceBrief(imeiNo)
                .compose(RxHelper.contextTransformer(this))
                .subscribe(new BaseSubscriber<DeviceBriefBean>() {
                    @Override
                    public void onFailure(String message) {
                        trackPageStart();
                        Logger.info("getDeviceBrief ==>" + message);
                    }

                    @Override
                    public void onResult(DeviceBriefBean device) {
                        trackPageStart();
                        // A null brief leaves fields and views as they were. Otherwise the brief
                        // overwrites all five fields before refreshAlarmViews renders them.
                        if (null != device ) {
                            deviceTypeName = device.getDeviceTypeBean().getTypeName();
                            speedLimit = device.getSpeedLimit() + "";
                            doorOpenWarn = device.getDoorOpenWarn();
                            doorCloseWarn = device.getDoorCloseWarn();
                            overSpeedWarn = device.getOverspeedWarn();
                            refreshAlarmViews();
                        }
                    }
                });
    }

    private void refreshAlarmViews() {
        // Hidden unless the roles response granted the speed-limit permission.
        overSpeedLayout.setVisibility(overSpeedEnabled?View.VISIBLE: View.GONE);

        List<String> glDeviceTypeName = new ArrayList<String>() {
            {
                add("GS03");
                add("gs03");
                add("N304B");
            }
        };

        // The match is exact and case-sensitive, hence both spellings of GS03. For other types the
        // door rows keep whatever visibility they already had, since nothing hides them here.
        if (glDeviceTypeName.contains(deviceTypeName)) {
            doorCloseLayout.setVisibility(View.VISIBLE);
            doorOpenLayout.setVisibility(View.VISIBLE);
        }

        // The electric-fence row is shown for every language; the area row is shown only when the
        // stored "language" preference equals "zh".
        if (TextUtils.equals(PreferenceManager.getInstance().getString("language"),"zh")) {
            electLayout.setVisibility(View.VISIBLE);
            areaLayout.setVisibility(View.VISIBLE);
        } else {
            electLayout.setVisibility(View.VISIBLE);
            areaLayout.setVisibility(View.GONE);
        }

        // When the flag is on, the label gets the limit and unit in parentheses. For example,
        // limit "80" gives the over-speed text followed by "(", the formatted 80, the km/h unit
        // and ")".
        if (overSpeedWarn == 1) {
            overSpeedBtn.setChecked(true);
            String speedLimitText =
                    overSpeedWarn == 1 ? "(" + StringUtils.formatNumber(speedLimit) + StringUtils.formatUnit("km/h") + ")" : "";
            overSpeedTxt.setText(context.getResources().getString(R.string.over_speed_alarm) + speedLimitText);
        } else {
            overSpeedBtn.setChecked(false);
            overSpeedTxt.setText(context.getResources().getString(R.string.over_speed_alarm));
        }

        doorOpenBtn.setChecked(doorOpenWarn == 1);

        doorCloseBtn.setChecked(doorCloseWarn == 1);
    }

    /**
     * Sends doorCloseWarn for one device. On success it stores the flag and sets the switch; on
     * failure the switch is left alone.
     */
    private void updateDoorCloseWarn(String imei, boolean isOpen, final SwitchButton switchButton) {
        if (TextUtils.isEmpty(imei)) {
            return;
        }

        Map<String, Object> param = new HashMap<>();
        param.put("imei", imei);
        // Gson writes the map as a JSON object such as {"imei":"…","doorCloseWarn":1}.
        param.put("doorCloseWarn", (isOpen ? 1 : 0));

        String jsonParam = new Gson().toJson(param);

        Logger.info("设置车门关闭报警 = " + jsonParam);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json;charset=UTF-8"), jsonParam);

        trackPageResume();
        RetrofitClient.getService().updateDeviceAlarmSetting(requestBody)
                .compose(RxHelper.contextTransformer(this))
                .subscribe(new ProgressSubscriber<MessageResult>(this, false) {
                    @Override
                    public void onFailure(String message) {
                        trackPageStart();
                        Logger.info("getPermission ==>" + message);
                    }

                    @Override
                    public void onResult(MessageResult messageResult) {
                        trackPageStart();
                        // A null response does nothing, and a null result bean shows a fixed
                        // no-reply message. A non-zero code shows the server's result text and
                        // leaves both the flag and the switch unchanged.
                        if (null != messageResult) {
                            MessageResult.ResultBean resultBean = messageResult.getResultBean();
                            if (resultBean != null) {
                                if (resultBean.getCode() == 0) {
                                    doorCloseWarn = isOpen ? 1 : 0;
                                    // The switch change is posted to the UI thread, and the stored
                                    // flag is updated just before it.
                                    runOnUiThread(() -> switchButton.setChecked(isOpen));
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
     * Mirror of updateDoorCloseWarn, using the door-open flag and the key "doorOpenWarn", with the
     * same response handling.
     */
    private void updateDoorOpenWarn(String imei, boolean isOpen, final SwitchButton switchButton) {
        if (TextUtils.isEmpty(imei)) {
            return;
        }

        Map<String, Object> param = new HashMap<>();
        param.put("imei", imei);
        param.put("doorOpenWarn", (isOpen ? 1 : 0));

        String jsonParam = new Gson().toJson(param);

        Logger.info("设置车门开启报警 = " + jsonParam);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json;charset=UTF-8"), jsonParam);

        trackPageResume();
        RetrofitClient.getService().updateDeviceAlarmSetting(requestBody)
                .compose(RxHelper.contextTransformer(this))
                .subscribe(new ProgressSubscriber<MessageResult>(this, false) {
                    @Override
                    public void onFailure(String message) {
                        trackPageStart();
                        Logger.info("getPermission ==>" + message);
                    }

                    @Override
                    public void onResult(MessageResult messageResult) {
                        trackPageStart();
                        if (null != messageResult) {
                            MessageResult.ResultBean resultBean = messageResult.getResultBean();
                            if (resultBean != null) {
                                if (resultBean.getCode() == 0) {
                                    doorOpenWarn =  isOpen ? 1 : 0;
                                    runOnUiThread(() -> switchButton.setChecked(isOpen));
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
     * Sends the speedLimit and overSpeedWarn fields, both set before the call, to updateSpeedLimit
     * together with the app language. Unlike the door methods, it changes no field when the reply
     * arrives.
     */
    private void updateOverSpeedWarn(String imei, final SwitchButton switchButton) {
        if (TextUtils.isEmpty(imei)) {
            return;
        }

        Map<String, Object> param = new HashMap<>();
        param.put("imei", imei);
        param.put("speedLimit", speedLimit);
        param.put("overspeedWarn", (overSpeedWarn));

        String jsonParam = new Gson().toJson(param);

        Logger.info("设置超速报警 = " + jsonParam);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json;charset=UTF-8"), jsonParam);

        trackPageResume();
        RetrofitClient.getService().updateSpeedLimit(requestBody, LocaleUtils.getLanguage())
                .compose(RxHelper.contextTransformer(this))
                .subscribe(new ProgressSubscriber<MessageResult>(this, false) {
                    @Override
                    public void onFailure(String message) {
                        trackPageStart();
                        Logger.info("getPermission ==>" + message);
                    }

                    @Override
                    public void onResult(MessageResult messageResult) {
                        trackPageStart();
                        if (null != messageResult) {
                            MessageResult.ResultBean resultBean = messageResult.getResultBean();
                            // On code 0 a success toast is shown, and refreshAlarmViews redraws
                            // the switch and label from the fields already set. Other replies show
                            // a message, and a null response shows nothing.
                            if (resultBean != null && resultBean.getCode() == 0) {
                                showToast(getStringById(R.string.rs10038));
                                refreshAlarmViews();
                            } else {
                                showToast(resultBean != null ? resultBean.getResult() : "未知错误，服务端无返回");
                            }
                        }
                    }
                });
    }


    /**
     * 获取用户的控制权限
     */
    private void fetchPermission() {
        trackPageResume();
        // Roles are requested per account, not per device.
        String accountId = AppConfig.getAccountId();
        RetrofitClient.getService().getAccountRoles(accountId)
                .compose(RxHelper.contextTransformer(this))
                .subscribe(new BaseSubscriber<DevicePermission>() {
                    @Override
                    public void onFailure(String message) {
                        trackPageStart();
                        Logger.info("getPermission ==>" + message);
                    }

                    @Override
                    public void onResult(DevicePermission rolePermission) {
                        trackPageStart();
                        if (null != rolePermission) {
                            // The role list is passed back into the same object's isSpeedLimit to
                            // decide the over-speed permission.
                            overSpeedEnabled = rolePermission
                                    .isSpeedLimit(rolePermission.getRoles());

                            //获取设备内容
                            if (!TextUtils.isEmpty(imei)) {
                                fetchDeviceBrief(imei);
                            } else {
                                Logger.info("设备imei号不可为空！");
                            }
                        }
                    }
                });
    }

}
