/*
 * Binding for a layout with a toolbar, a list and a refresh container. The constructor looks the
 * three views up by id and hands them to the base class, and every binding hook does nothing
 * because no data feeds these views.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.ww.TRACKINGBD.R;

/** Binds the views of a refreshable list screen; it binds no variables. */
public class RecyclerRefreshBindingImpl extends RecyclerRefreshBinding {
    public RecyclerRefreshBindingImpl(DataBindingComponent component, View root) {
        // The 0 is the number of observed local fields: nothing here is watched for changes.
        super(component, root, 0, root.findViewById(R.id.m_toolbar), root.findViewById(R.id.recycler_view), root.findViewById(R.id.refresh_layout));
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
