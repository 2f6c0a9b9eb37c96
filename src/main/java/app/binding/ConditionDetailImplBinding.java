/*
 * Connects the condition detail layout to ConditionDetailBinding. sViewsWithIds assigns nine ids
 * to slots 1–9 and mapBindings fills a 10-slot array. The constructor passes slots 1–9 up in the
 * base class's parameter order and keeps slot 0 as root. A single dirty flag is set by
 * invalidateAll, read by hasPendingBindings and cleared by executeBindings; no view is written and
 * no variable is held.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;

public class ConditionDetailImplBinding extends ConditionDetailBinding{ 

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {

        sViewsWithIds = new android.util.SparseIntArray();
        // m_toolbar gets slot 1, which the constructor passes where the base stores divider.
        sViewsWithIds.put(com.ww.TRACKINGBD.R.id.m_toolbar, 1);
        sViewsWithIds.put(com.ww.TRACKINGBD.R.id.root_view, 2);
        sViewsWithIds.put(com.ww.TRACKINGBD.R.id.name, 3);
        sViewsWithIds.put(com.ww.TRACKINGBD.R.id.condition, 4);
        sViewsWithIds.put(com.ww.TRACKINGBD.R.id.quantity, 5);
        sViewsWithIds.put(com.ww.TRACKINGBD.R.id.updateBy, 6);
        sViewsWithIds.put(com.ww.TRACKINGBD.R.id.updateTime, 7);
        sViewsWithIds.put(com.ww.TRACKINGBD.R.id.modify_before, 8);
        sViewsWithIds.put(com.ww.TRACKINGBD.R.id.modify_after, 9);
    }
    // views
    public final android.widget.LinearLayout root;

    public ConditionDetailImplBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // 10 is the highest slot, 9, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 9 (modify_after) goes to modifyAfterTable, slot 8 (modify_before) to modifyBeforeTable,
     * and slot 2 (root_view) to rootView, a different view from the root in slot 0.
     */
    public ConditionDetailImplBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[1], (android.widget.TableLayout) bindings[9]
            , (android.widget.TableLayout) bindings[8], (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5], (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[7]
            );
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // The mDirtyFlags initializer, though written at the end of the class, runs before this
        // body, so this call overwrites -1 with 1 and schedules the first pass.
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
        // No variables exist in this layout, so every id returns true without being stored.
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
            // Clearing the flag is all a pass does; hasPendingBindings then reports false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = -1L;
}
