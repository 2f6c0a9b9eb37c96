/*
 * Fills FlexboxLayout containers with device information items built from a JSON string and the
 * shared list of setting entries. Each setting's detail says which JSON field to read and whether
 * the item belongs to the upper area (flag 1) or the lower area (flag 0). Fields without a unit
 * are treated as switches whose "1"/"0" values are turned into open/close descriptions. Items are
 * added two per row at half the layout width, and any item whose value or field fails is skipped.
 */
package com.ww.track.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ww.appcore.bean.InformationSettingBean;
import com.ww.appcore.bean.InformationSettingDetailBean;
import com.ww.track.R;

import java.util.List;

public class InformationSettingViewUtils {
    private Context mContext;

    public InformationSettingViewUtils(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * The first three children of the layout are kept and everything after them is removed before
     * the upper items are added again. An empty string leaves only those three children.
     */
    public void loadDeviceInfo(String information, FlexboxLayout mLayout, String deviceType) {
        if (mLayout.getChildCount() > 3) {
            mLayout.removeViews(3, mLayout.getChildCount() - 3);
        }
        try {
            if (TextUtils.isEmpty(information)) {
                return;
            }
            JsonObject object = new JsonParser().parse(information).getAsJsonObject();
            List<InformationSettingBean> settingInfo = InformationSettingUtils.getInstance().getSettingInfo();
            for (InformationSettingBean bean : settingInfo) {
                try {
                    InformationSettingDetailBean detail = bean.getDetail();
                    if (detail.getAtAboveInPage() != 1) {
                        continue;
                    }
                    // A missing field makes object.get return null and throws here; the inner
                    // catch then skips just this setting and the loop goes on.
                    String valueField = object.get(detail.getValueField()).getAsString();
                    // Only values without a unit are mapped: "1" gives the open text, "0" the
                    // close text, and anything else gives an empty value, which renderDefault does
                    // not add.
                    if (TextUtils.isEmpty(detail.getUnit())) {
                        if (TextUtils.equals(valueField, "1")) {//开
                            valueField = detail.getOpenDesc();
                            // For device type "10", a "1" in accStatus shows the close text
                            // instead of the open text.
                            if (TextUtils.equals(detail.getValueField(), "accStatus") && TextUtils.equals(deviceType, "10")) {
                                //AccStatus状态特殊处理
                                valueField = detail.getCloseDesc();
                            }
                        } else if (TextUtils.equals(valueField, "0")) {//关
                            valueField = detail.getCloseDesc();
                        } else {
                            valueField = "";
                        }
                    }
                    renderDefault(mLayout, R.mipmap.device_icon_holder, bean, valueField);
                } catch (Exception e) {

                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Removes every child first, then adds only settings whose detail flag is 0, using the same
     * switch mapping as the upper area but without the device-type exception.
     */
    public void loadDeviceInfoBottom(String information, FlexboxLayout mLayout) {
        mLayout.removeAllViews();
        if (TextUtils.isEmpty(information)) {
            return;
        }
        try {
            JsonObject object = new JsonParser().parse(information).getAsJsonObject();
            List<InformationSettingBean> settingInfo = InformationSettingUtils.getInstance().getSettingInfo();
            for (InformationSettingBean bean : settingInfo) {
                try {
                    InformationSettingDetailBean detail = bean.getDetail();
                    if (detail.getAtAboveInPage() != 0) {
                        continue;
                    }
                    String valueField = object.get(detail.getValueField()).getAsString();
                    if (TextUtils.isEmpty(detail.getUnit())) {
                        if (TextUtils.equals(valueField, "1")) {//开
                            valueField = detail.getOpenDesc();
                        } else if (TextUtils.equals(valueField, "0")) {//关
                            valueField = detail.getCloseDesc();
                        } else {
                            valueField = "";
                        }
                    }
                    renderDefaultBottom(mLayout, bean, valueField);
                } catch (Exception e) {

                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * The item is added only when the value is not empty and a view was built; the width is half
     * the layout's current width, so two items fit per row and the width is 0 if the layout has
     * not been measured yet.
     */
    private void renderDefault(FlexboxLayout mLayout, @DrawableRes int id, InformationSettingBean bean, String value) {
        View deviceInfoView = getDeviceInfoView(bean, id, value);
        if (!TextUtils.isEmpty(value) && deviceInfoView != null) {
            mLayout.addView(deviceInfoView, new FlexboxLayout.LayoutParams(mLayout.getWidth() / 2, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

    }

    private void renderDefaultBottom(FlexboxLayout mLayout, InformationSettingBean bean, String value) {
        View deviceInfoBottomView = getDeviceInfoBottomView(bean, value);
        if (!TextUtils.isEmpty(value) && deviceInfoBottomView != null) {
            mLayout.addView(deviceInfoBottomView, new FlexboxLayout.LayoutParams(mLayout.getWidth() / 2, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * The view is inflated first but returned only when the setting's value is 1; otherwise null
     * is returned and nothing is added. The icon is loaded by Glide with the given drawable as
     * both placeholder and error image.
     */
    private View getDeviceInfoView(InformationSettingBean bean, @DrawableRes int id, String value) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_devices_information, null);
        ImageView image = view.findViewById(R.id.image);
        TextView name = view.findViewById(R.id.name);
        TextView unit = view.findViewById(R.id.unit);
        if (bean != null && bean.getValue() == 1) {
            InformationSettingDetailBean detail = bean.getDetail();
            String icon = detail.getIcon();
            String absUrl_replay_slow = checkIconUrl(icon);
            Glide.with(mContext)
                    .load(absUrl_replay_slow)
                    .placeholder(id)
                    .error(id)
                    .into(image);
            name.setText(value);
            unit.setText(detail.getUnit());
            return view;
        }
        return null;
    }

    private String checkIconUrl(String icon) {
        try {
            //不是以http开头则拼接https:
            if (!icon.startsWith("http")) {
                icon = "https:" + icon;
            }
        } catch (Exception e) {
        }

        return icon;
    }


    /**
     * Shows the value, the setting name and its unit; like getDeviceInfoView it returns null
     * unless the setting's value is 1.
     */
    private View getDeviceInfoBottomView(InformationSettingBean bean, String value) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_devices_information_bottom, null);
        TextView name = view.findViewById(R.id.name);
        TextView valueField = view.findViewById(R.id.value);
        TextView unit = view.findViewById(R.id.unit);
        if (bean != null && bean.getValue() == 1) {
            valueField.setText(value);
            name.setText(bean.getDetail().getName());
            unit.setText(bean.getDetail().getUnit());
            return view;
        }
        return null;
    }


    /**
     * Returns the first setting whose code equals the argument, or null when none matches.
     */
    public InformationSettingBean getSettingInfo(String mObdSpeed) {
        List<InformationSettingBean> settingInfo = InformationSettingUtils.getInstance().getSettingInfo();
        for (InformationSettingBean bean : settingInfo) {
            if (TextUtils.equals(bean.getCode(), mObdSpeed)) {
                return bean;
            }
        }
        return null;
    }
}
