/*
 * Picks each row's layout from its item. The item reports a type, and the layouts map turns that
 * type into the value returned as the row's view type. The list and the binder and click callbacks
 * go to the parent unchanged, with layout 0.
 */
package com.ixbevel.utilslibrary.recycler.adapter;

import android.view.View;

import com.ww.track.utils.recycler.adapter.AppCommonAdapter;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

/** Lists whose rows take their layout from the item's type. */
public class AppCommonMultiAdapter<T extends AppCommonMultiAdapter.MultiTypeItem> extends AppCommonAdapter<T> {
    private final List<T> items;
    private final Map<Integer, Integer> layouts;

    public interface MultiTypeItem {
        int getItemType();
    }

    public AppCommonMultiAdapter(List<T> items, Map<Integer, Integer> layouts, Function2<? super com.ixbevel.utilslibrary.MineBaseViewHolder, ? super T, kotlin.Unit> binder,
            Function4<? super View, ? super Integer, ? super T, ? super AppCommonAdapter<T>, kotlin.Unit> click) {
        super(items, 0, binder, click);
        this.items = items;
        this.layouts = layouts;
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list keeps the parent's view type. Otherwise the item's type must be a key of
        // layouts, because a missing key gives null, which cannot unbox to the int this returns.
        return items.isEmpty() ? super.getItemViewType(position) : layouts.get(items.get(position).getItemType());
    }
}
