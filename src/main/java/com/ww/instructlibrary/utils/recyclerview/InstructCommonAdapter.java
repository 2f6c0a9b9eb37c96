/*
 * An abstract list adapter that subclasses fill in with bindItem and registerItemProviders. The
 * constructor turns on the empty view, lets the subclass register item providers, and routes item
 * clicks and child-view clicks to the overridable onItemClick and onChildClick, which do nothing
 * by default. convert hands each row to bindItem. initRecyclerView attaches this adapter to a
 * RecyclerView with a vertical LinearLayoutManager.
 */
package com.ww.instructlibrary.utils.recyclerview;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbevel.utilslibrary.MineBaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public abstract class InstructCommonAdapter<T> extends InstructQuickAdapter<T, MineBaseViewHolder> {
    /**
     * Refers to this instance and is the adapter that initRecyclerView installs.
     */
    public InstructCommonAdapter<T> adapter;

    public InstructCommonAdapter(Context mContext, int setContentView, List<T> dataArrayList) {
        super(mContext, setContentView, dataArrayList);
        isUseEmpty(true);
        adapter = (InstructCommonAdapter<T>) this;
        // Runs inside the constructor, before the subclass's own field initializers. An override
        // must not depend on fields the subclass sets.
        registerItemProviders(mContext, this);
        setOnItemChildClickListener((quickAdapter, view, position) -> {
            handleChildClick(this, quickAdapter, view, position);
        });

        setOnItemClickListener((quickAdapter, view, position)->{
            handleItemClick(this, quickAdapter, view, position);
        });
    }

    public abstract void bindItem(MineBaseViewHolder helper, T item);


    @Override
    public void convert(MineBaseViewHolder holder, T item) {
        bindItem(holder, item);
    }

    public abstract void registerItemProviders(Context context, RecyclerView.Adapter<MineBaseViewHolder> adapter);
    public void onItemClick (View view,int position){}
    public void onChildClick (View view,int position){
    }

    /**
     * Forwards to the adapter's onChildClick with the clicked view and position.
     */
    public static final void handleChildClick(InstructCommonAdapter instructAdapter, BaseQuickAdapter adapter, View view, int position) {
            instructAdapter.onChildClick(view, position);

    }

    public static final void handleItemClick(InstructCommonAdapter instructAdapter, BaseQuickAdapter adapter, View view, int position) {
            instructAdapter.onItemClick(view, position);

    }
    public void setupRecyclerView(Context context, RecyclerView view, RecyclerView.Adapter<?> adapter) {

        LinearLayoutManager virtualLayoutManager = new LinearLayoutManager(context);
        // vertical list
        virtualLayoutManager.setOrientation(1);

        view.setLayoutManager(virtualLayoutManager);
        view.setItemAnimator(new DefaultItemAnimator());
        view.setAdapter(adapter);
    }


    /**
     * A null RecyclerView is ignored and nothing is set up.
     */
    public void initRecyclerView(RecyclerView recyclerView) {

        if (recyclerView != null) {
            setupRecyclerView(mContext, recyclerView, adapter);

        }
    }

}
