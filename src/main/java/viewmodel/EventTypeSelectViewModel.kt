package viewmodel

import android.os.Bundle
import android.view.View
import app.binding.ListSearchBinding
import app.network.RetrofitClient
import base.BaseActivity2
import base.ViewBindingHolder
import com.ww.TRACKINGBD.R
import com.ww.appcore.bean.AssociationAddBean
import com.ww.appcore.bean.AssociationTypeBean

/**
 * The event types a rule can watch for, searched by name; the rule's own is checked. A tap sets
 * it on the rule (the "data" argument), which goes back; a fence or route of another kind is dropped.
 */
class EventTypeSelectViewModel : BaseActivity2<ViewBindingHolder<ListSearchBinding>>() {
    private val types = ArrayList<AssociationTypeBean>()
    private lateinit var rule: AssociationAddBean

    override fun getLayoutId() = R.layout.activity_association_type_select

    override fun onViewCreated(view: View) {
        val binding = viewHolder.binding()
        viewHolder.toolbar(view.findViewById(R.id.m_toolbar), R.string.event_type)
        binding.input.setOnEditorActionListener { _, _, _ -> load(); true }
        binding.refreshLayout.setOnRefreshListener { load() }
        binding.myrecycleviewCommon.rows(types, R.layout.item_association_select) { holder, type ->
            holder.setText(R.id.name, type.name)
            holder.setVisible(R.id.check, type.id == rule.type?.id)
            holder.itemView.setOnClickListener {
                if (type.scope != rule.type?.scope) rule.scope = null
                rule.type = type
                viewHolder.finishWith(rule)
            }
        }
    }

    fun initArguments(arguments: Bundle?) {
        rule = arguments!!.getSerializable("data") as AssociationAddBean
        load()
    }

    private fun load() {
        val binding = viewHolder.binding()
        RetrofitClient.getService().getEventTypes(hashMapOf("keyword" to binding.input.text.toString().trim()))
            .load(context, { binding.refreshLayout.finishRefresh() }) { binding.myrecycleviewCommon.fill(binding.refreshLayout, types, it) }
    }
}
