/*
 * Lists DevTypeBean.DataBean entries as name labels whose selected state mirrors each bean's flag.
 * When a listener is set at bind time, a tap forwards the whole list and the tapped position to
 * OnTypeSelectListener. The adapter changes no selection flag itself, so the bean flags shown are
 * only re-read when rows are bound again.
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
import com.ww.appcore.bean.DevTypeBean;

import java.util.List;

public class DeviceTypeAdapter extends RecyclerView.Adapter<DeviceTypeAdapter.ViewHolder> {

    public List<DevTypeBean.DataBean> items;
    public Context context;
    public boolean multiSelect = false;

    public OnTypeSelectListener typeListener;

    public DeviceTypeAdapter(List<DevTypeBean.DataBean> items, boolean multiSelect) {
        this.items = items;
        this.multiSelect = multiSelect;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DevTypeBean.DataBean typeBean = items.get(position);
        // The bean flag, not the view, holds the selection, and it is applied again on every bind,
        // so recycled labels don't keep an old state.
        holder.name.setSelected(typeBean.isSelected());
        holder.name.setText(typeBean.getTypeName());
        // Rows bound before setTypeListener was called get no click handler until they are bound
        // again. The lambda captures the position this row was bound at.
        if (typeListener != null)
            holder.name.setOnClickListener(view -> onItemClick(position, view));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View v = LayoutInflater.from(context).inflate(R.layout.layout_device_typel, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Hands over the full backing list together with that captured position.
     */
    private void onItemClick(int position, View v) {
        typeListener.onTypeSelected(items, position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name)
        public TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setTypeListener(OnTypeSelectListener typeListener) {
        this.typeListener = typeListener;
    }

    public interface OnTypeSelectListener {
        void onTypeSelected(List<DevTypeBean.DataBean> items, int position);
    }
}
