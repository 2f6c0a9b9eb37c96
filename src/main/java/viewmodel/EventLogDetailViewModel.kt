/*
 * Fills a read-only detail screen from the AssociationLogBean passed under "data". Text fields are
 * set directly, a tap on the device count opens a dialog listing the log's devices, and the before
 * and after field values become rows of two tables. initArguments needs the arguments bundle;
 * without it, or without a "data" entry of that type, the cast throws.
 */
package viewmodel

import android.os.Bundle
import android.view.View
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import app.binding.ConditionDetailBinding
import app.command.dialog.AssociationLogDialog
import base.BaseActivity2
import base.ViewBindingHolder
import com.ww.TRACKINGBD.R
import com.ww.appcore.bean.AssociationLogBean
import com.ww.appcore.bean.CommonKeyValueBean

/**
 * One entry of the trigger log (the "data" argument): the rule, its condition, how many devices (a
 * tap lists them), who changed it and when, and the rule's fields before and after.
 */
class EventLogDetailViewModel : BaseActivity2<ViewBindingHolder<ConditionDetailBinding>>() {
    override fun getLayoutId() = R.layout.activity_association_log_detail

    override fun onViewCreated(view: View) = viewHolder.toolbar(viewHolder.binding().divider, R.string.event_log_detail)

    fun initArguments(arguments: Bundle?) {
        val binding = viewHolder.binding()
        val log = arguments!!.getSerializable("data") as AssociationLogBean
        binding.nameText.text = log.name
        binding.conditionText.text = log.condition
        binding.quantityText.text = log.quantity.toString()
        binding.quantityText.setOnClickListener { AssociationLogDialog(viewHolder.activity()).showLogList(log.devices) }
        binding.updateByText.text = log.updateBy
        binding.updateTimeText.text = timeText(log.time)
        table(binding.modifyBeforeTable, log.before)
        table(binding.modifyAfterTable, log.after)
    }

    /**
     * Each key-value pair becomes one inflated row whose first cell holds the name and second cell
     * the value, added in list order; an empty list adds no rows.
     */
    private fun table(table: TableLayout, values: List<CommonKeyValueBean>) {
        for (value in values) {
            val row = View.inflate(context, R.layout.item_association_value, null) as TableRow
            (row.getChildAt(0) as TextView).text = value.name
            (row.getChildAt(1) as TextView).text = value.value
            table.addView(row)
        }
    }
}
