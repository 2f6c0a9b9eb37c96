/*
 * Shows a paged list of command tasks that can be filtered by date, with reply counts for each
 * task, and lets the user resend a task or open its device history for one status. onViewCreated
 * sets up the toolbar, creates the time picker and resend dialog, binds listeners, builds the
 * adapter and requests the first page. initHelpers must run before bindListeners, because listener
 * setup is null-safe and would silently skip a picker that does not exist yet. Every list request
 * goes through loadTaskList, which reads the shared startTime, endTime and taskName filters plus
 * the inherited page counters. TaskListCallback then merges the response into taskList, the list
 * the adapter renders.
 */
package app.bluetooth.history

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import base.BaseActivity2
import base.ViewBindingHolder
import okhttp3.MediaType
import okhttp3.RequestBody
import com.blankj.utilcode.util.TimeUtils
import com.ixbevel.utilslibrary.MineBaseViewHolder
import com.google.gson.Gson
import com.ww.TRACKINGBD.R
import com.ww.appcore.bean.BaseBean
import com.ww.appcore.bean.TaskInfoBean
import com.ww.track.utils.LocaleUtils
import com.ww.track.utils.recycler.adapter.AppCommonAdapter
import com.ww.tracknew.utils.AppContextHolder
import com.ww.tracknew.utils.recyclerview.RecyclerViewAdapterHelper
import com.ww.tracknew.wkactivity.CommandTaskHistoryActivity
import config.FeatureFlags
import app.binding.AbstractRefreshListBinding
import app.command.dialog.CommandTaskDialog
import event.Event
import event.EventBus
import helper.SpinnerHelper
import java.text.SimpleDateFormat
import app.network.ProgressSubscriber
import app.network.RetrofitClient
import app.network.RxHelper
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import widget.TimePicker
import helper.ToolbarHelper

/** 指令任务页面 */
class CommandTaskLogFragment : BaseActivity2<ViewBindingHolder<AbstractRefreshListBinding>>() {
    /**
     * Set only by readArguments, and null there when the bundle lacks the key; a null or empty
     * value leaves the name filter out of the request.
     */
    private var taskName: String? = "" // 指令名称/指令内容查询条件
    /**
     * Handed to the adapter by reference when it is created, so results are written into this same
     * list instead of replacing it.
     */
    private val taskList = ArrayList<TaskInfoBean>()
    private var binding: AbstractRefreshListBinding? = null
    /**
     * Both bounds are in epoch milliseconds, and 0 means no bound, so the first load sends no time
     * range.
     */
    private var startTime: Long = 0
    private var endTime: Long = 0
    private var spinnerHelper: SpinnerHelper? = null
    private var adapter: AppCommonAdapter<TaskInfoBean>? = null
    private var pageIndex = -1
    private var timePicker: TimePicker? = null
    private var commandSender: CommandTaskDialog? = null
    private var parentFragment: FragmentActivity? = null
    var TAG = "InstructionViewModel"

    override fun onViewCreated(view: View) {
        binding = viewHolder.binding()
        spinnerHelper = SpinnerHelper(context)
            .bind(binding?.rootLayout)
        val toolbarHelper = ToolbarHelper(viewHolder.activity(), binding?.ll as Toolbar)
        toolbarHelper.setBackEnabled(true)
        toolbarHelper.setTitle(AppContextHolder.getString(R.string.rs10387))
        initHelpers()
        bindListeners()
        initAdapter()
        // Loads directly rather than through autoRefresh, so this first request uses the inherited
        // page counter as it stands.
        refreshList()
        // Placeholder title text that stays until the user picks a range.
        setTitle(AppContextHolder.getString(R.string.rs10246)!!, AppContextHolder.getString(R.string.rs10247)!!)
    }

    fun bindListeners() {
        binding?.titleText?.setOnClickListener {
            // Tapping the title opens the picker anchored to the tapped view.
            timePicker?.show(it)
        }
        timePicker?.setOnTimeSelectedListener(object : TimePicker.OnTimeSelectedListener {
            @SuppressLint("SimpleDateFormat")
            override fun onTimeSelected(start: Long, end: Long) {
                // Stored in milliseconds; loadTaskList converts them to seconds when it builds the
                // request.
                startTime = start
                endTime = end
                // format the selected range for the title
                val dataStart = TimeUtils.millis2String(
                    start,
                    SimpleDateFormat("yyyy-MM-dd HH:mm")
                )
                val seletedEnd = TimeUtils.millis2String(
                    endTime,
                    SimpleDateFormat("yyyy-MM-dd HH:mm")
                )
                setTitle(
                    dataStart,
                    seletedEnd
                )
                // Goes through autoRefresh, so a new range restarts from page one through
                // onRefresh instead of appending to the old results.
                refreshList(true)
            }
        })


        binding?.refreshLayout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            // load the next page
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page counter is advanced before the request, so loadTaskList asks for the
                // following page.
                nextPage()
                loadTaskList()
            }

            // reload from the first page
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A pull refresh resets to page one, so the results that come back replace the
                // list rather than extend it.
                setPage(1)
                loadTaskList()
            }

        })
    }

    fun setParentFragment(parentFragment: FragmentActivity?) {
        this.parentFragment = parentFragment
    }

    fun initAdapter() {
        adapter = RecyclerViewAdapterHelper.createAdapter(
            context,
            binding?.recyclerView,
            taskList,
            R.layout.adapter_task_log,
            { holder: MineBaseViewHolder, bean: TaskInfoBean ->
                holder.setText(R.id.txt_task_name, bean.name)
                holder.setText(R.id.txt_task_command_name, bean.instructionName)
                holder.setText(R.id.txt_task_update_user, bean.operator)
                holder.setText(R.id.txt_task_execute_time, bean.lastExecTimeDesc)
                holder.setText(R.id.num_all, bean.deviceNum.toString())
                holder.setText(R.id.num_replied, bean.repliedNum.toString())
                holder.setText(R.id.num_not_support, bean.noSupportNum.toString())
                holder.setText(R.id.num_unanswered, bean.noResponseNum.toString())
                holder.addOnClickListener(R.id.send)
                holder.addOnClickListener(R.id.btn_num_all)
                holder.addOnClickListener(R.id.btn_num_replied)
                holder.addOnClickListener(R.id.btn_num_not_support)
                holder.addOnClickListener(R.id.btn_num_unanswered)
                // The send button's visibility is driven by a feature flag.
                holder.setGone(R.id.send, FeatureFlags.isSendEnabled())
                // Resending is allowed only when status is 1 and some devices have not responded;
                // for example, status 1 with noResponseNum 0 leaves the button disabled.
                holder.setEnabled(R.id.send,bean.status==1 && bean.noResponseNum!=0)
            },
            { view, pos, bean, _ ->
                when (view.id) {
                    R.id.send -> {
                        // The dialog gets the task detail id and calls back with an id and the
                        // entered password, and both go straight to sendCommand.
                        commandSender?.showResendDialog(
                            bean.taskDetailId
                        ) { id, password -> sendCommand(id, password) }
                        commandSender?.showResendDetails(
                            bean.instructionName,
                            AppContextHolder.getString(R.string.rs10401),
                            bean.deviceNum
                        )
                    }

                    // All four count buttons open the same history screen for this task and differ
                    // only in the tab index: 0 all, 1 replied, 2 unanswered, 3 not supported.
                    R.id.btn_num_all -> {
                        val arguments = Bundle()
                        arguments.putString("id", bean.taskDetailId)
                        arguments.putString("commandName", bean.instructionName)
                        arguments.putInt("tab", 0)
                        openActivity(
                            CommandTaskHistoryActivity::class.java, false,
                            arguments
                        )
                    }

                    R.id.btn_num_not_support -> {
                        val arguments = Bundle()
                        arguments.putString("id", bean.taskDetailId)
                        arguments.putString("commandName", bean.instructionName)
                        arguments.putInt("tab", 3)
                        openActivity(
                            CommandTaskHistoryActivity::class.java, false,
                            arguments
                        )
                    }

                    R.id.btn_num_replied -> {
                        val arguments = Bundle()
                        arguments.putString("id", bean.taskDetailId)
                        arguments.putString("commandName", bean.instructionName)
                        arguments.putInt("tab", 1)
                        openActivity(
                            CommandTaskHistoryActivity::class.java, false,
                            arguments
                        )
                    }

                    R.id.btn_num_unanswered -> {
                        val arguments = Bundle()
                        arguments.putString("id", bean.taskDetailId)
                        arguments.putString("commandName", bean.instructionName)
                        arguments.putInt("tab", 2)
                        openActivity(
                            CommandTaskHistoryActivity::class.java, false,
                            arguments
                        )
                    }
                }
            })
    }

    fun initHelpers() {
        timePicker = TimePicker(context)
        commandSender = CommandTaskDialog(context)
    }


    /**
     * With true, autoRefresh fires the onRefresh listener, which resets to page one before
     * loading; with false, the current page is loaded directly with no refresh animation.
     */
    fun refreshList(refresh: Boolean = false) {
        if (refresh) {
            binding?.refreshLayout?.autoRefresh()
        } else
            loadTaskList()
    }

    private fun loadTaskList() {
        val params = java.util.HashMap<String, Any>()
        // Zero bounds are omitted, and set ones are sent in seconds; for example, 1500000000000 ms
        // becomes 1500000000.
        if (startTime != 0L)
            params["startTime"] = startTime / 1000L
        if (endTime != 0L)
            params["endTime"] = endTime / 1000L
        if (!TextUtils.isEmpty(taskName)) {
            params["name"] = taskName.toString()
        }
        // currentPage and pageSize are inherited page state that nextPage and setPage have already
        // adjusted.
        params["currentPage"] = currentPage
        params["pageSize"] = pageSize
        //开始请求

        showLoading()
        // The response is delivered to TaskListCallback, which updates taskList and stops the
        // refresh indicator.
        RetrofitClient.getService().getInstructionTaskDetails(LocaleUtils.getLanguage(),params)
            .compose(RxHelper.contextTransformer(context))
            .subscribe(TaskListCallback(context))
    }

    private fun sendCommand(id: String?, password: String?) {
        val params = java.util.HashMap<String, Any>()
        // Empty values are left out, so if both id and password are empty the body is just an
        // empty JSON object.
        if (!TextUtils.isEmpty(id)) {
            params["id"] = id.toString()
        }
        if (!TextUtils.isEmpty(password)) {
            params["password"] = password.toString()
        }
        // The parameter map is serialized with Gson and sent as a JSON body rather than as form
        // fields.
        val body = RequestBody.create(
            MediaType.parse("application/json;charset=UTF-8"),
            Gson().toJson(params))
        //开始请求

        showLoading()
        RetrofitClient.getService().resendInstructionTask(LocaleUtils.getLanguage(), body)
            .compose(RxHelper.contextTransformer(context))
            .subscribe(SendResultCallback(context))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_command_task_log
    }

    /**
     * Only requests made after this call carry the name filter; a null bundle keeps the current
     * value.
     */
    fun readArguments(argument: Bundle?) {
        if (argument != null) {
            taskName = argument.getString("taskName")
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setTitle(start: String, end: String) {
        // The title reads as start, separator string, end, each time formatted by the picker
        // listener.
        binding?.titleText?.text =  start + " " +AppContextHolder.getString(R.string.rs10258) + " " + end
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Handles the resend response; the false flag passed to ProgressSubscriber is the same one
     * TaskListCallback uses.
     */
    inner class SendResultCallback internal constructor(context: Context) :
        ProgressSubscriber<BaseBean<String>>(
            context, false
        ) {
        @SuppressLint("NotifyDataSetChanged")
        override fun onFailure(errorMsg: String) {
            hideLoading()
            com.blankj.utilcode.util.ToastUtils.showShort(errorMsg)
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun onResult(baseBean: BaseBean<String>?) {
            hideLoading()
            // A null response also lands here, since a null code is not equal to 0, and the toast
            // then shows the result text.
            if (baseBean?.code != 0) {
                com.blankj.utilcode.util.ToastUtils.showShort(baseBean?.result)
            } else {
                com.blankj.utilcode.util.ToastUtils.showShort(AppContextHolder.getString(R.string.rs100468))
                // Reloads from page one so the updated counts for the resent task are shown.
                refreshList(true)
                // Posts an event with code 100013 on the app EventBus so other subscribers can
                // react to the resend.
                EventBus.post(Event<Any>(100013))
            }
        }
    }

    /**
     * Handles list responses for both refresh and load more, updating the shared taskList that the
     * adapter reads.
     */
    inner class TaskListCallback internal constructor(context: Context) :
        ProgressSubscriber<BaseBean<List<TaskInfoBean>>>(
            context, false
        ) {
        @SuppressLint("NotifyDataSetChanged")
        override fun onFailure(errorMsg: String) {
            hideLoading()
            // Passing null stops the refresh or load-more indicator without adding rows, and the
            // list keeps what it already showed.
            finishRefresh(null,binding?.refreshLayout)
            adapter?.isUseEmpty(true)
            adapter?.notifyDataSetChanged()
        }
        @SuppressLint("NotifyDataSetChanged")
        override fun onResult(baseBean: BaseBean<List<TaskInfoBean>>?) {
            hideLoading()
            // The same data goes to finishRefresh to end the indicator and to setPageData to fill
            // taskList; enabling the empty view lets an empty result show a placeholder.
            finishRefresh(baseBean?.data, binding?.refreshLayout)
            setPageData(
                baseBean?.data,
                taskList
            )
            adapter?.isUseEmpty(true)
            adapter?.notifyDataSetChanged()
        }
    }
}
