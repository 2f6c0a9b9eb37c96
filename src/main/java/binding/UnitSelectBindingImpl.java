/*
 * Registers one observable, the model's unitType, in slot 0. setModel, a unitType change and
 * invalidateAll each set a bit in pendingFlags and ask for a rebind. executeBindings then reads
 * and clears the bits, refreshing the check marks for any bit and the row listeners only when the
 * model or everything changed.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import activitymodel.UnitSelectModel;

import com.ww.TRACKINGBD.R;

/**
 * Binds activity_unit_select to its model: the check mark shows on the model's unit, and a tap
 * on a row goes to model.onViewClick with that row's unit.
 */
public class UnitSelectBindingImpl extends UnitSelectBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each view id maps to its index in the bindings array that mapBindings fills; index 0 is
        // the root layout, so there are six slots in all.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.km_layout, 2);
        sViewsWithIds.put(R.id.km_check, 3);
        sViewsWithIds.put(R.id.mile_layout, 4);
        sViewsWithIds.put(R.id.mile_check, 5);
    }

    /** 0x1: model.unitType changed, 0x2: model set, 0x4: everything. */
    public long pendingFlags = -1L;

    public final LinearLayout mboundView0;

    public UnitSelectBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public UnitSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the model's unitType.
        super(bindingComponent, root, 1
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[2]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[4]
            , (Toolbar) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the everything bit, so the first pass both draws the marks and wires the rows.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 0x4L;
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
        // Only variable id 1 is taken, as the model.
        if (variableId == 1) {
            setModel((UnitSelectModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setModel(UnitSelectModel model) {
        this.mModel = model;
        synchronized (this) {
            this.pendingFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Only slot 0 is registered, so any field change means unitType changed.
            this.pendingFlags |= 0x1L;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.pendingFlags;
            // The flags are read and cleared under the lock, so a flag set during the pass is kept
            // for the next one.
            this.pendingFlags = 0;
        }
        // Local copy, so the row listeners keep the model that was bound even if setModel runs
        // later.
        UnitSelectModel model = this.mModel;
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<Integer> unitType = model == null ? null : model.unitType;
            // With no model this registers null, dropping the listener on a previous model's
            // unitType.
            updateRegistration(0, unitType);
            Integer unit = unitType == null ? null : unitType.get();
            this.kmCheck.setVisibility(unit != null && unit == UnitSelectModel.UNIT_KM ? View.VISIBLE : View.INVISIBLE);
            // For example, unitType holding UNIT_MILE shows only mileCheck, and a null value hides
            // both; INVISIBLE keeps the marks' space, so the rows don't shift.
            this.mileCheck.setVisibility(unit != null && unit == UnitSelectModel.UNIT_MILE ? View.VISIBLE : View.INVISIBLE);
        }
        // A unitType change alone (0x1) leaves the listeners alone, since they depend only on the
        // model.
        if ((dirtyFlags & 0x6L) != 0) {
            // With no model the rows get no listener.
            this.kmLayout.setOnClickListener(model == null ? null : v -> model.onViewClick(v, UnitSelectModel.UNIT_KM));
            this.mileLayout.setOnClickListener(model == null ? null : v -> model.onViewClick(v, UnitSelectModel.UNIT_MILE));
        }
    }
}
