/*
 * Finds the device picker's views by id once, in the constructor: toolbar, search input, refresh
 * layout, list and confirm button. There are no variables and no observables, so the data-binding
 * hooks do nothing: setVariable refuses every id and no rebinding is ever pending.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ww.TRACKINGBD.R;

/** The views of the device picker; it binds no variables. */
public class CommandDeviceSelectBinding extends ViewDataBinding {
    public final View mToolbar;
    public final EditText input;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final View sure;

    public CommandDeviceSelectBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        mToolbar = root.findViewById(R.id.m_toolbar);
        input = root.findViewById(R.id.input);
        refreshLayout = root.findViewById(R.id.refresh_layout);
        recyclerView = root.findViewById(R.id.recycler_view);
        sure = root.findViewById(R.id.sure);
        // Marks the root with this binding so it can be fetched back from the view.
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
        // Returning false tells the caller that this layout has no variable with that id.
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
