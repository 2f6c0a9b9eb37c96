/*
 * Provides ready-made NoticeDialog helpers: two confirm dialogs, a single-button notice and a
 * text-input dialog. Each is built by chaining view-id setters on NoticeDialog.Builder and is
 * shown at once. Only the sure button forwards to the caller's callback, cancel gets an empty
 * listener, and none of the dialogs is cancelled by an outside touch.
 */
package com.ixbevel.dialoglibrary.demo

import android.content.Context
import android.view.View
import android.widget.TextView
import com.ixbevel.dialoglibrary.NoticeDialog
import com.ixbevel.dialoglibrary.R
import com.ixbevel.dialoglibrary.interfaces.InputInterfaces

class NoticeDialogDemo {

    companion object {

        /**
         * 通用提示弹窗
         */
        fun showSureDialog(mContext: Context?, title: String?, content: String?, colorSure: Int, onClickListener: View.OnClickListener) {
            // Returns nothing, so the caller cannot close or restyle this dialog afterwards. The
            // next overload returns it and also colors the cancel button.
            NoticeDialog.Builder(mContext)
                    .setText(R.id.content, content)
                    .setText(R.id.title, title)
                    .setTextColor(R.id.sure, colorSure)
                    .setOnclickListener(R.id.cancel) { }
                    .setOnclickListener(R.id.sure) { view -> onClickListener.onClick(view) }
                    .setCanceledOnTouchOutside(false)
                    .show()
        }

        /**
         * 通用提示弹窗(自定义取消颜色)
         */
        fun showSureDialog(mContext: Context?, title: String?, content: String?, colorSure: Int, colorCancel: Int, onClickListener: View.OnClickListener): NoticeDialog {
            val dialog: NoticeDialog = NoticeDialog.Builder(mContext)
                    .setText(R.id.content, content)
                    .setText(R.id.title, title)
                    .setTextColor(R.id.sure, colorSure)
                    .setTextColor(R.id.cancel, colorCancel)
                    .setOnclickListener(R.id.cancel) { }
                    .setOnclickListener(R.id.sure) { view -> onClickListener.onClick(view) }
                    .setCanceledOnTouchOutside(false)
                    .show()
            return dialog
        }

        /**
         * 通用提示弹窗(自定义布局)
         */
        fun showKnowDialog(mContext: Context?, title: String?, content: String?,sureTxt: String?, colorSure: Int, onClickListener: View.OnClickListener): NoticeDialog {
            // Uses the by_show_know layout, which is given only a title, content and a sure button
            // whose text and color come from the caller.
            val dialog: NoticeDialog = NoticeDialog.Builder(mContext)
                    .setLayoutId(R.layout.by_show_know)
                    .setText(R.id.content, content)
                    .setText(R.id.title, title)
                    .setText(R.id.sure, sureTxt)
                    .setTextColor(R.id.sure, colorSure)
                    .setOnclickListener(R.id.sure) { view -> onClickListener.onClick(view) }
                    .setCanceledOnTouchOutside(false)
                    .show()
            return dialog
        }

        /**
         * 通用输入框
         */
        fun showInput(mContext: Context?, title: String?, hint: String?,defaultTxt:String?,option: DialogFuncOption, onClickListener: InputInterfaces): NoticeDialog {
            // Texts, colors, root background and width all come from option. The hint goes on the
            // content field, and the default text is written only after show, so the field starts
            // filled.
            val dialog: NoticeDialog = NoticeDialog.Builder(mContext)
                    .setLayoutId(R.layout.by_show_input)
                    .setHintText(R.id.content, hint)
                    .setText(R.id.title, title)
                    .setText(R.id.sure, option.rightTxt)
                    .setTextColor(R.id.sure, option.rightTxtColor)
                    .setText(R.id.cancel, option.leftTxt)
                    .setTextColor(R.id.cancel, option.leftTxtColor)
                    .setOnclickListener(R.id.cancel) { }
                    .setRootBg(R.id.root_view, option.bg)
                    .setCanceledOnTouchOutside(false)
                    .show()
            dialog.setText(R.id.content, defaultTxt)
            // Attached after show because the listener needs the built dialog to read the content
            // view. The text is trimmed, so typing "  abc " delivers "abc" to result.
            dialog.setOnclickListener(R.id.sure) {view->
                val s=(dialog.getView(R.id.content) as TextView).text.toString()
                onClickListener.result(s.trim())
            }
            // Applied after show, on the live dialog rather than through the builder.
            dialog.setDialogWith(option.dialogWith)
            return dialog
        }
    }
}
