/*
 * Binds the monitor tab by hand: sixteen id-listed views and three included bindings are passed to
 * the base class. The view model is handed to this binding and to each included one. Only the
 * previous and next buttons are bound here. Their listeners are attached on the first rebind after
 * invalidateAll, and taps go through onClick to the view model's clickChangeDevice. Nothing is
 * observed, so a rebind happens only after invalidateAll or a new view model.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickAction;

import com.ww.TRACKINGBD.R;
import com.ww.tracknew.wkfragement.viewmodel.IterFragmentVehicleViewModel;

/**
 * Binds iter_fragment_vehicle_map, the monitor tab: the map, its tools, the device sheet and the
 * sheet's three included parts, which get the view model too. Previous and next move through the
 * devices.
 */
public class ToolbarBindingImpl extends ToolbarBinding implements ClickAction.ClickCallback {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each id's slot in bindings is its position + 1, so last_btn is slot 3 and next_btn slot
        // 11. The super call reads slots by number, so adding or reordering ids here means
        // renumbering those casts.
        int[] ids = {R.id.bottom_sheet, R.id.fence, R.id.last_btn, R.id.layout_btn, R.id.layout_map, R.id.map_overlay_layout,
                R.id.layer_left_divider, R.id.layer_right_divider, R.id.lk, R.id.location, R.id.next_btn, R.id.poi_btn, R.id.pop,
                R.id.refresh, R.id.street, R.id.wx};
        for (int i = 0; i < ids.length; i++) {
            sViewsWithIds.put(ids[i], i + 1);
        }
    }

    /** 0x1: view model set, 0x2: everything. */
    public long mDirtyFlags = -1L;
    /**
     * Source ids 1 and 2 are how onClick tells previous from next.
     */
    private final View.OnClickListener mCallback1 = new ClickAction(this, 1);
    private final View.OnClickListener mCallback2 = new ClickAction(this, 2);

    public ToolbarBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The included parts bind first, so that their tagged views are no longer tagged when the
        // whole layout is mapped.
        this(bindingComponent, root, new DeviceDetailImplBinding(bindingComponent, root.findViewById(R.id.layout_base)),
                new SignSettingBindingImpl(bindingComponent, root.findViewById(R.id.layout_common)),
                new DeviceItemBinding(bindingComponent, root.findViewById(R.id.layout_operate)));
    }

    private ToolbarBindingImpl(DataBindingComponent bindingComponent, View root, DeviceDetailBinding base, SignSettingBinding common, ListItemBinding operate) {
        // There are 17 slots: slot 0 plus the sixteen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds), base, common, operate);
    }

    private ToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings, DeviceDetailBinding base, SignSettingBinding common, ListItemBinding operate) {
        // 0 observed fields. The slots and included bindings go in the order the base class
        // constructor takes them.
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (ImageButton) bindings[2], (ImageButton) bindings[3], base,
                (LinearLayout) bindings[4], common, (LinearLayout) bindings[5], (RelativeLayout) bindings[6], operate, (View) bindings[7],
                (View) bindings[8], (ImageButton) bindings[9], (ImageButton) bindings[10], (ImageButton) bindings[11], (ImageButton) bindings[12],
                (ImageButton) bindings[13], (ImageButton) bindings[14], (ImageButton) bindings[15], (ImageButton) bindings[16]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (3 != variableId) {
            return false;
        }
        viewModel = (IterFragmentVehicleViewModel) variable;
        // Each included binding gets the same variable id 3 and the same object, so all parts
        // share one view model.
        layoutBase.setVariable(3, variable);
        layoutCommon.setVariable(3, variable);
        layoutOperate.setVariable(3, variable);
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // This sets only bit 0x1, which executeBindings does not act on. The listeners attached on
        // the first pass already reach the new view model, because onClick reads the field at tap
        // time.
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x2 comes only from invalidateAll, including the call the constructor makes.
        if ((dirtyFlags & 0x2L) != 0) {
            lastBtn.setOnClickListener(mCallback1);
            nextBtn.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        if (viewModel != null) {
            // Previous moves by -1 and next by +1. Before a view model is set, taps do nothing.
            viewModel.clickChangeDevice(view, sourceId == 1 ? -1 : 1);
        }
    }
}
