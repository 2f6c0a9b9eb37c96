/*
 * Shows one flat list of GroupDataBean rows, with groups and devices mixed; every row uses
 * item_device_select with its check mark hidden. A device row shows its map's name and
 * statusLabel. A group row shows its groupName and "-" or "+" for its expand flag. Callers change
 * the list in place through addItems and removeItems, which notify the RecyclerView.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ww.TRACKINGBD.R;
import com.ww.appcore.bean.GroupDataBean;

import java.util.List;

/** The grouped device list's rows: a group's name, or a device's name with its status; a tap goes to the listener. */
public class DeviceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private List<GroupDataBean> data;
    private OnItemClickListener listener;

    public DeviceListAdapter(Context context, List<GroupDataBean> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Keeps the given list itself, so later addItems and removeItems calls change the caller's
     * list.
     */
    public void setData(List<GroupDataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public GroupDataBean getItem(int position) {
        return data.get(position);
    }

    public void addItems(int position, List<GroupDataBean> items) {
        // Inserts at position. For example, adding 3 items at 2 moves the old rows 2 and after to
        // 5 and after; the list must allow adds.
        data.addAll(position, items);
        notifyItemRangeInserted(position, items.size());
    }

    public void removeItems(List<GroupDataBean> items) {
        // Removes every element equal to one in items, then redraws the whole list.
        data.removeAll(items);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(context).inflate(R.layout.item_device_select, parent, false);
        row.findViewById(R.id.checked).setVisibility(View.GONE);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GroupDataBean item = data.get(position);
        boolean device = item.getType() == GroupDataBean.Companion.getTYPE_DEVICE();
        ((TextView) holder.itemView.findViewById(R.id.name)).setText(device ? item.getMap().get("name") : item.getGroup().groupName);
        ((TextView) holder.itemView.findViewById(R.id.imei)).setText(device ? item.getMap().get("statusLabel") : (item.getGroup().getExpand() ? "-" : "+"));
        // The position is read from the holder at tap time, so the listener gets the right row
        // after inserts; a listener must be set before the first tap.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition()));
    }
}
