/*
 * Binds a layout that has no variables or expressions. The constructor resolves five views, the
 * root LinearLayout at index 0 and four views from ids, and passes the four to
 * AbstractInputBinding. It then calls invalidateAll(), which sets bit 0x1 and schedules a rebind.
 * executeBindings() only clears the flags, so hasPendingBindings() is true from construction until
 * that pass runs.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ww.TRACKINGBD.R;
import com.ww.track.widget.MineEditText;

public class InputBinding extends AbstractInputBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    public final LinearLayout rootLayout;
    public long mDirtyFlags;

    // View ids mapped to their index in the bound views array
    static {
        SparseIntArray sparseintarray = new SparseIntArray();
        sViewsWithIds = sparseintarray;
        sparseintarray.put(R.id.m_toolbar, 1);
        sViewsWithIds.put(R.id.input, 2);
        sViewsWithIds.put(R.id.refresh_layout, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
    }

    public InputBinding(final DataBindingComponent bindingComponent, final View view) {
        // 5 is the bound-views array size: the root at index 0 plus the four id-mapped views at 1
        // to 4.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, InputBinding.sIncludes, InputBinding.sViewsWithIds));
    }

    public InputBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // Slots go in the order the base constructor expects (input, mToolbar, recyclerView,
        // refreshLayout), which is index order 2, 1, 4, 3 rather than 1 to 4.
        super(bindingComponent, view, 0, (MineEditText) array[2], (View) array[1], (RecyclerView) array[4], (SmartRefreshLayout) array[3]);
        // Starts with every bit set. invalidateAll() narrows it to the single bit 0x1.
        this.mDirtyFlags = -1L;
        this.rootLayout = (LinearLayout) array[0];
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
        // Returns true for every id without storing or reading the value.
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
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so the only work is clearing the flags.
            this.mDirtyFlags = 0L;
        }
    }
}
