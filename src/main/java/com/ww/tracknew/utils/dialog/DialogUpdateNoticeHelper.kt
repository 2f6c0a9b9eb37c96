/*
 * Builds two notice dialogs on the given context: an update prompt whose confirm button opens the
 * app's store page, and a recharge notice with a clickable host link and a checkbox that hides the
 * notice for a week. Each dialog is held in its own field, so calling show again dismisses the
 * previous instance before building a new one. The recharge notice's suppression time is kept in
 * Acache under one key, written by saveCheckStatus and read by isShowRechargeNotice.
 */
package com.ww.tracknew.utils.dialog

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import com.ixbevel.dialoglibrary.NoticeDialog
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.wanway.utils.common.Acache
import com.ww.track.R
import com.ww.track.constans.NetConfig
import com.ww.tracknew.utils.AppResUtils

class DialogUpdateNoticeHelper(val mContent: Context?) {
    var noticeDialog: NoticeDialog? = null
    var rechargeDialog: NoticeDialog? = null

    fun show(currentVersion:String?) {
        // Dismiss any dialog still open so it is not left on screen after the field is
        // overwritten.
        noticeDialog?.dismiss()
        noticeDialog = NoticeDialog.Builder(mContent)
            .setLayoutId(R.layout.dialog_update)
            .setCanCancel(false)
            .setOnclickListener(R.id.sure) {
                jumpMarket()
            }
            .setOnclickListener(R.id.cancel) { }
            .create()
        noticeDialog?.setText(R.id.version,"V$currentVersion")
        noticeDialog?.show()
    }

    fun showRechargeDialog() {
        // The recharge notice appears only when all three checks pass: the base URL equals one
        // fixed address, no week-long suppression is active, and the running package has a fixed
        // name.
        if(NetConfig.BASE_URL == "https://www.tracker-app.example/"&&isShowRechargeNotice()&& TextUtils.equals(AppUtils.getAppPackageName(),"com.ww.track")) {
            rechargeDialog?.dismiss()
            rechargeDialog = NoticeDialog.Builder(mContent)
                .setLayoutId(R.layout.dialog_recharge_notice)
                .setCanCancel(true)
                .setOnclickListener(R.id.sure) {
                    // Saving reads the checkbox while the dialog still exists, so it has to run
                    // before the dismiss.
                    saveCheckStatus()
                    rechargeDialog?.dismiss()
                }
                .create()

            rechargeDialog?.let {dialog ->

                var content = dialog.getViewT<TextView>(R.id.content);
                // LinkMovementMethod is needed for the ClickableSpan built by setStyle to receive
                // taps.
                content.movementMethod = LinkMovementMethod.getInstance()

                var str = setStyle("tracker-web.example");

                content.text = str;
            }

            rechargeDialog?.show()
        }
    }

    private fun saveCheckStatus(){
        val it = rechargeDialog ?: return
        val btn = it.getViewT<CheckBox>(R.id.agree_btn)
        if(btn.isChecked){
            // Stores the time at which the notice may show again: now plus 604,800,000 ms, which
            // is 7 days. If the box is left unchecked, any stored value stays unchanged.
            Acache.get().setCache("IS_NEED_SHOW_RECHARGE_NOTICE",System.currentTimeMillis()+(1000*60*60*24*7))
        }
    }

    private fun isShowRechargeNotice():Boolean{
        val lastTime = Acache.get().getLong("IS_NEED_SHOW_RECHARGE_NOTICE")
        // A stored value of 0 or -1 is treated as having no suppression time.
        if(lastTime == 0L||lastTime==-1L){
            return true
        }else if(lastTime>System.currentTimeMillis()){
            return false
        }else{
            return true
        }
    }

    fun setStyle(mHost:String):SpannableString {
        var str = String.format("1.点击%s按提示获取到期设备详情，并联系微信公众号“示例科技”客服进行续费，避免到期后无法查看GPS定位。",mHost);
        val spannable = SpannableString(str)
        // Clicking the host opens it in a browser
        val hostSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://$mHost"))
                mContent?.startActivity(intent)
            }
        }
        // Span bounds come from the first occurrence of the host. For example, a host of length 19
        // found at index 5 gives the span [5, 24).
        spannable.setSpan(hostSpan,str.indexOf(mHost),str.indexOf(mHost)+mHost.length,SpannableString.SPAN_INCLUSIVE_INCLUSIVE)
        spannable.setSpan(ForegroundColorSpan(Color.parseColor("#0084FF")),str.indexOf(mHost),str.indexOf(mHost)+mHost.length,0) //设置颜色
        return spannable
    }

    /**
     * Opens the store listing for this app, restricted to the store package; any exception from
     * starting the activity is shown as a short toast.
     */
    private fun jumpMarket() {
        try {
            var intent = Intent(Intent.ACTION_VIEW);
            intent.data = Uri.parse("market://details?id=" + AppUtils.getAppPackageName());
            intent.setPackage("com.android.vending");
            mContent?.startActivity(intent);
        } catch (e: Exception) {
            e.printStackTrace();
            ToastUtils.showShort(AppResUtils.getString(R.string.string_ww_23030))
        }
    }
}
