/*
 * Shows one list row per AlarmInfo in a RecyclerView. onCreateViewHolder inflates
 * layout_alarm_info, and the holder's views are filled through ButterKnife. onBindViewHolder then
 * writes the type icon and name, the formatted alarm time and the owner account, followed by
 * either the address or the device name depending on showAddress. The adapter keeps the caller's
 * list by reference and reads it on every bind and count. setAlarmInfos only replaces that
 * reference and sends no change notification itself.
 */
package com.ww.track.adapter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ww.TRACKINGBD.R;
import com.ww.appcore.bean.AlarmInfo;

import com.ww.track.utils.AlarmIconHelper;

import util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.List;

import kotlin.Pair;

/**
 * 报警消息列表适配器。
 */
public class AlarmMsgAdapter extends RecyclerView.Adapter<AlarmMsgAdapter.AlarmHolder> {
    /**
     * getItemCount calls size() on this list, so it must not be null while the adapter is
     * attached.
     */
    public List<AlarmInfo> alarmInfos;
    /**
     * Captured in onCreateViewHolder and read during binding, so binding relies on a holder having
     * been created first.
     */
    public Context context;
    /**
     * The one-argument constructor leaves this false, which shows device names instead of
     * addresses.
     */
    public boolean showAddress = false;

    public AlarmMsgAdapter(List<AlarmInfo> alarmInfos) {
        this.alarmInfos = alarmInfos;
    }

    public AlarmMsgAdapter(List<AlarmInfo> alarmInfos, boolean showAddress) {
        this.alarmInfos = alarmInfos;
        this.showAddress = showAddress;
    }

    public List<AlarmInfo> getAlarmInfos() {
        return alarmInfos;
    }

    @Override
    public void onBindViewHolder(@NonNull AlarmHolder holder, int position) {
        // Assumes every item has a non-null alarm type bean.
        int typeId = alarmInfos.get(position).getAlarmTypeBean().getAlarmTypeId();
        String alarmTypeName = alarmInfos.get(position).getAlarmTypeBean().getName();
        long timestamp = alarmInfos.get(position).getAlarmTime();
        String deviceName = alarmInfos.get(position).getDeviceName();
        alarmInfos.get(position).getFenceName();
        // Holders are recycled, so the fence row is hidden and the title cleared on every bind
        // before new values are written.
        holder.fenceNameLL.setVisibility(View.GONE);
        holder.titleTv.setText("");
        String accountName = alarmInfos.get(position).getAccountName();
        holder.ownerAccountTv.setText(accountName);
        // 设置不进行强制深色模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // setForceDarkAllowed exists from API 29; turning it off keeps the icon's own colours
            // in dark theme.
            holder.iconIv.setForceDarkAllowed(false);
        }
        try {
            // The first element of the pair is a drawable resource id. Any exception is caught, so
            // the row still binds and the icon view keeps whatever image it already had.
            Pair<Integer, String> nameAndIcon = AlarmIconHelper.getIconFromId(context, typeId);
            holder.iconIv.setImageResource(nameAndIcon.getFirst());
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.titleTv.setText(alarmTypeName);
        // Uses the default locale and time zone with a 24-hour pattern and full seconds.
        holder.timeTv.setText(DateUtils.format(timestamp, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
        // Address mode puts a label and full-width colon in contentKeyTv and the address in
        // loactionTv. Otherwise contentKeyTv is left unchanged and loactionTv shows a colon plus
        // the device name, or a bare colon when the name is null or empty.
        if (showAddress) {
            holder.contentKeyTv.setText(context.getResources().getString(R.string.rs10022) + "：");
            holder.loactionTv.setText(alarmInfos.get(position).getAddress());
        } else {
            if (!TextUtils.isEmpty(deviceName)) {
                holder.loactionTv.setText("：" + deviceName);
            } else {
                holder.loactionTv.setText("：");
            }
        }
    }

    @NonNull
    @Override
    public AlarmHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_alarm_info, parent, false);
        return new AlarmHolder(view);
    }

    public class AlarmHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon_iv)
        public ImageView iconIv;
        @BindView(R.id.title_tv)
        public TextView titleTv;
        @BindView(R.id.time_tv)
        public TextView timeTv;
        @BindView(R.id.loaction_tv)
        public TextView loactionTv;
        @BindView(R.id.content_key_tv)
        public TextView contentKeyTv;
        @BindView(R.id.fence_name_ll)
        public LinearLayout fenceNameLL;
        @BindView(R.id.fence_name_tv)
        public TextView fenceNameTv;
        @BindView(R.id.owner_account_tv)
        public TextView ownerAccountTv;

        public AlarmHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated
            // AlarmMsgAdapter$AlarmHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }

    public void setAlarmInfos(List<AlarmInfo> alarmInfos) {
        this.alarmInfos = alarmInfos;
    }

    @Override
    public int getItemCount() {
        return alarmInfos.size();
    }
}
