/*
 * Picks each row's delegate as the first one, in the order added, whose isForViewType accepts the
 * item; that index is the row's view type, and a recycled row reuses the ViewHolder kept in its
 * tag.
 */
package com.zhy.adapter.abslistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement for the ListView adapter library com.zhy:base-adapter, which is not served here:
 * a ListView adapter whose rows are drawn by the first delegate that claims each item.
 */
public class MultiItemTypeAdapter<T> extends BaseAdapter {
    private final Context context;
    private final List<T> data;
    private final List<ItemViewDelegate<T>> delegates = new ArrayList<>();

    public MultiItemTypeAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
    }

    public MultiItemTypeAdapter<T> addItemViewDelegate(ItemViewDelegate<T> delegate) {
        delegates.add(delegate);
        return this;
    }

    private int delegateOf(int position) {
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).isForViewType(data.get(position), position)) {
                return i;
            }
        }
        throw new IllegalArgumentException("No delegate for the item at " + position);
    }

    @Override
    public int getViewTypeCount() {
        return Math.max(1, delegates.size());
    }

    @Override
    public int getItemViewType(int position) {
        return delegateOf(position);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewDelegate<T> delegate = delegates.get(delegateOf(position));
        ViewHolder holder = convertView == null
                ? new ViewHolder(LayoutInflater.from(context).inflate(delegate.getItemViewLayoutId(), parent, false))
                : (ViewHolder) convertView.getTag();
        delegate.convert(holder, data.get(position), position);
        return holder.convertView;
    }
}
