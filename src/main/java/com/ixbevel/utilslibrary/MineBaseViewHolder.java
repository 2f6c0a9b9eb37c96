package com.ixbevel.utilslibrary;

import android.view.View;

import holder.ViewHolder;

/** A list row whose child views can report taps to the row's adapter (see AppCommonAdapter). */
public class MineBaseViewHolder extends ViewHolder {
    public View.OnClickListener childClick;

    public MineBaseViewHolder(View itemView) {
        super(itemView);
    }

    /** Taps on the child view with this id go to the adapter's click callback. */
    public MineBaseViewHolder addOnClickListener(int viewId) {
        itemView.findViewById(viewId).setOnClickListener(childClick);
        return this;
    }
}
