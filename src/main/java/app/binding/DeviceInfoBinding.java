/*
 * Binds a device-information layout that has no variables or observed fields, so binding only
 * locates its views. The constructor collects 18 views, hands 16 of them to HomeListPreviewBinding
 * and keeps the root and a content LinearLayout itself. The remaining methods only set or clear a
 * single dirty bit and report it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ww.TRACKINGBD.R;
import com.ww.track.widget.SwitchButton;

public class DeviceInfoBinding extends HomeListPreviewBinding {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds;
    static {
        // Slots 2–17 are looked up by id; slot 0 is the root and slot 1 is contentLayout, which
        // has no entry here.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.m_toolbar, 2);
        viewsWithIds.put(R.id.item_device_info_v2, 3);
        viewsWithIds.put(R.id.refresh_layout, 4);
        viewsWithIds.put(R.id.tips, 5);
        viewsWithIds.put(R.id.label_status, 6);
        viewsWithIds.put(R.id.switch_realtime_status, 7);
        viewsWithIds.put(R.id.label_main_title, 8);
        viewsWithIds.put(R.id.content_main_title, 9);
        viewsWithIds.put(R.id.label_sub_title, 10);
        viewsWithIds.put(R.id.content_sub_title, 11);
        viewsWithIds.put(R.id.label_travel, 12);
        viewsWithIds.put(R.id.content_travel, 13);
        viewsWithIds.put(R.id.label_sensor, 14);
        viewsWithIds.put(R.id.content_sensor, 15);
        viewsWithIds.put(R.id.label_bottom_title, 16);
        viewsWithIds.put(R.id.content_bottom_title, 17);
    }
    // bit flags of the bindings that still have to be executed
    public long dirtyFlags = -1L;
    // views
    public final LinearLayout rootLayout;
    public final LinearLayout contentLayout;

    public DeviceInfoBinding(DataBindingComponent bindingComponent, View root) {
        // The bindings array has 18 slots, indices 0 through 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, includes, viewsWithIds));
    }
    public DeviceInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is ever observed, which is why onFieldChange has
        // no cases.
        super(bindingComponent, root, 0
            , (TextView) bindings[17]
            , (TextView) bindings[9]
            , (TextView) bindings[15]
            , (TextView) bindings[11]
            , (TextView) bindings[13]
            , (View) bindings[3]
            , (TextView) bindings[16]
            , (TextView) bindings[8]
            , (TextView) bindings[14]
            , (TextView) bindings[6]
            , (TextView) bindings[10]
            , (TextView) bindings[12]
            , (View) bindings[2]
            , (SmartRefreshLayout) bindings[4]
            , (SwitchButton) bindings[7]
            , (TextView) bindings[5]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        // Clears the tags of the two views that were located without an id entry.
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x1, so hasPendingBindings reports true until the first executeBindings runs.
        invalidateAll();
    }


    @Override
    public void executeBindings() {
        // There is nothing to bind, so a pass only clears the pending bit.
        synchronized(this) {
                this.dirtyFlags = 0L;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this class uses.
                this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for every variableId and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, every change notification returns false.
        switch (localFieldId) {
        }
        return false;
    }
}
