/*
 * Shows a loading NoticeDialog on the owning Activity's UI thread and closes it automatically
 * after a timeout. Each show path builds the dialog and then calls dismiss(delay). That call
 * starts a java.util.Timer whose task calls dismiss(), and showing again while the dialog is
 * visible only restarts that countdown. The timer field is shared by the UI thread, the timer
 * thread and the dialog's dismiss listener, which cancels it.
 */
package com.ixbevel.dialoglibrary

import android.app.Activity
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.view.View
import java.util.Timer
import java.util.TimerTask

class LoadingDialogUtils(var mContext: Context?) {

    var noticeDialog: NoticeDialog? = null
    private var timer: Timer? = null
    /**
     * 30000 ms by default. It is read at each call through the default argument, so
     * setDefaultHideTime affects later show and showFull calls.
     */
    private var dialogTimeOutMills = (30 * 1000).toLong()

    fun show() {
        show("")
    }

    /**
     * If the dialog is already visible, msg is ignored and only the timeout restarts: show("A")
     * then show("B", 5000) keeps the text "A" and closes 5 s after the second call.
     */
    @JvmOverloads
    fun show(msg: String?, overTimeMills: Long = dialogTimeOutMills) {
        // A null context, or one that is not an Activity, shows nothing.
        mContext ?: return
        val activity = getActivity(mContext)
        activity ?: return
        activity.runOnUiThread {
            if (isFinish(activity)) return@runOnUiThread
            if (noticeDialog?.isShowing == true) {
                dismiss(overTimeMills)
            } else {
                noticeDialog = NoticeDialog.Builder(mContext!!, ConstDialogStyle.DEFAULT_LOADING_STYLE)
                        .setLayoutId(R.layout.by_dialog_loading)
                        .setCanceledOnTouchOutside(false)
                        .setText(R.id.tips, msg)
                        .show()

                // A null or empty msg hides the tips view rather than showing it empty.
                noticeDialog?.getView(R.id.tips)?.visibility = if(TextUtils.isEmpty(msg)) View.GONE else View.VISIBLE

                noticeDialog?.setOnDismissListener { dialog ->
                    timer?.cancel()
                    timer = null
                }
                dismiss(overTimeMills)
            }
        }
    }

    fun showFull() {
        mContext ?: return
        val activity = getActivity(mContext)
        activity ?: return
        activity.runOnUiThread {
            if (isFinish(activity)) return@runOnUiThread
            if (noticeDialog?.isShowing == true) {
                dismiss(dialogTimeOutMills)
            } else {
                noticeDialog = NoticeDialog.Builder(mContext!!, ConstDialogStyle.DEFAULT_LOADING_STYLE)
                        .setLayoutId(R.layout.by_dialog_loading)
                        .setHideBottomLine(true)
                        .setCanceledOnTouchOutside(false)
                        .show()
                noticeDialog?.getView(R.id.tips)?.visibility = View.GONE
                noticeDialog?.setOnDismissListener { dialog ->
                    timer?.cancel()
                    timer = null
                }
                dismiss(dialogTimeOutMills)
            }
        }
    }

    fun setDefaultHideTime(timeOut: Long) {
        dialogTimeOutMills = timeOut
    }

    /**
     * Cancels the pending timeout, then dismisses on the UI thread. If the dialog is already
     * hidden or the Activity has finished, noticeDialog is kept as it is. Any exception is
     * swallowed.
     */
    fun dismiss() {
        try {
            timer?.cancel()
            timer = null
            val activity = getActivity(mContext)
            activity ?: return
            activity.runOnUiThread {
                if (noticeDialog?.isShowing == true && !isFinish(activity)) {
                    noticeDialog?.dismiss()
                    noticeDialog = null
                }
            }
        } catch (e: Exception) {
        }
    }

    private fun isFinish(activity: Activity?): Boolean {
        // isDestroyed exists only from API 17, so older versions check isFinishing alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity?.isDestroyed == true || activity?.isFinishing == true) {
                return true
            }
        } else {
            if (activity?.isFinishing == true) {
                return true
            }
        }
        return false
    }

    private fun getActivity(context: Context?): Activity? {
        context ?: return null
        // mContext must itself be an Activity; any other context yields null.
        return context as? Activity
    }

    /**
     * The previous timer is always cancelled, and a new one starts only while the dialog is
     * visible. With nothing shown, this call just drops the pending timeout.
     */
    @Synchronized
    fun dismiss(delay: Long) {
        timer?.cancel()
        timer = null
        try {
            if (noticeDialog?.isShowing == true) {
                val newTimer = Timer()
                timer = newTimer
                timer?.schedule(object : TimerTask() {
                    override fun run() {
                        dismiss()
                        // Clears the field only if it still holds this task's timer, so a timer
                        // scheduled meanwhile by another call survives.
                        synchronized(this@LoadingDialogUtils) {
                            if (timer === newTimer) timer = null
                        }
                    }
                }, delay)
            }
        } catch (e: Exception) {
        }
    }
}
