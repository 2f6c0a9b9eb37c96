/*
 * Holds the views of a searchable list page: the constructor forwards the root and local field
 * count to ViewDataBinding and keeps the search input, a divider, the RecyclerView and the
 * SmartRefreshLayout in final fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ww.track.widget.MineEditText;

/*
Base binding for a list page with a search input and a refreshable RecyclerView
*/
public abstract class ListSearchBinding extends ViewDataBinding {
    public final MineEditText input;
    public final View lineDivider;
    public final RecyclerView myrecycleviewCommon;
    public final SmartRefreshLayout refreshLayout;

    /**
     * The root goes to ViewDataBinding.
     */
    public ListSearchBinding(Object bindingComponent, View root, int localFieldCount, MineEditText input, View lineDivider, RecyclerView myrecycleviewCommon, SmartRefreshLayout refreshLayout) {
        super(bindingComponent, root, localFieldCount);
        // Views are matched by position, so a subclass must pass them in the order of the
        // parameters.
        this.input = input;
        this.lineDivider = lineDivider;
        this.myrecycleviewCommon = myrecycleviewCommon;
        this.refreshLayout = refreshLayout;
    }
}
