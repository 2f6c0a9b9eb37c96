/*
 * Shows one row per HistoryInstructions.InstructionBean with name, IMEI, send time, sender,
 * status, request and response. onCreateViewHolder stores the Context that getStatusText needs for
 * its string lookups. onBindViewHolder formats the times and maps the numeric status to text.
 * setItems only replaces the list.
 */
package com.ww.track.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ww.TRACKINGBD.R;
import com.ww.appcore.bean.HistoryInstructions;

import util.DateUtils;

import java.text.SimpleDateFormat;

import java.util.List;

public class HistoryInstructionAdapter extends RecyclerView.Adapter<HistoryInstructionAdapter.HistoryHolder> {

    public List<HistoryInstructions.InstructionBean> items;
    public Context context;

    public HistoryInstructionAdapter(List<HistoryInstructions.InstructionBean> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(HistoryHolder holder, int position) {
        HistoryInstructions.InstructionBean bean = items.get(position);
        holder.nameIv.setText(bean.getInstructionName());
        holder.imeiTv.setText(bean.getImei());
        holder.timeTv.setText(DateUtils.format(bean.getSendTime(), new SimpleDateFormat("yyyy-MM-dd HH:mm")));
        holder.sendTv.setText(bean.getSenderRiskAccount());
        holder.statusTv.setText(getStatusText(bean.getStatus()));
        holder.styleTv.setText(bean.getRequest());
        // A null or empty response becomes an empty string, so a recycled row is always
        // overwritten rather than showing the previous row's response.
        holder.responseMsgTv.setText(TextUtils.isEmpty(bean.getResponse()) ? "" : bean.getResponse());
        // A zero or negative response time leaves the field blank instead of formatting that
        // value, so a value of 0 shows nothing.
        holder.responseTimeTv.setText(bean.getResponseTime() > 0 ? DateUtils.format(bean.getResponseTime(), new SimpleDateFormat("yyyy-MM-dd HH:mm")) : "");
    }

    /**
     * Maps -1, 0 and 1 to three string resources. Any other code, such as 2, keeps the initial
     * value, which is the same string used for 0. It needs context, so it only works after
     * onCreateViewHolder has run.
     */
    public final String getStatusText(int status){
        String statusStr = context.getString(R.string.rs10120);
        switch (status){
            case -1:
                statusStr = context.getString(R.string.rs10122);
                break;
            case 0:
                statusStr = context.getString(R.string.rs10120);
                break;
            case 1:
                statusStr = context.getString(R.string.rs10121);
                break;
        }
        return statusStr;
    }

    @Override
    public HistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View v = LayoutInflater.from(context).inflate(R.layout.layout_history_item, parent, false);
        return new HistoryHolder(v);
    }

    /**
     * Swaps only the reference, and no change notification is sent from here.
     */
    public void setItems(List<HistoryInstructions.InstructionBean> items){
        this.items = items;
    }

    public class HistoryHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name)
        public TextView nameIv;
        @BindView(R.id.imei)
        public TextView imeiTv;
        @BindView(R.id.time)
        public TextView timeTv;
        @BindView(R.id.send)
        public TextView sendTv;
        @BindView(R.id.status)
        public TextView statusTv;
        @BindView(R.id.style)
        public TextView styleTv;
        @BindView(R.id.response_msg)
        public TextView responseMsgTv;
        @BindView(R.id.response_time)
        public TextView responseTimeTv;

        public HistoryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
