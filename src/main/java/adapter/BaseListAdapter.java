/*
 * Adapts a bean's list to an adapter for list views: count, item and id all come from bean.list
 * and the position. For each position, getView asks the subclass for an AdapterItem, inflates a
 * new view from that item's layout and binds the list element to it.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ww.appcore.bean.HomeListBean;

/** A list of the bean's items; createItem gives each position's row. */
public abstract class BaseListAdapter<B extends HomeListBean, T> extends BaseAdapter {
    private final B bean;

    public BaseListAdapter(B bean) {
        this.bean = bean;
    }

    public B getBean() {
        return bean;
    }

    /**
     * Called on every getView, so it can return a different row kind for each position.
     */
    public abstract AdapterItem createItem(int position);

    @Override
    public int getCount() {
        // The bean and its list must be non-null; an empty list gives no rows.
        return bean.list.size();
    }

    @Override
    public Object getItem(int position) {
        return bean.list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so a row's id changes when items before it are inserted
        // or removed.
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdapterItem item = createItem(position);
        View view = LayoutInflater.from(parent.getContext()).inflate(item.getLayoutResId(), parent, false);
        item.bind(view, getItem(position));
        return view;
    }
}
