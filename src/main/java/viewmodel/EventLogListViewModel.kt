/*
 * An activity that shows the account's event log one page at a time and keeps the filter choices
 * in fields between requests. Every load sends the current keyword, status and time range with the
 * page number. A pull to refresh or a new filter choice loads page 1 again, and a load-more asks
 * for the page after the last one loaded. The page counter moves only when a request succeeds.
 * initArguments starts the first load.
 */
package viewmodel

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.binding.DateListBinding2
import app.command.dialog.AssociationFilterDialog
import app.network.RetrofitClient
import base.BaseActivity2
import base.ViewBindingHolder
import com.ww.TRACKINGBD.R
import com.ww.appcore.bean.AssociationLogBean
import com.ww.tracknew.wkactivity.AssociationEventLogDetailActivity

/**
 * The trigger log of the account's rules, newest first and paged. The date line above it opens the
 * filter (rule name, rule on or off, start and end time) and shows the range; a tap on an entry
 * opens its detail.
 */
class EventLogListViewModel : BaseActivity2<ViewBindingHolder<DateListBinding2>>() {
    /**
     * The adapter is built over this same list, so fill changes it in place rather than replacing
     * it.
     */
    private val logs = ArrayList<AssociationLogBean>()
    /**
     * Last page loaded with success; a failed load-more leaves it alone, so the next try asks for
     * the same page.
     */
    private var page = 1
    private var keyword = ""
    /**
     * Sent as it is until the filter dialog hands back a value.
     */
    private var status = -1
    /**
     * 0 means no bound: load shows the all-dates text only when both ends are 0, and leaves that
     * side of the range blank when one end is 0.
     */
    private var startTime = 0L
    private var endTime = 0L

    override fun getLayoutId() = R.layout.activity_association_log_list

    override fun onViewCreated(view: View) {
        val binding = viewHolder.binding()
        viewHolder.toolbar(binding.mToolbar, R.string.event_log)
        val filter = AssociationFilterDialog(context)
        binding.date.setOnClickListener {
            // The fifth callback value is ignored; each filter choice reloads from page 1.
            filter.showFilterDialog { keyword, status, start, end, _ ->
                this.keyword = keyword
                this.status = status
                startTime = start
                endTime = end
                load(1)
            }
            // Opened after the callback is set, and given the keyword now in use.
            filter.showWithText(keyword)
        }
        binding.refreshLayout.setOnRefreshListener { load(1) }
        // Asks for the page after the last one that loaded.
        binding.refreshLayout.setOnLoadMoreListener { load(page + 1) }
        binding.recyclerView.rows(logs, R.layout.item_association_log) { holder, log ->
            holder.setText(R.id.name, log.name)
            holder.setText(R.id.time, timeText(log.time))
            holder.setText(R.id.condition, log.condition)
            holder.itemView.setOnClickListener {
                viewHolder.activity().startActivity(Intent(context, AssociationEventLogDetailActivity::class.java).putExtra("data", log))
            }
        }
    }

    fun initArguments(arguments: Bundle?) = load(1)

    private fun load(page: Int) {
        val binding = viewHolder.binding()
        // For example, a start set with the end still 0 shows the start time followed by " – " and
        // nothing after it.
        binding.date.text = if (startTime == 0L && endTime == 0L) context.getString(R.string.event_all_dates)
            else (if (startTime == 0L) "" else timeText(startTime)) + " – " + (if (endTime == 0L) "" else timeText(endTime))
        val params = hashMapOf<String, Any>("keyword" to keyword, "status" to status, "startTime" to startTime, "endTime" to endTime,
            "currentPage" to page, "pageSize" to 20)
        // The failure callback stops both spinners; on success fill stops them.
        RetrofitClient.getService().getEventLogList(params).load(context, { binding.refreshLayout.finishRefresh(); binding.refreshLayout.finishLoadMore() }) {
            // Page 1 replaces the rows, and a later page is added after them.
            binding.recyclerView.fill(binding.refreshLayout, logs, it, page == 1)
            this.page = page
        }
    }
}
