/*
 * Shows a device's mileage. It reads the latest sticky IEvent without registering for events. Only
 * a type-1 event is used; for any other, or none, the screen keeps just its title. The event's
 * name fills the label and its imei goes to the mileage request. The reply shows either the
 * mileage or the server's message.
 */
package com.ww.track.activity;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.ww.TRACKINGBD.R;
import com.ww.appcore.bean.BaseBean;
import com.ww.appcore.bean.DeviceMileageBean;
import com.ww.appcore.bean.IEvent;
import com.ww.track.base.BaseActivity;

import app.network.BaseSubscriber;
import app.network.RetrofitClient;
import app.network.RxHelper;

import helper.ToolbarHelper;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/** The mileage of the device the device detail shows (the sticky event 1 that opened it). */
public class TravelActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_travel;
    }

    @Override
    public void initView() {
        ToolbarHelper toolbar = new ToolbarHelper(this, (Toolbar) findViewById(R.id.toolbar));
        toolbar.setBackEnabled(true);
        toolbar.setTitle(getStringById(R.string.device_mileage));
        // EventBus keeps one sticky event per class, so a later sticky IEvent of another type
        // replaces the one that opened this screen.
        IEvent device = EventBus.getDefault().getStickyEvent(IEvent.class);
        if (device == null || device.getType() != 1) {
            return;
        }
        ((TextView) findViewById(R.id.name)).setText(device.getString("name"));
        // Map.of rejects null values, so an event without "imei" throws NullPointerException here.
        RetrofitClient.getService().getDeviceMileage(Map.of("imei", device.getString("imei")))
                .compose(RxHelper.contextTransformer(this))
                .subscribe(new BaseSubscriber<BaseBean<DeviceMileageBean>>() {
                    @Override
                    public void onResult(BaseBean<DeviceMileageBean> bean) {
                        ((TextView) findViewById(R.id.mileage)).setText(bean.getData() == null ? bean.getResult() : bean.getData().getMileage());
                    }

                    @Override
                    public void onFailure(String message) {
                        showToast(message);
                    }
                });
    }
}
