/*
 * Adds a company and a device type to the batch renewal flow it extends. The tree dialog sets
 * targetId and the list dialog sets devType. submit refuses to go on until both are set, then
 * passes them to viewModel.submitData with the inherited cardType and accountId. The type list is
 * requested once in initView and arrives later through devTypeLiveData, so the picker shows
 * whatever has arrived by the time it opens.
 */
package com.ww.track.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ww.TRACKINGBD.R;
import com.ww.appcore.bean.DevTypeBean;
import com.ww.track.utils.OrgTreeDialogHelper;
import com.ww.tracknew.wkactivity.ServerInformationActivity;

import java.util.ArrayList;
import java.util.List;

import config.AppConfig;

/**
 * Charges devices into a company with an account's recharge cards: the company (from the account
 * tree), the devices' type, then as a renewal the card kind, the years of a year card and the
 * IMEIs. Its server information button shows where the devices are to report.
 */
public class CompanyAddActivity extends BatchRenewalActivity {
    public TextView tvCompanyName;
    public TextView tvCompanyValue;
    public TextView tvName;
    public TextView tvDevValue;
    public View serverInformation;
    public String targetId;
    public int devType;
    public OrgTreeDialogHelper orgTreeHelper;
    public List<DevTypeBean.DataBean> devTypes = new ArrayList<>();

    @Override
    public void initView() {
        // Assigned before super.initView runs, so whatever the inherited setup does with tv_name
        // acts on this screen's view.
        tv_name = tvName;
        super.initView();
        findViewById(R.id.company_rows).setVisibility(View.VISIBLE);
        orgTreeHelper = new OrgTreeDialogHelper(context);
        orgTreeHelper.setOnSelectListener((id, name, type) -> {
            targetId = String.valueOf(id);
            tvCompanyValue.setText(name);
        });
        serverInformation.setOnClickListener(view -> openPage(ServerInformationActivity.class));
        // A null result keeps the list already held, so a failed reload does not empty the picker.
        viewModel.devTypeLiveData.observe(this, bean -> devTypes = bean == null ? devTypes : bean.getData());
        viewModel.getDevListTypeList(accountId);
    }

    @Override
    public int getTitleId() {
        return R.string.func_company_add;
    }

    @Override
    public void moveToAdd(View view) {
        if (view.getId() == R.id.tv_company_value) {
            // The tree is rooted at the signed-in account from AppConfig, not at the accountId
            // field the renewal uses.
            orgTreeHelper.show(AppConfig.getAccountId());
        } else if (view.getId() == R.id.tv_dev_value) {
            // Names are built in devTypes order, so the index the dialog returns in which maps
            // straight back to devTypes.get(which); an empty list gives a dialog with no items.
            String[] names = new String[devTypes.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = devTypes.get(i).getTypeName();
            }
            new AlertDialog.Builder(this).setItems(names, (dialog, which) -> {
                // devType stays 0 until a type is picked here; submit reads 0 as "none chosen".
                devType = devTypes.get(which).getId();
                tvDevValue.setText(names[which]);
            }).show();
        } else {
            super.moveToAdd(view);
        }
    }

    @Override
    public void submit(List<String> imeis, int years) {
        // A type whose id is 0 is refused the same way as no type at all.
        if (targetId == null || devType == 0) {
            showToast(getStringById(R.string.rs10208));
            return;
        }
        // accountId must hold a decimal integer, or parseInt throws NumberFormatException.
        viewModel.submitData(cardType, devType, imeis, Integer.parseInt(accountId), targetId, years);
    }
}
