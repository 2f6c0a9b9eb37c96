/*
 * Binds an instruction-history layout whose root LinearLayout is also passed up as contentLayout.
 * The constructor finds four views and hands them to InstructHistoryBaseBinding. There are no
 * variables or observed fields, so the other methods only set, clear or report a single pending
 * bit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ww.TRACKINGBD.R;
import com.ww.instructlibrary.v3.view.InstructHistoryView;

public class InstructHistoryBinding extends InstructHistoryBaseBinding {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds;
    static {
        // Slots 1–3 are found by id; slot 0 is the root.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.m_toolbar, 1);
        viewsWithIds.put(R.id.refresh_layout, 2);
        viewsWithIds.put(R.id.instruct_his_view, 3);
    }
    // bit flags of the bindings that still have to be executed
    public long dirtyFlags = -1L;

    public InstructHistoryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    public InstructHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 (the root) is passed as contentLayout, so contentLayout and the root are the same
        // view.
        super(bindingComponent, root, 0
            , (InstructHistoryView) bindings[3]
            , (View) bindings[1]
            , (SmartRefreshLayout) bindings[2]
            , (LinearLayout) bindings[0]
            );
        // Clears the root's tag through the base-class field, which holds the same view as slot 0.
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x1, so a binding is pending until the first executeBindings.
        invalidateAll();
    }


    @Override
    public void executeBindings() {
        // Nothing is bound, so a pass only resets the flags.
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
        // Every variableId returns true, and no value is stored.
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, this always returns false.
        switch (localFieldId) {
        }
        return false;
    }
}
