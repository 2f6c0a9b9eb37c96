/*
 * Keeps one bean's nine text fields and two visibility fields in step with the layout, both ways.
 * Typed text goes through each view's watcher into the bean field at the same index. A field
 * change marks the binding dirty, and executeBindings copies every field back into its view. Taps
 * reach onClick through the ClickAction built with the view's index.
 */
package binding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickAction;

import com.ww.TRACKINGBD.R;
import com.ww.track.bean.AccountInfoBindingBean;
import com.ww.tracknew.wkactivity.viewmodel.AccountInfoViewModel;

/**
 * Binds activity_account_info to its bean both ways: the bean's texts show in their views and what
 * is typed goes back into the bean. A tap goes to the view model's clickView with the view's place
 * in CLICKS (0 save, 1 role, 2 card types, 3 device types, 4 copy the login name).
 */
public class AccountInfoBinding extends ViewDataBinding implements ClickAction.ClickCallback {
    private static final int[] CLICKS = {R.id.tv_save, R.id.role_name, R.id.card_type_name, R.id.device_type_name, R.id.login_name};
    /**
     * This order must match the order fields() builds: index i names both the view and its bean
     * field, and is also observable slot i.
     */
    private static final int[] TEXTS = {R.id.login_name, R.id.user_name, R.id.role_name, R.id.card_type_name, R.id.device_type_name,
            R.id.contact_user, R.id.contact_tel, R.id.address, R.id.recharge_contact};
    public final Toolbar mToolbar;
    public AccountInfoBindingBean bean;
    public AccountInfoViewModel viewModel;
    private boolean dirty;

    public AccountInfoBinding(DataBindingComponent bindingComponent, View root) {
        // Nine text fields plus two visibility fields make eleven observable slots; the last two
        // are slots 9 and 10 in executeBindings.
        super(bindingComponent, root, TEXTS.length + 2);
        mToolbar = root.findViewById(R.id.m_toolbar);
        for (int i = 0; i < CLICKS.length; i++) {
            root.findViewById(CLICKS[i]).setOnClickListener(new ClickAction(this, i));
        }
        for (int i = 0; i < TEXTS.length; i++) {
            int field = i;
            ((TextView) root.findViewById(TEXTS[i])).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (bean != null) {
                        // fields() reads the current bean on each call, so a watcher follows a
                        // bean swapped in by setBean; setting the field calls onFieldChange, which
                        // schedules a rebind.
                        fields()[field].set(s.toString());
                    }
                }
            });
        }
        setRootTag(root);
    }

    private ObservableField<String>[] fields() {
        return new ObservableField[]{bean.loginName, bean.userName, bean.roleName, bean.cardTypeName, bean.deviceTypeName,
                bean.contactUser, bean.contactTel, bean.address, bean.rechargeContactUser};
    }

    public void setBean(AccountInfoBindingBean bean) {
        this.bean = bean;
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
        // Only variable id 3 is taken, as the view model; any other id returns false, telling the
        // caller it was not bound here.
        if (3 != variableId) {
            return false;
        }
        viewModel = (AccountInfoViewModel) variable;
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
            // Cleared before binding, so a field that changes during the pass marks the binding
            // dirty again.
            dirty = false;
        }
        // Without a bean the views keep whatever text they had.
        if (bean == null) {
            return;
        }
        ObservableField<String>[] fields = fields();
        for (int i = 0; i < TEXTS.length; i++) {
            // Re-registering slot i moves its listener onto the current bean's field, dropping the
            // field of a replaced bean.
            updateRegistration(i, fields[i]);
            String text = fields[i].get() == null ? "" : fields[i].get();
            TextView view = getRoot().findViewById(TEXTS[i]);
            // Skipping equal text keeps setText from firing the watcher again and writing the same
            // value back, and leaves the cursor where the user is typing.
            if (!view.getText().toString().equals(text)) {
                view.setText(text);
            }
        }
        updateRegistration(TEXTS.length, bean.isShowCardType);
        updateRegistration(TEXTS.length + 1, bean.isShowDeviceModel);
        // The observable's value goes straight to setVisibility, so it must hold a View visibility
        // constant.
        getRoot().findViewById(R.id.layout_card_type).setVisibility(bean.isShowCardType.get());
        getRoot().findViewById(R.id.layout_device_type).setVisibility(bean.isShowDeviceModel.get());
    }

    @Override
    public final void onClick(int id, View view) {
        // Taps before a view model is set are dropped.
        if (viewModel != null) {
            viewModel.clickView(view, id);
        }
    }
}
