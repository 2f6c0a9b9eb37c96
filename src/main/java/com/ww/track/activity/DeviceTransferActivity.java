/*
 * Lets the user move the devices typed into the input to a chosen account. The tree dialog's
 * selection sets targetId. save checks the input, builds the JSON body and hands it to
 * CardInfoViewModel.transferDevices. The reply comes back through transferDevicesLiveData. A
 * nonzero code keeps the screen open with the server's message. Success posts event 100007 and
 * closes the screen. isLoading drives the loading dialog while the request runs.
 */
package com.ww.track.activity;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import com.google.gson.Gson;
import com.ww.TRACKINGBD.R;
import com.ww.track.base.BaseActivity;
import com.ww.track.utils.OrgTreeDialogHelper;
import com.ww.track.viewmodel.CardInfoViewModel;
import com.ww.track.widget.QuicklyAddDeviceEditTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import event.Event;
import event.EventBus;
import helper.ToolbarHelper;

/**
 * Moves devices (their IMEIs) to an account picked from the tree under the caller's "accountId";
 * bulk sales ("isBulkSales") is the same move under its own title.
 */
public class DeviceTransferActivity extends BaseActivity {
    public CardInfoViewModel viewModel;
    public QuicklyAddDeviceEditTextView deviceInput;
    public TextView tvCompanyValue;
    public OrgTreeDialogHelper orgTreeHelper;
    public String targetId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_transfer;
    }

    @Override
    public void initView() {
        viewModel = ViewModelProviders.of(this).get(CardInfoViewModel.class);
        ToolbarHelper toolbarHelper = new ToolbarHelper(this, (Toolbar) findViewById(R.id.toolbar));
        toolbarHelper.setBackEnabled(true);
        // The same screen serves both entries; only the title string differs.
        toolbarHelper.setTitle(getStringById(getIntent().getBooleanExtra("isBulkSales", false) ? R.string.func_bulk_sales : R.string.func_device_transfer));
        deviceInput = findViewById(R.id.input);
        tvCompanyValue = findViewById(R.id.tv_company_value);
        orgTreeHelper = new OrgTreeDialogHelper(context);
        orgTreeHelper.setOnSelectListener((id, name, type) -> {
            targetId = String.valueOf(id);
            tvCompanyValue.setText(name);
        });
        // The tree root is the int extra "accountId" as a string, and 0 when the caller sent none.
        findViewById(R.id.layout_company_value).setOnClickListener(view -> orgTreeHelper.show(String.valueOf(getIntent().getIntExtra("accountId", 0))));
        findViewById(R.id.tv_save).setOnClickListener(view -> save());
        viewModel.isLoading.observe(this, loading -> {
            if (loading) {
                resetLoading();
            } else {
                dismissLoading();
            }
        });
        viewModel.transferDevicesLiveData.observe(this, bean -> {
            // A failure shows the server's own result text and returns before finish, so the user
            // can change the input and save again.
            if (bean.getResultBean().getCode() != 0) {
                showToast(bean.getResultBean().getResult());
                return;
            }
            showToast(getStringById(R.string.renewal_done));
            // Code 100007 is posted before finish, so screens subscribed to it can refresh after
            // the move.
            EventBus.post(new Event<>(100007));
            finish();
        });
    }

    public void save() {
        // Copied into a new list, so the body does not depend on the input widget keeping its own
        // list unchanged.
        List<String> imeis = new ArrayList<>(deviceInput.getResponseList());
        // Devices are checked before the target, so only the first thing missing is reported.
        if (imeis.isEmpty()) {
            showToast(getStringById(R.string.renewal_no_device));
        } else if (targetId == null) {
            showToast(getStringById(R.string.rs10353));
        } else {
            // Gives a body such as {"imeis":["A","B"],"accountId":"42"}; accountId goes as a
            // string because targetId is one.
            Map<String, Object> body = new HashMap<>();
            body.put("imeis", imeis);
            body.put("accountId", targetId);
            viewModel.transferDevices(new Gson().toJson(body));
        }
    }
}
