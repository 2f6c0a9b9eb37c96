/*
 * Builds and shows notice dialogs for device commands and service renewal, all with the same dark
 * NoticeDialog style and 0.5 dim. The two command notices put firstMax or secondMax into a
 * formatted tip string. showDefaultNotice runs its callback when the dialog appears.
 * showForceNotice runs its callback only when the user confirms. dialogRenewalNotice adapts its
 * title, buttons and visible rows to which contact details and IMEI are present.
 */
package com.ww.tracknew.utils

import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import com.ixbevel.dialoglibrary.NoticeDialog
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.ToastUtils
import com.ww.track.R

 class DeviceNoticeDialogHelper(var mContext: Context?) {
    companion object {
        /**
         * Values substituted into the tip text: firstMax for the delayed notice, secondMax for the
         * forced one.
         */
        const val firstMax = 500
        const val secondMax = 1000
    }
    //延时指令
    fun showDefaultNotice(listener: () -> Unit) {
        val dialog = NoticeDialog.Builder(
            mContext,
            R.style.by_notice_dialog_dark
        )
            .setLayoutId(R.layout.dialog_device_delayed)
            .setCanCancel(true)
            .setDimAmount(0.5f)
            .setClickBtnDismissDialog(true)
            .setOnclickListener(R.id.cancel, View.OnClickListener {
            })
            .create()
        // The callback fires as soon as the dialog is shown, not on any button press.
        dialog.setOnShowListener(DialogInterface.OnShowListener { listener() })
        try {
            // valueOf turns the nullable lookup into a non-null format string. If formatting
            // throws, the error is logged and the dialog still shows with the layout's own tip
            // text.
            val str = String.format(
                java.lang.String.valueOf(
                    AppResUtils.getString(
                        R.string.rs10311
                    )
                ), firstMax
            )
            dialog.setText(R.id.tip, str)
        }catch (ex:Exception){
            ex.printStackTrace()
        }
        dialog.show()
    }

    /**
     * Both buttons close the dialog because click-dismiss is enabled. Only sure invokes the
     * listener.
     */
    fun showForceNotice(listener: () -> Unit) {
        val dialog = NoticeDialog.Builder(
            mContext,
            R.style.by_notice_dialog_dark
        )
            .setLayoutId(R.layout.dialog_device_force)
            .setCanCancel(true)
            .setClickBtnDismissDialog(true)
            .setDimAmount(0.5f)
            .setOnclickListener(R.id.cancel, View.OnClickListener { })
            .setOnclickListener(R.id.sure, View.OnClickListener {
                listener()
            }).create()
        try {
            val str = String.format(
                java.lang.String.valueOf(
                    AppResUtils.getString(
                        R.string.rs10312
                    )
                ), secondMax
            )
            dialog.setText(R.id.tip, str)
        }catch (ex:Exception){
            ex.printStackTrace()
        }
        dialog.show()
    }

    /**
     * 续费提示
     * @param imei 设备imei
     * @param contactUser 下单客服名称
     * @param contactTel 下单客服手机号
     */
    fun dialogRenewalNotice(contactUser: String?,contactTel:String?,imei:String?) {
         val dialog =  NoticeDialog.Builder(mContext, R.style.by_notice_dialog_dark)
             .setLayoutId(R.layout.item_renewal_tip)
             .setRootBg(R.id.root_view, R.drawable.by_shape_frame_white)
             .setText(R.id.name, contactUser)
             .setText(R.id.imei, ": $imei")
             .setText(R.id.sure, AppResUtils.getString( R.string.string_ww_26016))
             .setClickBtnDismissDialog(false)
             .setDimAmount(0.5f)
             .create()
         dialog?.setWindowAnimations(R.style.AnimCenter)
         dialog.setOnclickListener(R.id.cancel, View.OnClickListener {
              dialog.dismiss()
        })
         dialog.setOnclickListener(R.id.copy, View.OnClickListener {
             // Copies the IMEI and confirms with a toast without closing the dialog.
             ClipboardUtils.copyText(imei)
             ToastUtils.showShort(AppResUtils.getString(R.string.string_ww_23023))
        })
        // TextUtils.isEmpty treats null as empty, so a missing IMEI hides the whole row and the ":
        // null" text is never seen.
        if(TextUtils.isEmpty(imei)){
            dialog.setVisibility(R.id.layout_imei,View.GONE)
        }
         dialog.setOnclickListener(R.id.close, View.OnClickListener { dialog.dismiss() })
        // Without a phone number, sure just closes the dialog under a confirm label and the
        // alternate title. With a number, sure opens the dialer with it and keeps the renewal
        // title.
        if(TextUtils.isEmpty(contactTel)){
            dialog.setOnclickListener(R.id.sure, View.OnClickListener { dialog.dismiss() })
            dialog.setText(R.id.sure,AppResUtils.getString(R.string.confirm))
            dialog.setText(R.id.title,AppResUtils.getString(R.string.string_ww_260151))
        }else{
            dialog.setOnclickListener(R.id.sure, View.OnClickListener { PhoneUtils.dial(contactTel.toString()) })
            dialog.setText(R.id.title,AppResUtils.getString(R.string.string_ww_26015))
            dialog.setText(R.id.sure, AppResUtils.getString( R.string.string_ww_26016))
        }
        // A non-empty contact name forces the name view visible. Otherwise it keeps the layout's
        // default visibility.
        if(!TextUtils.isEmpty(contactUser)){
            dialog.setVisibility(R.id.name,View.VISIBLE)
        }

         dialog.show()
    }
}
