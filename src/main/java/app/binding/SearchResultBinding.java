/*
 * Abstract base that keeps the search result screen's nine views in final fields: an empty view,
 * the input, the container, a divider, two lists, the refresh layout, the search panel and a total
 * label. The constructor stores each argument by position.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ww.track.widget.MineEditText;

public abstract class SearchResultBinding extends ViewDataBinding {
    public final View emptyView;

    public final MineEditText editInput;

    public final LinearLayout layoutContainer;

    public final View divider;

    public final RecyclerView recyclerView;

    public final RecyclerView recyclerViewSearch;

    public final SmartRefreshLayout refreshLayout;

    public final LinearLayout layoutSearch;

    public final TextView totalText;

    /**
     * Each argument lands in the field at its position, whatever its name: input becomes
     * emptyView, total becomes editInput, scrollView becomes refreshLayout and refreshLayout
     * becomes totalText. Callers must therefore match types and positions, not names.
     */
    public SearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  View input, MineEditText total, LinearLayout root, View moreView,
                                  RecyclerView tabMore, RecyclerView tabView, SmartRefreshLayout scrollView,
                                  LinearLayout selectAll, TextView refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = input;
        this.editInput = total;
        this.layoutContainer = root;
        this.divider = moreView;
        this.recyclerView = tabMore;
        this.recyclerViewSearch = tabView;
        this.refreshLayout = scrollView;
        this.layoutSearch = selectAll;
        this.totalText = refreshLayout;
    }
}
