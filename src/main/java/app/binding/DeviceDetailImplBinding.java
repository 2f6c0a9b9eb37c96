/*
 * Maps the device detail layout onto DeviceDetailBinding and accepts one variable, the vehicle
 * view model. sViewsWithIds gives sixteen ids slots 1–16, mapBindings fills 17 slots, and the
 * constructor passes all 17 to the base in its parameter order, with the root as rootView.
 * setVariable routes id 3 to setDevice, which only stores the model. executeBindings clears the
 * dirty flag and reads neither the model nor any view.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;

import com.ww.tracknew.wkfragement.viewmodel.IterFragmentVehicleViewModel;

public class DeviceDetailImplBinding extends DeviceDetailBinding{ 

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {

        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is kept for the root, so 17 in the constructor is the top slot, 16, plus one.
        sViewsWithIds.put(com.ww.TRACKINGBD.R.id.icon_iv, 1);
        sViewsWithIds.put(com.ww.TRACKINGBD.R.id.device_name_ll, 2);
        sViewsWithIds.put(com.ww.TRACKINGBD.R.id.device_code_tv, 3);
        sViewsWithIds.put(com.ww.TRACKINGBD.R.id.copy, 4);
        sViewsWithIds.put(com.ww.TRACKINGBD.R.id.device_mode_ll, 5);
        sViewsWithIds.put(com.ww.TRACKINGBD.R.id.device_mode_tv, 6);
        sViewsWithIds.put(com.ww.TRACKINGBD.R.id.device_active_gs_ll, 7);
        sViewsWithIds.put(com.ww.TRACKINGBD.R.id.device_active_owner_tv, 8);
        sViewsWithIds.put(com.ww.TRACKINGBD.R.id.device_active_time_ll, 9);
        sViewsWithIds.put(com.ww.TRACKINGBD.R.id.device_active_time_tv, 10);
        sViewsWithIds.put(com.ww.TRACKINGBD.R.id.device_expire_time_ll, 11);
        sViewsWithIds.put(com.ww.TRACKINGBD.R.id.device_expire_time_tv, 12);
        sViewsWithIds.put(com.ww.TRACKINGBD.R.id.setting_layout_bottom, 13);
        sViewsWithIds.put(com.ww.TRACKINGBD.R.id.total_mileage, 14);
        sViewsWithIds.put(com.ww.TRACKINGBD.R.id.device_mileage_tv, 15);
        sViewsWithIds.put(com.ww.TRACKINGBD.R.id.device_mileage, 16);
    }

    public DeviceDetailImplBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * By the casts, slot 13 (setting_layout_bottom) becomes settingLayoutBottom, slot 14
     * (total_mileage) becomes totalMileage, slot 15 (device_mileage_tv) becomes deviceMileageTv
     * and slot 16 (device_mileage) becomes deviceMileage. Slots 15 and 16 are both TextViews, so
     * the base accepts them in either order.
     */
    public DeviceDetailImplBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slot 0, the root, goes to rootView. Slot 13 goes to totalMileageLayout and
        // slot 14 to totalMileageText. Slot 15 goes to deviceMileageLabel and slot 16 to
        // deviceMileageText.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[4], (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8], (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[11], (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16], (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[5], (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[2], (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0], (com.google.android.flexbox.FlexboxLayout) bindings[13]
            , (android.widget.TextView) bindings[14]);
        // rootView holds the root here, so this clears the root's tag.
        this.rootView.setTag(null);
        // Attaches this binding to the root view so it can be found from the view later.
        setRootTag(root);
        // The mDirtyFlags initializer, though written last in the class, has already run, so this
        // call replaces -1 with 0x2 and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings true; this class uses 0x2 where the
                // other bindings use 0x1.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
            // Id 3 is the only one accepted, and the cast throws ClassCastException if another
            // type arrives under it. Other ids leave the model untouched and return false.
            if (3 == variableId) {
                setDevice((IterFragmentVehicleViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setDevice(IterFragmentVehicleViewModel Device) {
        // Only stores the model: no dirty bit is set and no rebind is requested, so a new device
        // does not by itself reach executeBindings.
        this.device = Device;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, matching the local field count of 0.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The device model is not read here, so the views stay as inflated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = -1L;
}
