/*
 * Wires the create-customer screen's views onto a CreateCustomerActivity and sends clicks from
 * seven of them to its single moveToAdd handler, which tells them apart by view id. The
 * constructor looks up each view in the source hierarchy, stores it on the activity, and keeps
 * each clickable one in a field of this object so unbind can later detach its listener. unbind
 * clears both sets of references and may run only once per binding.
 */
package com.ww.track.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.ww.TRACKINGBD.R;
import com.ww.track.widget.SwitchButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * The view* fields each hold a view that was given a click listener; they exist so unbind can
 * reset those listeners after the activity's own fields are gone.
 */
public class CreateCustomerActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    public CreateCustomerActivity target;
    public View viewCompanyValueFrom;
    public View viewTips;
    public View viewShowPwd;
    public View viewSave;
    public View viewRealtimeStatus;
    public View viewSupportDeviceType;
    public View viewUserRoles;

    /**
     * findRequiredView and the cast helpers throw an IllegalStateException quoting the description
     * string when an id is absent from source or holds a view of another type, so a layout missing
     * any of these ids fails here at bind time rather than at first use.
     */
    public CreateCustomerActivity_ViewBinding(final CreateCustomerActivity target, View source) {
        this.target = target;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // One lookup serves both the field and the click binding; castView only checks the type of
        // the view already found.
        View view = Utils.findRequiredView(source, R.id.tv_company_value_from, "field 'tv_company_value_from' and method 'moveToAdd'");
        target.tv_company_value_from = Utils.castView(view, R.id.tv_company_value_from, "field 'tv_company_value_from'", TextView.class);
        this.viewCompanyValueFrom = view;
        // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the previous
        // debounced click has been released on the main thread, so a fast double tap reaches
        // moveToAdd once. The anonymous listener captures the final target, so the view keeps the
        // activity reachable until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.moveToAdd(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.user_roles, "field 'userRolesView' and method 'moveToAdd'");
        target.userRolesView = Utils.castView(view2, R.id.user_roles, "field 'userRolesView'", TextView.class);
        this.viewUserRoles = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.moveToAdd(v);
            }
        });
        // Bound as a plain View with no type check, unlike the other fields.
        target.rechargeCardTypeLayout = Utils.findRequiredView(source, R.id.recharge_card_type_layout, "field 'rechargeCardTypeLayout'");
        target.switchButtonMonth = Utils.findRequiredViewAsType(source, R.id.switch_month, "field 'switchButtonMonth'", SwitchButton.class);
        target.switchButtonYear = Utils.findRequiredViewAsType(source, R.id.switch_year, "field 'switchButtonYear'", SwitchButton.class);
        target.switchButtonLife = Utils.findRequiredViewAsType(source, R.id.switch_life, "field 'switchButtonLife'", SwitchButton.class);
        View view3 = Utils.findRequiredView(source, R.id.support_device_type, "field 'supportDeviceType' and method 'moveToAdd'");
        target.supportDeviceType = Utils.castView(view3, R.id.support_device_type, "field 'supportDeviceType'", TextView.class);
        this.viewSupportDeviceType = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.moveToAdd(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.show_pwd, "field 'showPwd' and method 'moveToAdd'");
        target.showPwd = Utils.castView(view4, R.id.show_pwd, "field 'showPwd'", ImageButton.class);
        this.viewShowPwd = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.moveToAdd(v);
            }
        });
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", EditText.class);
        target.accountName = Utils.findRequiredViewAsType(source, R.id.account_name, "field 'accountName'", EditText.class);
        target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
        target.defaultPwdTip = Utils.findRequiredViewAsType(source, R.id.default_pwd_tip, "field 'defaultPwdTip'", TextView.class);
        target.contactUser = Utils.findRequiredViewAsType(source, R.id.contact_user, "field 'contactUser'", EditText.class);
        target.contactTel = Utils.findRequiredViewAsType(source, R.id.contact_tel, "field 'contactTel'", EditText.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
        // The save button, the tips view and the realtime-status view are bound for clicks only
        // and get no field on the activity, so only this object's view* fields hold them.
        View view5 = Utils.findRequiredView(source, R.id.tv_save, "method 'moveToAdd'");
        this.viewSave = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.moveToAdd(v);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.tips, "method 'moveToAdd'");
        this.viewTips = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.moveToAdd(v);
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.switch_realtime_status, "method 'moveToAdd'");
        this.viewRealtimeStatus = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.moveToAdd(v);
            }
        });
    }


    @Override
    public void unbind() {
        // Copying into a local first lets the method null this.target before clearing the
        // activity's fields through the local.
        CreateCustomerActivity target = this.target;
        // A second call finds target already null and throws instead of touching cleared views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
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
        // Each listener still references the activity, so leaving any listener in place would keep
        // the activity reachable from its views even after the fields above are nulled.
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
