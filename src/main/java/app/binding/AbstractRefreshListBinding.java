/*
 * Holds final references to a title TextView, a plain View, a RecyclerView, a SmartRefreshLayout
 * and a root LinearLayout. The constructor forwards the first three arguments to ViewDataBinding
 * and stores the views.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class AbstractRefreshListBinding extends ViewDataBinding
{
    public final View ll;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;
    public final LinearLayout rootLayout;
    public final TextView titleText;
    
    /**
     * titleText comes first and ll, typed only as View, second. Each field is assigned directly,
     * so whatever the caller passes, including null, is what the field holds.
     */
    public AbstractRefreshListBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final TextView titleText, final View ll, final RecyclerView recyclerView, final SmartRefreshLayout refreshLayout, final LinearLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.ll = ll;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.rootLayout = rootLayout;
    }
}
