/*
 * Binds a search layout by finding eleven views by id plus the root and passing them by position
 * to BaseSearchBinding. No variables, expressions or listeners are involved. The dirty flag only
 * records that the first binding pass is still due, and executeBindings clears it without touching
 * any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ww.TRACKINGBD.R;

public class SearchBinding extends BaseSearchBinding {

    /**
     * There are no included layouts, so no nested bindings are created.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 11 come from these ids, and slot 0 is reserved for the root found through its
        // tag.
        sViewsWithIds.put(R.id.rl_search_container, 1);
        sViewsWithIds.put(R.id.et_search_content, 2);
        sViewsWithIds.put(R.id.scan, 3);
        sViewsWithIds.put(R.id.scroll_view, 4);
        sViewsWithIds.put(R.id.top_tab, 5);
        sViewsWithIds.put(R.id.tab_more_view, 6);
        sViewsWithIds.put(R.id.tab_more, 7);
        sViewsWithIds.put(R.id.child_tab, 8);
        sViewsWithIds.put(R.id.refresh_layout, 9);
        sViewsWithIds.put(R.id.recycler_view, 10);
        sViewsWithIds.put(R.id.layout_bottom, 11);
    }
    // views
    public final android.widget.LinearLayout mboundView0;

    public SearchBinding(DataBindingComponent bindingComponent, View root) {
        // The array size of 12 covers slot 0 plus the eleven mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public SearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's order, which starts with childTab (slot 8) and ends with
        // topTab (slot 5); both are RadioGroups, so swapping them would still compile.
        super(bindingComponent, root, 0
            , (android.widget.RadioGroup) bindings[8]
            , (com.ww.track.widget.MineEditText) bindings[2]
            , (android.widget.FrameLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.HorizontalScrollView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[6]
            , (android.widget.RadioGroup) bindings[5]
            );
        // The root stays here as mboundView0, with its data binding tag removed.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // initialize invalidate all
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets 1 so hasPendingBindings stays true until the scheduled pass runs.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id while storing nothing, since this layout has no variables.
        return true;
    }

    @Override
    public void executeBindings() {
        // With nothing to bind, the pass only resets the flag to zero.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
