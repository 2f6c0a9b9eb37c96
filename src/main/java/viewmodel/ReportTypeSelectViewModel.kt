/*
 * An activity that lists the report types and returns the one tapped. initArguments stores the
 * current type id before the first load, so the first rows already show its check mark. Each load
 * sends the app language and the trimmed search text, and fill replaces the whole list.
 */
package viewmodel

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.binding.ListSearchBinding
import app.network.RetrofitClient
import base.BaseActivity2
import base.ViewBindingHolder
import com.ww.TRACKINGBD.R
import com.ww.appcore.bean.CommonKeyValueBean
import com.ww.track.utils.LocaleUtils

/**
 * The report types, searched by name; the current one (the "typeId" argument) is checked. A tap
 * hands back its id and name ("typeId", "typeName").
 */
class ReportTypeSelectViewModel : BaseActivity2<ViewBindingHolder<ListSearchBinding>>() {
    /**
     * Replaced on each load, because fill is called with its first-page default.
     */
    private val types = ArrayList<CommonKeyValueBean>()
    /**
     * Compared with each type's value to decide where the check mark shows.
     */
    private var typeId: String? = null

    override fun getLayoutId() = R.layout.activity_association_type_select

    override fun onViewCreated(view: View) {
        val binding = viewHolder.binding()
        viewHolder.toolbar(view.findViewById(R.id.m_toolbar), R.string.report_type)
        // Returning true consumes the keyboard action once the search has started.
        binding.input.setOnEditorActionListener { _, _, _ -> load(); true }
        binding.refreshLayout.setOnRefreshListener { load() }
        binding.myrecycleviewCommon.rows(types, R.layout.item_association_select) { holder, type ->
            holder.setText(R.id.name, type.name)
            holder.setVisible(R.id.check, type.value == typeId)
            holder.itemView.setOnClickListener {
                // Hands the tapped type's value and name back under "typeId" and "typeName".
                viewHolder.activity().setResult(Activity.RESULT_OK, Intent().putExtra("typeId", type.value).putExtra("typeName", type.name))
                viewHolder.activity().finish()
            }
        }
    }

    fun initArguments(arguments: Bundle?) {
        typeId = arguments?.getString("typeId")
        load()
    }

    private fun load() {
        val binding = viewHolder.binding()
        // The search text is trimmed before it is sent.
        RetrofitClient.getService().getAllReports(hashMapOf("lang" to LocaleUtils.getLanguage(), "keyword" to binding.input.text.toString().trim()))
            .load(context, { binding.refreshLayout.finishRefresh() }) { binding.myrecycleviewCommon.fill(binding.refreshLayout, types, it) }
    }
}
