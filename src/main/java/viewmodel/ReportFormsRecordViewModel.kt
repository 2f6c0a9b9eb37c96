/*
 * An activity that lists the report tasks, 20 or whatever page size the inherited paging counter
 * holds per request. A refresh resets the counter to page 1 and a load-more moves it forward
 * before the request. If a later page fails, the counter steps back so the next load-more asks for
 * the same page again. A row's send button asks the platform for the task again, then reloads from
 * page 1 so the row shows its new state.
 */
package viewmodel

import android.os.Bundle
import android.view.View
import app.binding.RecyclerRefreshBinding
import app.network.ProgressSubscriber
import app.network.RetrofitClient
import app.network.RxHelper
import base.BaseActivity2
import base.ViewBindingHolder
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.ww.TRACKINGBD.R
import com.ww.appcore.bean.EmailTaskBean
import com.ww.appcore.bean.ReportFormRecordBean
import com.ww.track.utils.LocaleUtils
import util.ToastUtil

/** The report tasks made, newest first and paged, with their state; a row's send has its report emailed again. */
class ReportFormsRecordViewModel : BaseActivity2<ViewBindingHolder<RecyclerRefreshBinding>>() {
    /**
     * Replaced in place on page 1 and added to on later pages, because the adapter holds this
     * list.
     */
    private val records = ArrayList<ReportFormRecordBean>()

    override fun getLayoutId() = R.layout.activity_bluetooth_instruct_history

    override fun onViewCreated(view: View) {
        val binding = viewHolder.binding()
        viewHolder.toolbar(binding.toolbarLayout, R.string.report_records)
        binding.recyclerView.rows(records, R.layout.item_report_record) { holder, record ->
            holder.setText(R.id.name, "${record.taskName} · ${record.reportTypeName}")
            // Query times come in seconds, so they are multiplied by 1000 for timeText: 1700000000
            // becomes 1700000000000 ms.
            holder.setText(R.id.time, timeText(record.queryStartTime.toLong() * 1000) + " - " + timeText(record.queryEndTime.toLong() * 1000))
            // Device numbers are joined with ", ", the default separator.
            holder.setText(R.id.imei, record.deviceList.joinToString())
            holder.setText(R.id.email, record.emailAddress)
            holder.setText(R.id.status, record.statusDesc)
            holder.getView<View>(R.id.send).setOnClickListener { send(record) }
        }
        binding.recyclerRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(layout: RefreshLayout) {
                // The counter is reset before load reads it, so load asks for page 1.
                setPage(1)
                load()
            }

            override fun onLoadMore(layout: RefreshLayout) {
                // The counter moves forward before the request, and the failure branch moves it
                // back.
                nextPage()
                load()
            }
        })
    }

    fun initArguments(arguments: Bundle) {
        load()
    }

    private fun load() {
        val binding = viewHolder.binding()
        // Page and page size go as strings.
        RetrofitClient.getService().getReportTaskList(hashMapOf("currentPage" to "$currentPage", "pageSize" to "$pageSize"))
            .load(context, {
                binding.recyclerRefreshLayout.finishRefresh()
                // Only pages after the first step back; finishLoadMore(false) ends the load-more
                // as failed.
                if (currentPage > 1) {
                    setPage(currentPage - 1)
                    binding.recyclerRefreshLayout.finishLoadMore(false)
                }
            }) { binding.recyclerView.fill(binding.recyclerRefreshLayout, records, it, currentPage == 1) }
    }

    /** Has the task's report emailed again, then shows the list with its new state. */
    private fun send(record: ReportFormRecordBean) {
        // The request sends the task's id and the app's current language.
        RetrofitClient.getService().getReportTask(record.reportTaskId, LocaleUtils.getLanguage())
            .compose(RxHelper.contextTransformer(context))
            .subscribe(object : ProgressSubscriber<EmailTaskBean>(context) {
                override fun onResult(bean: EmailTaskBean) {
                    // Code 0 shows the success text, and any other code shows the platform's
                    // message; the list reloads in both cases.
                    ToastUtil.show(context, if (bean.resultStatusBean.code == 0) context.getString(R.string.rs10286) else bean.resultStatusBean.result)
                    setPage(1)
                    load()
                }

                // On failure only the message shows, and the list is not reloaded.
                override fun onFailure(message: String?) = ToastUtil.show(context, message)
            })
    }
}
