/*
 * Binds a manager screen whose FrameLayout contains two included layouts, each with its own child
 * binding. The screen's IterManagerViewModel is passed down to both children. setViewModel marks a
 * dirty bit. executeBindings passes the model on when that bit or the invalidate-all bit is set,
 * then always runs both children's pending bindings. hasPendingBindings and invalidateAll also
 * cover the children, so the parent and children are refreshed together.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ww.TRACKINGBD.R;
import com.ww.baselibrary.widget.MineToolBar;
import com.ww.tracknew.wkfragement.viewmodel.IterManagerViewModel;

/**
 * Dirty bits used in this class: 0x1 first child changed, 0x2 second child changed, 0x4 viewModel
 * replaced, 0x8 everything invalidated.
 */
public class FragmentManagerBinding extends FragmentManagerBaseBinding {

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds;
    static {
        // Sized for 5 slots. Inside the view at slot 1 (contentLayout), the business and customer
        // layouts are included, and their bindings go into slots 2 and 3.
        includes = new ViewDataBinding.IncludedLayouts(5);
        includes.setIncludes(1, new String[]{"iter_fragment_manager_business", "iter_fragment_manager_customer"}
            , new int[]{2, 3}, new int[]{R.layout.iter_fragment_manager_business, R.layout.iter_fragment_manager_customer});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.m_toolbar, 4);
    }
    // bit flags of the bindings that still have to be executed
    public long dirtyFlags = -1L;
    // views
    public final LinearLayout rootLayout;
    public final FrameLayout contentLayout;

    public FragmentManagerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    public FragmentManagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 gives the two child bindings listener slots 0 and 1, which
        // onFieldChange switches on.
        super(bindingComponent, root, 2
            , (FirstChildBinding) bindings[2]
            , (SecondChildBinding) bindings[3]
            , (MineToolBar) bindings[4]
            );
        // Registers both child bindings as contained in this one, before the root tag is set and
        // the first invalidation runs.
        this.setContainedBinding(firstChild);
        this.setContainedBinding(secondChild);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (FrameLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        IterManagerViewModel viewModel = this.viewModel;

        // 0xc is 0x4|0x8, so a new viewModel or a full invalidation pushes the same model into
        // both children. A child-only change (0x1 or 0x2) does not.
        if ((dirtyFlags & 0xcL) != 0) {
            this.firstChild.setViewModel(viewModel);
            this.secondChild.setViewModel(viewModel);
        }
        // Runs every pass, whatever the flags, so changes pending in a child are applied whenever
        // the parent binds.
        ViewDataBinding.executeBindingsOn(firstChild);
        ViewDataBinding.executeBindingsOn(secondChild);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports this binding's own bits first; otherwise either child having work makes the
            // answer true.
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (firstChild.hasPendingBindings()) {
            return true;
        }
        if (secondChild.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.dirtyFlags = 0x8L;
        }
        // Invalidates both children along with this binding, so after one rebind every layer is
        // fully refreshed.
        firstChild.invalidateAll();
        secondChild.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 (the view model) is accepted; any other id returns false.
        if (3 == variableId) {
            setViewModel((IterManagerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(IterManagerViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFirstChildChanged((FirstChildBinding) object, fieldId);
            case 1 :
                return onSecondChildChanged((SecondChildBinding) object, fieldId);
        }
        return false;
    }


    public final boolean onFirstChildChanged(FirstChildBinding FirstChild, int fieldId) {
        // fieldId 0 sets bit 0x1 and returns true. That bit is not in the 0xc mask, so it only
        // requests a pass, and that pass runs the children's bindings.
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    public final boolean onSecondChildChanged(SecondChildBinding SecondChild, int fieldId) {
        // fieldId 0 sets bit 0x2, in the same way as the first child; any other fieldId returns
        // false.
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    this.dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
}
