package ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ww.TRACKINGBD.R;

import popup.ReportTypeLayout;

/** The popup below the data report's type field that offers the report types. */
public class ReportTypePopup {
    private final Context context;

    public ReportTypePopup(Context context) {
        this.context = context;
    }

    /** Shows the choices below the anchor; the caller sets what each choice does. */
    public ReportTypeLayout.Holder show(View anchor) {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_report_type, null);
        ReportTypeLayout.Holder holder = new ReportTypeLayout.Holder();
        holder.allType = view.findViewById(R.id.all_type);
        holder.dailyType = view.findViewById(R.id.daily_type);
        holder.tripType = view.findViewById(R.id.trip_type);
        holder.accType = view.findViewById(R.id.acc_type);
        holder.oilType = view.findViewById(R.id.oil_type);
        holder.cancel = view.findViewById(R.id.cancel);
        holder.window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        holder.window.showAsDropDown(anchor);
        return holder;
    }
}
