/*
 * Shows a paged, pull-to-refresh list of stored Bluetooth instruct records for one account and
 * IMEI. onViewCreated sets up the toolbar, works out the account name, binds the adapter to the
 * shared instructs list and then starts an automatic refresh. A refresh goes back to page 1 and
 * load-more moves to the next page. Both then call loadInstructs, whose database callback merges
 * the page into instructs and redraws the adapter. The adapter and the loader share that one list
 * object.
 */
package app.bluetooth.history

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.Toolbar
import base.BaseActivity2
import base.ViewBindingHolder
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.ww.TRACKINGBD.R
import com.ww.databaselibrary.entity.BlueToothInstructBean
import com.ww.databaselibrary.utils.DatabaseWriter
import com.ww.track.utils.recycler.adapter.AppCommonAdapter
import com.ww.tracknew.utils.AppContextHolder
import com.ww.tracknew.utils.recyclerview.RecyclerViewAdapterHelper
import app.binding.RecyclerRefreshBinding
import common.PreferenceManager
import com.blankj.utilcode.util.TimeUtils
import helper.ToolbarHelper
import java.text.SimpleDateFormat

class BluetoothInstructHistoryFragment : BaseActivity2<ViewBindingHolder<RecyclerRefreshBinding>>() {
    /**
     * Passed as the IMEI filter to the query. It stays null unless restoreImei has read "imei"
     * from a bundle.
     */
    private var imei: String? = null
    private var adapter: AppCommonAdapter<BlueToothInstructBean>? = null
    private var binding: RecyclerRefreshBinding? = null
    private var accountName: String? = ""
    /**
     * The adapter is built on this same list object, so data merged here shows up after
     * notifyDataSetChanged. Assigning a new list would leave the adapter on the old one.
     */
    private var instructs: ArrayList<BlueToothInstructBean> = arrayListOf()

    override fun onViewCreated(view: View) {
        binding = viewHolder.binding()
        val activity = viewHolder.activity()
        val toolbar = binding?.toolbarLayout as Toolbar
        ToolbarHelper(
            activity,
            toolbar
        ).run {
            setBackEnabled(true)
            setTitle(
                AppContextHolder.getString(R.string.rs10108)
            )
        }
        accountName = PreferenceManager.getInstance().getString("accountName")
        // Both a null and an empty name fall back to "test", so the query always gets a non-empty
        // account name.
        if (TextUtils.isEmpty(accountName)) {
            accountName = "test"
        }

        // The adapter and listener must exist before autoRefresh, because the refresh callback
        // loads rows into the adapter's list and redraws it.
        initAdapter()
        initRefreshLayout()
        binding?.recyclerRefreshLayout?.autoRefresh()
    }

    /*** 初始化刷新 */
    fun initRefreshLayout() {
        binding?.recyclerRefreshLayout?.setOnRefreshLoadMoreListener(
            object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // The page moves forward before loading, so the query fetches the next page
                    // instead of repeating the current one.
                    nextPage()
                    loadInstructs()
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Paging restarts at page 1, so a refresh always begins from the first page of
                    // results.
                    setPage(1)
                    loadInstructs()
                }
            })
    }

    /*** 设置指令列表 adapter */
    @SuppressLint("SimpleDateFormat")
    fun initAdapter() {
        adapter = RecyclerViewAdapterHelper.createAdapter(
            context,
            binding?.recyclerView,
            instructs,
            R.layout.item_bluetooth_history,
            { holder, item ->
                holder.apply {
                    setText(
                        R.id.text_name,
                        item.instructName
                    )
                    setText(
                        R.id.text_imei,
                        item.imei
                    )
                    setText(
                        R.id.text_device_name,
                        item.deviceName
                    )
                    setText(
                        R.id.text_content,
                        item.content
                    )
                    // sendingTime is passed as milliseconds and shown in a pattern like 2023-01-05
                    // 14:03:09.
                    setText(
                        R.id.text_send_time,
                        TimeUtils.millis2String(
                            item.sendingTime,
                            SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        )
                    )
                    setText(
                        R.id.text_status,
                        item.commandStatus
                    )
                    setText(
                        R.id.text_message,
                        item.commandMessage
                    )
                    // A responseTime of 0 counts as no response. The else branch blanks the field
                    // so a recycled row does not keep an earlier item's time.
                    if (item.responseTime != 0L) {
                        setText(
                            R.id.text_response_time,
                            TimeUtils.millis2String(
                                item.responseTime,
                                SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                            )
                        )
                    } else {
                        setText(R.id.text_response_time, "")
                    }
                }
            }
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun loadInstructs() {
        DatabaseWriter.selectBlueToothInstruct(
            accountName,
            imei,
            currentPage,
            pageSize
        ) {
            // In the query callback the list is updated first, then the refresh layout is
            // finished, and only then is the adapter redrawn.
            setPageData(
                it,
                instructs
            )
            finishRefresh(
                it,
                binding?.recyclerRefreshLayout
            )
            adapter?.isUseEmpty(true)
            adapter?.notifyDataSetChanged()
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_bluetooth_instruct_history

    fun restoreImei(savedInstanceState: Bundle?) {
        // A null bundle leaves imei unchanged.
        savedInstanceState?.run {
            imei = getString("imei")
        }
    }
}
