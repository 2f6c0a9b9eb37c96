package com.ww.track.utils.recycler.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import adapter.BaseRecyclerAdapter;

import com.ixbevel.utilslibrary.MineBaseViewHolder;

import holder.ViewHolder;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

/**
 * A list adapter over one row layout: bind fills a row; a tap on a child that the row registered
 * (addOnClickListener) goes to click with the view, position, item and adapter.
 */
public class AppCommonAdapter<T> extends BaseRecyclerAdapter<T> {
    private final Function2<MineBaseViewHolder, T, Unit> bind;
    private final Function4<View, Integer, T, AppCommonAdapter<T>, Unit> click;

    public AppCommonAdapter(Context context, int layoutId, List<T> data, Function2<MineBaseViewHolder, T, Unit> bind,
            Function4<View, Integer, T, AppCommonAdapter<T>, Unit> click) {
        super(context, layoutId, data);
        this.bind = bind;
        this.click = click;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MineBaseViewHolder holder = new MineBaseViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
        holder.childClick = view -> click.invoke(view, holder.getAdapterPosition(), data.get(holder.getAdapterPosition()), this);
        return holder;
    }

    @Override
    public void convert(ViewHolder holder, T item, int position) {
        bind.invoke((MineBaseViewHolder) holder, item);
    }
}
