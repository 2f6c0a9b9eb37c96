/*
 * Attaches a list of items to a RecyclerView through AppCommonAdapter. The six-argument overload
 * builds the adapter from the items, row layout, binder and click handler, sets a
 * LinearLayoutManager, attaches the adapter and returns it. The other two overloads call it, so
 * the layout manager and adapter are in place before any extra setup runs.
 */
package com.ww.tracknew.utils.recyclerview;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbevel.utilslibrary.MineBaseViewHolder;
import com.ww.track.utils.recycler.adapter.AppCommonAdapter;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

/** Puts a vertical list of the items on a RecyclerView, one row layout for all. */
public class RecyclerViewAdapterHelper {
    public static <T> AppCommonAdapter<T> createAdapter(Context context, RecyclerView recyclerView, List<T> items, int layoutId,
            Function2<? super MineBaseViewHolder, ? super T, kotlin.Unit> binder,
            Function4<? super View, ? super Integer, ? super T, ? super AppCommonAdapter<T>, kotlin.Unit> click) {
        AppCommonAdapter<T> adapter = new AppCommonAdapter<>(items, layoutId, binder, click);
        // A RecyclerView lays out no rows without a layout manager; LinearLayoutManager stacks
        // them vertically by default.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    /** The same, then the list set up again by configListSetup (with the context, the list and the adapter). */
    public static <T> AppCommonAdapter<T> createAdapter(Context context, RecyclerView recyclerView, List<T> items, int layoutId,
            Function2<? super MineBaseViewHolder, ? super T, kotlin.Unit> binder,
            Function4<? super View, ? super Integer, ? super T, ? super AppCommonAdapter<T>, kotlin.Unit> click,
            Function3<? super Context, ? super RecyclerView, ? super AppCommonAdapter<T>, Boolean> configListSetup) {
        AppCommonAdapter<T> adapter = createAdapter(context, recyclerView, items, layoutId, binder, click);
        // Runs after the adapter is attached, so configListSetup works on the finished list; its
        // Boolean result is not used.
        configListSetup.invoke(context, recyclerView, adapter);
        return adapter;
    }

    /** A list whose rows take no taps. */
    public static <T> AppCommonAdapter<T> createAdapter(Context context, RecyclerView recyclerView, List<T> items, int layoutId,
            Function2<? super MineBaseViewHolder, ? super T, kotlin.Unit> binder) {
        // Delegates with null for the click handler.
        return createAdapter(context, recyclerView, items, layoutId, binder, null);
    }
}
