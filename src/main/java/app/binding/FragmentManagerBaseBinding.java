package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ww.baselibrary.widget.MineToolBar;
import com.ww.tracknew.wkfragement.viewmodel.IterManagerViewModel;

/**
 * Holds the views of the management page (iter_fragment_manager_v2): its title bar and its two
 * included parts, the account's figures (firstChild) and the account functions (secondChild).
 */
public abstract class FragmentManagerBaseBinding extends ViewDataBinding {
    public final FirstChildBinding firstChild;
    public final SecondChildBinding secondChild;
    public final MineToolBar mToolbar;
    public IterManagerViewModel viewModel;

    public FragmentManagerBaseBinding(Object bindingComponent, View root, int localFieldCount,
            FirstChildBinding firstChild, SecondChildBinding secondChild, MineToolBar mToolbar) {
        super(bindingComponent, root, localFieldCount);
        this.firstChild = firstChild;
        this.secondChild = secondChild;
        this.mToolbar = mToolbar;
    }

    public abstract void setViewModel(IterManagerViewModel viewModel);
}
