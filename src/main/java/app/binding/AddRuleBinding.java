/*
 * Connects seven clickable views of a layout to a DeviceSettingHandler model. The constructor
 * resolves 25 views, clears the tags on the root and the seven clickable ones, and creates a
 * ClickAction for each with this binding as its callback. It then calls invalidateAll(), which
 * sets bit 0x2 and schedules executeBindings() to attach those listeners. A click reaches onClick
 * with a source id, and onClick passes an action code to the model's onViewClick. The model can be
 * set through setVariable or setModel at any time, because onClick reads it only when the click
 * happens.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ww.TRACKINGBD.R;
import com.ww.track.widget.MineEditText;
import com.ww.track.widget.QuicklyAddDeviceEditTextView;

import app.bluetooth.history.DeviceSettingHandler;
import app.callback.ClickAction;

public class AddRuleBinding extends BaseDeviceBinding implements ClickAction.ClickCallback {
    /**
     * Passed to mapBindings as null, so no included layouts are resolved.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    public final LinearLayout mboundView0;
    /**
     * Listener to ClickAction id: commandTitle 1, layoutRight 2, layoutExtra 3, layoutTime 4,
     * layoutCenter 5, layoutFooter 6, labelPrimary 7.
     */
    public final View.OnClickListener commandTitleClick;
    public final View.OnClickListener layoutExtraClick;
    public final View.OnClickListener layoutTimeClick;
    public final View.OnClickListener layoutRightClick;
    public final View.OnClickListener layoutFooterClick;
    public final View.OnClickListener labelPrimaryClick;
    public final View.OnClickListener layoutCenterClick;
    /**
     * Bit 0x1 is set when a new model is assigned, and bit 0x2 asks executeBindings() to attach the listeners.
     * It is read and written only under the instance lock.
     */
    public long mDirtyFlags;

    // View ids mapped to their index in the bound views array
    static {
        SparseIntArray sparseintarray = new SparseIntArray();
        sViewsWithIds = sparseintarray;
        // Indices 8 to 24 come from view ids. Index 0 (the root) and indices 1 to 7 have no entry
        // here, and mapBindings locates them through their binding tags.
        sparseintarray.put(R.id.m_toolbar, 8);
        sViewsWithIds.put(R.id.root_content, 9);
        sViewsWithIds.put(R.id.layout_input_name, 10);
        sViewsWithIds.put(R.id.input_name, 11);
        sViewsWithIds.put(R.id.input_device, 12);
        sViewsWithIds.put(R.id.layout_add_condition, 13);
        sViewsWithIds.put(R.id.container_type, 14);
        sViewsWithIds.put(R.id.txt_conditional_association, 15);
        sViewsWithIds.put(R.id.line_conditional_association, 16);
        sViewsWithIds.put(R.id.layout_threshold, 17);
        sViewsWithIds.put(R.id.txt_threshold, 18);
        sViewsWithIds.put(R.id.line_threshold, 19);
        sViewsWithIds.put(R.id.txt_time, 20);
        sViewsWithIds.put(R.id.txt_push, 21);
        sViewsWithIds.put(R.id.command, 22);
        sViewsWithIds.put(R.id.line_command, 23);
        sViewsWithIds.put(R.id.txt_webhook, 24);
    }

    public AddRuleBinding(final DataBindingComponent bindingComponent, final View root) {
        // 25 is the size of the bound-views array, indices 0 to 24.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, AddRuleBinding.sIncludes, AddRuleBinding.sViewsWithIds));
    }

    public AddRuleBinding(final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        // Each slot is cast to the type BaseDeviceBinding expects at that position. If a layout
        // change moves a view to another index or changes its type, this line throws
        // ClassCastException.
        super(bindingComponent, root, 0, (TextView) array[1], (TextView) array[22], (LinearLayout) array[14], (QuicklyAddDeviceEditTextView) array[12], (MineEditText) array[11], (LinearLayout) array[13], (LinearLayout) array[5], (LinearLayout) array[2], (LinearLayout) array[10], (LinearLayout) array[4], (LinearLayout) array[17], (LinearLayout) array[3], (LinearLayout) array[6], (View) array[23], (View) array[16], (View) array[19], (View) array[8], (LinearLayout) array[9], (TextView) array[7], (TextView) array[15], (TextView) array[21], (MineEditText) array[18], (TextView) array[20], (TextView) array[24]);
        // Starts with every bit set. invalidateAll() at the end of the constructor narrows it to 0x2.
        this.mDirtyFlags = -1L;
        // These views were found by their binding tags, so the tags are cleared once the
        // references are held in fields.
        this.commandTitle.setTag(null);
        this.layoutCenter.setTag(null);
        this.layoutRight.setTag(null);
        this.layoutTime.setTag(null);
        this.layoutExtra.setTag(null);
        this.layoutFooter.setTag(null);
        this.mboundView0 = (LinearLayout) array[0];
        this.mboundView0.setTag(null);
        this.labelPrimary.setTag(null);
        // Tags the root view with this binding so the binding can later be looked up from the
        // view.
        this.setRootTag(root);
        // Each ClickAction id matches a case in onClick. The listeners are created before invalidateAll() sets
        // bit 0x2, so they exist by the time executeBindings() attaches them.
        this.layoutFooterClick = new ClickAction(this, 6);
        this.layoutTimeClick = new ClickAction(this, 4);
        this.layoutExtraClick = new ClickAction(this, 3);
        this.commandTitleClick = new ClickAction(this, 1);
        this.labelPrimaryClick = new ClickAction(this, 7);
        this.layoutCenterClick = new ClickAction(this, 5);
        this.layoutRightClick = new ClickAction(this, 2);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Only id 1 is handled, and the value must be a DeviceSettingHandler or the cast throws.
        // Any other id leaves the binding unchanged and returns false.
        if (variableId == 1) {
            this.setModel((DeviceSettingHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        // setModel() sets only bit 0x1, which this method never tests, so a new model attaches
        // nothing. The listeners need no rebinding because onClick reads mViewModel when each
        // click happens.
        long mDirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, and the views are touched outside it. A
            // setModel() or invalidateAll() that runs meanwhile therefore sets bits for the next
            // pass instead of being lost.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Bit 0x2 is set until the click listeners have been attached
        if ((mDirtyFlags & 0x2L) != 0x0L) {
            this.commandTitle.setOnClickListener(this.commandTitleClick);
            this.layoutCenter.setOnClickListener(this.layoutCenterClick);
            this.layoutRight.setOnClickListener(this.layoutRightClick);
            this.layoutTime.setOnClickListener(this.layoutTimeClick);
            this.layoutExtra.setOnClickListener(this.layoutExtraClick);
            this.layoutFooter.setOnClickListener(this.layoutFooterClick);
            this.labelPrimary.setOnClickListener(this.labelPrimaryClick);
        }
    }

    /**
     * Reports whether any change is still waiting for executeBindings().
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Right after construction this returns true, because invalidateAll() left 0x2, until
            // the first executeBindings() clears it.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment replaces any pending 0x1 from setModel(), a bit that executeBindings()
            // does not act on anyway.
            this.mDirtyFlags = 2L;
        }
        // Schedules executeBindings() rather than running it on this call.
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // The local field count is 0, so nothing is observed and there is never a field change to
        // handle.
        return false;
    }

    // Forwards a click on one of the bound views to the view model together with its action code
    @Override
    public final void onClick(final int sourceId, final View view) {
        // hasModel stays 1 unless the model is null. Each case returns right after its check, so a
        // 0 never carries into another click.
        int hasModel = 1;
        timeClick:
        {
            // Action codes by source id: 1 gives 8, 2 gives 11, 3 gives 13, 4 gives 14, 5 gives
            // 17, 6 gives 16 and 7 gives 5. Any other id matches no case and returns without a
            // call. For example, sourceId 6 with a non-null model calls onViewClick(view, 16).
            switch (sourceId) {
                case 5: {
                    final DeviceSettingHandler mViewModel = this.mViewModel;
                    if (mViewModel == null) {
                        hasModel = 0;
                    }
                    if (hasModel != 0) {
                        mViewModel.onViewClick(view, 17);
                        break;
                    }
                    break;
                }
                case 6: {
                    final DeviceSettingHandler mViewModel = this.mViewModel;
                    if (mViewModel == null) {
                        hasModel = 0;
                    }
                    if (hasModel != 0) {
                        mViewModel.onViewClick(view, 16);
                        break;
                    }
                    break;
                }
                case 7: {
                    final DeviceSettingHandler mViewModel = this.mViewModel;
                    if (mViewModel == null) {
                        hasModel = 0;
                    }
                    if (hasModel != 0) {
                        mViewModel.onViewClick(view, 5);
                        break;
                    }
                    break;
                }
                case 3: {
                    final DeviceSettingHandler mViewModel = this.mViewModel;
                    if (mViewModel == null) {
                        hasModel = 0;
                    }
                    if (hasModel != 0) {
                        mViewModel.onViewClick(view, 13);
                        break;
                    }
                    break;
                }
                case 4: {
                    // Leaves the labeled block and skips the return below, so id 4 is handled by
                    // the code after the block with action code 14.
                    break timeClick;
                }
                case 2: {
                    final DeviceSettingHandler mViewModel = this.mViewModel;
                    if (mViewModel == null) {
                        hasModel = 0;
                    }
                    if (hasModel != 0) {
                        mViewModel.onViewClick(view, 11);
                        break;
                    }
                    break;
                }
                case 1: {
                    final DeviceSettingHandler mViewModel = this.mViewModel;
                    if (mViewModel == null) {
                        hasModel = 0;
                    }
                    if (hasModel != 0) {
                        mViewModel.onViewClick(view, 8);
                        break;
                    }
                    break;
                }
            }
            // Every case except 4, and any unmatched id, ends here without reaching the code
            // below.
            return;
        }
        // Reached only for source id 4. A null model means the click is dropped.
        final DeviceSettingHandler mViewModel = this.mViewModel;
        if (mViewModel == null) {
            hasModel = 0;
        }
        if (hasModel != 0) {
            mViewModel.onViewClick(view, 14);
        }
    }

    @Override
    public void setModel(final DeviceSettingHandler mViewModel) {
        // Stored outside the lock. onClick reads this field directly when a click happens.
        this.mViewModel = mViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // Property id 1 is the same id that setVariable() routes to this method.
        this.notifyPropertyChanged(1);
        // That executeBindings() pass only clears bit 0x1, unless 0x2 is still pending from
        // invalidateAll().
        super.requestRebind();
    }
}
