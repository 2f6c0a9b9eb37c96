package com.ixbevel.utilslibrary.recycler.adapter;

/** Lists whose rows take their layout from the item's type. */
public class AppCommonMultiAdapter {
    public interface MultiTypeItem {
        int getItemType();
    }
}
