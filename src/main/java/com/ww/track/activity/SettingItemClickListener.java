/*
 * Routes a tap on a settings row by its id. The instructions, regional-fence and electronic-fence
 * pages get the device through a sticky IEvent of type 3, 5 or 4, posted before the page opens.
 * The icon and data-report pages get the imei as an Intent extra, and the SIM row opens a numeric
 * input dialog.
 */
package com.ww.track.activity;

import android.content.Intent;
import android.view.View;

import com.ww.TRACKINGBD.R;
import com.ww.appcore.bean.IEvent;
import com.ww.appcore.bean.SettingBean;
import com.ww.track.utils.LocaleUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import popup.InputDialogBuilder;

public class SettingItemClickListener implements View.OnClickListener {
    public final SettingAdapter adapter;
    public final SettingBean bean;

    public SettingItemClickListener(SettingAdapter adapter, SettingBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        final Map<String, Object> params = new HashMap<>();
        // Each event map carries the activity's current imei; the instructions event adds isSend
        // as well.
        params.put("imei", adapter.activity.imei);

        // Rows with other ids, such as the over-speed and door alarms, do nothing on tap; their
        // switches carry the action.
        if ("instructions_issued".equals(bean.id)) { //下发指令
            params.put("isSend", adapter.activity.sendInstructionEnabled);
            EventBus.getDefault().postSticky(new IEvent(3, params));
            adapter.activity.openPage(InstructionsActivity.class);
        } else if ("regional_fence".equals(bean.id)) {//区域围栏
            EventBus.getDefault().postSticky(new IEvent(5, params));
            adapter.activity.openPage(RegionalFenceActivity.class);
        } else if ("electronic_fence".equals(bean.id)) { //电子围栏
            EventBus.getDefault().postSticky(new IEvent(4, params));
            adapter.activity.openPage(ElectricFenceActivity.class);
        } else if ("sim_card_number".equals(bean.id)) {   //SIM卡号
            if (LocaleUtils.isChinese()) {
                // In a Chinese locale the SIM row is read-only, matching the grey styling in
                // SettingAdapter.
                return;
            }
            // The dialog is prefilled with the current number, accepts digits only up to 20
            // characters, and hands confirmation to SimCardInputCallback.
            new InputDialogBuilder(adapter.activity)
                    .builder()
                    .setTitle(adapter.activity.getStringById(R.string.tips))
                    .setContent(bean.content)
                    .setCancelable(true)
                    .setNumberInput()
                    .setMaxLength(20)
                    .setHint(adapter.activity.getStringById(R.string.rs10074))
                    .setOnConfirmListener(new SimCardInputCallback(this))
                    .show();
        } else if ("switch_icon".equals(bean.id)) {   //图标转换
            Intent intent = new Intent(adapter.activity, SwitchIconActivity.class);
            intent.putExtra("imei", adapter.activity.imei);
            adapter.activity.startActivity(intent);
        } else if ("data_report".equals(bean.id)) {   //数据上报间隔设置
            Intent intent = new Intent(adapter.activity, DataReportActivity.class);
            intent.putExtra("imei", adapter.activity.imei);
            adapter.activity.startActivity(intent);
        }
    }

}
