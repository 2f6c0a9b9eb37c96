/*
 * Binds a layout with no variables or expressions. The constructor resolves 23 views, the root
 * LinearLayout at index 0 and 22 views from ids, and casts the 22 into the order
 * AbstractServerInfoBinding expects. invalidateAll() then sets bit 0x1 and schedules
 * executeBindings(). That method only clears the flags, so after it runs hasPendingBindings()
 * reports false until invalidateAll() is called again.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ww.TRACKINGBD.R;
import com.ww.track.widget.QuicklyAddDeviceEditTextView;

public class ServerInfoBinding extends AbstractServerInfoBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    public final LinearLayout rootLayout;
    public long mDirtyFlags;

    // View ids mapped to their index in the bound views array
    static {
        SparseIntArray sparseintarray = new SparseIntArray();
        sViewsWithIds = sparseintarray;
        sparseintarray.put(R.id.m_toolbar, 1);
        sViewsWithIds.put(R.id.start_line, 2);
        sViewsWithIds.put(R.id.end_line, 3);
        sViewsWithIds.put(R.id.top_line, 4);
        sViewsWithIds.put(R.id.info_title, 5);
        sViewsWithIds.put(R.id.email_label, 6);
        sViewsWithIds.put(R.id.limit_label, 7);
        sViewsWithIds.put(R.id.expire_date_label, 8);
        // Indices 9 to 12 (right_line, email_line, title_line, limit_line) are cast to Barrier in
        // the constructor. Only indices 2 to 4 become Guidelines.
        sViewsWithIds.put(R.id.right_line, 9);
        sViewsWithIds.put(R.id.email_line, 10);
        sViewsWithIds.put(R.id.title_line, 11);
        sViewsWithIds.put(R.id.limit_line, 12);
        sViewsWithIds.put(R.id.email_content, 13);
        sViewsWithIds.put(R.id.limit_content, 14);
        sViewsWithIds.put(R.id.expire_date_content, 15);
        sViewsWithIds.put(R.id.customer_layout, 16);
        sViewsWithIds.put(R.id.customer_content, 17);
        sViewsWithIds.put(R.id.device_model_layout, 18);
        sViewsWithIds.put(R.id.device_model_content, 19);
        sViewsWithIds.put(R.id.btn_server_information, 20);
        sViewsWithIds.put(R.id.input_device, 21);
        sViewsWithIds.put(R.id.ok, 22);
    }

    public ServerInfoBinding(final DataBindingComponent bindingComponent, final View view) {
        // 23 slots: the root at index 0 and the 22 id-mapped views at 1 to 22.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 23, ServerInfoBinding.sIncludes, ServerInfoBinding.sViewsWithIds));
    }

    public ServerInfoBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // Casts follow the base constructor's parameter order, not index order. For example, slot
        // 20 (btn_server_information) goes first and slot 4 (top_line) last. A view whose type
        // differs from its cast throws ClassCastException here.
        super(bindingComponent, view, 0, (TextView) array[20], (TextView) array[17], (LinearLayout) array[16], (TextView) array[19], (LinearLayout) array[18], (TextView) array[13], (TextView) array[6], (Barrier) array[10], (Guideline) array[3], (TextView) array[15], (TextView) array[8], (TextView) array[5], (QuicklyAddDeviceEditTextView) array[21], (TextView) array[14], (TextView) array[7], (Barrier) array[12], (View) array[1], (TextView) array[22], (Barrier) array[9], (Guideline) array[2], (Barrier) array[11], (Guideline) array[4]);
        // Starts with every bit set. invalidateAll() narrows it to the single bit 0x1.
        this.mDirtyFlags = -1L;
        // The root has no id entry and was found by its binding tag, which is cleared once the
        // reference is stored.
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
        // Returns true for every id without storing the value.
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
        // The local field count is 0, so there is never an observed change.
        return false;
    }

    /**
     * Nothing is bound, so this only clears the flags, and hasPendingBindings() then reports false.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
