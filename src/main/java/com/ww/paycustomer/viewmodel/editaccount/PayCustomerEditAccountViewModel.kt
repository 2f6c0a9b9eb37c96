/*
 * Edits one pay customer account. When the view is created it loads the account's plan info into
 * the form, and the save text sends the edited fields back. PayCustomerForm owns the expiry and
 * role rows and builds the field map. The loaded type is passed to showRole so that the role row
 * shows its name and the role is already set before saving. The copy icon passes the shown login
 * email to copyText.
 */
package com.ww.paycustomer.viewmodel.editaccount

import android.os.Bundle
import android.view.View
import app.binding.AbstractEditFormBinding
import app.network.RetrofitClient
import base.BaseActivity2
import base.ViewBindingHolder
import com.ww.TRACKINGBD.R
import com.ww.paycustomer.viewmodel.addaccount.PayCustomerForm
import util.ToastUtil
import viewmodel.jsonBody
import viewmodel.load
import viewmodel.toolbar

/**
 * Shows and edits a pay customer ("accountId"): its device limit, expiry day, contact details and
 * role; its login email can be copied.
 */
class PayCustomerEditAccountViewModel : BaseActivity2<ViewBindingHolder<AbstractEditFormBinding>>() {
    /**
     * Set by initWithExtras and read twice: when the view is created and again at save.
     */
    private var accountId: String? = null
    /**
     * Built in onViewCreated. The info callback and the save click both use it, so neither may run
     * before it exists.
     */
    private lateinit var form: PayCustomerForm

    override fun getLayoutId() = R.layout.activity_pay_customer_edit_account

    override fun onViewCreated(view: View) {
        val b = viewHolder.binding()
        viewHolder.toolbar(b.bottomLine, R.string.pay_customer_edit)
        form = PayCustomerForm(getContext(), b.content, b.text2, b.bottomLayout, b.text5)
        b.imageView5.setOnClickListener {
            copyText(b.text1.text.toString())
            ToastUtil.show(getContext(), getContext().getString(R.string.copied))
        }
        b.text4.setOnClickListener {
            // Only the limit text is passed here, but refused also rejects a missing role or
            // expiry day.
            if (!form.refused(b.edit4)) {
                // The edits go in the order limit, contact, phone, company, link, address,
                // matching the parameters of fields. The account id is added as one more entry.
                RetrofitClient.getService().editPlan(jsonBody(form.fields(b.edit4, b.edit3, b.edit6, b.edit2, b.edit5, b.edit1) + ("accountId" to accountId)))
                    .load(getContext()) {
                        ToastUtil.show(getContext(), getContext().getString(R.string.renewal_done))
                        getActivity().finish()
                    }
            }
        }
        // A null info empties every field and sets the role to null through showRole, so save is
        // refused until a role is picked.
        RetrofitClient.getService().getPlanInfo(hashMapOf("accountId" to accountId.orEmpty())).load(getContext()) { info ->
            b.text1.text = info?.email
            b.edit4.setText(info?.limit)
            b.text2.text = info?.expireDate
            b.edit3.setText(info?.contactUser)
            b.edit6.setText(info?.phone)
            b.edit2.setText(info?.company)
            b.edit5.setText(info?.link)
            b.edit1.setText(info?.address)
            form.showRole(info?.type)
        }
    }

    /**
     * A missing key leaves accountId null, which the info request then sends as an empty id.
     */
    fun initWithExtras(extras: Bundle) {
        accountId = extras.getString("accountId")
    }
}
