/*
 * Abstract base that keeps four list-page views in final fields: a search input, an empty view, a
 * list and a refresh container. The constructor assigns them once, and subclasses such as
 * InputListBinding supply them from their mapped view arrays.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ww.track.widget.MineEditText;

public abstract class RecyclerPageBinding extends ViewDataBinding {
    public final MineEditText searchInput;

    public final View emptyView;

    public final RecyclerView recyclerView;

    public final SmartRefreshLayout refreshLayout;

    /**
     * Views are taken by position, so a subclass must pass them in exactly this order.
     */
    public RecyclerPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  MineEditText searchInput, View emptyView, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchInput = searchInput;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
