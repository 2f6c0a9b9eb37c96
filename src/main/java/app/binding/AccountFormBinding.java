/*
 * Binds the account edit form layout. A static table gives sixteen view ids slots 1–16, and the
 * two-argument constructor has mapBindings fill a 17-slot array from the inflated tree. The
 * three-argument constructor hands slots 1–16 to AbstractEditFormBinding and keeps slot 0 as the
 * root LinearLayout. Binding state is one dirty-flag word: invalidateAll sets it and requests a
 * rebind, hasPendingBindings reports it, and executeBindings clears it without touching any view.
 * The layout takes no variables and observes no fields.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;

public class AccountFormBinding extends AbstractEditFormBinding{ 

    /**
     * Null because this layout includes no other layouts; it is passed to mapBindings as the
     * includes argument.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {

        // Each id maps to the index its view takes in the array mapBindings returns. No id maps to
        // 0, which the constructor reads as the root, so a new view needs a slot above 16 and a
        // larger count in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ww.TRACKINGBD.R.id.m_toolbar, 1);
        sViewsWithIds.put(com.ww.TRACKINGBD.R.id.refresh_layout, 2);
        sViewsWithIds.put(com.ww.TRACKINGBD.R.id.email_content, 3);
        sViewsWithIds.put(com.ww.TRACKINGBD.R.id.copy, 4);
        sViewsWithIds.put(com.ww.TRACKINGBD.R.id.limit_tips, 5);
        sViewsWithIds.put(com.ww.TRACKINGBD.R.id.limit_content, 6);
        sViewsWithIds.put(com.ww.TRACKINGBD.R.id.expire_date_layout, 7);
        sViewsWithIds.put(com.ww.TRACKINGBD.R.id.expire_date_content, 8);
        sViewsWithIds.put(com.ww.TRACKINGBD.R.id.connect_person_content, 9);
        sViewsWithIds.put(com.ww.TRACKINGBD.R.id.phone_content, 10);
        sViewsWithIds.put(com.ww.TRACKINGBD.R.id.company_content, 11);
        sViewsWithIds.put(com.ww.TRACKINGBD.R.id.link_content, 12);
        sViewsWithIds.put(com.ww.TRACKINGBD.R.id.address_content, 13);
        sViewsWithIds.put(com.ww.TRACKINGBD.R.id.role_layout, 14);
        sViewsWithIds.put(com.ww.TRACKINGBD.R.id.role_content, 15);
        sViewsWithIds.put(com.ww.TRACKINGBD.R.id.ok, 16);
    }
    // dirty flag
    public long mDirtyFlags = -1L;
    // views
    public final android.widget.LinearLayout root;

    public AccountFormBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The count 17 is the highest slot in sViewsWithIds (16) plus one; a smaller count would
        // leave no room for the last mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * The casts follow the superclass parameter order, not slot order: slot 13 (address_content)
     * comes first and slot 14 (role_layout) last. Each cast must match the view type in the
     * layout, or construction fails with a ClassCastException.
     */
    public AccountFormBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.EditText) bindings[13], (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[9], (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[7], (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[5], (android.widget.EditText) bindings[12]
            , (android.view.View) bindings[1], (android.widget.TextView) bindings[16], (android.widget.EditText) bindings[10]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2], (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[14]);
        this.root = (android.widget.LinearLayout) bindings[0];
        // Drops the root's tag now that the mapping is done; setRootTag then attaches this binding
        // to the root so it can be looked up from the view.
        this.root.setTag(null);
        setRootTag(root);
        // Starting with the flag set schedules one first pass through executeBindings, replacing
        // the -1 from the field initializer with 1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which executeBindings and hasPendingBindings also use under
        // the same monitor.
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // The layout declares no variables, so nothing is stored, yet any id returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the base class that no observed field changed, so no rebind
        // follows; the local field count of 0 passed to super means none are registered.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only the flag is cleared and no view value is set, so a pass leaves the screen as
            // the layout inflated it.
            mDirtyFlags = 0;
        }
    }
}
