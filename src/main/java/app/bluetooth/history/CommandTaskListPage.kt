/*
 * Shows a paged list of command tasks fetched from the server, which the user can filter, sort and
 * search, with per-row actions to cancel a task, open its details or open its log. onViewCreated
 * sets up the toolbar, the sort label, the filter dialog, the adapter and the listeners, in that
 * order, and then loads the current page. The filter callback, the search box, the sort tap,
 * pull-to-refresh and load-more all write the shared filter fields or the page, then call
 * loadTasks. loadTasks builds the request from those fields and places the results into tasks, the
 * list the adapter renders. A cancel goes through a confirm dialog to deleteTask, and a successful
 * cancel triggers a refresh.
 */
package app.bluetooth.history

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.Toolbar
import base.BaseActivity2
import base.ViewBindingHolder
import app.binding.BaseListBinding
import app.command.dialog.CommandTaskDialog
import config.FeatureFlags
import app.dialog.CommonDialog
import app.network.ProgressSubscriber
import app.network.RetrofitClient
import app.network.RxHelper
import helper.ToolbarHelper
import com.ixbevel.dialoglibrary.demo.NoticeDialogDemoV3
import com.ixbevel.utilslibrary.MineBaseViewHolder
import com.blankj.utilcode.util.ToastUtils
import com.ww.TRACKINGBD.R
import com.ww.appcore.bean.BaseBean
import com.ww.appcore.bean.TaskInfoBean
import com.ww.track.utils.LocaleUtils
import com.ww.track.utils.recycler.adapter.AppCommonAdapter
import com.ww.tracknew.utils.AppContextHolder
import com.ww.tracknew.utils.recyclerview.RecyclerViewAdapterHelper
import com.ww.tracknew.wkactivity.CommandTaskAddActivity
import com.ww.tracknew.wkactivity.CommandTaskLogActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * Command task list page.
 */
class CommandTaskListPage : BaseActivity2<ViewBindingHolder<BaseListBinding>>() {
    private var binding: BaseListBinding? = null
    /**
     * Zero means no start bound; loadTasks only sends startTime and endTime when they are
     * non-zero.
     */
    private var startTime:Long = 0
    private var endTime:Long = 0
    private var adapter: AppCommonAdapter<TaskInfoBean>? = null
    private var imei: String? = ""
    /**
     * Backing list handed to the adapter in setupAdapter; setPageData fills it, so it must stay
     * the same instance.
     */
    private val tasks: ArrayList<TaskInfoBean> = ArrayList()
    /**
     * Minus one means no status filter; loadTasks omits the status parameter in that case.
     */
    private var status = -1
    private var keyword: String? = null
    private var listLoader: CommandTaskDialog? = null
    private var tag = CommandTaskListPage::class.java.name
    private var sortOptions = ArrayList<String>()
    /**
     * Starts at minus one so the first changeSortText call moves it to index 0.
     */
    private var sortIndex = -1

    override fun onViewCreated(view: View) {
        binding = viewHolder.binding()
        binding?.setModel(this)

        val appBase = viewHolder.activity()
        val toolbar = binding?.mToolbar as Toolbar
        val helper = ToolbarHelper(appBase, toolbar)
        helper.setBackEnabled(true)
        helper.setTitle(AppContextHolder.getString(R.string.rs10366))
        helper.setRightIcon(R.mipmap.icon_ww_command_task_add) {
            openAddTask()
        }

        // Must run before initSortText, because changeSortText indexes into sortOptions and would
        // fail on an empty list.
        initSortOptions()
        initSortText()

        // The filter dialog is created here, before the listeners, so onSortClick's command 0 has
        // a listLoader to call.
        setupFilter()
        setupAdapter()
        setupListeners()

        loadData(false)
    }

    // 0 opens the filter input, 1 switches to the next sort order
    fun onSortClick(v: View, command: Int) {
        when (command) {
            // Seeds the filter input with the current keyword; with no listLoader this does
            // nothing.
            0 -> listLoader?.showFilterInput(keyword)

            1 -> {
                // Advances the sort index and label, then resets to page 1 so the new order starts
                // from the top.
                changeSortText()
                setPage(1)
                loadTasks()
            }
        }
    }

    fun showConfirmDialog(title: String?, content: String?, listener: View.OnClickListener) {
        var dialog: CommonDialog? = null
        // dialog is declared before this call so the confirm lambda can dismiss the dialog it
        // belongs to; it dismisses first and then runs the caller's listener.
        dialog = NoticeDialogDemoV3.showNoticeDialog(
            activity,
            R.style.by_notice_dialog_dark,
            title,
            content,
            AppContextHolder.getString(R.string.replay_time_confirm),
            AppContextHolder.getString(R.string.replay_time_cancel),
            sureBackground = R.drawable.by_bluetooth_selector_sure_style,
            cancelBackground = R.drawable.by_bluetooth_selector_cancel_style,
            sureListener = { dialog?.dismiss();listener.onClick(it) }
        ) as CommonDialog?
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setWindowAnimations(R.style.AnimCenter)
    }

    private fun initSortOptions() {
        sortOptions.clear()
        // The order matters: sortIndex 0 and 1 map to these two labels, and that index is sent to
        // the server as sortBy.
        sortOptions.add(AppContextHolder.getString(R.string.rs10390)!!)
        sortOptions.add(AppContextHolder.getString(R.string.rs10391)!!)
    }

    private fun setupListeners() {
        binding?.refreshLayout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Load-more advances the page and keeps the same filters, while refresh restarts
                // from page 1.
                nextPage()
                loadTasks()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                setPage(1)
                loadTasks()
            }
        })

        binding?.input?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Every edit resets to page 1 and triggers a full reload with the trimmed text as
                // the name filter.
                keyword = s.toString().trim()
                setPage(1)
                loadTasks()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    private fun setupAdapter() {
        adapter = RecyclerViewAdapterHelper.createAdapter(
            activity,
            binding?.recyclerView,
            tasks,
            R.layout.adapter_task_info,
            { helper: MineBaseViewHolder, item: TaskInfoBean ->
                helper.setText(R.id.txt_task_name, item.name)
                helper.setText(R.id.txt_task_summary, item.deviceNum.toString())
                helper.setText(R.id.txt_task_command_name, item.instructionName)
                helper.setText(R.id.txt_task_time, item.timeDesc)
                helper.setText(R.id.txt_task_repeat, item.rulesDesc)
                helper.setText(R.id.txt_task_update_user, item.operator)
                helper.setText(R.id.txt_task_status, item.statusDesc)
                helper.setText(R.id.txt_task_update_time, item.operationTimeDesc)
                helper.setText(R.id.txt_task_execute_time, item.lastExecTimeDesc)
                val readOnly = FeatureFlags.isReadOnly()
                // Passes whether the task has status 1 and the app isn't in read-only mode, so the
                // cancel control depends on both.
                helper.setGone(
                    R.id.cancel,
                    item.status == 1 && !readOnly
                )
                helper.addOnClickListener(R.id.cancel)
                helper.addOnClickListener(R.id.detail)
                helper.addOnClickListener(R.id.log)
            }
        ) { view, _, item, _ ->
            when (view.id) {
                R.id.detail -> {
                    val data = Bundle()
                    // The add screen is reused for details; passing taskId as a string is what
                    // distinguishes it from a new task in openAddTask.
                    data.putString("taskId", item.id.toString())
                    openActivity(CommandTaskAddActivity::class.java, false, data)
                }

                // Cancelling only happens after the user confirms in the dialog; the item's id is
                // captured by the lambda.
                R.id.cancel -> showConfirmDialog(
                    AppContextHolder.getString(R.string.tips),
                    AppContextHolder.getString(R.string.rs10399),
                    View.OnClickListener { deleteTask(item.id) }
                )

                R.id.log -> {
                    val data = Bundle()
                    // The log screen receives the task's name, not its id.
                    data.putString("taskName", item.name.toString())
                    openActivity(CommandTaskLogActivity::class.java, false, data)
                }
            }
        }
    }

    private fun setupFilter() {
        listLoader = CommandTaskDialog(activity)

        // The dialog's result overwrites all four filter fields. active sets the filter button's
        // activated state, and autoRefresh then reloads from page 1 through onRefresh.
        listLoader?.showFilterDialog { keyword, state, startTime, endTime, active ->
            this@CommandTaskListPage.keyword = keyword
            this@CommandTaskListPage.status = state
            this@CommandTaskListPage.startTime = startTime
            this@CommandTaskListPage.endTime = endTime
            binding?.button?.setActivated(active)
            binding?.input?.setText(this@CommandTaskListPage.keyword)
            binding?.refreshLayout?.autoRefresh()
        }
    }

    private fun initSortText() {
        changeSortText()
    }

    private fun deleteTask(id: String?) {
        val sc = HashMap<String, Any>()
        // With a null id, the request is sent with an empty map.
        id?.let {
            sc["taskId"] = it
        }

        showLoading()
        val header = LocaleUtils.getLanguage()
        val ctx: Context = activity
        RetrofitClient.getService().cancelInstructionTask(header, sc)
            .compose(RxHelper.contextTransformer(ctx)).subscribe(
                object : ProgressSubscriber<BaseBean<String>>(ctx, false) {
                    override fun onFailure(msg: String) {
                        hideLoading()
                        ToastUtils.showShort(msg)
                    }

                    @SuppressLint("NotifyDataSetChanged")
                    override fun onResult(resp: BaseBean<String>?) {
                        hideLoading()
                        // A code of 0 counts as success and refreshes the list. Any other code
                        // shows the server's result text, and nothing is shown if that text is
                        // null.
                        if (resp?.code == 0) {
                            binding?.refreshLayout?.autoRefresh()
                            ToastUtils.showShort(AppContextHolder.getString(R.string.rs100468))
                        } else resp?.result?.let {
                            ToastUtils.showShort(it)
                        }
                    }
                }
            )
    }

    private fun loadTasks() {
        val params = HashMap<String, Any>()
        // A null keyword omits the name filter, but an empty string is still sent.
        keyword?.let {
            params["name"] = it
        }
        if (status != -1) {
            params["status"] = status
        }

        if (startTime != 0.toLong()) {
            // Times are divided by 1000 with integer division before sending, so 90500 becomes 90.
            params["startTime"] = startTime / 1000
        }

        if (endTime != 0.toLong()) {
            params["endTime"] = endTime / 1000
        }

        params["sortBy"] = sortIndex
        params["currentPage"] = currentPage
        params["pageSize"] = pageSize

        showLoading()
        val header = LocaleUtils.getLanguage()
        val ctx: Context = activity
        RetrofitClient.getService().getTaskList(header, params)
            .compose(RxHelper.contextTransformer(ctx))
            .subscribe(
                object : ProgressSubscriber<BaseBean<List<TaskInfoBean>>>(ctx, false) {
                    @SuppressLint("NotifyDataSetChanged")
                    override fun onFailure(msg: String) {
                        hideLoading()
                        finishRefresh(null, binding?.refreshLayout)
                        adapter?.isUseEmpty(true)
                        adapter?.notifyDataSetChanged()
                    }

                    @SuppressLint("NotifyDataSetChanged")
                    override fun onResult(resp: BaseBean<List<TaskInfoBean>>?) {
                        hideLoading()
                        // The refresh layout is finished with the returned data before setPageData
                        // merges it into tasks for the current page.
                        finishRefresh(resp?.data, binding?.refreshLayout)
                        setPageData(resp?.data, tasks)
                        adapter?.isUseEmpty(true)
                        adapter?.notifyDataSetChanged()
                    }
                }
            )
    }

    /**
     * clear true goes through autoRefresh, which ends in onRefresh with page 1. false calls
     * loadTasks directly with whatever page is current.
     */
    fun loadData(clear: Boolean = false) {
        if (clear) {
            binding?.refreshLayout?.autoRefresh()
        } else {
            loadTasks()
        }
    }

    fun restoreState(state: Bundle?) {
        // A null bundle leaves imei unchanged.
        state?.let {
            imei = it.getString("imei")
        }
    }

    private fun changeSortText() {
        // The index cycles through sortOptions: with two options it goes 0, 1, 0 on successive
        // calls, wrapping once it reaches the list size.
        sortIndex += 1

        if (sortOptions.size <= sortIndex) {
            sortIndex = 0
        }

        binding?.titleText?.setText(sortOptions[sortIndex])
    }

    private fun openAddTask() {
        openActivity(CommandTaskAddActivity::class.java, false)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_command_list
    }
}
