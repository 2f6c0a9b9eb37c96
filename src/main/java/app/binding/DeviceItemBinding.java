/*
 * Binds one device row of a list: the constructor maps thirteen view slots, passes eleven to
 * ListItemBinding and keeps two text views, then builds six ClickAction listeners keyed 1 to 6.
 * invalidateAll sets mDirtyFlags to 2, and the next executeBindings attaches those listeners to
 * six views, while setItem only ORs in 1. A click flows through ClickAction into onClick, which
 * reads the item current at that moment and calls its clickOperate with an index from 0 to 5.
 * Outside the constructor, this class only touches mDirtyFlags while synchronized on the binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickAction;

import com.ww.TRACKINGBD.R;

import com.ww.tracknew.wkfragement.viewmodel.IterFragmentVehicleViewModel;

/*
  Binding for a device item. Clicks on its views are forwarded to the
  item's view model together with an index for the clicked view.
*/
public class DeviceItemBinding extends ListItemBinding implements ClickAction.ClickCallback {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 7 to 12 of the bindings array and is filled by the static block at
     * the end.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Bit 2 means the listeners still need attaching and bit 1 means the item changed; -1 marks
     * everything pending until invalidateAll in the constructor replaces it.
     */
    public long mDirtyFlags = -1L;

    public final TextView deviceNameText;
    public final TextView deviceStatusText;
    public final View.OnClickListener expandClickListener;
    public final View.OnClickListener nameClickListener;
    public final View.OnClickListener statusClickListener;
    public final View.OnClickListener modifyClickListener;
    public final View.OnClickListener arrowClickListener;
    public final View.OnClickListener infoClickListener;

    public DeviceItemBinding(DataBindingComponent bindingComponent, View view) {
        // 13 is the slot count, indices 0 to 12, which matches the highest index read by the other
        // constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, sIncludes, sViewsWithIds));
    }

    public DeviceItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 7 to 12 come from sViewsWithIds and slot 0 is the row's root LinearLayout; each
        // cast must match the inflated view, or construction throws ClassCastException.
        super(bindingComponent, root, 0,
                (TextView) bindings[10]
                , (TextView) bindings[12]
                , (ImageButton) bindings[8]
                , (RelativeLayout) bindings[7]
                , (LinearLayout) bindings[9]
                , (ImageView) bindings[11]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (ImageView) bindings[6]
                , (TextView) bindings[5]
                , (LinearLayout) bindings[0]
        );
        this.mDirtyFlags = -1L;
        this.deviceNameText = (TextView) bindings[1];
        this.deviceNameText.setTag(null);
        this.deviceStatusText = (TextView) bindings[2];
        this.deviceStatusText.setTag(null);
        this.operateAlarm.setTag(null);
        this.operateInstruct.setTag(null);
        this.operateNavigation.setTag(null);
        this.operateSetting.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);

        // each listener passes its id back to onClick
        this.expandClickListener = new ClickAction(this, 2);
        // The id given here decides which onClick case runs, not the field name. For example,
        // nameClickListener carries id 1 and reaches clickOperate with 0.
        this.nameClickListener = new ClickAction(this, 1);
        this.statusClickListener = new ClickAction(this, 5);
        this.modifyClickListener = new ClickAction(this, 6);
        this.arrowClickListener = new ClickAction(this, 3);
        this.infoClickListener = new ClickAction(this, 4);
        // Called last so the listener fields above are set before any pass can attach them.
        invalidateAll();
    }

    /*
    Determines which view was clicked from the listener id
    and forwards the click to the item
    */
    @Override
    public final void onClick(int variableId, View view) {
        boolean variable = true;
        // Each id reaches clickOperate with id minus one; for example, id 5 sends 4. A click that
        // arrives before an item is set is dropped.
        switch (variableId) {

            // Reached from deviceNameText, which executeBindings gives nameClickListener; the item
            // is read now, not when the listener was made, so a later setItem applies to the next
            // click.
            case 1:
                IterFragmentVehicleViewModel name_click_event = this.item;
                if (name_click_event == null) {
                    variable = false;
                }
                if (variable) {
                    name_click_event.clickOperate(view, 0);
                    break;
                }
                return;
            case 2:
                IterFragmentVehicleViewModel expand_click_event = this.item;
                if (expand_click_event == null) {
                    variable = false;
                }
                if (variable) {
                    expand_click_event.clickOperate(view, 1);
                    break;
                }
                return;
            case 3:
                IterFragmentVehicleViewModel arrow_click_event = this.item;
                if (arrow_click_event == null) {
                    variable = false;
                }
                if (variable) {
                    arrow_click_event.clickOperate(view, 2);
                    break;
                }
                return;
            case 4:
                IterFragmentVehicleViewModel info_click_event = this.item;
                if (info_click_event == null) {
                    variable = false;
                }
                if (variable) {
                    info_click_event.clickOperate(view, 3);
                    break;
                }
                return;
            // Reached from operateSetting, so that view sends 4, while operateNavigation, holding
            // modifyClickListener with id 6, sends 5.
            case 5:
                IterFragmentVehicleViewModel status_event = this.item;
                if (status_event == null) {
                    variable = false;
                }
                if (variable) {
                    status_event.clickOperate(view, 4);
                    break;
                }
                return;
            case 6:
                IterFragmentVehicleViewModel modify_event = this.item;
                if (modify_event == null) {
                    variable = false;
                }
                if (variable) {
                    modify_event.clickOperate(view, 5);
                    break;
                }
                return;

        }

    }

    /*
    Attaches the click listeners on the first binding pass
    */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        // Flags are copied and cleared under the lock, so a setItem during the pass leaves its bit
        // for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Only bit 2 leads to work: after setItem alone the flags are 1 and this pass just clears
        // them, since clicks look up the item themselves.
        if ((dirtyFlags & 2L) != 0L) {
            // Resulting clickOperate index per view: deviceNameText 0, deviceStatusText 1,
            // operateAlarm 2, operateInstruct 3, operateSetting 4, operateNavigation 5.
            this.deviceNameText.setOnClickListener(this.nameClickListener);
            this.deviceStatusText.setOnClickListener(this.expandClickListener);
            this.operateAlarm.setOnClickListener(this.arrowClickListener);
            this.operateInstruct.setOnClickListener(this.infoClickListener);
            this.operateNavigation.setOnClickListener(this.modifyClickListener);
            this.operateSetting.setOnClickListener(this.statusClickListener);
        }
    }

    /*
    Reports whether a rebind is still pending
    */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass, and again after any setItem or
            // invalidateAll until the next executeBindings.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    /*
    Marks everything dirty and schedules a rebind
    */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, so a pending bit 1 is dropped; executeBindings ignores bit
            // 1, so the next pass does the same work.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    /*
    There are no observed fields, so field changes are ignored
    */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /*
    Sets the item when the variable id matches
    */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 3 is the id this binding uses for its item, the same id setItem reports through
        // notifyPropertyChanged; any other id returns false.
        if (3 == variableId) {
            this.setItem((IterFragmentVehicleViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(IterFragmentVehicleViewModel item) {
        // Stored before the flag is set and observers are notified, so they and any later click
        // see the new item.
        this.item = item;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    static {
        // Runs once at class initialization, so sViewsWithIds is ready before either constructor
        // calls mapBindings.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.layout_expand_arrow, 7);
        sViewsWithIds.put(R.id.expand_arrow, 8);
        sViewsWithIds.put(R.id.layout_info, 9);
        sViewsWithIds.put(R.id.device_name, 10);
        sViewsWithIds.put(R.id.modify_name, 11);
        sViewsWithIds.put(R.id.device_status, 12);
    }
}
