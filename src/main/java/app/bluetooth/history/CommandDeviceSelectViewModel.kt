/*
 * Lets the user pick devices from a paged, searchable list fetched from the platform.
 * readArguments sets the mode and the initial selection, then loads the first page. onViewCreated
 * wires the list, pull-to-refresh, load-more, the search box and the confirm button, all of which
 * end in loadDevices with the current keyword and page. A tap either returns that device at once
 * or toggles it in selected. Results go back through the host activity given to setActivity.
 */
package app.bluetooth.history

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import app.binding.CommandDeviceSelectBinding
import app.network.ProgressSubscriber
import app.network.RetrofitClient
import app.network.RxHelper
import app.view.ViewUtils
import base.BaseActivity2
import base.ViewBindingHolder
import com.blankj.utilcode.util.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.ww.TRACKINGBD.R
import com.ww.appcore.bean.BaseBean
import com.ww.track.utils.recycler.adapter.AppCommonAdapter
import com.ww.tracknew.utils.recyclerview.RecyclerViewAdapterHelper
import helper.ToolbarHelper

/**
 * The device picker: the account's devices from the platform, searched by name or IMEI and paged.
 * Single-select ("isSingleSelect") returns the tapped device (dataType 1, imei, gpsDevName,
 * iconType); multi-select starts from the IMEIs in "data" and returns the ticked ones as "data".
 */
class CommandDeviceSelectViewModel : BaseActivity2<ViewBindingHolder<CommandDeviceSelectBinding>>() {
    /**
     * Assigned in readArguments, which must run before onViewCreated uses it.
     */
    private lateinit var binding: CommandDeviceSelectBinding
    private var host: FragmentActivity? = null
    private var single = false
    private var keyword = ""
    /**
     * Insertion order is kept, so "data" returns IMEIs in the order they were added, the passed-in
     * ones first. A repeated IMEI is kept once.
     */
    private val selected = LinkedHashSet<String>()
    /**
     * Each device is a map with numbered keys: "1" is the IMEI, "2" the name and "17" the icon
     * type.
     */
    private val devices = ArrayList<HashMap<String, String>>()
    private var adapter: AppCommonAdapter<HashMap<String, String>>? = null

    override fun getLayoutId() = R.layout.activity_command_device_select

    override fun onViewCreated(view: View) {
        val toolbar = ToolbarHelper(viewHolder.activity(), binding.mToolbar as Toolbar)
        toolbar.setBackEnabled(true)
        toolbar.setTitle(context.getString(R.string.select_device))
        adapter = RecyclerViewAdapterHelper.createAdapter(context, binding.recyclerView, devices, R.layout.item_device_select, { holder, item ->
            holder.setText(R.id.name, item["2"])
            holder.setText(R.id.imei, item["1"])
            // The checked state is read from selected on each bind, so notifyDataSetChanged is
            // enough to redraw it.
            holder.getView(R.id.checked).isActivated = selected.contains(item["1"])
            holder.addOnClickListener(R.id.root_view)
        }) { _, _, item, _ -> onDeviceClick(item) }
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                nextPage()
                loadDevices()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                setPage(1)
                loadDevices()
            }
        })
        // Every edit of the search text restarts at page 1 with the new keyword, and null text
        // counts as empty.
        ViewUtils.addTextWatcher(this, binding.input) {
            keyword = it.orEmpty()
            setPage(1)
            loadDevices()
        }
        binding.sure.setOnClickListener { finishWith(Intent().putExtra("data", ArrayList(selected))) }
    }

    fun setActivity(activity: FragmentActivity?) {
        host = activity
    }

    fun readArguments(arguments: Bundle?) {
        binding = viewHolder.binding()
        // A missing bundle or key means multi-select.
        single = arguments?.getBoolean("isSingleSelect") ?: false
        arguments?.getStringArrayList("data")?.let { selected.addAll(it) }
        binding.sure.visibility = if (single) View.GONE else View.VISIBLE
        // The first load runs with an empty keyword and whatever page is current.
        loadDevices()
    }

    private fun onDeviceClick(item: HashMap<String, String>) {
        // A row without an IMEI is ignored.
        val imei = item["1"] ?: return
        if (single) {
            finishWith(Intent().putExtra("dataType", 1).putExtra("imei", imei)
                .putExtra("gpsDevName", item["2"]).putExtra("iconType", item["17"]))
        } else {
            // remove returns false when the IMEI was not ticked, so one tap toggles it.
            if (!selected.remove(imei)) selected.add(imei)
            adapter?.notifyDataSetChanged()
        }
    }

    private fun finishWith(result: Intent) {
        // Without setActivity, host is null and the picker neither returns nor closes.
        host?.setResult(Activity.RESULT_OK, result)
        host?.finish()
    }

    private fun loadDevices() {
        // Keyword, page and page size all go as strings.
        val params = hashMapOf("content" to keyword, "currentPage" to currentPage.toString(), "pageSize" to pageSize.toString())
        RetrofitClient.getService().getPageDeviceList(params)
            .compose(RxHelper.contextTransformer(context))
            .subscribe(object : ProgressSubscriber<BaseBean<List<HashMap<String, String>>>>(context, false) {
                override fun onResult(bean: BaseBean<List<HashMap<String, String>>>) {
                    finishRefresh(bean.data, binding.refreshLayout)
                    setPageData(bean.data, devices)
                    adapter?.isUseEmpty(true)
                    adapter?.notifyDataSetChanged()
                }

                override fun onFailure(message: String?) {
                    // On failure the refresh indicator still stops, with no data.
                    finishRefresh(null, binding.refreshLayout)
                    ToastUtils.showShort(message)
                }
            })
    }
}
