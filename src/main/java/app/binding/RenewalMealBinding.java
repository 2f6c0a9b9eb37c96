/*
 * Binds a renewal layout to a RenewalHandler: it finds the layout's views, passes them to the
 * parent by position and routes taps on td to the handler's onViewClick with code 0. setModel
 * stores the handler and sets bit 0x1, and invalidateAll sets bit 0x2. executeBindings consumes
 * the flags and attaches the single listener only when 0x2 is set. The handler is read at tap
 * time, so a tap while it is null does nothing.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickAction;

import com.ww.TRACKINGBD.R;

import app.bluetooth.history.RenewalHandler;

public class RenewalMealBinding extends BaseRenewalMealBinding implements ClickAction.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Ids fill slots 2 to 11; slots 0 and 1 are left for the tagged views that mapBindings
        // finds on its own.
        sViewsWithIds.put(R.id.m_toolbar, 2);
        sViewsWithIds.put(R.id.choose_currency, 3);
        sViewsWithIds.put(R.id.meal_view, 4);
        sViewsWithIds.put(R.id.tip_auto, 5);
        sViewsWithIds.put(R.id.input_device, 6);
        sViewsWithIds.put(R.id.pay_type_layout, 7);
        sViewsWithIds.put(R.id.unit, 8);
        sViewsWithIds.put(R.id.price, 9);
        sViewsWithIds.put(R.id.discount, 10);
        sViewsWithIds.put(R.id.arrow, 11);
    }
    // listeners
    public final View.OnClickListener mCallback;

    public RenewalMealBinding(DataBindingComponent bindingComponent, View root) {
        // Builds a 12-slot array matching the highest slot index of 11.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public RenewalMealBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root LinearLayout, goes to the parent in the tenth position; every cast
        // relies on this positional order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (com.ww.track.widget.QuicklyAddDeviceEditTextView) bindings[6]
            , (android.view.View) bindings[2]
            , (com.ww.track.widget.RenewalMealView) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the data binding tags on mboundView0 and td so those views' tags are free.
        this.mboundView0.setTag(null);
        this.td.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ClickAction(this, 1);
        // initialize invalidate all
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including the all-ones start value.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending 0x1 with 2; only 0x2 affects what executeBindings does.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * No observables are registered, so this never requests a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted; other ids return false, and a wrong type for id 1 throws
        // ClassCastException at the cast.
        if (1 == variableId) {
            setModel((RenewalHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(RenewalHandler Model) {
        // update mViewModel
        this.mViewModel = Model;
        // update mutablesAndFlags
        synchronized(this) {
            // Bit 0x1 is set under the lock that executeBindings also uses.
            mDirtyFlags |= 1L;
        }
        // Notifies observers of property id 1 before scheduling a rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void onClick(int _viewId, View callbackArg_0) {
        // _viewId is not checked, because td is the only view wired to this callback.
        RenewalHandler mViewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (mViewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // Passes the tapped view with a fixed code of 0.
            mViewModel.onViewClick(callbackArg_0, 0);
        }
    }
    @Override
    public void executeBindings() {
        // Reading and clearing the flags in one locked step keeps bits set during this pass for
        // the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: construction plus setModel gives 2 | 1 = 3, and 3 & 2 is non-zero, so td gets
        // its listener; a later setModel alone gives 1, and the pass attaches nothing.
        if ((dirtyFlags & 0x2L) != 0) {
            this.td.setOnClickListener(mCallback);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
