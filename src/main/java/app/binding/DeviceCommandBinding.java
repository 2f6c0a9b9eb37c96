/*
 * Binds a device command layout to a CommandHandler: it finds the layout's views, attaches three
 * click listeners and sends each click to the handler's onCommandClick with a fixed code. setModel
 * sets dirty bit 0x1 and invalidateAll sets bit 0x2. executeBindings runs after requestRebind,
 * consumes the flags and attaches the listeners only when 0x2 is set. Clicks read mViewModel at
 * click time, so changing the handler needs no rebinding, and a click with no handler does
 * nothing.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickAction;

import com.ww.TRACKINGBD.R;

import app.bluetooth.history.CommandHandler;

public class DeviceCommandBinding extends BaseDeviceSettingBinding implements ClickAction.ClickCallback {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array; the slot numbers must match the indexes read
     * in the constructor below.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.m_toolbar, 4);
        sViewsWithIds.put(R.id.txt_command, 5);
        sViewsWithIds.put(R.id.line_command, 6);
        sViewsWithIds.put(R.id.layout_command_content, 7);
        sViewsWithIds.put(R.id.txt_command_content, 8);
        sViewsWithIds.put(R.id.line_command_content, 9);
        sViewsWithIds.put(R.id.layout_pwd, 10);
        sViewsWithIds.put(R.id.txt_pwd, 11);
        sViewsWithIds.put(R.id.line_pwd, 12);
        sViewsWithIds.put(R.id.input_device, 13);
    }
    // views
    public final android.widget.LinearLayout mboundView0;
    // listeners
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback3;

    public DeviceCommandBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and fills a 14-slot array: views listed in sViewsWithIds go to
        // slots 4 to 13, and the tagged bound views, root included, fill slots 0 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public DeviceCommandBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast depends on the slot order; a slot holding a different view type fails here
        // with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.ww.track.widget.QuicklyAddDeviceEditTextView) bindings[13]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.ww.track.widget.MineEditText) bindings[8]
            , (com.ww.track.widget.MineEditText) bindings[11]
            );
        // Clears the data binding tags left on the bound views, which frees View.getTag for other
        // uses.
        this.selectButton.setTag(null);
        this.selectCommand.setTag(null);
        this.td.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so the binding can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback1 = new ClickAction(this, 1);
        mCallback2 = new ClickAction(this, 2);
        mCallback3 = new ClickAction(this, 3);
        // initialize invalidate all
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, whether from setModel, invalidateAll or the all-ones start value, means a
        // binding pass is still due.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 bit is dropped; executeBindings tests only
            // 0x2, so nothing is lost by this.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * No observable fields are registered, so field changes never mark this binding dirty.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 1 is accepted; other ids return false, and a value for id 1 that is not a
        // CommandHandler throws ClassCastException at the cast.
        if (1 == variableId) {
            setModel((CommandHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(CommandHandler Model) {
        // update mViewModel
        this.mViewModel = Model;
        // update mutablesAndFlags
        synchronized(this) {
            // Bit 0x1 is set under the same lock that executeBindings uses to read and clear the
            // flags.
            mDirtyFlags |= 1L;
        }
        // Tells observers of property id 1 that the handler has changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void onClick(int _viewId, View callbackArg_0) {
        // Each case reads mViewModel again and passes the clicked view with a code: case 1 (td)
        // sends 15, case 2 (selectButton) sends 1 and case 3 (selectCommand) sends 16.
        switch(_viewId) {
        case 1: {
            CommandHandler mViewModel = this.mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // The check keeps clicks made before setModel, or after setModel(null), from calling
            // the handler.
            viewModelJavaLangObjectNull = (mViewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                mViewModel.onCommandClick(callbackArg_0, 15);
            }
            break;
        }
        case 2: {
            CommandHandler mViewModel = this.mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (mViewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                mViewModel.onCommandClick(callbackArg_0, 1);
            }
            break;
        }
        case 3: {
            CommandHandler mViewModel = this.mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (mViewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                mViewModel.onCommandClick(callbackArg_0, 16);
            }
            break;
        }
        }
    }
    @Override
    public void executeBindings() {
        // The flags are copied and cleared inside the lock, so a setModel running on another
        // thread during this pass sets fresh bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after construction and setModel the flags are 2 | 1 = 3, and 3 & 2 is non-zero,
        // so the listeners attach; a later setModel alone leaves 1, and 1 & 2 is zero, so the
        // listeners are not set again.
        if ((dirtyFlags & 0x2L) != 0) {
            this.selectButton.setOnClickListener(mCallback2);
            this.selectCommand.setOnClickListener(mCallback3);
            this.td.setOnClickListener(mCallback1);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
