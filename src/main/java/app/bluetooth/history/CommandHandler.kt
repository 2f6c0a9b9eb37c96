package app.bluetooth.history

import android.os.Bundle
import android.view.View
import app.binding.BaseDeviceSettingBinding
import base.BaseActivity2
import base.ViewBindingHolder
import com.ww.TRACKINGBD.R
import com.ww.appcore.bean.AssociationAddBean
import viewmodel.finishWith
import viewmodel.toolbar

/**
 * The command a rule sends when its event happens: the command text, its password and the devices
 * it goes to. Going back hands the rule (the "data" argument) back with them; an empty command
 * sends none.
 */
class CommandHandler : BaseActivity2<ViewBindingHolder<BaseDeviceSettingBinding>>() {
    private lateinit var rule: AssociationAddBean

    override fun getLayoutId() = R.layout.activity_association_command

    override fun onViewCreated(view: View) {
        val binding = viewHolder.binding()
        binding.setModel(this)
        viewHolder.toolbar(binding.mToolbar, R.string.event_command) { handleBack(true) }
    }

    fun initArguments(arguments: Bundle?) {
        val binding = viewHolder.binding()
        rule = arguments!!.getSerializable("data") as AssociationAddBean
        binding.txtCommandContent.setText(rule.command)
        binding.txtPwd.setText(rule.commandPassword)
        binding.inputDevice.setData(rule.commandImeis.joinToString("\n"))
    }

    /** 1 clears the command, 15 goes to its text, 16 sends it to the rule's own devices. */
    fun onCommandClick(view: View, code: Int) {
        val binding = viewHolder.binding()
        when (code) {
            1 -> {
                binding.txtCommandContent.setText("")
                binding.txtPwd.setText("")
            }
            15 -> binding.txtCommandContent.requestFocus()
            16 -> binding.inputDevice.setData(rule.imeis.joinToString("\n"))
        }
    }

    fun handleBack(isBack: Boolean) {
        val binding = viewHolder.binding()
        rule.command = binding.txtCommandContent.text.toString().trim().ifEmpty { null }
        rule.commandPassword = binding.txtPwd.text.toString()
        rule.commandImeis = ArrayList(binding.inputDevice.getResponseList())
        viewHolder.finishWith(rule)
    }
}
