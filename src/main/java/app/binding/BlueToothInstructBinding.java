package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ww.instructlibrary.v3.view.InstructView;

/** Holds the Bluetooth command screen's views: its toolbar and the command list. */
public abstract class BlueToothInstructBinding extends ViewDataBinding {
    public final InstructView instructView;
    public final View mToolbar;

    public BlueToothInstructBinding(Object bindingComponent, View root, int localFieldCount, InstructView instructView, View mToolbar) {
        super(bindingComponent, root, localFieldCount);
        this.instructView = instructView;
        this.mToolbar = mToolbar;
    }
}
