/*
 * Abstract base that holds the four views of an instruction-history screen as final fields. A
 * subclass supplies them once, through the constructor, together with the local field count.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ww.instructlibrary.v3.view.InstructHistoryView;

public abstract class InstructHistoryBaseBinding extends ViewDataBinding {

    public final LinearLayout contentLayout;
    public final InstructHistoryView instructHisView;
    public final View mToolbar;
    public final SmartRefreshLayout refreshLayout;

    public InstructHistoryBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , InstructHistoryView instructHisView
        , View mToolbar
        , SmartRefreshLayout refreshLayout
        , LinearLayout contentLayout
    ) {
        // The binding component, root and field count go to ViewDataBinding before the views are
        // stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.instructHisView = instructHisView;
        this.mToolbar = mToolbar;
        this.refreshLayout = refreshLayout;
        this.contentLayout = contentLayout;
    }

}
