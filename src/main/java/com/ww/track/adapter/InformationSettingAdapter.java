/*
 * Lists setting entries, each a title plus a SwitchButton whose checked state comes from the
 * bean's value. Toggling the switch forwards the new state, the bean and its position to
 * OnSwitchChangeListener. The adapter itself does not update the bean. Holders are marked
 * non-recyclable on bind, and the divider is hidden under the last row.
 */
package com.ww.track.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ww.TRACKINGBD.R;
import com.ww.appcore.bean.InformationSettingBean;
import com.ww.track.widget.SwitchButton;

import java.util.List;

public class InformationSettingAdapter extends RecyclerView.Adapter<InformationSettingAdapter.AlarmHolder> {

    public List<InformationSettingBean> items;
    public Context context;

    public boolean enabled = false;

    public OnSwitchChangeListener switchListener;

    public InformationSettingAdapter(List<InformationSettingBean> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(AlarmHolder holder, final int position) {
        // Keeps this holder out of RecyclerView's reuse pool, so rows scrolled away are not
        // rebound with another entry.
        holder.setIsRecyclable(false);
        final InformationSettingBean setting = items.get(position);
        holder.titleTv.setText(setting.getDetail().getName());
        holder.titleTv.setTextColor(context.getResources().getColor(R.color.black));
        // With 3 items only position 2 hides its divider, and every other row shows it.
        if (position == items.size() - 1) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
        SwitchButton switchButton = holder.switchButton;
        // Only a value of 1 shows the switch checked, while 0 or any other value shows it
        // unchecked.
        switchButton.setChecked(setting.getValue() == 1);
        // The callback calls switchListener without a null check, so setSwitchListener has to run
        // before a user can toggle. setting and position are the values captured at this bind.
        switchButton.setBtnOnClickListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final SwitchButton btn, final boolean isOpen) {
                switchListener.onSwitchChanged(isOpen, setting, position);
            }
        });
    }

    @Override
    public AlarmHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View v = LayoutInflater.from(context).inflate(R.layout.layout_information_setting, parent, false);
        return new AlarmHolder(v);
    }

    public void setSwitchListener(OnSwitchChangeListener switchListener) {
        this.switchListener = switchListener;
    }

    public class AlarmHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title_tv)
        public TextView titleTv;
        @BindView(R.id.line)
        public View line;

        @BindView(R.id.switchBtn)
        public SwitchButton switchButton;

        public AlarmHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnSwitchChangeListener {
        void onSwitchChanged(boolean isOpen, InformationSettingBean bean, int pos);
    }

}
