package com.ww.paycustomer.viewmodel.addaccount

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.binding.BaseAccountFormBinding
import app.network.RetrofitClient
import base.BaseActivity2
import base.ViewBindingHolder
import com.ww.TRACKINGBD.R
import com.ww.track.App
import com.ww.track.viewmodel.CardInfoViewModel
import common.PreferenceManager
import config.AppConfig
import helper.PasswordUtils
import picker.DatePickerDialog
import util.DateUtils
import util.ToastUtil
import viewmodel.jsonBody
import viewmodel.load
import viewmodel.toolbar
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Creates a pay customer under an account ("accountId", else the logged-in one): its login email
 * and password, the most devices it may hold, the day it expires, contact details and role; the
 * check box has the platform send it its login by email.
 */
class PayCustomerAddAccountViewModel : BaseActivity2<ViewBindingHolder<BaseAccountFormBinding>>() {
    private var parentId = AppConfig.getAccountId()

    override fun getLayoutId() = R.layout.activity_pay_customer_add_account

    override fun onViewCreated(view: View) {
        val b = viewHolder.binding()
        viewHolder.toolbar(b.m_toolbar, R.string.pay_customer_add)
        val form = PayCustomerForm(getContext(), b.expireDateLayout, b.expireDateContent, b.roleLayout, b.roleContent)
        b.ok.setOnClickListener {
            val fields = form.fields(b.limitContent, b.connectPersonContent, b.phoneContent, b.companyContent, b.linkContent, b.addressContent)
            if (form.refused(b.emailContent, b.passwordContent, b.limitContent)) return@setOnClickListener
            RetrofitClient.getService().createPlan(jsonBody(fields + mapOf("parentId" to parentId, "email" to b.emailContent.text.toString().trim(),
                "password" to PasswordUtils.encode(b.passwordContent.text.toString()), "sendEmail" to b.checkBtn.isChecked))).load(getContext()) {
                ToastUtil.show(getContext(), getContext().getString(R.string.renewal_done))
                getActivity().finish()
            }
        }
    }

    fun initWithExtras(extras: Bundle) {
        extras.getString("accountId")?.let { parentId = it }
    }
}

/**
 * What both pay customer forms share: the expiry date and role rows (a date picker, a choice of
 * the roles the logged-in account may give) and the form's fields as the platform takes them.
 */
class PayCustomerForm(private val context: Context, expireLayout: View, private val expire: TextView, roleLayout: View,
    private val roleText: TextView) {
    private val roles = CardInfoViewModel(App.getInstance()).getRoleData(context, AppConfig.getAccountId(),
        PreferenceManager.getInstance().getInt("band_account_type").toString())
    private var role: String? = null

    init {
        expireLayout.setOnClickListener {
            DatePickerDialog.showDatePicker(context, R.style.by_notice_dialog_dark, System.currentTimeMillis(),
                arrayOf(true, true, true, false, false, false), { expire.text = DateUtils.format(it, SimpleDateFormat("yyyy-MM-dd", Locale.US)) },
                false, System.currentTimeMillis()).show()
        }
        roleLayout.setOnClickListener { AlertDialog.Builder(context).setItems(roles[0]) { _, which -> showRole(roles[1][which]) }.show() }
    }

    fun showRole(value: String?) {
        role = value
        roleText.text = roles[0].getOrNull(roles[1].indexOf(value))
    }

    fun fields(limit: TextView, person: TextView, phone: TextView, company: TextView, link: TextView, address: TextView) =
        mapOf("limit" to limit.text.toString().trim(), "expireDate" to expire.text.toString(), "contactUser" to person.text.toString().trim(),
            "phone" to phone.text.toString().trim(), "company" to company.text.toString().trim(), "link" to link.text.toString().trim(),
            "address" to address.text.toString().trim(), "type" to role)

    /** Tells and refuses a form without its expiry, its role or any of these texts. */
    fun refused(vararg texts: TextView): Boolean {
        val missing = role == null || expire.text.isEmpty() || texts.any { it.text.isBlank() }
        if (missing) ToastUtil.show(context, context.getString(R.string.rs10208))
        return missing
    }
}
