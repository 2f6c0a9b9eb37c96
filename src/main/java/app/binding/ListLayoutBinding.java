/*
 * Binds a list page by mapping five view slots: slots 1 to 4, found through sViewsWithIds, go to
 * ListBaseBinding as toolbar view, input, refresh layout and RecyclerView, and slot 0, the root
 * LinearLayout, is kept as item. With no variables or listeners, mDirtyFlags only records whether
 * a pass is pending: invalidateAll sets it to 1 and executeBindings clears it.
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

/*
Binding for a list page. It declares no variables and only holds
the views that are looked up by id.
*/
public class ListLayoutBinding extends ListBaseBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;
    public final LinearLayout item;

    public ListLayoutBinding(DataBindingComponent bindingComponent, View view) {
        // 5 is the slot count, indices 0 to 4.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    /*
    Passes the mapped views to the base binding and tags the root layout
    */
    public ListLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MineEditText) bindings[2], (RecyclerView) bindings[4], (SmartRefreshLayout) bindings[3], (View) bindings[1]);
        this.mDirtyFlags = -1L;
        this.item = (LinearLayout) bindings[0];
        // Slot 0 is the only slot not listed in sViewsWithIds; its tag is cleared after mapping.
        this.item.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only clears the pending flag, which makes
            // hasPendingBindings return false.
            this.mDirtyFlags = 0L;
        }
    }

    /*
    Reports whether a rebind is still pending
    */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports any id as set without storing the value.
        return true;
    }

    static {
        // Built at class initialization, before mapBindings reads it.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.toolbar_layout, 1);
        sViewsWithIds.put(R.id.input, 2);
        sViewsWithIds.put(R.id.refresh_layout, 3);
        sViewsWithIds.put(R.id.myrecycleview_common, 4);
    }
}
