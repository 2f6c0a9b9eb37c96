/*
 * Holds final references to a MineEditText, a toolbar View, a RecyclerView and a
 * SmartRefreshLayout. InputBinding fills them from its bound-views array, and the constructor
 * stores them after passing the first three arguments to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ww.track.widget.MineEditText;

public abstract class AbstractInputBinding extends ViewDataBinding
{
    public final MineEditText input;
    public final View mToolbar;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;
    
    public AbstractInputBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final MineEditText input, final View mToolbar, final RecyclerView recyclerView, final SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.input = input;
        this.mToolbar = mToolbar;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
