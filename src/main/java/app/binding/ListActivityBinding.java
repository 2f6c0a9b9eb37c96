/*
 * Binds a list screen's layout to a CommandTaskListPage and turns taps on the title and on the
 * image button into onSortClick calls with 1 and 0. setModel stores the page and sets dirty bit
 * 0x1, and invalidateAll sets bit 0x2. executeBindings clears the flags and attaches both
 * listeners only when 0x2 is present. The listeners look up the page when tapped, so a page set
 * after binding is still used, and taps with no page do nothing.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickAction;

import com.ww.TRACKINGBD.R;

import app.bluetooth.history.CommandTaskListPage;

public class ListActivityBinding extends BaseListBinding implements ClickAction.ClickCallback {

    /**
     * No included layouts are present, so mapBindings builds no nested bindings.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Ids map to slots 3 to 6; slots 0 to 2 are left for the tagged views, namely the root,
        // the title and the button.
        sViewsWithIds.put(R.id.m_toolbar, 3);
        sViewsWithIds.put(R.id.input, 4);
        sViewsWithIds.put(R.id.refresh_layout, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
    }
    // listeners
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback2;

    public ListActivityBinding(DataBindingComponent bindingComponent, View root) {
        // Builds a 7-slot bindings array from the root, one slot for each view the constructor
        // casts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public ListActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes titleText and slot 2 becomes button; reordering these casts would swap
        // which view gets which sort code.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.ww.track.widget.MineEditText) bindings[4]
            , (android.view.View) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Removes the data binding tags from the three tagged views so their tags are free for
        // other use.
        this.button.setTag(null);
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickAction(this, 1);
        mCallback2 = new ClickAction(this, 2);
        // initialize invalidate all
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True whenever any flag bit remains, including the all-ones start value.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with 2, dropping a pending 0x1; only 0x2 is tested when
            // binding.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * No observables are watched, so a field change never schedules a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is handled; others return false, and a wrong type for id 1 fails at
        // the cast.
        if (1 == variableId) {
            setModel((CommandTaskListPage) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(CommandTaskListPage Model) {
        // update mViewModel
        this.mViewModel = Model;
        // update mutablesAndFlags
        synchronized(this) {
            // Marks the model change under the lock shared with executeBindings.
            mDirtyFlags |= 1L;
        }
        // Notifies observers of property id 1, then schedules a rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void onClick(int _viewId, View callbackArg_0) {
        // Case 1 comes from titleText and calls onSortClick(view, 1); case 2 comes from button and
        // calls onSortClick(view, 0).
        switch(_viewId) {
        case 1: {
            CommandTaskListPage mViewModel = this.mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // A null page turns the tap into a no-op.
            viewModelJavaLangObjectNull = (mViewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                mViewModel.onSortClick(callbackArg_0, 1);
            }
            break;
        }
        case 2: {
            CommandTaskListPage mViewModel = this.mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (mViewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                mViewModel.onSortClick(callbackArg_0, 0);
            }
            break;
        }
        }
    }

    @Override
    public void executeBindings() {
        // Copy-and-clear under the lock means bits set during this pass survive for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: the constructor leaves 2, and 2 & 2 is non-zero, so the listeners attach; a
        // setModel afterwards leaves 1, and 1 & 2 is zero, so the listeners are not touched again.
        if ((dirtyFlags & 0x2L) != 0) {
            this.button.setOnClickListener(mCallback2);
            this.titleText.setOnClickListener(mCallback1);
        }
    }
// dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
