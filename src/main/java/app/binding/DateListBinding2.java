/*
 * Abstract binding for a layout with a date TextView, a toolbar view and a RecyclerView inside a
 * SmartRefreshLayout. The constructor passes its first three arguments to ViewDataBinding and
 * stores the four views in public final fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class DateListBinding2 extends ViewDataBinding {
    public final TextView date;

    public final View mToolbar;

    public final RecyclerView recyclerView;

    public final SmartRefreshLayout refreshLayout;

    /**
     * Each view parameter has a distinct type, so the casts in DateListBindingImpl must produce
     * exactly these four types in this order.
     */
    public DateListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            TextView date, View mToolbar, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.date = date;
        this.mToolbar = mToolbar;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
