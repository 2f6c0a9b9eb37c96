/*
 * Binds a date list layout to AbstractRefreshListBinding. Four ids map to slots 2–5 and
 * mapBindings fills a 6-slot array. The constructor hands slots 0 and 2–5 to the superclass and
 * keeps slot 1 as a RelativeLayout root. The dirty flag is set by invalidateAll, tested by
 * hasPendingBindings and cleared by executeBindings, which updates no view.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;

public class DateListBinding extends AbstractRefreshListBinding{ 

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {

        sViewsWithIds = new android.util.SparseIntArray();
        // Ids start at slot 2; slots 0 and 1, which the constructor also reads, are filled by
        // mapBindings from something other than this id table.
        sViewsWithIds.put(com.ww.TRACKINGBD.R.id.m_toolbar, 2);
        sViewsWithIds.put(com.ww.TRACKINGBD.R.id.date, 3);
        sViewsWithIds.put(com.ww.TRACKINGBD.R.id.refresh_layout, 4);
        sViewsWithIds.put(com.ww.TRACKINGBD.R.id.recycler_view, 5);
    }
    // dirty flag
    public long mDirtyFlags = -1L;
    // views
    public final android.widget.RelativeLayout root;

    public DateListBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // 6 covers slots 0 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 goes to the superclass as a LinearLayout, while slot 1 is kept here as the
     * RelativeLayout root.
     */
    public DateListBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[3], (android.view.View) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5], (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[0]);
        this.root = (android.widget.RelativeLayout) bindings[1];
        this.root.setTag(null);
        // rootLayout is inherited from AbstractRefreshListBinding; its tag is cleared along with
        // root's.
        this.rootLayout.setTag(null);
        setRootTag(root);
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
        // Every id returns true and nothing is stored, as the layout has no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flag; no view is updated.
            mDirtyFlags = 0;
        }
    }
}
