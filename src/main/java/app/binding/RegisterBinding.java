/*
 * Binds an account form layout by finding its eighteen named views and the root, then handing them
 * to BaseAccountFormBinding by position. No variables, expressions or listeners are bound. The
 * dirty flag only tracks whether the first, empty binding pass has run, and executeBindings simply
 * clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ww.TRACKINGBD.R;

public class RegisterBinding extends BaseAccountFormBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 18 come from view ids, and slot 0 is kept for the root, which is found by its
        // tag.
        sViewsWithIds.put(R.id.m_toolbar, 1);
        sViewsWithIds.put(R.id.refresh_layout, 2);
        sViewsWithIds.put(R.id.email_content, 3);
        sViewsWithIds.put(R.id.password_tips, 4);
        sViewsWithIds.put(R.id.password_content, 5);
        sViewsWithIds.put(R.id.limit_tips, 6);
        sViewsWithIds.put(R.id.limit_content, 7);
        sViewsWithIds.put(R.id.expire_date_layout, 8);
        sViewsWithIds.put(R.id.expire_date_content, 9);
        sViewsWithIds.put(R.id.connect_person_content, 10);
        sViewsWithIds.put(R.id.phone_content, 11);
        sViewsWithIds.put(R.id.company_content, 12);
        sViewsWithIds.put(R.id.link_content, 13);
        sViewsWithIds.put(R.id.address_content, 14);
        sViewsWithIds.put(R.id.role_layout, 15);
        sViewsWithIds.put(R.id.role_content, 16);
        sViewsWithIds.put(R.id.check_btn, 17);
        sViewsWithIds.put(R.id.ok, 18);
    }
    // views
    public final android.widget.LinearLayout mboundView0;

    public RegisterBinding(DataBindingComponent bindingComponent, View root) {
        // The array size is 19, one slot per mapped view plus the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public RegisterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: address (slot 14) comes
        // first and role layout (slot 15) last, so changing either list means re-checking every
        // cast.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[14]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[17]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.EditText) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.EditText) bindings[13]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[18]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[11]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            );
        // The root is held here as mboundView0, and the data binding tag is cleared from it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // initialize invalidate all
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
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
            // A value of 1 keeps hasPendingBindings true until executeBindings runs.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and keeps nothing, because the layout binds no variables.
        return true;
    }

    @Override
    public void executeBindings() {
        // The only work in a pass is to clear the pending flag.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
