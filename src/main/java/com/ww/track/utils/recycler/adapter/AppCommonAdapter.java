/*
 * The adapter keeps the caller's list itself, so changes to it show once the adapter is notified.
 * When the list is empty, every position reports the EMPTY view type. That view type inflates the
 * empty layout, and binding then does nothing. Other rows inflate layoutId, and the binder fills
 * each one before click listeners go on the views that row registered.
 */
package com.ww.track.utils.recycler.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbevel.utilslibrary.MineBaseViewHolder;
import com.ww.TRACKINGBD.R;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

/**
 * A list of rows of one layout: the binder fills a row from its item, and taps on the views a row
 * registers (addOnClickListener) go to the click handler. Once isUseEmpty is set, an empty list
 * shows one "no data" row.
 */
public class AppCommonAdapter<T> extends RecyclerView.Adapter<MineBaseViewHolder> {
    private static final int EMPTY = -1;
    private final List<T> items;
    private final int layoutId;
    private final Function2<? super MineBaseViewHolder, ? super T, kotlin.Unit> binder;
    private final Function4<? super View, ? super Integer, ? super T, ? super AppCommonAdapter<T>, kotlin.Unit> click;
    private boolean useEmpty;

    public AppCommonAdapter(List<T> items, int layoutId, Function2<? super MineBaseViewHolder, ? super T, kotlin.Unit> binder,
            Function4<? super View, ? super Integer, ? super T, ? super AppCommonAdapter<T>, kotlin.Unit> click) {
        this.items = items;
        this.layoutId = layoutId;
        this.binder = binder;
        this.click = click;
    }

    public void isUseEmpty(boolean useEmpty) {
        this.useEmpty = useEmpty;
    }

    @Override
    public int getItemCount() {
        // An empty list without useEmpty shows no rows at all.
        return items.isEmpty() && useEmpty ? 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.isEmpty() ? EMPTY : 0;
    }

    @Override
    public MineBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only returns 0 or EMPTY, so item rows always get layoutId.
        int layout = viewType == EMPTY ? R.layout.item_empty_view_iopgps : viewType != 0 ? viewType : layoutId;
        return new MineBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(MineBaseViewHolder holder, int position) {
        if (items.isEmpty()) {
            return;
        }
        T item = items.get(position);
        binder.invoke(holder, item);
        // The listeners are set after the binder runs, so views registered during this bind get
        // one too.
        for (int id : holder.clickIds) {
            holder.getView(id).setOnClickListener(v -> {
                // The position is read when the tap happens, not when the row was bound, so a row
                // that has moved reports its current place. It is -1 while the row is being
                // removed, so the range check drops that tap.
                int at = holder.getAdapterPosition();
                if (click != null && at >= 0 && at < items.size()) {
                    click.invoke(v, at, items.get(at), this);
                }
            });
        }
    }
}
