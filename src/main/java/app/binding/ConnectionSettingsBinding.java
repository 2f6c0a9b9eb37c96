/*
 * Binds a connection-settings layout so its three text views show the domain, IP and port of one
 * ServerConfigItem and follow later edits to those fields. setItem or a field callback sets bits
 * in dirtyFlags and asks for a rebind. executeBindings then clears the flags and reads only the
 * fields whose bits are set, and those reads also re-register listeners on the item's observable
 * fields. Each listener callback routes through onFieldChange to a handler that sets one bit. All
 * reads and writes of dirtyFlags happen inside synchronized(this).
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.bluetooth.history.ServerConfigModel;
import com.ww.TRACKINGBD.R;

/**
 * Dirty bits used in this class: 0x1 domain changed, 0x2 ip changed, 0x4 port changed, 0x8 item
 * replaced, 0x10 everything invalidated.
 */
public class ConnectionSettingsBinding extends ConnectionSettingsBaseBinding {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds;
    static {
        // Views listed here are found by id and placed in slots 4–12 of the bindings array; slot 0
        // is the root and slots 1–3 are the three text views that receive bound text.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.m_toolbar, 4);
        viewsWithIds.put(R.id.layout_device_model, 5);
        viewsWithIds.put(R.id.label_device_model, 6);
        viewsWithIds.put(R.id.txt_device_model, 7);
        viewsWithIds.put(R.id.rg, 8);
        viewsWithIds.put(R.id.btn_domain_name, 9);
        viewsWithIds.put(R.id.btn_ip, 10);
        viewsWithIds.put(R.id.txt_port_label, 11);
        viewsWithIds.put(R.id.btn_copy, 12);
    }
    // bit flags of the bindings that still have to be executed
    public long dirtyFlags = -1L;
    // views
    public final LinearLayout rootLayout;

    public ConnectionSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // Allocates 13 slots, one per view named in the second constructor's casts (indices 0
        // through 12).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includes, viewsWithIds));
    }
    public ConnectionSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 3 reserves listener ids 0, 1 and 2 for the domain, ip and port
        // observables that executeBindings registers.
        super(bindingComponent, root, 3
            , (TextView) bindings[12]
            , (RadioButton) bindings[9]
            , (RadioButton) bindings[10]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[5]
            , (View) bindings[4]
            , (RadioGroup) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[11]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tags that mapBindings used to find the root and the three bound text views.
        this.rootLayout.setTag(null);
        this.portText.setTag(null);
        this.secondText.setTag(null);
        this.txtIp.setTag(null);
        setRootTag(root);
        // Starts with every bit marked dirty, so the first executeBindings fills all three text
        // views.
        invalidateAll();
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and zeroes them under the lock, so a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String androidXDatabindingViewDataBindingSafeUnboxPortGet = null;
        ServerConfigModel.ServerConfigItem item = this.item;
        String androidXDatabindingViewDataBindingSafeUnboxDomainGet = null;
        String androidXDatabindingViewDataBindingSafeUnboxIpGet = null;

        // 0x1f is the union of all five bits; if none is set, nothing is read.
        if ((dirtyFlags & 0x1fL) != 0) {

                // 0x19 is 0x10|0x8|0x1. A domain-only change (0x1) passes this test but not 0x1a
                // or 0x1c, so only the domain is re-read and redrawn.
                if ((dirtyFlags & 0x19L) != 0) {
                        ObservableField<String> itemDomain = null;
                        if (item != null) {
                            // read item.domain
                            itemDomain = item.getDomain();
                        }
                        // Moves listener slot 0 to the current item's domain field. A null item
                        // passes null here, which leaves that slot with no field.
                        updateRegistration(0, itemDomain);


                        // read item.domain.get()
                        androidXDatabindingViewDataBindingSafeUnboxDomainGet = (itemDomain != null) ? itemDomain.get() : null;
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                        ObservableField<String> itemIp = null;
                        if (item != null) {
                            // read item.ip
                            itemIp = item.getIp();
                        }
                        updateRegistration(1, itemIp);


                        // read item.ip.get()
                        androidXDatabindingViewDataBindingSafeUnboxIpGet = (itemIp != null) ? itemIp.get() : null;
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                        ObservableField<String> itemPort = null;
                        if (item != null) {
                            // read item.port
                            itemPort = item.getPort();
                        }
                        updateRegistration(2, itemPort);


                        // read item.port.get()
                        androidXDatabindingViewDataBindingSafeUnboxPortGet = (itemPort != null) ? itemPort.get() : null;
                }
        }
        // Each view is updated under the same mask that read its value. With a null item the text
        // is set to null.
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.portText, androidXDatabindingViewDataBindingSafeUnboxPortGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.secondText, androidXDatabindingViewDataBindingSafeUnboxDomainGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.txtIp, androidXDatabindingViewDataBindingSafeUnboxIpGet);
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
                // Replaces any pending bits with 0x10, which matches every mask in
                // executeBindings.
                this.dirtyFlags = 0x10L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 (the item) is accepted; any other id returns false and changes
        // nothing.
        if (4 == variableId) {
            setItem((ServerConfigModel.ServerConfigItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(ServerConfigModel.ServerConfigItem Item) {
        this.item = Item;
        synchronized(this) {
            // Bit 0x8 is in all three masks, so a new item, null included, causes the domain, ip
            // and port to be re-read and their listeners re-registered.
            this.dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 domain, 1 ip, 2 port. Any other
        // slot reports that nothing changed.
        switch (localFieldId) {
            case 0 :
                return onDomainChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onIpChanged((ObservableField<String>) object, fieldId);
            case 2 :
                return onPortChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }


    public final boolean onPortChanged(ObservableField<String> Item_port, int fieldId) {
        // Only fieldId 0 marks the port dirty and returns true; other field ids return false and
        // leave the flags untouched.
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    this.dirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    public final boolean onDomainChanged(ObservableField<String> Item_domain, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    public final boolean onIpChanged(ObservableField<String> Item_ip, int fieldId) {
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
