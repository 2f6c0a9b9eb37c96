/*
 * Finds the task editor's views by id in the constructor and keeps them in final fields: name,
 * device, command, parameter area, start time, repeat and save. The screen fills them and listens
 * to them directly. The binding carries no data: it has 0 local fields and no variables, and each
 * override reports nothing pending and does nothing.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ww.TRACKINGBD.R;
import com.ww.track.widget.QuicklyAddDeviceEditTextView;

/** The views of the add/edit command task screen; it binds no variables. */
public class CommandTaskAddBinding extends ViewDataBinding {
    public final View mToolbar;
    public final EditText nameInput;
    public final QuicklyAddDeviceEditTextView deviceInput;
    public final TextView commandText;
    /**
     * Typed as a LinearLayout rather than a View, so callers can add or remove children without a
     * cast.
     */
    public final LinearLayout paramLayout;
    public final TextView startText;
    public final TextView repeatText;
    public final View saveButton;

    public CommandTaskAddBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        mToolbar = root.findViewById(R.id.m_toolbar);
        nameInput = root.findViewById(R.id.name_input);
        deviceInput = root.findViewById(R.id.device_input);
        commandText = root.findViewById(R.id.command_text);
        paramLayout = root.findViewById(R.id.param_layout);
        startText = root.findViewById(R.id.start_text);
        repeatText = root.findViewById(R.id.repeat_text);
        saveButton = root.findViewById(R.id.save);
        // Without this root tag, a lookup of the binding from the root view would find none.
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
