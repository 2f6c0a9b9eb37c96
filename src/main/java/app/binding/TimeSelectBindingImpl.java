/*
 * Fills TimeSelectBinding from an inflated layout. A static table maps five view ids to slots 1–5,
 * and mapBindings fills a six-slot array with the root in slot 0. The constructor casts each slot
 * into the parent's fields and keeps the root LinearLayout. With no variables, pendingFlags only
 * marks whether invalidateAll has run since the last executeBindings; both methods hold the
 * instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ww.TRACKINGBD.R;

public class TimeSelectBindingImpl extends TimeSelectBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Slots 4 and 5 hold the two buttons; slot 0 is reserved for the root.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.m_toolbar, 1);
        sViewsWithIds.put(R.id.drag_time_view, 2);
        sViewsWithIds.put(R.id.layout_operate, 3);
        sViewsWithIds.put(R.id.btn_rest, 4);
        sViewsWithIds.put(R.id.btn_sure, 5);
    }

    /**
     * All bits are set until the constructor's invalidateAll stores 0x1.
     */
    public long pendingFlags = -1L;

    /**
     * The root LinearLayout from slot 0; the parent class keeps no reference to it.
     */
    public final LinearLayout mboundView0;

    public TimeSelectBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 slots: the highest table slot, 5, plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public TimeSelectBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slots follow the parent's parameters: btnRest is slot 4, btnSure is slot 5 and the
        // toolbar view is slot 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.ww.track.widget.DragTimeSelectView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag after mapping; setRootTag then ties this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Comes after every field assignment, so a scheduled rebind only sees initialized fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any earlier bits are replaced by 0x1 before the rebind request.
                this.pendingFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until executeBindings clears the flags.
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
        // Reports every variable id as handled and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears the flags and updates no view.
            this.pendingFlags = 0;
        }
    }
}
