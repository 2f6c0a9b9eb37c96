/*
 * Declares the binding for the command action screen. The subclass finds the views and passes them
 * to the constructor, which stores each in a public final field. The views are the toolbar, the
 * device input, the command picker, and the command content and password rows, each with its
 * divider line. The subclass implements setModel, which is the only way declared here to hand over
 * the CommandHandler.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.bluetooth.history.CommandHandler;

import com.ww.track.widget.MineEditText;
import com.ww.track.widget.QuicklyAddDeviceEditTextView;

/** The views of the rule's command action screen and its CommandHandler model, set through setModel. */
public abstract class BaseDeviceSettingBinding extends ViewDataBinding {
    /**
     * Public and not final; null until a model is stored.
     */
    public CommandHandler mViewModel;
    public final ImageButton selectButton;
    public final TextView selectCommand;
    public final QuicklyAddDeviceEditTextView inputDevice;
    public final LinearLayout td;
    public final LinearLayout layoutCommandContent;
    public final LinearLayout layoutPwd;
    public final View lineCommand;
    public final View lineCommandContent;
    public final View linePwd;
    public final View mToolbar;
    public final TextView txtCommand;
    public final MineEditText txtCommandContent;
    public final MineEditText txtPwd;

    public BaseDeviceSettingBinding(Object bindingComponent, View root, int localFieldCount, ImageButton selectButton,
            TextView selectCommand, QuicklyAddDeviceEditTextView inputDevice, LinearLayout td, LinearLayout layoutCommandContent,
            LinearLayout layoutPwd, View lineCommand, View lineCommandContent, View linePwd, View mToolbar, TextView txtCommand,
            MineEditText txtCommandContent, MineEditText txtPwd) {
        // localFieldCount is the number of observables the subclass tracks; it goes to
        // ViewDataBinding unchanged, which sizes its listener slots from it.
        super(bindingComponent, root, localFieldCount);
        this.selectButton = selectButton;
        this.selectCommand = selectCommand;
        this.inputDevice = inputDevice;
        this.td = td;
        this.layoutCommandContent = layoutCommandContent;
        this.layoutPwd = layoutPwd;
        this.lineCommand = lineCommand;
        this.lineCommandContent = lineCommandContent;
        this.linePwd = linePwd;
        this.mToolbar = mToolbar;
        this.txtCommand = txtCommand;
        this.txtCommandContent = txtCommandContent;
        this.txtPwd = txtPwd;
    }

    /**
     * Each subclass decides what happens to the model and whether the views are rebound.
     */
    public abstract void setModel(CommandHandler model);
}
