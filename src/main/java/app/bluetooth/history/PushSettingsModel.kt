package app.bluetooth.history

import android.os.Bundle
import android.view.View
import app.binding.SettingsBinding
import app.network.RetrofitClient
import base.BaseActivity2
import base.ViewBindingHolder
import com.ww.TRACKINGBD.R
import com.ww.appcore.bean.AssociationAddBean
import viewmodel.finishWith
import viewmodel.load
import viewmodel.toolbar

/**
 * How a rule tells of its event: app push, email (to the address given) and push to the device
 * users of the account, with a title, how long it stays in effect, and the message (the
 * platform's template). Going back hands the rule (the "data" argument) back with them.
 */
class PushSettingsModel : BaseActivity2<ViewBindingHolder<SettingsBinding>>() {
    private lateinit var rule: AssociationAddBean

    override fun getLayoutId() = R.layout.activity_association_push

    override fun onViewCreated(view: View) {
        val binding = viewHolder.binding()
        binding.setViewModel(this)
        viewHolder.toolbar(binding.mToolbar, R.string.event_push) { handleBack(true) }
        for (switch in listOf(binding.switchAppPush, binding.switchSendEmail, binding.switchAccountDevice)) {
            switch.setBtnOnClickListener { button, on ->
                button.isChecked = !on
                showEmail()
            }
        }
    }

    fun initArguments(arguments: Bundle?) {
        val binding = viewHolder.binding()
        rule = arguments!!.getSerializable("data") as AssociationAddBean
        binding.switchAppPush.isChecked = rule.pushApp
        binding.switchSendEmail.isChecked = rule.pushEmail
        binding.switchAccountDevice.isChecked = rule.pushAccount
        binding.inputEmail.setText(rule.email)
        binding.txtPushTitle.setText(rule.pushTitle)
        binding.txtEffectiveTime.setText(rule.pushTime)
        showContent(rule.pushContent)
        showEmail()
    }

    private fun showEmail() {
        val binding = viewHolder.binding()
        binding.layoutEmailInput.visibility = if (binding.switchSendEmail.isChecked) View.VISIBLE else View.GONE
    }

    private fun showContent(content: String?) {
        val binding = viewHolder.binding()
        rule.pushContent = content
        binding.txtPushContent.text = content
        binding.webView.loadData(content.orEmpty(), "text/html; charset=utf-8", null)
    }

    /** 1 turns a row's switch, 2 goes to a row's text, 3 takes the platform's message template. */
    fun onViewClick(view: View, code: Int) {
        val binding = viewHolder.binding()
        when (code) {
            1 -> (if (view == binding.fourthRow) binding.switchAppPush else binding.switchSendEmail).performClick()
            2 -> (if (view == binding.firstRow) binding.txtPushTitle else if (view == binding.secondRow) binding.txtEffectiveTime else binding.inputEmail).requestFocus()
            3 -> RetrofitClient.getService().getPushMessageTemplate().load(context) { showContent(it) }
        }
    }

    fun handleBack(isBack: Boolean) {
        val binding = viewHolder.binding()
        rule.pushApp = binding.switchAppPush.isChecked
        rule.pushEmail = binding.switchSendEmail.isChecked
        rule.pushAccount = binding.switchAccountDevice.isChecked
        rule.email = binding.inputEmail.text.toString().trim()
        rule.pushTitle = binding.txtPushTitle.text.toString().trim()
        rule.pushTime = binding.txtEffectiveTime.text.toString().trim()
        viewHolder.finishWith(rule)
    }
}
