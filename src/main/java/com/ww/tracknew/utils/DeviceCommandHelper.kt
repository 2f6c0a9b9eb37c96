/*
 * Shows three kinds of device-command dialogs from the held context: a confirm/cancel notice, a
 * response summary and a prompt that opens the password screen. Each dialog is built, styled with
 * a dim amount or the AnimCenter animation, and then shown. Every dialog dismisses itself in its
 * own click handler before doing anything else. Only the response dialog is kept in a field, so a
 * new response replaces any one still showing. The context must be non-null, and it must be an
 * Activity when a response dialog is asked to finish its screen.
 */
package com.ww.tracknew.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Html
import android.view.View
import android.widget.TextView
import app.dialog.CommonDialog
import com.ixbevel.dialoglibrary.NoticeDialog
import com.ixbevel.dialoglibrary.demo.NoticeDialogDemoV3
import com.ww.track.R
import com.ww.track.activity.ModifyPasswordActivity

class DeviceCommandHelper(private var mContext: Context?){

    /**
     * The response dialog now on screen, or the last one built; showResponse reads it to close the
     * old dialog before it opens a new one.
     */
    var dialogShowResponse: CommonDialog? = null

    fun dialogForNotice(title: String?, msg: String?, listener: View.OnClickListener) {

        var dialog : CommonDialog? = null
        // The click lambda reads the local dialog variable when the click happens, after this
        // assignment has finished, so dismiss reaches the dialog that was built here.
        dialog = NoticeDialogDemoV3.showNoticeDialog(mContext!!, R.style.by_notice_dialog_dark, title,msg,
            AppContextHolder.getString( R.string.replay_time_confirm),AppContextHolder.getString( R.string.replay_time_cancel), R.drawable.by_bluetooth_selector_sure_style, R.drawable.by_bluetooth_selector_cancel_style,
            { v ->
                dialog?.dismiss()
                // The dialog is dismissed before the caller's listener runs, so the listener never
                // sees this dialog still open.
                listener.onClick(v)
            })
        dialog?.setWindowAnimations(R.style.AnimCenter);


    }

    fun showResponse(instructName: String?, imei:String?, responseStr:String?, isFinish: Boolean) {
        // Closing the previous dialog first keeps at most one response dialog showing when
        // responses arrive one after another.
        if (dialogShowResponse != null) {
            dialogShowResponse!!.dismiss()
        }
        dialogShowResponse = CommonDialog.DialogBuilder(mContext).setLayout(R.layout.dialog_instruct_response)
            .setCancelable(false).setOnClickListener(R.id.sure) { view->
                if (dialogShowResponse != null) {
                    dialogShowResponse!!.dismiss()
                }
                // The cast throws unless the context is an Activity, so callers that pass true
                // must build the helper with an Activity.
                if (isFinish) {
                    (mContext as Activity).finish()
                }
            }.build()

        dialogShowResponse?.run {
            setDimAmount(0.4f)
            setWindowAnimations(R.style.AnimCenter);

            val name = getView(R.id.name) as TextView
            val imeiView = getView(R.id.imei) as TextView
            val response = getView(R.id.response) as TextView

            // Each line is a label from resources, then a separator character, then the value
            // wrapped in a font color tag; a null value is printed as the text "null".
            name.text = Html.fromHtml(AppContextHolder.getString(R.string.rs10109) + "\uff1a<font color='#787C8A'>$instructName</font>")
            imeiView.text = Html.fromHtml(AppContextHolder.getString(R.string.rs10137) + "\uff1a<font color='#787C8A'>$imei</font>")
            response.text = Html.fromHtml(AppContextHolder.getString(R.string.rs10118) + "\uff1a<font color='#787C8A'>$responseStr</font>")
        }
        dialogShowResponse?.show()
    }


    fun showChangePwd() {
        var dialog : NoticeDialog? = null
        // As in dialogForNotice, both click lambdas capture the local variable and read it only
        // after create has returned.
        dialog = NoticeDialog.Builder(mContext,R.style.by_notice_dialog_dark).setLayoutId(R.layout.dialog_instruct_pwd).setCanCancel(false)
            .setOnclickListener(R.id.cancel) { view->
                dialog?.dismiss()
            }.setOnclickListener(R.id.sure) { view->
                dialog?.dismiss()
                Intent().run {
                    // The non-null assertion throws if the context has been cleared, after the
                    // dialog has already been dismissed.
                    setClass(mContext!!,ModifyPasswordActivity::class.java)
                    mContext?.startActivity(this)
                }

            }.create()


        dialog?.window?.setDimAmount(0.4f)
        dialog?.setWindowAnimations(R.style.AnimCenter);
        dialog!!.show()
    }

    /** The fence list was read again; the helper keeps nothing of it to redraw. */
    fun refresh() {
    }
}
