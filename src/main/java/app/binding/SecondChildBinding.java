/*
 * Binds the account-functions page by hand. The constructor attaches a numbered click action to
 * each listed view, and a single dirty flag drives rebinding of the one bound value, the home-page
 * switch. The switch follows the view model's isFirstTab observable, which executeBindings
 * registers as local field 0. Its changes therefore come back through onFieldChange, mark the
 * binding dirty and rebind. Taps go through onClick to the view model, and do nothing while none
 * is set.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickAction;

import com.ww.TRACKINGBD.R;
import com.ww.track.widget.SwitchButton;
import com.ww.tracknew.wkfragement.viewmodel.IterManagerViewModel;

/**
 * Binds iter_fragment_manager_customer, the account functions of the management page. A tap goes
 * to clickFuncBtn with the function's number (its place in FUNCTIONS, from 1); the "default home
 * page" switch shows the view model's choice.
 */
public class SecondChildBinding extends ViewDataBinding implements ClickAction.ClickCallback {
    /**
     * The order fixes each function's number as position + 1. The 0 at position 11 keeps number 12
     * free, so func_exit stays 13 and btn_first_page 14.
     */
    private static final int[] FUNCTIONS = {R.id.func_create_customer, R.id.func_device_transfer, R.id.func_renewal,
            R.id.func_card_transfer, R.id.func_company_add, R.id.func_bulk_sales, R.id.func_customer_transfer,
            R.id.func_recharge_journal, R.id.func_account_info, R.id.func_reset_login_pwd, R.id.func_reset_setting_pwd, 0,
            R.id.func_exit, R.id.btn_first_page};
    public final SwitchButton btnFirstPage;
    public IterManagerViewModel viewModel;
    private boolean dirty;

    public SecondChildBinding(DataBindingComponent bindingComponent, View root) {
        // There is one observed local field: isFirstTab.
        super(bindingComponent, root, 1);
        btnFirstPage = root.findViewById(R.id.btn_first_page);
        for (int i = 0; i < FUNCTIONS.length; i++) {
            if (FUNCTIONS[i] != 0) {
                root.findViewById(FUNCTIONS[i]).setOnClickListener(new ClickAction(this, i + 1));
            }
        }
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(IterManagerViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (3 != variableId) {
            return false;
        }
        setViewModel((IterManagerViewModel) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            dirty = true;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is cleared before binding, so a change during binding sets it again and
            // asks for another pass.
            dirty = false;
        }
        if (viewModel != null) {
            updateRegistration(0, viewModel.isFirstTab());
            btnFirstPage.setChecked(viewModel.isFirstTab().get());
        }
    }

    @Override
    public final void onClick(int id, View view) {
        if (viewModel != null) {
            // id is the function number from FUNCTIONS; for example, func_account_info gives 9.
            viewModel.clickFuncBtn(view, id);
        }
    }
}
