/*
 * Binds the recharge search layout to AbstractFilterListBinding. Fifteen ids, from the search bar
 * and tab strip through the list to the select-all and recharge controls, map to slots 1–15, and
 * mapBindings fills a 16-slot array. The constructor passes slots 1–15 up and keeps slot 0 as the
 * root LinearLayout. A single dirty flag is set by invalidateAll, reported by hasPendingBindings
 * and cleared by executeBindings, which touches no view; the layout holds no variables.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;

public class RechargeSearchBinding extends AbstractFilterListBinding{ 

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {

        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers are the indices the constructor reads, so moving an id to another
        // slot means changing its cast there too.
        sViewsWithIds.put(com.ww.TRACKINGBD.R.id.rl_search_container, 1);
        sViewsWithIds.put(com.ww.TRACKINGBD.R.id.et_search_content, 2);
        sViewsWithIds.put(com.ww.TRACKINGBD.R.id.scan, 3);
        sViewsWithIds.put(com.ww.TRACKINGBD.R.id.scroll_view, 4);
        sViewsWithIds.put(com.ww.TRACKINGBD.R.id.top_tab, 5);
        sViewsWithIds.put(com.ww.TRACKINGBD.R.id.tab_more_view, 6);
        sViewsWithIds.put(com.ww.TRACKINGBD.R.id.tab_more, 7);
        sViewsWithIds.put(com.ww.TRACKINGBD.R.id.child_tab, 8);
        sViewsWithIds.put(com.ww.TRACKINGBD.R.id.refresh_layout, 9);
        sViewsWithIds.put(com.ww.TRACKINGBD.R.id.recycler_view, 10);
        sViewsWithIds.put(com.ww.TRACKINGBD.R.id.layout_recharge, 11);
        sViewsWithIds.put(com.ww.TRACKINGBD.R.id.layout_select_all, 12);
        sViewsWithIds.put(com.ww.TRACKINGBD.R.id.select_all, 13);
        sViewsWithIds.put(com.ww.TRACKINGBD.R.id.number, 14);
        sViewsWithIds.put(com.ww.TRACKINGBD.R.id.recharge_all, 15);
    }
    // dirty flag
    public long mDirtyFlags = -1L;
    // views
    public final android.widget.LinearLayout root;

    public RechargeSearchBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // 16 is the highest slot, 15, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * Views go up in the superclass's parameter order, not slot order: child_tab (slot 8) first
     * and top_tab (slot 5) last. child_tab and top_tab are both RadioGroups, and scan, select_all
     * and tab_more are all ImageViews, so swapping two of a kind still compiles and binds the
     * wrong view.
     */
    public RechargeSearchBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.RadioGroup) bindings[8]
            , (com.ww.track.widget.MineEditText) bindings[2], (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12], (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15], (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[9], (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[3], (android.widget.HorizontalScrollView) bindings[4]
            , (android.widget.ImageView) bindings[13], (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[6], (android.widget.RadioGroup) bindings[5]);
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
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
