/*
 * Holds the views of a list screen, which are a sort button, a title, a search input, a toolbar, a
 * RecyclerView inside a refresh container and the root layout. It also holds a slot for the
 * CommandTaskListPage that handles clicks. ListActivityBinding supplies the views by position and
 * implements setModel.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.bluetooth.history.CommandTaskListPage;

public abstract class BaseListBinding extends ViewDataBinding {
    /**
     * Null until setModel stores a page; ListActivityBinding reads it again on every click and
     * skips the call while it is null.
     */
    public CommandTaskListPage mViewModel;
    // views
    public final android.widget.ImageButton button;
    public final android.widget.TextView titleText;
    public final com.ww.track.widget.MineEditText input;
    public final android.view.View mToolbar;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    public final android.widget.LinearLayout rootLayout;

    public BaseListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageButton button
        , android.widget.TextView titleText
        , com.ww.track.widget.MineEditText input
        , android.view.View mToolbar
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout
        , android.widget.LinearLayout rootLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.titleText = titleText;
        this.input = input;
        this.mToolbar = mToolbar;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.rootLayout = rootLayout;
    }

    /**
     * Concrete bindings store the page and schedule a rebind here.
     */
    public abstract void setModel(CommandTaskListPage Model);
}
