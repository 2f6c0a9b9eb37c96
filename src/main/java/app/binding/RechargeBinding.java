/*
 * Gives a recharge layout a binding that only finds and holds views: two containers, a number
 * text, a recharge-all text and a select-all image, plus the root LinearLayout. It has no
 * variables or listeners. Its dirty flag only records that the first pass has not run yet, and
 * executeBindings just clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ww.TRACKINGBD.R;

public class RechargeBinding extends BaseRechargeBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 5 come from view ids, and slot 0 is left for the tagged root.
        sViewsWithIds.put(R.id.layout_recharge, 1);
        sViewsWithIds.put(R.id.layout_select_all, 2);
        sViewsWithIds.put(R.id.select_all, 3);
        sViewsWithIds.put(R.id.number, 4);
        sViewsWithIds.put(R.id.recharge_all, 5);
    }
    // views
    public final LinearLayout mboundView0;

    public RechargeBinding(DataBindingComponent bindingComponent, View root) {
        // Builds a 6-slot array, one slot per view read by the constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public RechargeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go to the parent by position, so slot 3 (the select-all image) is passed last.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            );
        // The root stays in this class as mboundView0, and its binding tag is cleared.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
            // Sets 1 so hasPendingBindings reports true until the scheduled pass clears it.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id and stores nothing, since the layout declares no variables.
        return true;
    }

    @Override
    public void executeBindings() {
        // No expressions to evaluate, so the pass only resets the flags to show that nothing is
        // pending.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
