package app.list;

import com.ixbevel.utilslibrary.recycler.adapter.AppCommonMultiAdapter;

/** One row of a list: its data and the kind of row that shows it. */
public class ListItem<T> implements AppCommonMultiAdapter.MultiTypeItem {
    private final T data;
    private final int type;

    public ListItem(T data, int type) {
        this.data = data;
        this.type = type;
    }

    public T getData() {
        return data;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
