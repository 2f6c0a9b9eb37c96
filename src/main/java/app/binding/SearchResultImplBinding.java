/*
 * Connects the search result layout to SearchResultBinding. Eight ids map to slots 1–8 and
 * mapBindings fills a 9-slot array. The constructor passes all nine slots to the base, the root
 * among them as layoutContainer, so this class keeps no root field of its own. One dirty flag is
 * set by invalidateAll, read by hasPendingBindings and cleared by executeBindings, which writes no
 * view; there are no variables.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;

public class SearchResultImplBinding extends SearchResultBinding{ 

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {

        sViewsWithIds = new android.util.SparseIntArray();
        // empty sits last at slot 8 but is passed first, where the base stores emptyView.
        sViewsWithIds.put(com.ww.TRACKINGBD.R.id.m_toolbar, 1);
        sViewsWithIds.put(com.ww.TRACKINGBD.R.id.input, 2);
        sViewsWithIds.put(com.ww.TRACKINGBD.R.id.total, 3);
        sViewsWithIds.put(com.ww.TRACKINGBD.R.id.refresh_layout, 4);
        sViewsWithIds.put(com.ww.TRACKINGBD.R.id.recycler_view, 5);
        sViewsWithIds.put(com.ww.TRACKINGBD.R.id.layout_search, 6);
        sViewsWithIds.put(com.ww.TRACKINGBD.R.id.recycler_view_search, 7);
        sViewsWithIds.put(com.ww.TRACKINGBD.R.id.empty, 8);
    }
    // dirty flag
    public long mDirtyFlags = -1L;

    public SearchResultImplBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // 9 covers slots 0 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 2 (input) becomes editInput, slot 3 (total) totalText, slot 4 refreshLayout, and slots
     * 5 and 7 recyclerView and recyclerViewSearch. Those two are both RecyclerViews, so only their
     * position keeps them apart.
     */
    public SearchResultImplBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slot 0, the root, goes to layoutContainer. Slot 6 (layout_search) goes to layoutSearch,
        // and slot 1 (m_toolbar) goes to divider.
        super(bindingComponent, root, 0, (android.view.View) bindings[8]
            , (com.ww.track.widget.MineEditText) bindings[2], (android.widget.LinearLayout) bindings[0]
            , (android.view.View) bindings[1], (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7], (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6], (android.widget.TextView) bindings[3]);
        // layoutContainer holds the root here, so this clears the root's tag.
        this.layoutContainer.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // There are no variables; every id returns true and nothing is stored.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears the flag only; no view is written.
            mDirtyFlags = 0;
        }
    }
}
