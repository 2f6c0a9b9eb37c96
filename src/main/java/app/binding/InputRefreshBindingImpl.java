/*
 * Fills InputRefreshBinding from an inflated layout. A static table maps seven view ids to slots
 * 1–7, and mapBindings fills an eight-slot array with the root in slot 0. The constructor casts
 * each slot into the parent's fields and keeps the root LinearLayout. With no variables,
 * pendingFlags is the only state; invalidateAll sets it, executeBindings clears it, and both hold
 * the instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ww.TRACKINGBD.R;

public class InputRefreshBindingImpl extends InputRefreshBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * The slot order follows the layout: title_1 (4) then recycler_view (5), and title_2 (6) then
     * recycler_view_2 (7).
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.m_toolbar, 1);
        sViewsWithIds.put(R.id.input, 2);
        sViewsWithIds.put(R.id.refresh_layout, 3);
        sViewsWithIds.put(R.id.title_1, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
        sViewsWithIds.put(R.id.title_2, 6);
        sViewsWithIds.put(R.id.recycler_view_2, 7);
    }

    /**
     * Every bit is set until the constructor's invalidateAll stores 0x1.
     */
    public long pendingFlags = -1L;

    /**
     * The root LinearLayout from slot 0; the parent class has no field for it.
     */
    public final LinearLayout mboundView0;

    public InputRefreshBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 slots: the largest table slot, 7, plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public InputRefreshBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The order follows the parent's parameters. For example, recyclerView takes slot 5 and
        // recyclerView2 takes slot 7, while the titles take slots 4 and 6.
        super(bindingComponent, root, 0
            , (com.ww.track.widget.MineEditText) bindings[2]
            , (android.view.View) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared after mapping; setRootTag then ties this binding to the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Placed after every assignment so a requested rebind only ever sees initialized fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Drops any earlier bits and leaves just 0x1.
                this.pendingFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from invalidateAll until the next executeBindings.
            if (this.pendingFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so this never marks the binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets the flags and writes to no view.
            this.pendingFlags = 0;
        }
    }
}
