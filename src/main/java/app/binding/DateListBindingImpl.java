/*
 * Fills DateListBinding2 from an inflated layout. A static table maps four view ids to slots 1–4,
 * and mapBindings fills a five-slot array with the root in slot 0. The constructor casts the slots
 * into the parent's fields and keeps the root LinearLayout itself. The binding has no variables;
 * pendingFlags, guarded by the instance lock, only records whether invalidateAll has run since the
 * last executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ww.TRACKINGBD.R;

public class DateListBindingImpl extends DateListBinding2 {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Slots run 1 to 4; slot 0 is left for the root view, which mapBindings supplies.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.m_toolbar, 1);
        sViewsWithIds.put(R.id.date, 2);
        sViewsWithIds.put(R.id.refresh_layout, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
    }

    /**
     * All bits set until the constructor's invalidateAll replaces them with 0x1.
     */
    public long pendingFlags = -1L;

    /**
     * The root LinearLayout from slot 0. It is kept here because the parent class has no field for
     * it.
     */
    public final LinearLayout mboundView0;

    public DateListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 slots: the highest table slot, 4, plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public DateListBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slots are taken out of order to match the parent's parameters: the date TextView is slot
        // 2 and the toolbar view is slot 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag after mapping. setRootTag then attaches this binding to the root
        // view so it can be looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called after every field is set, so a scheduled rebind never sees an unassigned field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all earlier bits with 0x1 before requesting a rebind.
                this.pendingFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or invalidateAll until executeBindings runs.
            if (this.pendingFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id as handled and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears the pending state and updates no view.
            this.pendingFlags = 0;
        }
    }
}
