/*
 * Keeps references to the views of a search screen: a search input with a scan icon, two
 * RadioGroup tab rows, a horizontal scroller, a more-tabs control, a RecyclerView inside a refresh
 * container and a bottom frame. It declares no variables and no click handling. SearchBinding
 * finds the views and passes them in through the constructor, which stores each one in a final
 * field.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseSearchBinding extends ViewDataBinding {
    // views
    public final android.widget.RadioGroup childTab;
    public final com.ww.track.widget.MineEditText etSearchContent;
    public final android.widget.FrameLayout layoutBottom;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    public final android.widget.LinearLayout rlSearchContainer;
    public final android.widget.ImageView scan;
    public final android.widget.HorizontalScrollView scrollView;
    public final android.widget.ImageView tabMore;
    public final android.view.View tabMoreView;
    public final android.widget.RadioGroup topTab;

    /**
     * Views are taken by position, with childTab first and topTab last; two RadioGroup arguments
     * of the same type mean a swapped order still compiles but crosses the tab rows.
     */
    public BaseSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RadioGroup childTab
        , com.ww.track.widget.MineEditText etSearchContent
        , android.widget.FrameLayout layoutBottom
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout
        , android.widget.LinearLayout rlSearchContainer
        , android.widget.ImageView scan
        , android.widget.HorizontalScrollView scrollView
        , android.widget.ImageView tabMore
        , android.view.View tabMoreView
        , android.widget.RadioGroup topTab
        ) {
        // ViewDataBinding is initialised before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.childTab = childTab;
        this.etSearchContent = etSearchContent;
        this.layoutBottom = layoutBottom;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.rlSearchContainer = rlSearchContainer;
        this.scan = scan;
        this.scrollView = scrollView;
        this.tabMore = tabMore;
        this.tabMoreView = tabMoreView;
        this.topTab = topTab;
    }

}
