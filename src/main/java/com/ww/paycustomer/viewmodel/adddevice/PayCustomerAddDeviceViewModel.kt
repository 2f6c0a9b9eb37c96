/*
 * Adds devices to one pay customer account. When the view is created it loads the account's plan
 * info into the header fields, and the ok button sends the IMEIs typed into the device input in
 * one batch. The info request reads accountId once, at view creation, while the batch reads it at
 * click time, so initWithExtras has to run before onViewCreated for both requests to carry the id.
 */
package com.ww.paycustomer.viewmodel.adddevice

import android.os.Bundle
import android.view.View
import app.binding.AbstractServerInfoBinding
import app.network.RetrofitClient
import base.BaseActivity2
import base.ViewBindingHolder
import com.ww.TRACKINGBD.R
import com.ww.track.utils.LocaleUtils
import com.ww.tracknew.wkactivity.ServerInformationActivity
import util.ToastUtil
import viewmodel.jsonBody
import viewmodel.load
import viewmodel.toolbar

/**
 * Adds devices (their IMEIs) to a pay customer ("accountId"), shown with its login email, device
 * limit, expiry day and company; the server information button shows where the devices report.
 */
class PayCustomerAddDeviceViewModel : BaseActivity2<ViewBindingHolder<AbstractServerInfoBinding>>() {
    /**
     * Stays null until initWithExtras sets it. It is sent as an empty string in the info query and
     * as it is in the batch body.
     */
    private var accountId: String? = null

    override fun getLayoutId() = R.layout.activity_pay_customer_add_device

    override fun onViewCreated(view: View) {
        val b = viewHolder.binding()
        viewHolder.toolbar(b.mToolbar, R.string.pay_customer_add_device)
        b.btnServerInformation.setOnClickListener { openActivity(ServerInformationActivity::class.java, false) }
        b.ok.setOnClickListener {
            // Copied into a new ArrayList so the request body holds its own list of the input's
            // entries.
            val imeis = ArrayList(b.inputDevice.getResponseList())
            // An empty input is refused with a toast before any request is made.
            if (imeis.isEmpty()) {
                ToastUtil.show(getContext(), getContext().getString(R.string.renewal_no_device))
                return@setOnClickListener
            }
            // The first argument is the current time in whole seconds, so 12345678 ms gives
            // "12345". The second is the app language.
            RetrofitClient.getService().updateDevicesInfoBatch((System.currentTimeMillis() / 1000).toString(), LocaleUtils.getLanguage(),
                jsonBody(mapOf("imeis" to imeis, "accountId" to accountId))).load(getContext()) {
                // When the answer arrives, the page shows the done text and closes itself.
                ToastUtil.show(getContext(), getContext().getString(R.string.renewal_done))
                getActivity().finish()
            }
        }
        // Runs once per view creation, apart from the ok button. If info is null, every field is
        // left empty.
        RetrofitClient.getService().getPlanInfo(hashMapOf("accountId" to accountId.orEmpty())).load(getContext()) { info ->
            b.emailContent.text = info?.email
            b.limitContent.text = info?.limit
            b.expireDateContent.text = info?.expireDate
            b.customerContent.text = info?.company
        }
    }

    /**
     * A missing "accountId" key leaves the id null.
     */
    fun initWithExtras(extras: Bundle) {
        accountId = extras.getString("accountId")
    }
}
