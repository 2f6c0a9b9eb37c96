/*
 * The screen keeps one rule object that every step reads or replaces. show() copies it into the
 * views, and collect() copies the typed name, devices and threshold back. Each sub-screen is
 * launched through one shared launcher, gets the rule as "data", and returns a replacement. A JSON
 * snapshot taken once the rule is loaded is compared with the current rule on back, to decide
 * whether to ask before leaving. Saving checks the name, devices and type locally before calling
 * createEvent.
 */
package app.bluetooth.history

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import app.binding.BaseDeviceBinding
import app.network.RetrofitClient
import base.BaseActivity2
import base.ViewBindingHolder
import com.google.gson.Gson
import com.ww.TRACKINGBD.R
import com.ww.appcore.bean.AssociationAddBean
import com.ww.tracknew.wkactivity.AssociationActionCommandActivity
import com.ww.tracknew.wkactivity.AssociationEventFenceRouteSelectActivity
import com.ww.tracknew.wkactivity.AssociationEventTypeSelectActivity
import com.ww.tracknew.wkactivity.AssociationPushSettingActivity
import com.ww.tracknew.wkactivity.AssociationWebHookSettingActivity
import dialog.AlertDialogBuilder
import event.Event
import event.EventBus
import util.ToastUtil
import viewmodel.jsonBody
import viewmodel.load
import viewmodel.toolbar

/**
 * Adds a linked-event rule, or edits the one named by the "id" argument: its name and devices, the
 * event (type, fence or route, threshold, minutes it must last) and its actions (command, push,
 * webhook), each set on its own screen, which hands the rule back. Saving sends it to the platform
 * and tells the rule list (event 100014). Back asks before dropping unsaved changes.
 */
class DeviceSettingHandler : BaseActivity2<ViewBindingHolder<BaseDeviceBinding>>() {
    /**
     * Starts as an empty bean for a new rule, and is replaced whole by the loaded detail and by
     * each sub-screen's returned copy.
     */
    private var rule = AssociationAddBean()
    /** The rule as last loaded or saved, to tell whether it changed. */
    private var saved = ""
    private lateinit var launcher: ActivityResultLauncher<Intent>

    override fun getLayoutId() = R.layout.activity_association_add

    override fun onViewCreated(view: View) {
        val binding = viewHolder.binding()
        binding.setModel(this)
        viewHolder.toolbar(binding.mToolbar, R.string.event_add) { handleBack(true) }
        // The Activity Result API needs registering before the activity is started, so the
        // launcher is set up with the views rather than in a click handler.
        launcher = viewHolder.activity().registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                // Only RESULT_OK replaces the rule, so a cancelled sub-screen leaves it as it was.
                // The !! expects every OK reply to carry "data".
                rule = it.data!!.getSerializableExtra("data") as AssociationAddBean
                show()
            }
        }
    }

    fun initArguments(arguments: Bundle?) {
        val id = arguments?.getString("id")
        // A new rule takes its snapshot at once. An edited one takes it only once its detail has
        // arrived.
        if (id == null) {
            remember()
            return
        }
        (viewHolder.binding().mToolbar as Toolbar).setTitle(R.string.event_edit)
        RetrofitClient.getService().getEventDetail(id).load(context) {
            rule = it!!
            remember()
        }
    }

    /** Shows the rule as it now stands on the platform. */
    private fun remember() {
        show()
        // Collecting right after show() means the snapshot holds the values as the views give them
        // back, trimmed and with a blank threshold as null. Because of this, an untouched screen
        // compares equal on back.
        collect()
        saved = Gson().toJson(rule)
    }

    private fun show() {
        val binding = viewHolder.binding()
        val type = rule.type
        binding.inputName.setText(rule.name)
        binding.inputDevice.setData(rule.imeis.joinToString("\n"))
        binding.commandTitle.text = type?.name
        // The fence or route row appears only for a type whose scope is non-zero.
        binding.layoutRight.visibility = if (type != null && type.scope != 0) View.VISIBLE else View.GONE
        binding.txtConditionalAssociation.text = rule.scope?.name
        // The threshold row appears only when the type has a unit, which also serves as the
        // input's hint.
        binding.layoutThreshold.visibility = if (type?.unit != null) View.VISIBLE else View.GONE
        binding.txtThreshold.setText(rule.threshold)
        binding.txtThreshold.hint = type?.unit
        binding.layoutExtra.visibility = if (type != null && type.time) View.VISIBLE else View.GONE
        binding.txtTime.text = context.getString(R.string.event_minutes, rule.time)
        binding.command.text = rule.command
        // listOfNotNull drops the choices that are off. With app and email on and account off, the
        // line reads the app-push text, then the email address.
        val push = listOfNotNull(if (rule.pushApp) context.getString(R.string.push_app) else null,
            if (rule.pushEmail) rule.email else null, if (rule.pushAccount) context.getString(R.string.push_account) else null)
        binding.txtPush.text = push.joinToString(", ")
        binding.txtWebhook.text = rule.webhook
    }

    /** Takes what was typed into the rule. */
    private fun collect() {
        val binding = viewHolder.binding()
        rule.name = binding.inputName.text.toString().trim()
        rule.imeis = ArrayList(binding.inputDevice.getResponseList())
        // A blank threshold is stored as null rather than as empty text.
        rule.threshold = binding.txtThreshold.text.toString().trim().ifEmpty { null }
    }

    /** 8 type, 11 fence or route, 13 minutes, 14 command, 17 push, 16 webhook, 5 save. */
    fun onViewClick(view: View, code: Int) {
        // Collecting first puts the typed text into the rule that goes to the sub-screen. The text
        // then comes back inside the returned copy instead of being overwritten by it.
        collect()
        when (code) {
            8 -> open(AssociationEventTypeSelectActivity::class.java)
            11 -> open(AssociationEventFenceRouteSelectActivity::class.java)
            14 -> open(AssociationActionCommandActivity::class.java)
            17 -> open(AssociationPushSettingActivity::class.java)
            16 -> open(AssociationWebHookSettingActivity::class.java)
            // The picked item's index selects from MINUTES; the third item sets 5.
            13 -> AlertDialog.Builder(viewHolder.activity()).setItems(MINUTES.map { context.getString(R.string.event_minutes, it) }.toTypedArray()) { _, which ->
                rule.time = MINUTES[which]
                show()
            }.show()
            5 -> save()
        }
    }

    private fun open(screen: Class<*>) = launcher.launch(Intent(context, screen).putExtra("data", rule))

    private fun save() {
        // The checks run in order and only the first failure is shown. With no name and no
        // devices, only the name message appears.
        val error = when {
            rule.name.isNullOrEmpty() -> R.string.event_name_empty
            rule.imeis.isEmpty() -> R.string.event_devices_empty
            rule.type == null -> R.string.event_type_empty
            else -> 0
        }
        if (error != 0) {
            ToastUtil.show(context, context.getString(error))
            return
        }
        RetrofitClient.getService().createEvent(jsonBody(rule)).load(context) {
            // The rule list is told through event 100014 before the screen closes.
            EventBus.post(Event<Any>(100014))
            viewHolder.activity().finish()
        }
    }

    fun handleBack(isBack: Boolean) {
        collect()
        // Any difference in any field, including choices made on sub-screens, brings up the
        // discard question instead of closing.
        if (Gson().toJson(rule) == saved) {
            viewHolder.activity().finish()
        } else {
            AlertDialogBuilder(viewHolder.activity()).builder().setMessage(context.getString(R.string.event_discard))
                .setOnConfirmListener { viewHolder.activity().finish() }.show()
        }
    }

    companion object {
        /** The choices of how long the event must last. */
        val MINUTES = intArrayOf(0, 1, 5, 10, 30, 60)
    }
}
