/*
 * Binds a map page by mapping ten view slots: slots 1 to 9, found through sViewsWithIds, go to
 * QuickSelectBinding, and slot 0, the root RelativeLayout, is kept as mRootLayout. It binds no
 * data and attaches no listeners, so mDirtyFlags only records whether a pass is pending, set to 1
 * by invalidateAll and cleared by executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.replayinfolibrary.widget.QuickSelectViewV2;
import com.ww.TRACKINGBD.R;

/*
Binding for the map layout. It declares no variables and only holds
the views that are looked up by id.
*/
public class MapLayoutBinding extends QuickSelectBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    public final RelativeLayout mRootLayout;

    /*
    Maps the views of the inflated layout and binds them
    */
    public MapLayoutBinding(DataBindingComponent bindingComponent, View view) {
        // 10 is the slot count, indices 0 to 9, which matches the highest index cast in the other
        // constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    public MapLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the inflated view at that slot; a layout change that alters a
        // view's type makes construction throw ClassCastException.
        super(bindingComponent, root, 0, (ImageView) bindings[8], (ImageButton) bindings[6], (ImageButton) bindings[5], (ImageButton) bindings[4], (RelativeLayout) bindings[2], (RelativeLayout) bindings[3], (RelativeLayout) bindings[1], (View) bindings[7], (QuickSelectViewV2) bindings[9]);
        this.mDirtyFlags = -1L;
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Runs last so the first pass is scheduled only after every field is set.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There is no data to bind, so the pass only clears the flag.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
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

    /*
    There are no observed fields, so field changes are ignored
    */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /*
    The layout declares no variables
    */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and ignores the value.
        return true;
    }

    static {
        // Built at class initialization, before mapBindings reads it.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.layout_map_container, 1);
        sViewsWithIds.put(R.id.fragment_view, 2);
        sViewsWithIds.put(R.id.layout_function, 3);
        sViewsWithIds.put(R.id.export_report, 4);
        sViewsWithIds.put(R.id.change_wx, 5);
        sViewsWithIds.put(R.id.change_location_type, 6);
        sViewsWithIds.put(R.id.map_top_view, 7);
        sViewsWithIds.put(R.id.back_icon, 8);
        sViewsWithIds.put(R.id.quick_select_view, 9);
    }
}
