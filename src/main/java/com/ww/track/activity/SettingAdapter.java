/*
 * Binds each SettingBean of the activity's shared list to a row, reading the activity's public
 * fields to set switch states, the over-speed title suffix and the last-row divider. Each bind
 * attaches fresh listeners: a whole-row SettingItemClickListener for every row, plus a switch
 * listener for the over-speed and door rows that calls back into the activity.
 */
package com.ww.track.activity;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ww.TRACKINGBD.R;
import com.ww.appcore.bean.SettingBean;
import com.ww.track.utils.LocaleUtils;
import com.ww.track.widget.SwitchButton;

import java.util.List;

import adapter.BaseRecyclerAdapter;

import holder.ViewHolder;

public class SettingAdapter extends BaseRecyclerAdapter<SettingBean> {

    public final SettingActivity activity;

    public SettingAdapter(SettingActivity activity, Context context, int layoutId, List<SettingBean> datas) {
        super(context, layoutId, datas);
        this.activity = activity;
    }

    @Override
    public void onViewHolderCreated(ViewHolder holder, View itemView) {
        super.onViewHolderCreated(holder, itemView);
        TextView contentTv = (TextView) itemView.findViewById(R.id.content_tv);
        // Saves the content view's original colors as a tag under its own id, so convert can
        // restore them on a recycled view that was greyed for the SIM row.
        contentTv.setTag(R.id.content_tv, contentTv.getTextColors());
    }

    @Override
    public void convert(ViewHolder holder, SettingBean settingBean, int position) {
        holder.setText(R.id.title_tv, settingBean.title);

        // Empty content, such as a SIM row with no number, hides the content view.
        if (!TextUtils.isEmpty(settingBean.content)) {
            holder.setVisible(R.id.content_tv, true);
            holder.setText(R.id.content_tv, settingBean.content);
        } else {
            holder.setVisible(R.id.content_tv, false);
        }

        if (settingBean.isSwitchBtn) {
            holder.setVisible(R.id.switchBtn, true);
            holder.setVisible(R.id.right_icon, false);
        } else {
            holder.setVisible(R.id.switchBtn, false);
            holder.setVisible(R.id.right_icon, true);
        }
        // The divider is hidden only on the last row; with four rows, position 3 hides it.
        if (position == activity.settingList.size() - 1) {
            holder.setVisible(R.id.line, false);
        } else {
            holder.setVisible(R.id.line, true);
        }

        // In a Chinese locale the SIM row is shown read-only, with its arrow invisible and grey
        // text, and the click listener returns early for it too. Every other row gets the saved
        // colors back.
        if ("sim_card_number".equals(settingBean.id) && LocaleUtils.isChinese()) {
            holder.getView(R.id.right_icon).setVisibility(View.INVISIBLE);
            TextView textView = holder.getView(R.id.content_tv);
            textView.setTextColor(Color.parseColor("#838A93"));
        } else {
            TextView textView = holder.getView(R.id.content_tv);
            textView.setTextColor((ColorStateList) textView.getTag(R.id.content_tv));
        }
        // When overspeedWarn is 1 the switch is checked and the limit is appended, e.g. the title
        // plus "(80km/h)". The else branch resets the title because a recycled view may still
        // carry the suffix.
        if (activity.speedLimitPermitted && "over_speed_alarm".equals(settingBean.id)) {
            SwitchButton switchBtn = holder.getView(R.id.switchBtn);
            if (activity.overspeedWarn == 1) {
                switchBtn.setChecked(true);
                String addTitle = "";
                if (activity.overspeedWarn == 1) {
                    addTitle = "(" + activity.speedLimit + "km/h" + ")";
                }
                holder.setText(R.id.title_tv, settingBean.title + addTitle);
            } else {
                switchBtn.setChecked(false);
                holder.setText(R.id.title_tv, settingBean.title);
            }

            switchBtn.setBtnOnClickListener(new SpeedLimitSwitchListener(this));
        }
        // A value of 1 checks the door switch and any other value clears it; the same rule applies
        // to the door-close row below.
        if ("door_open_alarm".equals(settingBean.id)) {
            SwitchButton switchBtn = holder.getView(R.id.switchBtn);
            if (activity.doorOpenWarn == 1) {
                switchBtn.setChecked(true);
            } else {
                switchBtn.setChecked(false);
            }
            switchBtn.setBtnOnClickListener(new DoorOpenSwitchListener(this));
        }
        if ("door_close_alarm".equals(settingBean.id)) {
            SwitchButton switchBtn = holder.getView(R.id.switchBtn);
            if (activity.doorCloseWarn == 1) {
                switchBtn.setChecked(true);
            } else {
                switchBtn.setChecked(false);
            }
            switchBtn.setBtnOnClickListener(new DoorCloseSwitchListener(this));
        }
        holder.itemView.setOnClickListener(new SettingItemClickListener(this, settingBean));
    }
}
