/*
 * Form for creating or editing a scheduled command task. readArguments assigns the binding and
 * titles the toolbar; when a taskId is given, it also fetches the task and fills the form.
 * onViewCreated wires the command, start-time, repeat and save controls. The command list always
 * comes from the first device in the device input, and showCommand rebuilds one input per
 * parameter that save later reads back by tag. save checks the form, builds a JSON body and sends
 * it to the create or update call depending on taskId.
 */
package app.bluetooth.history

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import app.binding.CommandTaskAddBinding
import app.command.dialog.SingleSelectDialog
import app.network.ProgressSubscriber
import app.network.RetrofitClient
import app.network.RxHelper
import base.BaseActivity2
import base.ViewBindingHolder
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.ww.TRACKINGBD.R
import com.ww.appcore.bean.BaseBean
import com.ww.appcore.bean.InstructionsBeanV2
import com.ww.appcore.bean.TaskInfoBean
import com.ww.instructlibrary.bean.InstructBean
import com.ww.track.utils.LocaleUtils
import event.Event
import event.EventBus
import helper.ToolbarHelper
import item.SelectableItem
import okhttp3.MediaType
import okhttp3.RequestBody
import picker.DatePickerDialog
import java.text.SimpleDateFormat

/**
 * Adds a command task, or edits the one named by "taskId": its name, the devices (typed, or picked
 * in the device picker), the command with its parameters (the commands the first device takes),
 * the start and the repeat. Saving creates or updates it on the platform and tells the task list.
 */
class CommandTaskAddViewModel : BaseActivity2<ViewBindingHolder<CommandTaskAddBinding>>() {
    /**
     * Assigned in readArguments, which must run before onViewCreated.
     */
    private lateinit var binding: CommandTaskAddBinding
    private var taskId: String? = null
    private var command: InstructBean? = null
    /**
     * Milliseconds. The platform uses seconds, so loading multiplies by 1000 and saving divides by
     * 1000. The value defaults to now.
     */
    private var startTime = System.currentTimeMillis()
    /**
     * Index into repeats: 0 is once, 1 daily and 2 weekly. showTimes reads repeats[repeatType], so
     * the value must stay in 0 to 2.
     */
    private var repeatType = 0
    private val repeats = intArrayOf(R.string.repeat_once, R.string.repeat_daily, R.string.repeat_weekly)

    override fun getLayoutId() = R.layout.activity_command_task_add

    override fun onViewCreated(view: View) {
        // Opens the picker for a new command; with no devices entered, it only shows a hint.
        binding.commandText.setOnClickListener { loadCommands(null) }
        binding.startText.setOnClickListener {
            DatePickerDialog.showDatePicker(context, R.style.by_notice_dialog_dark, startTime,
                arrayOf(true, true, true, true, true, false), { startTime = it; showTimes() }, false, 0L).show()
        }
        binding.repeatText.setOnClickListener {
            val dialog = SingleSelectDialog<Int>(context)
            // Each item is keyed by its index as a string and carries the index, which becomes
            // repeatType. The current one is preselected.
            dialog.setItems(repeats.indices.map { SelectableItem(it.toString(), context.getString(repeats[it]), it) }) { item, _ ->
                repeatType = item.data
                showTimes()
            }
            dialog.showSingleSelectDialog(context.getString(R.string.task_repeat), repeatType.toString())
        }
        binding.saveButton.setOnClickListener { save() }
        showTimes()
    }

    fun readArguments(arguments: Bundle?) {
        taskId = arguments?.getString("taskId")
        binding = viewHolder.binding()
        val toolbar = ToolbarHelper(viewHolder.activity(), binding.mToolbar as Toolbar)
        toolbar.setBackEnabled(true)
        toolbar.setTitle(context.getString(if (taskId == null) R.string.add_task else R.string.edit_task))
        if (taskId == null) return
        // Editing only: a new task keeps the defaults of now and repeat once.
        RetrofitClient.getService().getInstructionTaskInfo(LocaleUtils.getLanguage(), hashMapOf("taskId" to taskId!!))
            .compose(RxHelper.contextTransformer(context))
            .subscribe(object : ProgressSubscriber<BaseBean<TaskInfoBean>>(context) {
                override fun onResult(bean: BaseBean<TaskInfoBean>) {
                    // A response without data is shown as a failure with its result message.
                    val task = bean.data ?: return onFailure(bean.result)
                    binding.nameInput.setText(task.name)
                    binding.deviceInput.setData(task.imeis.joinToString("\n"))
                    // Seconds become milliseconds; for example, 1700000000 becomes 1700000000000.
                    startTime = task.startTime * 1000
                    repeatType = task.repeatType
                    showTimes()
                    // Passing the task shows its own command and parameter values instead of
                    // opening the picker.
                    loadCommands(task)
                }

                override fun onFailure(message: String?) {
                    ToastUtils.showShort(message)
                }
            })
    }

    /** Asks for the commands of the first device; lets the user pick one, or shows the task's own. */
    private fun loadCommands(task: TaskInfoBean?) {
        // Only the first device decides which commands are offered.
        val imei = binding.deviceInput.getResponseList().firstOrNull()
            ?: return ToastUtils.showShort(R.string.task_devices)
        RetrofitClient.getService().getInstructionsV2(imei, LocaleUtils.getLanguage())
            .compose(RxHelper.contextTransformer(context))
            .subscribe(object : ProgressSubscriber<InstructionsBeanV2>(context) {
                override fun onResult(bean: InstructionsBeanV2) {
                    val commands = bean.beanList ?: return
                    if (task != null) {
                        // If the task's command is not among the first device's commands, nothing
                        // is shown and command keeps its previous value, null on first load, so
                        // save refuses.
                        commands.firstOrNull { it.instructionId == task.instructionId }?.let { showCommand(it, task.params) }
                        return
                    }
                    val dialog = SingleSelectDialog<InstructBean>(context)
                    dialog.setItems(commands.map { SelectableItem(it.instructionId.toString(), it.name, it) }) { item, _ ->
                        showCommand(item.data, null)
                    }
                    // The current command's id preselects its row, and it is null when none is
                    // chosen yet.
                    dialog.showSingleSelectDialog(context.getString(R.string.task_command), command?.instructionId?.toString())
                }

                override fun onFailure(message: String?) {
                    ToastUtils.showShort(message)
                }
            })
    }

    /** Shows the command and one input for each of its parameters, holding the given values or the defaults. */
    private fun showCommand(bean: InstructBean, values: Map<String, String>?) {
        command = bean
        binding.commandText.text = bean.name
        // Old inputs go first, so the layout holds only this command's parameters.
        binding.paramLayout.removeAllViews()
        for (rule in bean.instructionParameterBeans?.beanList.orEmpty()) {
            val input = EditText(context)
            // The tag carries the parameter key that save reads back.
            input.tag = rule.key
            input.hint = rule.desc
            // A saved value wins over the parameter's default; only a missing key falls back to
            // the default.
            input.setText(values?.get(rule.key) ?: rule.value)
            binding.paramLayout.addView(input)
        }
    }

    private fun showTimes() {
        // Formatted in the device's default time zone.
        binding.startText.text = TimeUtils.millis2String(startTime, SimpleDateFormat("yyyy-MM-dd HH:mm"))
        binding.repeatText.text = context.getString(repeats[repeatType])
    }

    private fun save() {
        val name = binding.nameInput.text.toString().trim()
        val imeis = ArrayList(binding.deviceInput.getResponseList())
        val chosen = command
        // A name, at least one device and a command are all required.
        if (name.isEmpty() || imeis.isEmpty() || chosen == null) {
            return ToastUtils.showShort(R.string.task_incomplete)
        }
        val params = HashMap<String, String>()
        for (i in 0 until binding.paramLayout.childCount) {
            // Every child must be an EditText with a String tag, as showCommand adds them, or the
            // casts throw.
            val input = binding.paramLayout.getChildAt(i) as EditText
            params[input.tag as String] = input.text.toString().trim()
        }
        // id is null for a new task. startTime goes in whole seconds, so 1700000000999 ms becomes
        // 1700000000.
        val task = hashMapOf("id" to taskId, "name" to name, "imeis" to imeis, "instructionId" to chosen.instructionId,
            "instructionName" to chosen.name, "params" to params, "startTime" to startTime / 1000, "repeatType" to repeatType)
        val body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), Gson().toJson(task))
        val service = RetrofitClient.getService()
        // taskId chooses create or update; the body is the same for both.
        val call = if (taskId == null) service.createInstructionTask(LocaleUtils.getLanguage(), body)
        else service.updateInstructionTask(LocaleUtils.getLanguage(), body)
        call.compose(RxHelper.contextTransformer(context))
            .subscribe(object : ProgressSubscriber<BaseBean<String>>(context) {
                override fun onResult(bean: BaseBean<String>) {
                    // A non-zero code is treated as failure and shows the result text.
                    if (bean.code != 0) return onFailure(bean.result)
                    // Event 100013 is posted only on success, before the screen closes.
                    EventBus.post(Event<Any>(100013))
                    activity.finish()
                }

                override fun onFailure(message: String?) {
                    ToastUtils.showShort(message)
                }
            })
    }
}
