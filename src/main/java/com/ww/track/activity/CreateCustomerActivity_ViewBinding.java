package com.ww.track.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.ww.TRACKINGBD.R;
import com.ww.track.widget.SwitchButton;

import x1.b_2;
import x1.c_2;

/**
 * Connects CreateCustomerActivity's fields and click handlers to views found under the source
 * view. unbind() reverses this and may run only once.
 */
public class CreateCustomerActivity_ViewBinding implements Unbinder {
    public CreateCustomerActivity target;
    public View viewCompanyValueFrom;
    public View viewTips;
    public View viewShowPwd;
    public View viewSave;
    public View viewRealtimeStatus;
    public View viewSupportDeviceType;
    public View viewUserRoles;

    /**
     * Every clickable view sends its click to target.moveToAdd, which tells the views apart by id.
     * The listeners hold a reference to target until unbind() removes them.
     */
    public CreateCustomerActivity_ViewBinding(final CreateCustomerActivity target, View source) {
        this.target = target;
        target.mToolbar = c_2.c(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // The same view is kept both as the activity field and as the click target. It is stored
        // here so unbind() can detach its listener.
        View view = c_2.b(source, R.id.tv_company_value_from, "field 'tv_company_value_from' and method 'moveToAdd'");
        target.tv_company_value_from = c_2.a(view, R.id.tv_company_value_from, "field 'tv_company_value_from'", TextView.class);
        this.viewCompanyValueFrom = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.moveToAdd(v);
            }
        });
        View view2 = c_2.b(source, R.id.user_roles, "field 'userRolesView' and method 'moveToAdd'");
        target.userRolesView = c_2.a(view2, R.id.user_roles, "field 'userRolesView'", TextView.class);
        this.viewUserRoles = view2;
        view2.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.moveToAdd(v);
            }
        });
        // This layout and the three switches are bound as fields only. No click listener is set on
        // them here.
        target.rechargeCardTypeLayout = c_2.b(source, R.id.recharge_card_type_layout, "field 'rechargeCardTypeLayout'");
        target.switchButtonMonth = c_2.c(source, R.id.switch_month, "field 'switchButtonMonth'", SwitchButton.class);
        target.switchButtonYear = c_2.c(source, R.id.switch_year, "field 'switchButtonYear'", SwitchButton.class);
        target.switchButtonLife = c_2.c(source, R.id.switch_life, "field 'switchButtonLife'", SwitchButton.class);
        View view3 = c_2.b(source, R.id.support_device_type, "field 'supportDeviceType' and method 'moveToAdd'");
        target.supportDeviceType = c_2.a(view3, R.id.support_device_type, "field 'supportDeviceType'", TextView.class);
        this.viewSupportDeviceType = view3;
        view3.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.moveToAdd(v);
            }
        });
        View view4 = c_2.b(source, R.id.show_pwd, "field 'showPwd' and method 'moveToAdd'");
        target.showPwd = c_2.a(view4, R.id.show_pwd, "field 'showPwd'", ImageButton.class);
        this.viewShowPwd = view4;
        view4.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.moveToAdd(v);
            }
        });
        target.userName = c_2.c(source, R.id.user_name, "field 'userName'", EditText.class);
        target.accountName = c_2.c(source, R.id.account_name, "field 'accountName'", EditText.class);
        target.password = c_2.c(source, R.id.password, "field 'password'", EditText.class);
        target.defaultPwdTip = c_2.c(source, R.id.default_pwd_tip, "field 'defaultPwdTip'", TextView.class);
        target.contactUser = c_2.c(source, R.id.contact_user, "field 'contactUser'", EditText.class);
        target.contactTel = c_2.c(source, R.id.contact_tel, "field 'contactTel'", EditText.class);
        target.address = c_2.c(source, R.id.address, "field 'address'", EditText.class);
        // Save, tips and realtime status get a click listener but no activity field. Only this
        // binding keeps a reference to them.
        View view5 = c_2.b(source, R.id.tv_save, "method 'moveToAdd'");
        this.viewSave = view5;
        view5.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.moveToAdd(v);
            }
        });
        View view6 = c_2.b(source, R.id.tips, "method 'moveToAdd'");
        this.viewTips = view6;
        view6.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.moveToAdd(v);
            }
        });
        View view7 = c_2.b(source, R.id.switch_realtime_status, "method 'moveToAdd'");
        this.viewRealtimeStatus = view7;
        view7.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.moveToAdd(v);
            }
        });
    }


    @Override
    public void unbind() {
        // A second unbind() finds target null and throws instead of clearing twice.
        CreateCustomerActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind() call fail fast.
        this.target = null;
        target.mToolbar = null;
        target.tv_company_value_from = null;
        target.userRolesView = null;
        target.rechargeCardTypeLayout = null;
        target.switchButtonMonth = null;
        target.switchButtonYear = null;
        target.switchButtonLife = null;
        target.supportDeviceType = null;
        target.showPwd = null;
        target.userName = null;
        target.accountName = null;
        target.password = null;
        target.defaultPwdTip = null;
        target.contactUser = null;
        target.contactTel = null;
        target.address = null;
        // Removing each listener drops the view's reference to the activity before the binding
        // forgets the view.
        this.viewCompanyValueFrom.setOnClickListener(null);
        this.viewCompanyValueFrom = null;
        this.viewUserRoles.setOnClickListener(null);
        this.viewUserRoles = null;
        this.viewSupportDeviceType.setOnClickListener(null);
        this.viewSupportDeviceType = null;
        this.viewShowPwd.setOnClickListener(null);
        this.viewShowPwd = null;
        this.viewSave.setOnClickListener(null);
        this.viewSave = null;
        this.viewTips.setOnClickListener(null);
        this.viewTips = null;
        this.viewRealtimeStatus.setOnClickListener(null);
        this.viewRealtimeStatus = null;
    }
}
