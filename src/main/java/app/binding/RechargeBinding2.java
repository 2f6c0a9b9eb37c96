/*
 * Binds a layout with no variables or expressions. The constructor resolves four views, the root
 * LinearLayout at index 0 and three views from ids, and hands the three to
 * AbstractRechargeBinding. invalidateAll() then sets bit 0x1 and schedules executeBindings(),
 * which only clears that bit. setVariable accepts any id and stores nothing.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ww.TRACKINGBD.R;

public class RechargeBinding2 extends AbstractRechargeBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    public final LinearLayout rootLayout;
    public long mDirtyFlags;

    // View ids mapped to their index in the bound views array
    static {
        SparseIntArray sparseintarray = new SparseIntArray();
        sViewsWithIds = sparseintarray;
        sparseintarray.put(R.id.layout_recharge, 1);
        sViewsWithIds.put(R.id.number, 2);
        sViewsWithIds.put(R.id.recharge_all, 3);
    }

    public RechargeBinding2(final DataBindingComponent bindingComponent, final View view) {
        // 4 is the array size: the root at index 0 and the three id-mapped views at 1 to 3.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, RechargeBinding2.sIncludes, RechargeBinding2.sViewsWithIds));
    }

    public RechargeBinding2(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // Indices 1, 2 and 3 become layoutRecharge, number and rechargeAll, in the same order as
        // the entries of sViewsWithIds.
        super(bindingComponent, view, 0, (LinearLayout) array[1], (TextView) array[2], (TextView) array[3]);
        // Starts with every bit set. invalidateAll() narrows it to the single bit 0x1.
        this.mDirtyFlags = -1L;
        this.rootLayout = (LinearLayout) array[0];
        // The root has no id entry and was found by its binding tag. Clearing the tag leaves it
        // untagged once it is held in rootLayout.
        this.rootLayout.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Accepts any id and discards the value, because nothing in this class reads a variable.
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // With a local field count of 0 nothing is observed, so no change is ever reported.
        return false;
    }

    @Override
    public void executeBindings() {
        // Resets the 0x1 set by invalidateAll(), after which hasPendingBindings() returns false.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
