/*
 * Looks up the toolbar, URL input, check button and answer text once. The binding has no
 * observables or variables, so it never has pending bindings and a rebind does nothing.
 */
package binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ww.TRACKINGBD.R;
import com.ww.track.widget.MineEditText;

/** The views of the webhook layout (activity_association_webhook): the URL, its check and the answer. */
public class WebHookSettingBinding extends ViewDataBinding {
    public final Toolbar mToolbar;
    public final MineEditText input;
    public final TextView inspect;
    public final TextView result;

    public WebHookSettingBinding(DataBindingComponent bindingComponent, View root) {
        // Zero local fields: nothing here is observed.
        super(bindingComponent, root, 0);
        mToolbar = root.findViewById(R.id.m_toolbar);
        input = root.findViewById(R.id.input);
        inspect = root.findViewById(R.id.inspect);
        result = root.findViewById(R.id.result);
        // Tags the root so the binding can be looked up from its view.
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
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so callers fill these views themselves.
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
