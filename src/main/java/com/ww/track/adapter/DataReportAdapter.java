/*
 * Shows DataReportBean rows in one shared row layout that holds five report sections, and
 * reportType makes one of them visible. onCreateViewHolder inflates the row and keeps its Context,
 * and AlarmHolder binds the views through ButterKnife. onBindViewHolder then fills every section
 * from the bean on each bind. reportType is read only while binding, so a change through
 * setReportType reaches rows as they are bound again.
 */
package com.ww.track.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ww.TRACKINGBD.R;
import com.ww.appcore.bean.DataReportBean;

import app.view.StringUtils;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import util.DateUtils;

public class DataReportAdapter extends RecyclerView.Adapter<DataReportAdapter.AlarmHolder> {

    public List<DataReportBean> items;
    /**
     * Taken from the parent in onCreateViewHolder. The string lookups in onBindViewHolder depend
     * on it having been set there first.
     */
    public Context context;

    public boolean enabled = false;
    // selects the visible layout: 0 mile, 1 daily, 2 stay, 3 acc, 4 oil
    public int reportType;

    public DataReportAdapter(List<DataReportBean> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(AlarmHolder holder, int position) {
        DataReportBean itemBean = items.get(position);
        // For reportType 0 to 4 exactly one section is visible. Any other value, such as 5 or -1,
        // hides all five.
        holder.layout_mile.setVisibility(reportType == 0 ? View.VISIBLE : View.GONE);
        holder.layout_daily.setVisibility(reportType == 1 ? View.VISIBLE : View.GONE);
        holder.layout_stay.setVisibility(reportType == 2 ? View.VISIBLE : View.GONE);
        holder.layout_acc.setVisibility(reportType == 3 ? View.VISIBLE : View.GONE);
        holder.layout_oil.setVisibility(reportType == 4 ? View.VISIBLE : View.GONE);
        // Every section is filled whatever reportType is, so hidden sections get text too, and a
        // later type change needs only a rebind.
        holder.mile_date.setText(itemBean.getDate());
        // Rounds to one decimal with Locale.CHINA, which fixes a dot as the separator, then passes
        // the result through formatNumber and appends formatUnit("km"). For example, 12.34 enters
        // formatNumber as "12.3".
        holder.mile_mile.setText(StringUtils.formatNumber(String.format(Locale.CHINA, "%.1f", itemBean.getMiles())) + StringUtils.formatUnit("km"));
        // Appending "" turns the count into a String. A bare int passed to setText would be taken
        // as a string resource id.
        holder.mile_overspeed_num.setText(itemBean.getOverspeedNo() + "");
        holder.mile_stay_num.setText(itemBean.getStayNo() + "");
        holder.location_time_daily.setText(DateUtils.format(itemBean.getGpsTime(), new SimpleDateFormat("yyyy-MM-dd HH:mm")));
        holder.sign_time_daily.setText(DateUtils.format(itemBean.getHeartTime(), new SimpleDateFormat("yyyy-MM-dd HH:mm")));
        holder.mile_daily.setText(StringUtils.formatNumber(String.format(Locale.CHINA, "%.1f", itemBean.getMileage())) + StringUtils.formatUnit("km"));
        holder.during_daily.setText(itemBean.getDurationDesc());
        holder.acc_daily.setText(itemBean.getAccTimeDesc());
        holder.address_daily.setText(itemBean.getAddress());
        holder.stay_start_time.setText(DateUtils.format(itemBean.getStartTime(), new SimpleDateFormat("yyyy-MM-dd HH:mm")));
        holder.stay_end_time.setText(DateUtils.format(itemBean.getEndTime(), new SimpleDateFormat("yyyy-MM-dd HH:mm")));
        holder.stay_during_time.setText(itemBean.getStayTimeDesc());
        holder.stay_address.setText(itemBean.getAddress());
        holder.acc_status.setText(itemBean.isAccStatus() ? context.getString(R.string.rs10217) : context.getString(R.string.rs10218));
        holder.acc_start_time.setText(DateUtils.format(itemBean.getStartTime(), new SimpleDateFormat("yyyy-MM-dd HH:mm")));
        holder.acc_end_time.setText(DateUtils.format(itemBean.getEndTime(), new SimpleDateFormat("yyyy-MM-dd HH:mm")));
        holder.acc_during.setText(itemBean.getTimeDesc());
        // Only an oilType equal to "1" picks the first string. Any other value picks the second,
        // including null, which TextUtils.equals compares without throwing.
        holder.oil_status.setText(TextUtils.equals(itemBean.getOilType(), "1") ? context.getString(R.string.rs10303) : context.getString(R.string.rs10304));
        holder.oil_change.setText(itemBean.getOilVariance());
        holder.oil_address.setText(itemBean.getOilAddress());
        // Unlike the other timestamps here, the oil times are multiplied by 1000 before
        // formatting, so 1600 becomes 1600000. The 1000L literal keeps the product in long
        // arithmetic even if the getter returns an int.
        holder.oil_start_time.setText(DateUtils.format(itemBean.getOilStartTime() * 1000L, new SimpleDateFormat("yyyy-MM-dd HH:mm")));
        holder.oil_end_time.setText(DateUtils.format(itemBean.getOilEndTime() * 1000L, new SimpleDateFormat("yyyy-MM-dd HH:mm")));
    }

    @Override
    public AlarmHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // attachToRoot is false because RecyclerView attaches the row itself. Passing parent still
        // applies its layout params.
        View v = LayoutInflater.from(context).inflate(R.layout.layout_data_report_item, parent, false);
        return new AlarmHolder(v);
    }

    /**
     * Only stores the value. No rebind is triggered here, so rows already on screen keep their old
     * section until they are bound again.
     */
    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    /**
     * The constructor fills each field through ButterKnife.bind from the matching id in
     * layout_data_report_item. A missing id makes holder creation fail.
     */
    public class AlarmHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout_mile)
        public TableLayout layout_mile;
        @BindView(R.id.layout_daily)
        public TableLayout layout_daily;
        @BindView(R.id.layout_stay)
        public TableLayout layout_stay;
        @BindView(R.id.layout_acc)
        public TableLayout layout_acc;


        @BindView(R.id.mile_date)
        public TextView mile_date;
        @BindView(R.id.mile_mile)
        public TextView mile_mile;
        @BindView(R.id.mile_overspeed_num)
        public TextView mile_overspeed_num;
        @BindView(R.id.mile_stay_num)
        public TextView mile_stay_num;

        @BindView(R.id.location_time_daily)
        public TextView location_time_daily;
        @BindView(R.id.sign_time_daily)
        public TextView sign_time_daily;

        @BindView(R.id.mile_daily)
        public TextView mile_daily;
        @BindView(R.id.during_daily)
        public TextView during_daily;
        @BindView(R.id.acc_daily)
        public TextView acc_daily;
        @BindView(R.id.address_daily)
        public TextView address_daily;

        @BindView(R.id.stay_start_time)
        public TextView stay_start_time;
        @BindView(R.id.stay_end_time)
        public TextView stay_end_time;
        @BindView(R.id.stay_during_time)
        public TextView stay_during_time;
        @BindView(R.id.stay_address)
        public TextView stay_address;

        @BindView(R.id.acc_status)
        public TextView acc_status;
        @BindView(R.id.acc_start_time)
        public TextView acc_start_time;
        @BindView(R.id.acc_end_time)
        public TextView acc_end_time;
        @BindView(R.id.acc_during)
        public TextView acc_during;

        @BindView(R.id.oil_status)
        public TextView oil_status;
        /**
         * Typed as View rather than TableLayout, since only its visibility is changed.
         */
        @BindView(R.id.layout_oil)
        public View layout_oil;
        @BindView(R.id.oil_change)
        public TextView oil_change;
        @BindView(R.id.oil_start_time)
        public TextView oil_start_time;
        @BindView(R.id.oil_end_time)
        public TextView oil_end_time;
        @BindView(R.id.oil_address)
        public TextView oil_address;



        public AlarmHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
