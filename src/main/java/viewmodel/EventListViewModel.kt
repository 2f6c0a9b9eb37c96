/*
 * Lists linked-event rules in a paged, refreshable list backed by the rules array, which the
 * recycler rows read directly. refresh() loads page 1 with the current search text;
 * pull-to-refresh and the keyboard's search action call it, and load-more asks for the page after
 * the last one loaded. Switching and deleting a rule call the service first and change the local
 * list and redraw in the call's result block. Adding, editing and the log open other screens.
 */
package viewmodel

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.binding.RecyclerPageBinding
import app.network.RetrofitClient
import base.BaseActivity2
import base.ViewBindingHolder
import com.ww.TRACKINGBD.R
import com.ww.appcore.bean.AssociationAddBean
import com.ww.track.widget.SwitchButton
import com.ww.tracknew.wkactivity.AssociationAddActivity
import com.ww.tracknew.wkactivity.AssociationEventLogListActivity
import dialog.AlertDialogBuilder

/**
 * The account's linked-event rules, searched by name and paged: a rule's switch turns it on or
 * off, its delete asks first, a tap opens it to edit; the toolbar adds a rule or opens the trigger
 * log.
 */
class EventListViewModel : BaseActivity2<ViewBindingHolder<RecyclerPageBinding>>() {
    private val rules = ArrayList<AssociationAddBean>()
    /**
     * The last page loaded; it is set only in a load's result block, so a load-more that never
     * reaches that block asks for the same page number again.
     */
    private var page = 1

    override fun getLayoutId() = R.layout.activity_association_event_list

    override fun onViewCreated(view: View) {
        val binding = viewHolder.binding()
        viewHolder.toolbar(binding.emptyView, R.string.rs10447)
        view.findViewById<View>(R.id.add).setOnClickListener { open(null) }
        view.findViewById<View>(R.id.log).setOnClickListener {
            viewHolder.activity().startActivity(Intent(context, AssociationEventLogListActivity::class.java))
        }
        // The search action reloads from page 1 and consumes the key event.
        binding.searchInput.setOnEditorActionListener { _, _, _ -> refresh(); true }
        binding.refreshLayout.setOnRefreshListener { refresh() }
        binding.refreshLayout.setOnLoadMoreListener { load(page + 1) }
        binding.recyclerView.rows(rules, R.layout.item_association_event) { holder, rule ->
            holder.setText(R.id.name, rule.name)
            holder.setText(R.id.type, rule.type?.name)
            holder.setText(R.id.devices, context.getString(R.string.event_devices_count, rule.imeis.size))
            val state = holder.itemView.findViewById<SwitchButton>(R.id.switch_status)
            // A rule shows as on only when its status is 1.
            state.isChecked = rule.status == 1
            state.setBtnOnClickListener { _, on -> setState(rule, if (on) 0 else 1) }
            holder.itemView.findViewById<View>(R.id.delete).setOnClickListener { delete(rule) }
            holder.itemView.setOnClickListener { open(rule.id) }
        }
    }

    fun initArguments(arguments: Bundle?) = refresh()

    fun refresh() = load(1)

    private fun load(page: Int) {
        val binding = viewHolder.binding()
        val params = hashMapOf<String, Any>("keyword" to binding.searchInput.text.toString().trim(), "currentPage" to page, "pageSize" to 20)
        // The first block stops both the refresh and the load-more indicators, whichever one was
        // running; the second block gets the page's result.
        RetrofitClient.getService().getEventList(params).load(context, { binding.refreshLayout.finishRefresh(); binding.refreshLayout.finishLoadMore() }) {
            // The last argument is true only for page 1, the first page of a new search or
            // refresh.
            binding.recyclerView.fill(binding.refreshLayout, rules, it, page == 1)
            this.page = page
        }
    }

    private fun setState(rule: AssociationAddBean, status: Int) {
        RetrofitClient.getService().updateEventState(rule.id, hashMapOf("status" to status)).load(context) {
            rule.status = status
            viewHolder.binding().recyclerView.adapter!!.notifyDataSetChanged()
        }
    }

    private fun delete(rule: AssociationAddBean) {
        AlertDialogBuilder(viewHolder.activity()).builder().setMessage(context.getString(R.string.event_delete_confirm)).setOnConfirmListener {
            // The rule is taken out of the local list in the delete call's result block, without
            // reloading any page.
            RetrofitClient.getService().deleteEvent(rule.id).load(context) {
                rules.remove(rule)
                viewHolder.binding().recyclerView.adapter!!.notifyDataSetChanged()
            }
        }.show()
    }

    /**
     * The add button passes a null id and a row passes its rule's id, both to the same screen
     * under the "id" extra.
     */
    private fun open(id: String?) = viewHolder.activity().startActivity(Intent(context, AssociationAddActivity::class.java).putExtra("id", id))
}
