package com.ww.tracknew.utils.recyclerview;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbevel.utilslibrary.MineBaseViewHolder;
import com.ww.track.utils.recycler.adapter.AppCommonAdapter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

/** Sets up lists. */
public class RecyclerViewAdapterHelper {
    /** Shows items in the list, top to bottom, one row layout each (see AppCommonAdapter), and returns its adapter. */
    public static <T> AppCommonAdapter<T> createAdapter(Context context, RecyclerView recyclerView, List<T> items, int layoutId,
            Function2<MineBaseViewHolder, T, Unit> bind, Function4<View, Integer, T, AppCommonAdapter<T>, Unit> click) {
        AppCommonAdapter<T> adapter = new AppCommonAdapter<>(context, layoutId, items, bind, click);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        return adapter;
    }
}
