/*
 * Binds an input page layout to SearchPageBinding. Four ids map to slots 1–4 and mapBindings fills
 * a 5-slot array. Slots 1–4 go to the base and slot 0 stays here as the root LinearLayout. A
 * single dirty flag is set by invalidateAll, tested by hasPendingBindings and cleared by
 * executeBindings, which updates no view.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;

public class InputPageBinding extends SearchPageBinding{ 

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {

        sViewsWithIds = new android.util.SparseIntArray();
        // m_toolbar's slot 1 is passed where SearchPageBinding stores emptyView, and input's slot
        // 2 becomes searchInput.
        sViewsWithIds.put(com.ww.TRACKINGBD.R.id.m_toolbar, 1);
        sViewsWithIds.put(com.ww.TRACKINGBD.R.id.input, 2);
        sViewsWithIds.put(com.ww.TRACKINGBD.R.id.refresh_layout, 3);
        sViewsWithIds.put(com.ww.TRACKINGBD.R.id.recycler_view, 4);
    }
    // views
    public final android.widget.LinearLayout root;

    public InputPageBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // 5 is the top slot, 4, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public InputPageBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.ww.track.widget.MineEditText) bindings[2]
            , (android.view.View) bindings[1], (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]);
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // The mDirtyFlags initializer at the bottom of the class runs before this body, so the
        // flag goes from -1 to 1 here.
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
            // There are no variables; every id reports true and nothing is stored.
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
    // dirty flag
    public long mDirtyFlags = -1L;
}
