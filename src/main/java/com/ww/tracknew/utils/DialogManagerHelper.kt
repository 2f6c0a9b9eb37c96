package com.ww.tracknew.utils

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.command.dialog.SingleSelectDialog
import com.ww.TRACKINGBD.R
import item.SelectableItem

/** The account forms' choices: an account role, and the kinds of recharge card an account may use. */
class DialogManagerHelper(private val context: Context) {

    /** roles holds the names in row 0 and the ids in row 1; result gets the chosen name and id. */
    fun showRoleSelect(roles: Array<Array<String>>, checkedId: String?, result: (String?, String?) -> Unit) {
        val dialog = SingleSelectDialog<String>(context)
        dialog.setItems(roles[1].indices.map { SelectableItem(roles[1][it], roles[0][it], roles[1][it]) }) { item, _ -> result(item.name, item.data) }
        dialog.showSingleSelectDialog(context.getString(R.string.rs100462), checkedId)
    }

    /** The card kinds, those in checked ticked; result gets the ticked kinds' ids and names. */
    fun showCardSelect(checked: ArrayList<String>, result: (List<String>, List<String?>) -> Unit) {
        val cards = intCardTypeList(checked)
        AlertDialog.Builder(context).setTitle(R.string.card_types)
            .setMultiChoiceItems(cards.map { it.name }.toTypedArray(), cards.map { it.checked }.toBooleanArray()) { _, i, on -> cards[i].checked = on }
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.confirm) { _, _ -> cards.filter { it.checked }.let { c -> result(c.map { it.id }, c.map { it.name }) } }
            .show()
    }

    class CardType(val id: String, val name: String?, var checked: Boolean)

    companion object {
        /** The card kinds (1 month, 12 year, 120 lifelong), those in checked marked. */
        @JvmStatic
        fun intCardTypeList(checked: List<String>) = listOf("1" to R.string.month_card, "12" to R.string.year_card, "120" to R.string.lifelong_card)
            .map { CardType(it.first, AppContextHolder.getString(it.second), it.first in checked) }
    }
}
