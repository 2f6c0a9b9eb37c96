/*
 * Each function builds a CommonDialog on one of the app's dialog layouts, fills its texts, wires
 * its buttons, shows it and returns it, so the caller can close or change it later. Buttons that
 * close the dialog refer to it from their listeners, so the variable is declared before the
 * builder chain and assigned from its result.
 */
package com.ixbevel.dialoglibrary.demo

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialog.CommonDialog
import com.ww.TRACKINGBD.R
import com.ww.tracknew.utils.recyclerview.RecyclerViewAdapterHelper
import com.ixbevel.dialoglibrary.interfaces.InputInterfacesResult
import item.SelectableItem
import listener.ItemClickListener
import option.SingleSelectOptions

/** The app's notice dialogs: a confirm dialog, an input dialog, and a list to choose one item from. */
class NoticeDialogDemoV3 {
    companion object {
        /** Shows a title and message with confirm and cancel; confirm calls sureListener, cancel closes. */
        fun showNoticeDialog(
            context: Context, style: Int, title: String?, content: String?, sureText: String?, cancelText: String?,
            sureBackground: Int = 0, cancelBackground: Int = 0, sureListener: (View) -> Unit = {}
        ): CommonDialog {
            // Declared first so the cancel listener can capture it; it is assigned before any tap
            // can happen.
            var dialog: CommonDialog? = null
            // Confirm does not close the dialog; sureListener or the caller must.
            dialog = CommonDialog.DialogBuilder(context, style).setLayout(R.layout.by_dialog_sure)
                .setText(R.id.title, title).setText(R.id.msg, content)
                .setText(R.id.sure, sureText).setText(R.id.cancel, cancelText)
                .setOnClickListener(R.id.sure) { sureListener(it) }
                .setOnClickListener(R.id.cancel) { dialog?.dismiss() }
                .build()
            // A background of 0 leaves the layout's own background.
            if (sureBackground != 0) dialog.getView(R.id.sure).setBackgroundResource(sureBackground)
            if (cancelBackground != 0) dialog.getView(R.id.cancel).setBackgroundResource(cancelBackground)
            dialog.show()
            return dialog
        }

        /** Shows a title and message (layoutId holds both and the button) with one button, which calls sureListener. */
        @JvmStatic
        fun showKnowDialog(
            context: Context, style: Int, title: String?, content: String?, sureText: String?, sureColor: Int,
            sureBackground: Int, sureListener: View.OnClickListener, layoutId: Int
        ): CommonDialog {
            val dialog = CommonDialog.DialogBuilder(context, style).setLayout(layoutId)
                .setText(R.id.title, title).setText(R.id.msg, content).setText(R.id.sure, sureText)
                .setOnClickListener(R.id.sure, sureListener).build()
            (dialog.getView(R.id.sure) as TextView).setTextColor(context.getColor(sureColor))
            // sureColor is a color resource id resolved through the context; the background is set
            // without a zero check, and resource 0 clears it.
            dialog.getView(R.id.sure).setBackgroundResource(sureBackground)
            dialog.show()
            return dialog
        }

        /** Asks for a text (holding content, hinting hint); confirm hands it to result, which closes the dialog by returning true. */
        fun showInputDialog(
            context: Context, title: String?, content: String?, hint: String?, sureText: String?, cancelText: String?,
            sureBg: Int, cancelBg: Int, cursorDrawable: Int, option: DialogFuncOption, result: InputInterfacesResult,
            cancelListener: (View) -> Unit
        ): CommonDialog {
            var dialog: CommonDialog? = null
            // The style is fixed here rather than taken from a parameter, and cancel closes the
            // dialog only if cancelListener does.
            dialog = CommonDialog.DialogBuilder(context, R.style.by_notice_dialog_dark).setLayout(R.layout.by_dialog_input)
                .setText(R.id.title, title).setText(R.id.msg, content).setText(R.id.sure, sureText).setText(R.id.cancel, cancelText)
                .setOnClickListener(R.id.cancel, cancelListener)
                .setOnClickListener(R.id.sure) {
                    // The text is trimmed first, so "  abc " is passed as "abc"; a false result
                    // keeps the dialog open with its text.
                    if (result.result((dialog!!.getView(R.id.msg) as EditText).text.toString().trim())) dialog?.dismiss()
                }.build()
            val input = dialog.getView(R.id.msg) as EditText
            input.hint = hint
            // DialogFuncOption defaults to a hidden password, so callers wanting plain text must
            // set inputType.
            input.inputType = option.inputType
            // setTextCursorDrawable needs API 29; older versions keep the theme's cursor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) input.setTextCursorDrawable(cursorDrawable)
            dialog.getView(R.id.sure).setBackgroundResource(sureBg)
            dialog.getView(R.id.cancel).setBackgroundResource(cancelBg)
            dialog.show()
            return dialog
        }

        /** Lists the items (the chosen one marked); a tap reports the item and closes unless the listener says to stay. */
        fun <T> showSingleSelect(
            context: Context, style: Int, items: ArrayList<SelectableItem<T>>, itemLayout: Int, options: SingleSelectOptions,
            cancelListener: View.OnClickListener, itemClick: ItemClickListener<SelectableItem<T>>
        ): CommonDialog {
            var dialog: CommonDialog? = null
            // Cancel closes the dialog before cancelListener runs.
            dialog = CommonDialog.DialogBuilder(context, style).setLayout(R.layout.by_show_list_dialog)
                .setText(R.id.title, options.title).setText(R.id.cancel, options.cancelText)
                .setOnClickListener(R.id.cancel) { dialog?.dismiss(); cancelListener.onClick(it) }
                .build()
            // Each row shows the item's name; itemClick returns true to keep the dialog open,
            // false to close it.
            RecyclerViewAdapterHelper.createAdapter(context, dialog.getView(R.id.recycler_view) as RecyclerView, items, itemLayout,
                { holder, item ->
                    holder.setText(R.id.name, item.name)
                    // The activated state lets the layout mark the chosen item.
                    holder.getView(R.id.name).isActivated = item.isSelected
                    holder.addOnClickListener(R.id.name)
                }) { _, _, item, _ -> if (!itemClick.onItemClick(item)) dialog?.dismiss() }
            dialog.show()
            return dialog
        }
    }
}
