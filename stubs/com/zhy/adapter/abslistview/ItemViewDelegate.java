package com.zhy.adapter.abslistview;

/**
 * Replacement for the ListView adapter library com.zhy:base-adapter, which is not served here:
 * one kind of row of a MultiItemTypeAdapter.
 */
public interface ItemViewDelegate<T> {
    boolean isForViewType(T item, int position);

    int getItemViewLayoutId();

    void convert(ViewHolder holder, T item, int position);
}
