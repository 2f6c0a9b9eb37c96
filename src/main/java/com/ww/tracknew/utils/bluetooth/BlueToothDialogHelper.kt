/*
 * Shows the dialogs for a Bluetooth instruction: a response dialog, a confirm notice and a
 * password input dialog. In the response dialog, the status and response rows show a loading image
 * until their values arrive. showResponse builds and fills the response dialog, then starts a
 * one-second Timer. Timer ticks run off the main thread, so changeStatus, changeResponse and
 * renderShowBtn post their view updates onto the views. The shared counter count drives both the
 * sure button's delay and the timeout that fills unanswered rows, and a received response stops it
 * early; checkRootPwdDialog and dismiss share isUserClose to tell a submitted or requested close
 * from a cancel.
 */
package com.ww.tracknew.utils.bluetooth

import android.app.Activity
import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.dialog.CommonDialog
import bt.DeviceIconResolver
import com.ixbevel.dialoglibrary.demo.DialogFuncOption
import com.ixbevel.dialoglibrary.demo.NoticeDialogDemoV3
import com.ixbevel.dialoglibrary.interfaces.InputInterfacesResult
import com.blankj.utilcode.util.SizeUtils
import com.ww.track.R
import com.ww.tracknew.utils.AppContextHolder
import java.util.Timer
import java.util.TimerTask

class BlueToothDialogHelper(val mContext: Context) {

    var dialogShowResponse: CommonDialog? = null

    var isUserClose: Boolean = false

    /**
     * Returns null rather than false while no response dialog has been built.
     */
    fun isShow(): Boolean? {
        return dialogShowResponse?.isShowing
    }

    fun showResponse(
        instructName: String,
        imei: String,
        deviceName: String,
        statusStr: String? = null,
        responseStr: String? = null,
        isFinish: Boolean
    ) {
        // The previous dialog is closed and its timer cancelled first, so only one countdown runs
        // and countDown's timer == null check lets a fresh one start.
        dialogShowResponse?.dismiss()
        cancelCountDown()
        dialogShowResponse = CommonDialog.DialogBuilder(mContext)
            .setLayout(R.layout.bluetooth_dialog_instruct_response)
            .setCancelable(true)
            .setOnClickListener(R.id.sure) {
                dialogShowResponse?.dismiss()
                // With isFinish the button also closes the host screen; mContext must then be an
                // Activity or the cast throws.
                if (isFinish) {
                    (mContext as Activity).finish()
                }
            }.build()
        dialogShowResponse?.run {
            this.setDimAmount(0.4f)
            this.setWindowAnimations(R.style.AnimCenter)
            val tvName = getView(R.id.name) as TextView
            val tvimei = getView(R.id.imei) as TextView
            val tvdeviceName = getView(R.id.device_name) as TextView
            tvName.text =
                Html.fromHtml(
                    AppContextHolder.getString(R.string.rs10109) + "：" + "<font color=\'#787C8A\'>${instructName}</font>"
                )
            tvdeviceName.text = Html.fromHtml(
                AppContextHolder.getString(R.string.device_name) + "：" + "<font color=\'#787C8A\'>${deviceName}</font>"
            )
            tvimei.text =
                Html.fromHtml(
                    AppContextHolder.getString(R.string.rs10137) + "：" + "<font color=\'#787C8A\'>${imei}</font>"
                )
            // A null argument shows an empty value with the loading image until a later
            // changeStatus or changeResponse call or the timeout fills the row.
            changeStatus(statusStr)
            changeResponse(responseStr)
            countDown()
            renderShowBtn()
            dialogShowResponse?.show()
            setOnDismissListener {
                // Android delivers dismiss callbacks later, so an old dialog closed by a newer
                // showResponse may report after the new one is assigned; the identity check keeps
                // it from cancelling the new dialog's countdown.
                if (dialogShowResponse === this@run) {
                    cancelCountDown()
                }
            }
        }
    }


    private var timer: Timer? = null
    /**
     * Remaining ticks: values above 3 keep the sure button disabled, and cancelCountDown forces it
     * to 0.
     */
    private var count: Int = 5
    /**
     * These flags are set inside posted UI runnables and read by the timer thread when the
     * countdown reaches zero.
     */
    private var isReceiveStatus = false
    private var isReceiveMessage = false

    // Ticks every second: keeps the sure button disabled for the first seconds and
    // marks status/response as missing once the countdown runs out.
    private fun countDown() {
        if (timer == null) {
            count = 5
            timer = Timer().apply {
                schedule(object : TimerTask() {
                    override fun run() {
                        // Trace: count starts at 5; the first tick after 1s gives 4 and a disabled
                        // button showing "(1s)", the second gives 3 and enables it, and the fifth
                        // reaches 0, which stops the timer and fills unanswered rows with the
                        // string_ww_23043 text.
                        count--
                        if (count <= 0) {
                            cancelCountDown()
                            if (!isReceiveStatus) {
                                changeStatus(AppContextHolder.getString(R.string.string_ww_23043))
                            }
                            if (!isReceiveMessage) {
                                changeResponse(AppContextHolder.getString(R.string.string_ww_23043))
                            }
                        }
                        // Only ticks that change the button's state re-render it; after
                        // cancellation count is 0 and this is skipped.
                        if (count >= 3) {
                            renderShowBtn()
                        }
                    }
                }, 1000, 1000)
            }
        }
    }

    fun cancelCountDown() {
        // Zeroing count also makes any later renderShowBtn enable the button.
        count = 0
        timer?.cancel()
        timer = null
    }

    fun renderShowBtn() {
        // With no dialog the cast yields null and nothing is rendered.
        val btnSure: TextView? = dialogShowResponse?.getView(R.id.sure) as TextView?
        btnSure?.post {
            // count is read when the runnable runs, not when it is posted: 5 gives "(2s)", 4 gives
            // "(1s)", and 3 or less gives the plain enabled label.
            count.let {
                if (it > 3) {
                    btnSure.text =
                        AppContextHolder.getString(R.string.rs10298) + "(${it - 3}s)"
                    btnSure.isEnabled = false
                } else {
                    btnSure.isEnabled = true
                    btnSure.text = AppContextHolder.getString(R.string.rs10298)
                }
            }
        }
    }


    private fun checkNull(str: String?, replace: String): String? {
        // Null or empty input becomes replace; callers pass "" so a null value is not printed as
        // "null" inside the template.
        return if (TextUtils.isEmpty(str)) replace else str
    }

    fun changeStatus(statusStr: String?) {
        dialogShowResponse?.apply {
            val tvStatus = getView(R.id.status) as TextView
            tvStatus.post {
                // The label and a full-width colon come first, then the value wrapped in a grey
                // font tag.
                tvStatus.text = Html.fromHtml(
                    AppContextHolder.getString(R.string.rs10116) + "：" + "<font color=\'#787C8A\'>${checkNull(
                        statusStr,
                        ""
                    )}</font>"
                )
                val imgLoadingStatus = getView(R.id.loading_status) as ImageView?
                imgLoadingStatus?.let {
                    // A non-empty status counts as received: the flag is set so the timeout leaves
                    // the row alone and the loading image is hidden. An empty status clears the
                    // flag and passes the image to DeviceIconResolver.startRotate again.
                    if (!TextUtils.isEmpty(statusStr)) {
                        isReceiveStatus = true
                        imgLoadingStatus.visibility = View.GONE
                        imgLoadingStatus.clearAnimation()
                    } else {
                        isReceiveStatus = false
                        DeviceIconResolver.startRotate(imgLoadingStatus)
                    }
                }
            }
        }
    }

    fun changeResponse(responseStr: String?) {
        dialogShowResponse?.apply {
            val tvResponse = getView(R.id.response) as TextView
            tvResponse.post {
                tvResponse.text = Html.fromHtml(
                    AppContextHolder.getString(R.string.rs10118) + "：" + "<font color=\'#787C8A\'>${checkNull(
                        responseStr,
                        ""
                    )}</font>"
                )
                val imgLoadingMessage = getView(R.id.loading_message) as ImageView?
                imgLoadingMessage?.let {
                    if (!TextUtils.isEmpty(responseStr)) {
                        isReceiveMessage = true
                        imgLoadingMessage.visibility = View.GONE
                        imgLoadingMessage.clearAnimation()
                        // Unlike a status, a response ends the wait: count drops to 0 and the
                        // button is re-rendered as enabled at once.
                        cancelCountDown()
                        renderShowBtn()
                    } else {
                        isReceiveMessage = false
                        DeviceIconResolver.startRotate(imgLoadingMessage)
                    }
                }
            }
        }
    }

    fun dialogForNotice(title: String?, msg: String?, listener: View.OnClickListener) {
        // Declared before the call so the sure listener can reach the dialog that the call
        // returns.
        var dialog: CommonDialog? = null
        dialog = NoticeDialogDemoV3.showNoticeDialog(
            mContext, R.style.by_notice_dialog_dark, title, msg,
            AppContextHolder.getString(R.string.replay_time_confirm), AppContextHolder.getString(R.string.replay_time_cancel),
            sureBackground = R.drawable.by_bluetooth_selector_sure_style,
            cancelBackground = R.drawable.by_bluetooth_selector_cancel_style,
            sureListener = {
                dialog?.dismiss()
                listener.onClick(it)
            }
        )
        // Uses the same centre animation style as the response dialog.
        dialog?.setWindowAnimations(R.style.AnimCenter)
    }


    private fun getAppString(id: Int): String {
        return AppContextHolder.getString(id)
    }

    private var passwordDialog: CommonDialog? = null

    fun checkRootPwdDialog(defaultTxt: String?, result: (String?) -> Unit) {
        // Reset so the new dialog's dismiss listener reports null unless input is submitted or
        // dismiss() is called.
        isUserClose = false
        passwordDialog?.dismiss()
        val title = getAppString(R.string.string_ww_23037)
        val hint = getAppString(R.string.hint_user_pwd)
        val sureTxt = getAppString(R.string.replay_time_confirm)
        val cancelTxt = getAppString(R.string.replay_time_cancel)
        passwordDialog = NoticeDialogDemoV3.showInputDialog(
            mContext,
            title,
            defaultTxt,
            hint,
            sureTxt,
            cancelTxt,
            sureBg = R.drawable.by_bluetooth_selector_sure_style,
            cancelBg = R.drawable.by_bluetooth_selector_cancel_style,
            cursorDrawable = R.drawable.by_blue_shape_color_cursor,
            option = DialogFuncOption(),
            result = object : InputInterfacesResult {
                override fun result(vararg a: String): Boolean {
                    // Marked before the callback so the dismiss that follows does not also deliver
                    // null; the caller gets the first input value.
                    isUserClose = true
                    result.invoke(a[0])
                    return true
                }
            },
            cancelListener = {
                passwordDialog?.dismiss()
            }
        )
        passwordDialog?.apply {
            // Any close not marked by a submit or by dismiss(), including the cancel button, ends
            // here with result(null).
            setOnDismissListener {
                if (!isUserClose)
                    result.invoke(null)
            }
            // Margins are adjusted on the msg view; if its parent uses other layout params, the
            // cast throws, the exception is printed and the default layout stays.
            try {
                val layoutParams = getView(R.id.msg).layoutParams as LinearLayout.LayoutParams
                layoutParams.marginStart = SizeUtils.dp2px(18f)
                layoutParams.marginEnd = SizeUtils.dp2px(18f)
                layoutParams.topMargin = SizeUtils.dp2px(10f)
                layoutParams.bottomMargin = SizeUtils.dp2px(20f)
                getView(R.id.msg).layoutParams = layoutParams
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    fun dismiss() {
        // Set before dismissing so the dismiss listener does not report null for a close that the
        // code itself requested.
        isUserClose = true
        passwordDialog?.dismiss()
        passwordDialog = null
    }


}
