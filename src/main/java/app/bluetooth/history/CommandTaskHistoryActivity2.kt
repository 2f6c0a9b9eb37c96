/*
 * Shows one command task's history as a paged list of per-device records, filtered by reply status
 * through a radio group. onViewCreated sets up the toolbar and spinner helper, then registers the
 * refresh and radio listeners and the adapter, and finally checks the radio child at index tab.
 * The radio listener stores tab and statusFilter, goes back to page 1 and calls loadHistory.
 * loadHistory sends taskDetailId, status and paging values to the server and hands the reply to
 * the base-class paging helpers, which fill historyList, the list the adapter renders. Each row's
 * bind code reads tab to decide which fields are visible.
 */
package app.bluetooth.history

import app.binding.AbstractReplyListBinding
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import com.ixbevel.utilslibrary.MineBaseViewHolder
import com.ww.TRACKINGBD.R
import com.ww.appcore.bean.BaseBean
import com.ww.appcore.bean.TaskDeviceHistoryBean
import com.ww.track.utils.LocaleUtils
import com.ww.track.utils.recycler.adapter.AppCommonAdapter
import com.ww.tracknew.utils.AppContextHolder
import com.ww.tracknew.utils.recyclerview.RecyclerViewAdapterHelper
import app.network.ProgressSubscriber
import app.network.RetrofitClient
import app.network.RxHelper
import helper.SpinnerHelper
import helper.ToolbarHelper
import com.blankj.utilcode.util.TimeUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import base.BaseActivity2
import base.ViewBindingHolder
import java.text.SimpleDateFormat
import java.util.HashMap

class CommandTaskHistoryActivity2 : BaseActivity2<ViewBindingHolder<AbstractReplyListBinding>>() {
    
    /**
     * Built in initAdapter over historyList, and stays null until then, so every use goes through
     * a safe call.
     */
    private var adapter: AppCommonAdapter<TaskDeviceHistoryBean>? = null
    /**
     * Used in two ways: as the child index checked in the radio group, and in row binding to
     * choose the layout (0 all, 1 replied, 2 unanswered, 3 not supported).
     */
    private var tab = 0 // 当前标签
    /**
     * The value -1 leaves the status parameter out of the request, and any other value is sent as
     * its decimal string.
     */
    private var statusFilter: Int = 0 // 状态筛选值
    private var binding: AbstractReplyListBinding? = null
    private var commandHelper: SpinnerHelper? = null
    private var listener: FragmentActivity? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_command_task_history
    }

    var tag: String=
        CommandTaskHistoryActivity2::class.java.name
    /**
     * The adapter holds this same list object, so setPageData must change it in place for rows to
     * appear.
     */
    private val historyList = java.util.ArrayList<TaskDeviceHistoryBean>()
    /**
     * When null or empty, loadHistory sends no taskDetailId key.
     */
    var taskDetailId: String? = ""
    private var commandName: String? = ""
    fun setListener(listener: FragmentActivity?) {
        this.listener = listener
    }

    /**
     * A null bundle keeps the defaults, and missing keys give 0 or null. onViewCreated reads tab
     * and commandName, so they only take effect if this runs first.
     */
    fun initBundle(bundle: Bundle?) {
        if (bundle != null) {
            tab = bundle.getInt("tab")
            taskDetailId = bundle.getString("id")
            commandName = bundle.getString("commandName")
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View) {
        // 获取 ViewBinding 实例
        binding = viewHolder.binding()

        val context_ = context
        // 初始化命令助手
        commandHelper = SpinnerHelper(context_).bind(binding?.rootLayout)

        //设置标题栏
        val activity: FragmentActivity = viewHolder.activity()

        val toolbarHelper = ToolbarHelper(activity, binding?.mToolbar as Toolbar)
        toolbarHelper.setBackEnabled(true)
        toolbarHelper.setTitle(AppContextHolder.getString(R.string.rs10404))

        // Listeners and the adapter are set up before the radio button is checked, so a check that
        // fires the group listener loads into an adapter that already exists.
        initViews()
        initListeners()
        initAdapter()

        // 初始化 RadioButton 状态
        val childAt = binding?.rg?.getChildAt(tab) as RadioButton
        // tab is used here as a child position, so it must be a valid index into rg's children. If
        // this check fires the group listener, the listener sets the filter and loads page 1.
        childAt.isChecked = true
        // 设置命令名称
        binding?.name?.text =
            AppContextHolder.getString(R.string.rs10109) + ": " + commandName
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun initViews() {
    }

    private fun initListeners() {

        // 刷新相关监听器
        binding?.refreshLayout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            // nextPage changes the base-class currentPage before loadHistory reads it, so the
            // request asks for the following page.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                nextPage()
                loadHistory()
            }

            // A pull-to-refresh always starts again from page 1 with the current filter.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                setPage(1)
                loadHistory()
            }
        })

        // Tab 切换
        binding?.rg?.setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener { group, checkedId ->
            val id = checkedId
            // tab and statusFilter do not always match: btn_unanswered gives tab 2 with status 0,
            // and btn_replied gives tab 1 with status 1.
            if (id == R.id.btn_all) {
                this.tab = 0
                this.statusFilter = -1
            } else if (id == R.id.btn_unanswered) {
                this.tab = 2
                this.statusFilter = 0
            } else if (id == R.id.btn_replied) {
                this.tab = 1
                this.statusFilter = 1
            } else if (id == R.id.btn_not_support) {
                this.tab = 3
                this.statusFilter = 3
            }
            // The page goes back to 1 so the new filter starts from its first page.
            setPage(1)
            loadHistory()
        })
    }

    private fun initAdapter() {
        val context_ = context
        // The first lambda binds each row from a TaskDeviceHistoryBean, and the second receives
        // clicks on child views registered through addOnClickListener.
        adapter =
            RecyclerViewAdapterHelper.createAdapter<TaskDeviceHistoryBean>(
                context_,
                binding?.recyclerView,
                historyList,
                R.layout.adapter_task_history,
                object : Function2<MineBaseViewHolder, TaskDeviceHistoryBean, Unit> {
                    @SuppressLint("SimpleDateFormat")
                    override fun invoke(holder: MineBaseViewHolder, item: TaskDeviceHistoryBean) {
                        // 设置设备信息
                        holder.setText(R.id.txt_imei, item.imei)
                        holder.setText(R.id.txt_device_name, item.deviceName)

                        // 设置状态
                        val status = if (item.status == 0) {
                            AppContextHolder.getString(R.string.rs10401)!! // 未回复
                        } else if (item.status == 1) {
                            AppContextHolder.getString(R.string.rs10121)!! // 已回复
                        } else {
                            AppContextHolder.getString(R.string.rs10402)!! // 不支持
                        }
                        holder.setText(R.id.txt_status, status)

                        // 格式化发送时间
                        val sendTime = TimeUtils.millis2String(
                            item.sendTime * 1000, SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        )
                        // sendTime is in seconds and is multiplied by 1000 for the formatter, so 5
                        // becomes 5000 ms. A value of 0 shows an empty field instead of a
                        // formatted time.
                        holder.setText(
                            R.id.txt_send_time, if (item.sendTime == 0L) "" else sendTime
                        )

                        // 设置回复内容
                        holder.setText(R.id.txt_replay, item.response)

                        // 格式化回复时间
                        val responseTime = TimeUtils.millis2String(
                            item.responseTime * 1000,
                            SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        )
                        // Same seconds-to-milliseconds rule as the send time, with 0 also shown as
                        // empty.
                        holder.setText(
                            R.id.txt_replay_time, if (item.responseTime != 0L) responseTime else ""
                        )

                        // 根据标签页显示/隐藏不同内容
                        when (tab) {
                            0, 1 -> showResponseFields(holder) // 全部和已回复，显示回复信息
                            2 -> hideResponseFieldsKeepSendTime(holder) // 待回复，隐藏回复信息，但保留发送时间
                            3 -> hideResponseFields(holder) // 不支持，隐藏回复信息和发送时间
                        }

                        // 设置IMEI点击事件
                        holder.addOnClickListener(R.id.txt_imei) // 设置复制IMEI点击事件
                    }

                    // Here false removes a view and true shows it, matching how the show and hide
                    // helpers pair their calls.
                    private fun hideResponseFields(holder: MineBaseViewHolder) {
                        // 不支持状态，隐藏回复信息和发送时间
                        holder.setGone(R.id.layout_replay_time, false)
                        holder.setGone(R.id.line_replay_time, false)
                        holder.setGone(R.id.layout_replay, false)
                        holder.setGone(R.id.line_replay, false)
                        holder.setGone(R.id.layout_send_time, false)
                        holder.setGone(R.id.line_send_time, false)
                    }

                    private fun showResponseFields(holder: MineBaseViewHolder) {
                        // 已回复和全部状态，显示回复信息和发送时间
                        holder.setGone(R.id.layout_replay_time, true)
                        holder.setGone(R.id.line_replay_time, true)
                        holder.setGone(R.id.layout_replay, true)
                        holder.setGone(R.id.line_replay, true)
                        holder.setGone(R.id.layout_send_time, true)
                        holder.setGone(R.id.line_send_time, true)
                    }

                    // Used for tab 2, where rows keep the send time but not the reply fields.
                    private fun hideResponseFieldsKeepSendTime(holder: MineBaseViewHolder) {
                        // 待回复状态，隐藏回复信息，但保留发送时间
                        holder.setGone(R.id.layout_replay_time, false)
                        holder.setGone(R.id.line_replay_time, false)
                        holder.setGone(R.id.layout_replay, false)
                        holder.setGone(R.id.line_replay, false)
                        // 保留发送时间显示
                        holder.setGone(R.id.layout_send_time, true)
                        holder.setGone(R.id.line_send_time, true)
                    }
                },
                object :
                    Function4<View, Int, TaskDeviceHistoryBean, AppCommonAdapter<TaskDeviceHistoryBean>, Unit> {
                    override fun invoke(
                        view: View,
                        index: Int,
                        item: TaskDeviceHistoryBean,
                        adapter: AppCommonAdapter<TaskDeviceHistoryBean>
                    ) {
                        // Only the IMEI view is registered for clicks, so every other view id is
                        // ignored.
                        if (view.id == R.id.txt_imei) {
                            copyText(item.imei)
                        }
                    }
                })
    }

    /**
     * Builds the query from the current filter and page, then shows the loading indicator until
     * one of the two callbacks runs.
     */
    private fun loadHistory() {
        val data: MutableMap<String, Any> = HashMap<String, Any>()

        if (!TextUtils.isEmpty(taskDetailId)) {
            data["taskDetailId"] = taskDetailId.toString()
        }
        if (statusFilter != -1) {
            data["status"] = statusFilter.toString()
        }

        // The paging values come from the base class and go into the map as numbers, unlike
        // status, which is sent as a string.
        data["currentPage"] = currentPage
        data["pageSize"] = pageSize

        showLoading()

        val s: String = LocaleUtils.getLanguage()
        // The request gets the current language and a copy of the map, and is composed with a
        // transformer bound to context.
        val img = RetrofitClient.getService().getTaskHistoryList(s, HashMap(data))
            .compose<BaseBean<List<TaskDeviceHistoryBean?>?>?>(
                RxHelper.contextTransformer<BaseBean<List<TaskDeviceHistoryBean?>?>?>(
                    context
                )
            )
        img.subscribe(object : ProgressSubscriber<BaseBean<List<TaskDeviceHistoryBean?>?>?>(context, false) {
            @SuppressLint("NotifyDataSetChanged")
            override fun onResult(bean: BaseBean<List<TaskDeviceHistoryBean?>?>?) {
                // finishRefresh ends the refresh or load-more state using the returned list.
                // setPageData then merges that list into historyList for the current page, and the
                // adapter enables its empty view and redraws everything.
                finishLoading()
                val list = bean?.data
                finishRefresh(list, binding?.refreshLayout)
                setPageData(bean?.data, historyList)
                adapter?.isUseEmpty(true)
                adapter?.notifyDataSetChanged()
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun onFailure(errorMsg: String) {
                finishLoading()
                finishRefresh(null, binding?.refreshLayout)
                adapter?.isUseEmpty(true)
                adapter?.notifyDataSetChanged()
            }
        })
    }

    /**
     * Both request callbacks call this first, so the loading indicator is hidden whether the
     * request succeeds or fails.
     */
    private fun finishLoading() {
        hideLoading()
    }
}
