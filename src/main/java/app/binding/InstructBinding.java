/*
 * Binds a layout holding a toolbar and an InstructView with no variables or observed fields. The
 * constructor finds three views and passes two of them to BlueToothInstructBinding. The remaining
 * methods only set or clear one pending bit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ww.TRACKINGBD.R;
import com.ww.instructlibrary.v3.view.InstructView;

public class InstructBinding extends BlueToothInstructBinding {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Slots 1 and 2 are found by id; slot 0 is the root layout.
        viewsWithIds.put(R.id.m_toolbar, 1);
        viewsWithIds.put(R.id.instruct_view, 2);
    }
    // bit flags of the bindings that still have to be executed
    public long dirtyFlags = -1L;
    // views
    public final LinearLayout rootLayout;

    public InstructBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    public InstructBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is observed, which matches the empty onFieldChange.
        super(bindingComponent, root, 0
            , (InstructView) bindings[2]
            , (View) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x1, so hasPendingBindings is true until the first executeBindings clears it.
        invalidateAll();
    }


    @Override
    public void executeBindings() {
        // There are no expressions, so a pass only clears the flags.
        synchronized(this) {
                this.dirtyFlags = 0L;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts every variableId by returning true, and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so every notification returns false.
        switch (localFieldId) {
        }
        return false;
    }
}
