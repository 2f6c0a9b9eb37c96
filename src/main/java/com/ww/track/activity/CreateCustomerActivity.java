/*
 * Collects the details of a new customer account and submits them as JSON through
 * CardInfoViewModel. The form covers the parent company, names, password, role, three card-type
 * switches, device types and contacts. initView registers for EventBus, creates the view model and
 * the org-tree dialog helper, and subscribes to the view model and the shared account-selection
 * listener. It then prefills a default password, loads the role table and wires the row taps. A
 * parent company can come from the org-tree dialog or from AccountSelectionManager, and both write
 * selectedParentId. save checks the fields in a fixed order and stops at the first failure with a
 * toast. A success code in the view model's reply closes the screen, and onDestroy undoes both
 * registrations.
 */
package com.ww.track.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import aspect.AvoidRepeatClick;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixbevel.dialoglibrary.demo.NoticeDialogDemoV3;
import com.google.gson.Gson;
import com.ww.TRACKINGBD.R;
import com.ww.appcore.bean.AccountInfoBean;
import com.ww.appcore.bean.IEvent;
import com.ww.track.base.BaseActivity;
import com.ww.track.bean.SelectAccountInfoBean;
import com.ww.track.utils.OrgTreeDialogHelper;
import com.ww.track.viewmodel.CardInfoViewModel;
import com.ww.track.widget.SwitchButton;
import com.ww.tracknew.utils.AccountSelectionManager;
import com.ww.tracknew.utils.DialogManagerHelper;

import config.AppConfig;

import app.dialog.CommonDialog;

import event.Event;

import helper.PasswordUtils;
import helper.ToolbarHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.view.ViewUtils;

import common.PreferenceManager;
import statusbar.StatusBarUtils;
import util.ToastUtil;

public class CreateCustomerActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    /**
     * Obtained in initView. It supplies the role table and the card-type rule and performs the
     * create request.
     */
    public CardInfoViewModel viewModel;
    @BindView(R.id.user_name)
    public EditText userName;
    @BindView(R.id.account_name)
    public EditText accountName;
    @BindView(R.id.password)
    public EditText password;
    @BindView(R.id.user_roles)
    public TextView userRolesView;
    @BindView(R.id.switch_month)
    public SwitchButton switchButtonMonth;
    @BindView(R.id.switch_year)
    public SwitchButton switchButtonYear;
    @BindView(R.id.switch_life)
    public SwitchButton switchButtonLife;
    @BindView(R.id.contact_tel)
    public EditText contactTel;
    @BindView(R.id.contact_user)
    public EditText contactUser;
    @BindView(R.id.address)
    public EditText address;
    @BindView(R.id.support_device_type)
    public TextView supportDeviceType;

    @BindView(R.id.default_pwd_tip)
    public TextView defaultPwdTip;
    @BindView(R.id.tv_company_value_from)
    public TextView tv_company_value_from;

    @BindView(R.id.show_pwd)
    public ImageButton showPwd;

    @BindView(R.id.recharge_card_type_layout)
    public View rechargeCardTypeLayout;
    /**
     * The role table shown by the role dialog. It stays null until initView loads it, and while it
     * is null, tapping the role row does nothing.
     */
    public String[][] userRoles = null;

    /**
     * -1 means no parent company is chosen yet, and save refuses to go on while it holds that
     * value.
     */
    public int selectedParentId = -1;
    /**
     * The role code picked in the role dialog. Empty means none and blocks save. onCompanySelected
     * clears it whenever a company is picked in the org tree.
     */
    public String selectedType = "";
    /**
     * Set each time a role is picked and used to show or hide the recharge card layout. save asks
     * the view model again rather than reading this flag.
     */
    public boolean rechargeCardRequired = false;
    public boolean followParentEnabled = true;
    public OrgTreeDialogHelper orgTreeDialogHelper;
    /**
     * Takes a parent company from AccountSelectionManager and ignores a null selection. Unlike
     * onCompanySelected, it keeps the role already chosen.
     */
    public final Function1<SelectAccountInfoBean, Unit> accountSelectListener = new Function1<SelectAccountInfoBean, Unit>() {
        @Override
        public Unit invoke(SelectAccountInfoBean common) {
            if (common != null) {
                int parentId = common.getAccountId();
                String value = common.getUserName();
                selectedParentId = parentId;
                tv_company_value_from.setText(value);
            }
            return null;
        }
    };

    public void observeViewModel() {
        // Registered on a shared singleton, so the listener can still fire while this screen is in
        // the background; onDestroy removes it.
        AccountSelectionManager.getSharedInstance().addListener(accountSelectListener);
        // One listener instance is shared by all three switches, and each tap toggles the switch
        // it came from.
        SwitchButton.OnCheckedChangeListener toggleListener = new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean checked) {
                button.toggle();
            }
        };
        switchButtonMonth.setBtnOnClickListener(toggleListener);
        switchButtonYear.setBtnOnClickListener(toggleListener);
        switchButtonLife.setBtnOnClickListener(toggleListener);

        viewModel.isLoading.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    trackPageResume();
                } else {
                    trackPageStart();
                }
            }
        });


        // Handles the reply to createCusomer. Nothing happens when the reply or its result bean is
        // null. Code 0 shows a success toast, posts events 100009 and 100007 through
        // event.EventBus (a different class from the greenrobot bus registered in initView) and
        // closes the screen. Any other code shows the reply's result text.
        viewModel.createCustomerLiveData.observe(this, new Observer<AccountInfoBean>() {
            @Override
            public void onChanged(AccountInfoBean accountInfoBean) {
                if (accountInfoBean != null) {
                    if (accountInfoBean.getResultBean() != null) {
                        if (accountInfoBean.getResultBean().getCode() == 0) {
                            ToastUtil.show(context, getStringById(R.string.rs10211));
                            event.EventBus.post(new Event<>(100009));
                            event.EventBus.post(new Event<>(100007));
                            finish();
                        } else {
                            ToastUtil.show(context, accountInfoBean.getResultBean().getResult());
                        }
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_customer;
    }

    @Override
    public void initView() {
        // Lets onEvent receive IEvent posts from the greenrobot bus. onDestroy unregisters.
        EventBus.getDefault().register(this);
        viewModel = ViewModelProviders.of(this).get(CardInfoViewModel.class);
        orgTreeDialogHelper = new OrgTreeDialogHelper(context);
        StatusBarUtils.setStatusBarColor(this, getColorValue(R.color.white));
        ToolbarHelper toolbarHelper = new ToolbarHelper(this, mToolbar);
        toolbarHelper.setBackEnabled(true);
        toolbarHelper.setTitle(getStringById(R.string.rs10165));
        // This call adds the shared account-selection listener. Without the matching removal in
        // onDestroy, the singleton would keep this activity alive.
        observeViewModel();
        initExtra();
        // A default password is prefilled and repeated in the tip, so the form can be submitted
        // without typing one. It consists of letters and digits of allowed length, so it passes
        // the password rule in save.
        password.setText("as123456");
        defaultPwdTip.setText(String.format(getStringById(R.string.string_ww_23026), "as123456"));
        // The roles the logged-in account may give: by its id and its account type.
        String serverType = String.valueOf(PreferenceManager.getInstance().getInt("band_account_type"));
        String appType = AppConfig.getAccountId();
        // May leave userRoles null, and in that case the role row stays inert.
        this.userRoles = viewModel.getRoleData(this.context, String.valueOf(appType), String.valueOf(serverType));
        // Picks made in the org tree go through onCompanySelected, which also resets the chosen
        // role.
        orgTreeDialogHelper.setOnSelectListener((parentId, value, level) -> onCompanySelected(parentId, value, level));
        // No parent is chosen yet at this point, so the helper receives the string "-1".
        orgTreeDialogHelper.setSelectedId("" + selectedParentId);
        bindLayoutClicks();
    }

    /**
     * Each row layout either forwards a tap to its inner clickable view with performClick, so the
     * same handlers run, or focuses its text field with the caret at the end. The ids must exist
     * in the layout, or findViewById returns null and the call fails.
     */
    public final void bindLayoutClicks() {
        findViewById(R.id.layout_company_value_from).setOnClickListener(v -> clickCompanyValue(v));
        findViewById(R.id.layout_user_name).setOnClickListener(v -> focusUserName(v));
        findViewById(R.id.layout_account_name).setOnClickListener(v -> focusAccountName(v));
        findViewById(R.id.layout_password).setOnClickListener(v -> focusPassword(v));
        findViewById(R.id.layout_user_roles).setOnClickListener(v -> clickUserRoles(v));
        findViewById(R.id.layout_switch_month).setOnClickListener(v -> clickSwitchMonth(v));
        findViewById(R.id.layout_switch_year).setOnClickListener(v -> clickSwitchYear(v));
        findViewById(R.id.layout_switch_life).setOnClickListener(v -> clickSwitchLife(v));
        findViewById(R.id.layout_support_device_type).setOnClickListener(v -> clickSupportDeviceType(v));
        findViewById(R.id.layout_contact_tel).setOnClickListener(v -> focusContactTel(v));
        findViewById(R.id.layout_contact_user).setOnClickListener(v -> focusContactUser(v));
        findViewById(R.id.layout_address).setOnClickListener(v -> focusAddress(v));
    }

    /**
     * Clearing the role and its label makes the user pick a role again for the new company before
     * save's role check will pass.
     */
    private void onCompanySelected(int parentId, String companyName, int roleTypeId) {
        this.selectedParentId = parentId;
        this.tv_company_value_from.setText(companyName);
        this.selectedType = "";
        this.userRolesView.setText("");
    }

    private void clickCompanyValue(View layoutView) {
        findViewById(R.id.tv_company_value_from).performClick();
    }

    private void focusUserName(View layoutView) {
        ViewUtils.focusAndSelectEnd(findViewById(R.id.user_name));
    }

    private void focusAccountName(View layoutView) {
        ViewUtils.focusAndSelectEnd(findViewById(R.id.account_name));
    }

    private void focusPassword(View layoutView) {
        ViewUtils.focusAndSelectEnd(findViewById(R.id.password));
    }

    private void clickUserRoles(View layoutView) {
        findViewById(R.id.user_roles).performClick();
    }

    private void clickSwitchMonth(View layoutView) {
        findViewById(R.id.switch_month).performClick();
    }

    private void clickSwitchYear(View layoutView) {
        findViewById(R.id.switch_year).performClick();
    }

    private void clickSwitchLife(View layoutView) {
        findViewById(R.id.switch_life).performClick();
    }

    private void clickSupportDeviceType(View layoutView) {
        findViewById(R.id.support_device_type).performClick();
    }

    private void focusContactTel(View layoutView) {
        ViewUtils.focusAndSelectEnd(findViewById(R.id.contact_tel));
    }

    private void focusContactUser(View layoutView) {
        ViewUtils.focusAndSelectEnd(findViewById(R.id.contact_user));
    }

    private void focusAddress(View layoutView) {
        ViewUtils.focusAndSelectEnd(findViewById(R.id.address));
    }

    public final void initExtra() {
    }

    /**
     * A single entry point for the clickable views, dispatched by view id. The row layouts reach
     * it through performClick on the inner views.
     */
    @OnClick({R.id.tv_company_value_from, R.id.user_roles, R.id.support_device_type, R.id.show_pwd, R.id.tv_save, R.id.tips, R.id.switch_realtime_status})
    public void moveToAdd(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.show_pwd:
                // The activated state of the eye button is the show or hide flag. The caret is
                // moved to the end after the input type changes.
                showPwd.setActivated(!showPwd.isActivated());
                if (showPwd.isActivated()) {
                    password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);

                } else {
                    password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
                password.setSelection(password.getText().toString().length());
                break;
            case R.id.user_roles:
                if (userRoles!=null) {
                    // The current code is passed so the dialog can show it. The callback stores
                    // the label and the code, then shows the recharge card layout only for roles
                    // the view model says need card types.
                    new DialogManagerHelper(context).showRoleSelect(userRoles,
                            selectedType,
                            (selected, type) -> {
                                    userRolesView.setText(selected);
                                    // The label comes from row 0 and the code from row 1.
                                    selectedType = type;
                                    rechargeCardRequired = viewModel.isShowChargeCardType(selectedType);
                                    rechargeCardTypeLayout.setVisibility(rechargeCardRequired ? View.VISIBLE : View.GONE);
                                    return Unit.INSTANCE;
                            });
                }
                break;
            case R.id.tv_save:
                save();
                break;
            case R.id.tv_company_value_from:
                openCompanySelect();
                break;
            case R.id.switch_realtime_status:
                // The switch is flipped here by hand, and b is its old state. Turning it on (b
                // false) hides the device-type row and sets followParent, so save no longer
                // demands device types. Turning it off shows the row again.
                SwitchButton sw = (SwitchButton) view;
                boolean b = sw.isChecked();
                sw.setChecked(!b);
                if (!b) {
                    findViewById(R.id.layout_support_device_type).setVisibility(View.GONE);
                    followParent = true;
                } else {
                    findViewById(R.id.layout_support_device_type).setVisibility(View.VISIBLE);
                    followParent = false;
                }
                break;
            case R.id.support_device_type:
                // The current selection goes out under the key "data" with request code 1001.
                // onActivityResult reads the result back with the same key and code.
                bundle = new Bundle();
                bundle.putStringArrayList("data", selectedDeviceTypes);
                openPageForResult(DeviceTypeSelectActivity.class, false, bundle, 1001);
                break;
            case R.id.tips:
                // The notice dialog can be dismissed with back or by tapping outside it, because
                // of the two calls below.
                CommonDialog dialogV4 = NoticeDialogDemoV3.showKnowDialog(context,
                        R.style.by_notice_dialog_dark,
                        getStringById(R.string.tips),
                        getStringById(R.string.rs10990),
                        getStringById(R.string.replay_time_confirm),
                        R.color.by_dialog_sure,
                        R.drawable.company_bg_btn,
                        v -> onDialogKnow(v),
                        R.layout.by_dialog_know_iop);
                dialogV4.setCancelable(true);
                dialogV4.setCanceledOnTouchOutside(true);
                break;
            default:
                break;
        }
    }

    public static void onDialogKnow(View v) {
    }

    @AvoidRepeatClick
    public final void save() {
        // Each check shows a toast and returns, so no request is sent unless every check passes in
        // order: parent, user name, account name, password, password rule, role.
        if (selectedParentId == -1) {
            ToastUtil.show(context, getStringById(R.string.rs10353));
            return;
        }
        String userName = this.userName.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            ToastUtil.show(context, getStringById(R.string.rs10208));
            return;
        }
        String accountName = this.accountName.getText().toString().trim();
        if (TextUtils.isEmpty(accountName)) {
            ToastUtil.show(context, getStringById(R.string.rs10208));
            return;
        }
        String pwd = this.password.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.show(context, getStringById(R.string.rs10208));
            return;
        }
        // Requires 6 to 20 letters or digits, not all digits and not all letters. For example,
        // "abc123" passes, "123456" and "abcdef" fail, and "ab12" is too short.
        if (!Pattern.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$", pwd)) {
            ToastUtil.show(context, getStringById(R.string.rs10210));
            return;
        }
        if (TextUtils.isEmpty(selectedType)) {
            ToastUtil.show(context, getStringById(R.string.rs10208));
            return;
        }
        // The checked switches map to the codes "1", "12" and "120" in that order. For example,
        // month and life checked give ["1", "120"].
        boolean month = switchButtonMonth.isChecked();
        boolean year = switchButtonYear.isChecked();
        boolean life = switchButtonLife.isChecked();
        final ArrayList<String> permissions = new ArrayList<>();
        if (month) permissions.add("1");
        if (year) permissions.add("12");
        if (life) permissions.add("120");
        // Only for roles that need card types: at least one switch must be on, and device types
        // are required unless followParent is set.
        if (viewModel.isShowChargeCardType(selectedType)) {
            if (permissions.isEmpty()) {
                ToastUtil.show(context, getStringById(R.string.rs10208));
                return;
            }

            if (selectedDeviceTypes.size() == 0 && !followParent) {
                ToastUtil.show(context, getStringById(R.string.rs10208));
                return;
            }
        }
        String contactUser = this.contactUser.getText().toString().trim();
        String contactTel = this.contactTel.getText().toString().trim();
        String address = this.address.getText().toString().trim();
        // Gson turns the map into one JSON object. The password is sent only after
        // PasswordUtils.encode, and followParentType is sent as "1" or "0". permissions and
        // deviceTypes are included only for card-type roles.
        HashMap<String, Object> params = new HashMap<>();
        params.put("parentId", selectedParentId);
        params.put("userName", userName);
        params.put("accountName", accountName);
        params.put("password", PasswordUtils.encode(pwd));
        params.put("contactUser", contactUser);
        params.put("contactTel", contactTel);
        params.put("address", address);
        params.put("followParentType", followParent ? "1" : "0");
        params.put("type", selectedType);
        if (viewModel.isShowChargeCardType(selectedType)) {
            params.put("permissions", permissions);
            params.put("deviceTypes", selectedDeviceTypes);
        }
        Gson gson = new Gson();
        String json = gson.toJson(params);
        viewModel.createCusomer(json);
    }

    public final void openCompanySelect() {
        // The org tree is opened for the account id stored in preferences.
        String accountId = PreferenceManager.getInstance().getString("accountId");
        orgTreeDialogHelper.show(accountId);
    }

    /**
     * Starts false, so card-type roles need at least one device type until the realtime switch is
     * turned on.
     */
    public boolean followParent = false;
    /**
     * Replaced as a whole by onActivityResult. It is passed to the selection page, shown joined in
     * the label and sent with save.
     */
    public ArrayList<String> selectedDeviceTypes = new ArrayList<String>();


    /**
     * Joins the selected device types into one comma-separated string.
     */
    public final String joinDeviceTypes() {
        // For example, ["A", "B"] builds "A,B," and the trailing comma is removed to give "A,B".
        // An empty list gives "".
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < selectedDeviceTypes.size(); i++) {
            sb.append(selectedDeviceTypes.get(i));
            sb.append(",");
        }
        if (sb.toString().endsWith(",")) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 1001 is used. A missing list leaves the previous selection
        // and its label unchanged.
        if ((resultCode == RESULT_OK) && (requestCode == 1001)) {
            final ArrayList<String> deviceTypes = data.getStringArrayListExtra("data");
            if (deviceTypes != null) {
                selectedDeviceTypes.clear();
                selectedDeviceTypes.addAll(deviceTypes);
                supportDeviceType.setText(joinDeviceTypes());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Pairs with the addListener call in observeViewModel.
        AccountSelectionManager.getSharedInstance().removeListener(accountSelectListener);
    }

    /**
     * A sticky subscription, so a sticky event posted before this screen opened is delivered as
     * soon as initView registers. Null events are ignored.
     */
    @Subscribe(sticky = true)
    public void onEvent(IEvent event) {
        if (event == null) return;
        switch (event.getType()) {

        }
    }
}
