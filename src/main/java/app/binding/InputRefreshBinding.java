/*
 * Abstract binding for a layout with an input field, a toolbar view, a SmartRefreshLayout, and two
 * TextView titles each paired with a RecyclerView. The constructor passes its first three
 * arguments to ViewDataBinding and keeps the seven views in public final fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ww.track.widget.MineEditText;

public abstract class InputRefreshBinding extends ViewDataBinding {
    public final MineEditText input;

    public final View mToolbar;

    public final RecyclerView recyclerView;

    public final RecyclerView recyclerView2;

    public final SmartRefreshLayout refreshLayout;

    public final TextView title1;

    public final TextView title2;

    /**
     * recyclerView and recyclerView2 share a type, as do title1 and title2. Swapping either pair
     * of arguments compiles but attaches lists and titles to the wrong fields.
     */
    public InputRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MineEditText input, View mToolbar, RecyclerView recyclerView,
            RecyclerView recyclerView2, SmartRefreshLayout refreshLayout, TextView title1,
            TextView title2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.input = input;
        this.mToolbar = mToolbar;
        this.recyclerView = recyclerView;
        this.recyclerView2 = recyclerView2;
        this.refreshLayout = refreshLayout;
        this.title1 = title1;
        this.title2 = title2;
    }
}
