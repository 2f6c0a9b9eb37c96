package com.ixbevel.utilslibrary;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** A list row's views, found by id, with the setters the row binders use. */
public class MineBaseViewHolder extends RecyclerView.ViewHolder {
    /** The ids whose taps go to the adapter's click handler. */
    public final List<Integer> clickIds = new ArrayList<>();

    public MineBaseViewHolder(View itemView) {
        super(itemView);
    }

    public View getView(int id) {
        return itemView.findViewById(id);
    }

    public MineBaseViewHolder setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
        return this;
    }

    /** Shows the view when visible is set, else removes it from the layout. */
    public MineBaseViewHolder setGone(int id, boolean visible) {
        getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public MineBaseViewHolder setEnabled(int id, boolean enabled) {
        getView(id).setEnabled(enabled);
        return this;
    }

    public MineBaseViewHolder setTextColor(int id, int color) {
        ((TextView) getView(id)).setTextColor(color);
        return this;
    }

    public MineBaseViewHolder setBackgroundRes(int id, int resId) {
        getView(id).setBackgroundResource(resId);
        return this;
    }

    public MineBaseViewHolder setImageResource(int id, int resId) {
        ((ImageView) getView(id)).setImageResource(resId);
        return this;
    }

    public MineBaseViewHolder addOnClickListener(int... ids) {
        for (int id : ids) {
            if (!clickIds.contains(id)) {
                clickIds.add(id);
            }
        }
        return this;
    }
}
