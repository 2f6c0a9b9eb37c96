/*
 * Looks up each view of the Bluetooth list layout by id once, in the constructor, and exposes it
 * as a final field. The binding has no variables and no observable fields, so every data-binding
 * hook does nothing. Nothing is ever pending, setVariable refuses every id, and executeBindings
 * sets no view.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ww.TRACKINGBD.R;

/** The views of the Bluetooth device list; it binds no variables. */
public class ActivityBluetoothListBinding extends ViewDataBinding {
    public final View toolbar;
    public final SmartRefreshLayout refreshLayout;
    public final EditText searchInput;
    public final View clearLogButton;
    public final TextView logText;
    public final NestedScrollView logScrollView;
    public final RecyclerView recyclerView;
    public final View debugLayout;

    public ActivityBluetoothListBinding(DataBindingComponent component, View root) {
        // With 0 local fields no observable is ever registered, which is why onFieldChange can
        // simply return false.
        super(component, root, 0);
        toolbar = root.findViewById(R.id.m_toolbar);
        refreshLayout = root.findViewById(R.id.refresh_layout);
        searchInput = root.findViewById(R.id.input);
        clearLogButton = root.findViewById(R.id.clear);
        logText = root.findViewById(R.id.log);
        logScrollView = root.findViewById(R.id.scroll_view);
        recyclerView = root.findViewById(R.id.recycler_view);
        debugLayout = root.findViewById(R.id.log_layout);
        // Tags the root with this binding, so the binding can be fetched back from the root view.
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
