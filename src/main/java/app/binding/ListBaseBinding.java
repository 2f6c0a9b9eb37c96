package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ww.track.widget.MineEditText;

/*
Base binding for a list page with an input field, a refreshable RecyclerView
and a toolbar view.
*/
public abstract class ListBaseBinding extends ViewDataBinding {
    public final MineEditText input;
    public final RecyclerView myrecycleviewCommon;
    public final SmartRefreshLayout refreshLayout;
    /**
     * The toolbar layout's view. The root goes to ViewDataBinding.
     */
    public final View view;

    /**
     * Stores views that the subclass has already resolved. localFieldCount is passed through
     * unchanged.
     */
    public ListBaseBinding(Object bindingComponent, View root, int localFieldCount, MineEditText input, RecyclerView myrecycleviewCommon, SmartRefreshLayout refreshLayout, View view) {
        super(bindingComponent, root, localFieldCount);
        this.input = input;
        this.myrecycleviewCommon = myrecycleviewCommon;
        this.refreshLayout = refreshLayout;
        this.view = view;
    }
}
