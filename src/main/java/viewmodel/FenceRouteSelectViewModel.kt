package viewmodel

import android.os.Bundle
import android.view.View
import app.binding.AbstractInputBinding
import app.network.RetrofitClient
import base.BaseActivity2
import base.ViewBindingHolder
import com.ww.TRACKINGBD.R
import com.ww.appcore.bean.AssociationAddBean
import com.ww.appcore.bean.AssociationFenceRouteBean

/**
 * The fences (or routes, as the rule's event type asks) that a rule can be tied to, searched by
 * name; the rule's own is checked. A tap sets it on the rule (the "data" argument), which goes back.
 */
class FenceRouteSelectViewModel : BaseActivity2<ViewBindingHolder<AbstractInputBinding>>() {
    private val scopes = ArrayList<AssociationFenceRouteBean>()
    private lateinit var rule: AssociationAddBean

    override fun getLayoutId() = R.layout.activity_association_scope_select

    override fun onViewCreated(view: View) {
        val binding = viewHolder.binding()
        binding.input.setOnEditorActionListener { _, _, _ -> load(); true }
        binding.refreshLayout.setOnRefreshListener { load() }
        binding.recyclerView.rows(scopes, R.layout.item_association_select) { holder, scope ->
            holder.setText(R.id.name, scope.name)
            holder.setVisible(R.id.check, scope.id == rule.scope?.id)
            holder.itemView.setOnClickListener {
                rule.scope = scope
                viewHolder.finishWith(rule)
            }
        }
    }

    fun initArguments(arguments: Bundle?) {
        rule = arguments!!.getSerializable("data") as AssociationAddBean
        viewHolder.toolbar(viewHolder.binding().mToolbar, if (rule.type!!.scope == 2) R.string.event_route else R.string.event_fence) { handleBack(true) }
        load()
    }

    private fun load() {
        val binding = viewHolder.binding()
        val params = hashMapOf<String, Any>("type" to rule.type!!.scope, "keyword" to binding.input.text.toString().trim())
        RetrofitClient.getService().getEventScopeList(params).load(context, { binding.refreshLayout.finishRefresh() }) {
            binding.recyclerView.fill(binding.refreshLayout, scopes, it)
        }
    }

    /** Going back leaves the rule's fence or route as it was. */
    fun handleBack(isBack: Boolean) = viewHolder.activity().finish()
}
