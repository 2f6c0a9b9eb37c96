/*
 * Holds final references to the views of a reply list layout: four RadioButtons, their RadioGroup,
 * a name TextView, a toolbar View, a RecyclerView inside a SmartRefreshLayout, and the root
 * LinearLayout. ReplyListBinding supplies them, and the constructor forwards the first three
 * arguments to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class AbstractReplyListBinding extends ViewDataBinding
{
    public final RadioButton btnAll;
    public final RadioButton btnNotSupport;
    public final RadioButton btnReplied;
    public final RadioButton btnUnanswered;
    public final View mToolbar;
    public final TextView name;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;
    public final RadioGroup rg;
    public final LinearLayout rootLayout;
    
    /**
     * ReplyListBinding passes its layout root (bound index 0) as rootLayout, so this field holds
     * the root view itself.
     */
    public AbstractReplyListBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final RadioButton btnAll, final RadioButton btnNotSupport, final RadioButton btnReplied, final RadioButton btnUnanswered, final View mToolbar, final TextView name, final RecyclerView recyclerView, final SmartRefreshLayout refreshLayout, final RadioGroup rg, final LinearLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAll = btnAll;
        this.btnNotSupport = btnNotSupport;
        this.btnReplied = btnReplied;
        this.btnUnanswered = btnUnanswered;
        this.mToolbar = mToolbar;
        this.name = name;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.rg = rg;
        this.rootLayout = rootLayout;
    }
}
