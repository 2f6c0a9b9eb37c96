/*
 * A RecyclerView adapter in which every row uses one layout. onCreateViewHolder inflates layoutId
 * with the adapter's context, wraps the row in the project's ViewHolder and passes it once to
 * onViewHolderCreated. onBindViewHolder then hands the element of data at that position to the
 * subclass's convert.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import holder.ViewHolder;

import java.util.List;

/** A list adapter over one row layout: subclasses fill each row in convert. */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    public final Context context;
    public final int layoutId;
    public final List<T> data;

    public BaseRecyclerAdapter(Context context, int layoutId, List<T> data) {
        this.context = context;
        this.layoutId = layoutId;
        this.data = data;
    }

    public abstract void convert(ViewHolder holder, T item, int position);

    /** Called once for each new row view, before it is first bound. */
    public void onViewHolderCreated(ViewHolder holder, View itemView) {
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so that the row root's layout params are applied.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        onViewHolderCreated(holder, itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        convert(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so there are no positions to bind.
        return data == null ? 0 : data.size();
    }
}
