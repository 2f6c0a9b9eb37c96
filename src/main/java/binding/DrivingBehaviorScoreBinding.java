/*
 * Finds the layout's web view once and binds nothing: there are no observables or variables, so
 * nothing is ever pending and executeBindings has no work.
 */
package binding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ww.TRACKINGBD.R;

/** The views of the driving score layout (activity_driving_behavior_score): its web page. */
public class DrivingBehaviorScoreBinding extends ViewDataBinding {
    public final WebView webView;

    public DrivingBehaviorScoreBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        webView = root.findViewById(R.id.web_view);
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
        // No variable id is accepted; every call returns false.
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
