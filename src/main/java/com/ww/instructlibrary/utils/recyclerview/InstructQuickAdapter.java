/*
 * Base adapter that stores the context itself and installs a default empty view inflated from
 * item_empty_bg_white. setEmptyLayout can replace that view later with another layout.
 */
package com.ww.instructlibrary.utils.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.ixbevel.utilslibrary.MineBaseViewHolder;
import com.ixbevel.utilslibrary.MyBaseQuickAdapter;
import com.ixbevel.utilslibrary.R;

import java.util.List;

public abstract class InstructQuickAdapter<T, H extends MineBaseViewHolder> extends MyBaseQuickAdapter<T, H> {

    public InstructQuickAdapter(Context mContext, int setContentView, List<T> dataArrayList) {
        super(setContentView, dataArrayList);
        // Must be set before createEmptyView runs, because inflation uses mContext and the super
        // constructor does not receive it.
        this.mContext = mContext;
        setEmptyView(createEmptyView());
        initialize();
    }

    public final void initialize() {
    }

    public void setEmptyLayout(int resId) {
        // Inflates with a null parent, so the layout's root LayoutParams are not applied.
        setEmptyView(LayoutInflater.from(mContext).inflate(resId, null));
    }


    public View createEmptyView() {
        return LayoutInflater.from(mContext).inflate(R.layout.item_empty_bg_white, null);
    }

    @Override
    public void onBindViewHolder(H helper, int position) {
        super.onBindViewHolder(helper, position);
        helper.getItemViewType();
    }


}
