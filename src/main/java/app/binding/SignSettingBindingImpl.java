/*
 * Fills SignSettingBinding from an inflated layout and routes clicks on the address and arrow
 * views to the current item. mapBindings fills a seven-slot array; four slots come from the id
 * table and slots 0–2 are filled by mapBindings from tags on those views. pendingFlags uses two
 * bits: 0x2 means a full invalidate and 0x1 means setItem ran. executeBindings attaches the two
 * click listeners only when 0x2 is set. Each listener reads mItem at click time, so a later
 * setItem needs no re-attachment. All flag reads and writes hold the instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ww.TRACKINGBD.R;

import app.callback.ClickAction;
import com.ww.tracknew.wkfragement.viewmodel.IterFragmentVehicleViewModel;

public class SignSettingBindingImpl extends SignSettingBinding implements ClickAction.ClickCallback {

    /**
     * Null means this layout has no included sub-layouts.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Only slots 3–6 are looked up by id. Slots 0–2 (root, address, iconArrow) are found through
     * their tags, which the constructor then clears.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.setting_layout, 3);
        sViewsWithIds.put(R.id.data_sign_time, 4);
        sViewsWithIds.put(R.id.data_location_time, 5);
        sViewsWithIds.put(R.id.data_device_type, 6);
    }

    /**
     * All bits are set until the constructor's invalidateAll stores 0x2.
     */
    public long pendingFlags = -1L;

    // listeners
    public final android.view.View.OnClickListener mCallback1;
    /**
     * Created once per binding. ClickAction is given ids 1 and 2, which match the cases in
     * onClick.
     */
    public final android.view.View.OnClickListener mCallback2;

    public SignSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 slots: the largest index used, 6, plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public SignSettingBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Casts follow the parent's parameter order; for example, dataSignTime is slot 4 and
        // iconArrow is slot 2.
        super(bindingComponent, root, 0
                , (com.ww.track.widget.SpecialTextView) bindings[1]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.LinearLayout) bindings[0]
                , (com.google.android.flexbox.FlexboxLayout) bindings[3]
        );
        // Clears the tags that let mapBindings find these views, once the mapping no longer needs
        // them.
        this.address.setTag(null);
        this.iconArrow.setTag(null);
        this.rootView.setTag(null);
        // Attaches this binding to the root view so it can be retrieved from the view.
        setRootTag(root);
        // listeners
        mCallback1 = new ClickAction(this, 1);
        // The listeners are built before invalidateAll, so the first executeBindings has non-null
        // listeners to attach.
        mCallback2 = new ClickAction(this, 2);
        // Sets 0x2, so the first executeBindings attaches both click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any earlier bits with 0x2 alone; a pending 0x1 from setItem is dropped, but
            // the 0x2 pass covers it.
            this.pendingFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while either bit is set.
        synchronized (this) {
            if (this.pendingFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 3 is accepted. It is passed to setItem, and every other id returns false, so the
        // caller can tell it was not handled.
        if (3 == variableId) {
            setItem((IterFragmentVehicleViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(IterFragmentVehicleViewModel Item) {
        // Written outside the lock. Only the flag update below is synchronized, and onClick copies
        // this field into a local before using it.
        this.mItem = Item;
        synchronized (this) {
            // Adds the item bit while keeping any pending 0x2.
            pendingFlags |= 0x1L;
        }
        // Property id 3 matches the id that setVariable accepts.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes a snapshot and clears the flags in one locked step, so a setItem arriving
            // during the view updates sets fresh bits and triggers another pass.
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        // Example: after construction the flags are 0x2, so both listeners are attached. A later
        // setItem leaves 0x1, and 0x1 & 0x2 == 0, so nothing is re-attached.
        if ((dirtyFlags & 0x2L) != 0) {

            this.address.setOnClickListener(mCallback1);
            this.iconArrow.setOnClickListener(mCallback2);
        }
    }

    // Listener Stub Implementations

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // Any sourceId other than 1 or 2 falls through and does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // item
                IterFragmentVehicleViewModel Item = mItem;
                // item != null
                boolean ItemJavaLangObjectNull = false;



                // With no item set yet, the click is ignored rather than calling into null.
                ItemJavaLangObjectNull = (Item) != (null);
                if (ItemJavaLangObjectNull) {




                    // address passes 0 as the second argument and iconArrow passes 5.
                    Item.clickOperate(callbackArg_0, 0);
                }
                // The break stops case 1 from running case 2's call as well.
                break;
            }
            case 2: {
                // localize variables for thread safety
                // item
                IterFragmentVehicleViewModel Item = mItem;
                // item != null
                boolean ItemJavaLangObjectNull = false;



                ItemJavaLangObjectNull = (Item) != (null);
                if (ItemJavaLangObjectNull) {




                    // Reached from the iconArrow listener, which was built with id 2.
                    Item.clickOperate(callbackArg_0, 5);
                }
                break;
            }
        }
    }
}
