/*
 * Shows one list item's five text fields in a scrolling page and keeps them current. Setters and
 * observed field changes only set bits in pendingFlags and request a rebind. executeBindings later
 * takes and clears those bits under the lock and rewrites just the texts whose bits are set. Each
 * text's observable field is registered under the same number as its view index, so a change to
 * field n comes back through onFieldChange as bit 1 << n.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.bluetooth.history.ListModel;

import com.ww.TRACKINGBD.R;

/**
 * Binds activity_service_provider to its item: the views tagged binding_1 to binding_5 show the
 * item's name, contact person, phone, email and address, and follow their changes.
 */
public class ScrollContentBindingImpl extends ScrollContentBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // These views are found by id rather than by binding tag. Their slots, 6 to 8, follow the
        // root (slot 0) and the five tagged texts (slots 1 to 5).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_layout, 6);
        sViewsWithIds.put(R.id.scroll_view, 7);
        sViewsWithIds.put(R.id.content_layout, 8);
    }

    /** 0x1-0x10: the item's five fields changed, 0x20: item set, 0x40: listModel set, 0x80: everything. */
    public long pendingFlags = -1L;

    public final LinearLayout mboundView0;
    /**
     * Index i holds the view at slot i + 1, and i is also the local field number of the item field
     * it shows.
     */
    public final TextView[] mboundViews = new TextView[5];

    public ScrollContentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are nine slots: the root, five tagged texts and three views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public ScrollContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed local fields, one per text.
        super(bindingComponent, root, 5
            , (View) bindings[6]
            , (LinearLayout) bindings[8]
            , (NestedScrollView) bindings[7]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        for (int i = 0; i < mboundViews.length; i++) {
            this.mboundViews[i] = (TextView) bindings[i + 1];
            this.mboundViews[i].setTag(null);
        }
        setRootTag(root);
        // Marks everything dirty, so the first rebind fills all five texts, even with no item set
        // yet, when they get null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR: 0x80 alone already makes every text rebind, so
            // other bits would add nothing.
            this.pendingFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 1) {
            setItem((ListModel.ListItemModel) variable);
        } else if (variableId == 2) {
            setListModel((ListModel) variable);
        } else {
            // Any other id is not a variable of this binding, and false tells the caller so.
            return false;
        }
        return true;
    }

    @Override
    public void setItem(ListModel.ListItemModel item) {
        this.item = item;
        synchronized (this) {
            this.pendingFlags |= 0x20L;
        }
        requestRebind();
    }

    @Override
    public void setListModel(ListModel listModel) {
        this.listModel = listModel;
        synchronized (this) {
            this.pendingFlags |= 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // localFieldId is the index bindText registered, so a change to field 3 (email) sets
            // 0x8. Returning true tells the base class the change matters, so it schedules a
            // rebind.
            this.pendingFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are taken and cleared in one locked step, so a change arriving while the texts
            // are being set marks a fresh rebind instead of being lost.
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0;
        }
        // The item is read once, so all five texts come from the same item even if setItem runs
        // meanwhile.
        ListModel.ListItemModel item = this.item;
        bindText(dirtyFlags, 0, item == null ? null : item.name);
        bindText(dirtyFlags, 1, item == null ? null : item.contactUser);
        bindText(dirtyFlags, 2, item == null ? null : item.contactTel);
        bindText(dirtyFlags, 3, item == null ? null : item.email);
        bindText(dirtyFlags, 4, item == null ? null : item.address);
    }

    /** Shows one of the item's fields (local field and view index) where it or the item changed. */
    private void bindText(long dirtyFlags, int index, ObservableField<String> field) {
        // The mask is 0x80 (everything), 0x20 (new item) and the field's own bit. For index 2 it
        // is 0xA4, so the phone text rebinds on those and on no other field's change.
        if ((dirtyFlags & (0xA0L | 1L << index)) != 0) {
            // Re-registering moves the observer to the current item's field.
            updateRegistration(index, field);
            this.mboundViews[index].setText(field == null ? null : field.get());
        }
    }
}
