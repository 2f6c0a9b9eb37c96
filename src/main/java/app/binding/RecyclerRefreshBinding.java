/*
 * Abstract binding base that stores a toolbar view, a RecyclerView and the SmartRefreshLayout
 * around it as final fields, all supplied by a subclass constructor.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class RecyclerRefreshBinding extends ViewDataBinding {

    public final SmartRefreshLayout recyclerRefreshLayout;
    public final RecyclerView recyclerView;
    public final View toolbarLayout;

    public RecyclerRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View toolbarLayout
        , RecyclerView recyclerView
        , SmartRefreshLayout recyclerRefreshLayout
    ) {
        // The parent is set up first; the three views are then stored in the order they are
        // passed.
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarLayout = toolbarLayout;
        this.recyclerView = recyclerView;
        this.recyclerRefreshLayout = recyclerRefreshLayout;
    }

}
