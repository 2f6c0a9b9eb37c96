/*
 * Builds and shows ready-made confirm, single-button, text-input and bottom list dialogs on top of
 * NoticeDialog's builder, returning the shown dialog so callers can close it later. Each function
 * fills fixed view ids (title, msg, sure, cancel) with caller text, colours and backgrounds, then
 * calls show before returning. The input and list variants also take a DialogFuncOption, which
 * setDialogStyle applies after the builder has run, so its non-null texts and its colours override
 * what the builder set. Button handlers capture the dialog variable before it is assigned, which
 * works because clicks can only arrive after create has returned.
 */
package com.ixbevel.dialoglibrary.demo

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.EditText
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.ixbevel.dialoglibrary.NoticeDialog
import com.ixbevel.dialoglibrary.R
import com.ixbevel.dialoglibrary.bean.DialogCommonSelectBean
import com.ixbevel.dialoglibrary.interfaces.InputInterfacesResult
import com.ixbevel.dialoglibrary.interfaces.ItemSelectInterface
import com.ixbevel.dialoglibrary.weidget.MaxLimitRecyclerView
import com.ixbevel.utilslibrary.recycler.adapter.YFCommonAdapter
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 对dialoglayout弹框的二次封装
 * 如果不是调用者关闭，则所有确定按钮都需要自行关闭弹框，在onClickListenerSure内处理
 */
class NoticeDialogDemoV2{

    //提示对话框
    companion object {
        /**
         * The cancel button dismisses by itself only when no cancel listener is passed; once a
         * listener is given, it must close the dialog. The sure button never dismisses here, so
         * onClickListenerSure is responsible for that.
         */
        @JvmStatic
        fun showSureDialog(
            mContext: Context?,//context
            title:String?,//标题
            content:String?,//内容
            textSure:String?,//确定字样 必传
            textCancel:String?,//取消字样 必传
            @ColorRes colorSure: Int = R.color.by_dialog_sure,//确定按钮字体颜色
            @ColorRes colorCancel: Int = R.color.by_dialog_cancel,//取消按钮字体颜色
            @DrawableRes bgSure:Int = R.drawable.by_selector_sure_style,//确定按钮背景
            @DrawableRes  bgCancel:Int = R.drawable.by_selector_cancel_style,//取消按钮背景
            onClickListenerSure: View.OnClickListener? = null,
            onClickListenerCancel: View.OnClickListener? = null,
            @LayoutRes layoutId:Int = R.layout.by_dialog_sure
        ):NoticeDialog{
            // Declared as a nullable var first so the click lambdas below can refer to it before
            // create assigns it.
            var dialog: NoticeDialog? = null
            dialog = NoticeDialog.Builder(mContext)
                    .setLayoutId(layoutId)
                    .setText(R.id.msg, content)
                    .setText(R.id.title, title)
                    .setText(R.id.sure, textSure)
                    .setText(R.id.cancel, textCancel)
                    .setTextColor(R.id.cancel, colorCancel)
                    .setTextColor(R.id.sure, colorSure)
                    .setRootBg(R.id.sure, bgSure)
                    .setRootBg(R.id.cancel, bgCancel)
                    .setOnclickListener(R.id.cancel){onClickListenerCancel?.onClick(it) ?: apply { dialog?.dismiss() }}
                    .setOnclickListener(R.id.sure){onClickListenerSure?.onClick(it)}
                    .setClickBtnDismissDialog(false) //自行关闭
                    .setDimAmount(0.6f)
                    .setCanceledOnTouchOutside(false)
                    .create()
            // Shown before returning, so the caller gets a dialog already on screen and can keep
            // it to dismiss from its own listener.
            dialog.show()
            return dialog

        }

        //知道啦 单按钮对话框
        @JvmStatic
        fun showKnowDialog(
            mContext: Context?,//context
            title:String?,//标题
            content:String?,//内容
            textSure:String?,//确定字样 必传
            @ColorRes colorSure: Int = R.color.by_dialog_sure,//确定按钮字体颜色
            @DrawableRes bgSure:Int = R.drawable.by_selector_sure_style,//确定按钮背景
            onClickListenerSure: View.OnClickListener? = null,
            @LayoutRes layoutId:Int = R.layout.by_dialog_know
        ):NoticeDialog{
            // Only the sure button is wired, and it only forwards the click, so with no listener
            // the dialog cannot be closed by its button or by touching outside.
            val dialog: NoticeDialog = NoticeDialog.Builder(mContext)
                .setLayoutId(layoutId)
                .setText(R.id.msg, content)
                .setText(R.id.title, title)
                .setText(R.id.sure, textSure)
                .setTextColor(R.id.sure, colorSure)
                .setRootBg(R.id.sure, bgSure)
                .setOnclickListener(R.id.sure){onClickListenerSure?.onClick(it)}
                .setClickBtnDismissDialog(false) //自行关闭
                .setDimAmount(0.6f)
                .setCanceledOnTouchOutside(false)
                .create()
            dialog.show()
            return dialog
        }


        //可输入提示对话框
        fun showInputDialog(
            mContext: Context?,//context
            title:String?,//标题
            content:String?,//内容
            contentHint:String? = null,//hint
            textSure:String?,//确定字样 必传
            textCancel:String?,//取消字样 必传
            @ColorRes colorSure: Int = R.color.by_dialog_sure,//确定按钮字体颜色
            @ColorRes colorCancel: Int = R.color.by_dialog_cancel,//取消按钮字体颜色
            @DrawableRes bgSure:Int = R.drawable.by_selector_sure_style,//确定按钮背景
            @DrawableRes bgCancel:Int = R.drawable.by_selector_cancel_style,//取消按钮背景
            inputColorCursor:Int = R.drawable.by_shape_color_cursor,
            option:DialogFuncOption? = null,
            onClickListenerSure: InputInterfacesResult? = null,
            onClickListenerCancel: View.OnClickListener? = null
        ): NoticeDialog {
            // When a caller passes an option, that same object is changed by the assignments
            // below, so its background, texts, colours and cursor are overwritten by this call's
            // arguments.
            var mOption = option ?: DialogFuncOption()
            // The background is always forced here, so any background the caller put in the option
            // is replaced.
            mOption.setBg(R.drawable.by_shape_frame_white)
            // Null button texts leave the option's leftTxt and rightTxt as they were, and
            // setDialogStyle then applies them only if they are non-null.
            textSure?.let {
                mOption.setRightTxt(it)
            }
            textCancel?.let {
                mOption.setLeftTxt(it)
            }
            mOption.titleTxt = title
            mOption.leftTxtColor = colorCancel
            mOption.rightTxtColor = colorSure
            mOption.inputColorCursor = inputColorCursor
            var dialog: NoticeDialog? = null
            dialog = NoticeDialog.Builder(mContext)
                .setLayoutId(R.layout.by_dialog_input)
                .setText(R.id.msg, content)
                .setHintText(R.id.msg, contentHint)
                .setText(R.id.title, title)
                .setText(R.id.sure, textSure)
                .setText(R.id.cancel, textCancel)
                .setTextColor(R.id.cancel, colorCancel)
                .setTextColor(R.id.sure, colorSure)
                .setRootBg(R.id.sure, bgSure)
                .setRootBg(R.id.cancel, bgCancel)
                .setOnclickListener(R.id.cancel){onClickListenerCancel?.onClick(it) ?: apply { dialog?.dismiss() }}
                .setOnclickListener(R.id.sure){
                    // The typed text is trimmed before it is handed over, so "  abc " reaches the
                    // listener as "abc" and blank input arrives as an empty string.
                    val content = (dialog?.getView(R.id.msg) as EditText).text.toString().trim()
                    // The dialog closes only when the listener returns true, which lets it reject
                    // input and keep the dialog open; with no listener the comparison is false, so
                    // the sure button never closes it.
                    if (onClickListenerSure?.result(content) == true) {
                        dialog?.dismiss()
                    }
                }
                .setClickBtnDismissDialog(false) //自行关闭
                .setDimAmount(0.6f)
                .setCanceledOnTouchOutside(false)
                .create()
            // Applied after create and before show, so the EditText's input type comes from the
            // option and not from the layout.
            val inputType = mOption.inputType
            (dialog?.getView(R.id.msg) as EditText).inputType = inputType
            // setTextCursorDrawable exists only from API 29, so on older devices the cursor keeps
            // the layout's default.
            if (Build.VERSION.SDK_INT >= 29) {
                mOption.inputColorCursor?.let {
                    // Zero is never a valid Android resource id, so it means no custom cursor.
                    if (it == 0) {
                        return@let
                    }
                    (dialog?.getView(R.id.msg) as EditText).setTextCursorDrawable(it)
                }
            }
            // Runs after the builder, so the option's colours and its non-null texts replace those
            // set above; this is also where the white frame background reaches root_view.
            setDialogStyle(dialog, mOption)
            dialog.show()
            return dialog
        }


        //列表选择对话框
        @JvmOverloads
        fun <T> showListDialog(
            mContext: Context?,
            list: ArrayList<DialogCommonSelectBean<T>>,
            @LayoutRes itemLayoutId: Int = R.layout.by_item_single_list,
            option: DialogFuncOption? = null,
            onClickListenerCancel: View.OnClickListener? = null,
            selectListener: ItemSelectInterface<DialogCommonSelectBean<T>>?
        ): NoticeDialog? {
            // Unlike showInputDialog, the caller's option is used unchanged here; a null option
            // gets a default one.
            val mOption = option ?: DialogFuncOption()
            var dialog: NoticeDialog? = null
            val layoutId = R.layout.by_show_list_dialog
            dialog = NoticeDialog.Builder(mContext)
                    .setLayoutId(layoutId)
                    .setHideBottomLine(true)
                    .setWindowAnimations(R.style.by_AnimBottom)
                    .create()
            val mRecycler: MaxLimitRecyclerView? = dialog?.getViewT<MaxLimitRecyclerView>(R.id.recyclerview)
            // Runs on the main looper after this function has finished and shown the dialog. Every
            // selected item triggers a scroll, so when items 2 and 5 are selected the list ends at
            // position 5.
            Handler(Looper.getMainLooper())
                    .postDelayed({
                        for (i in list.indices) {
                            val bean = list[i]
                            if (bean.select) {
                                mRecycler?.scrollToPosition(i)
                            }
                        }
                    }, 20)
            dialog?.apply {
                //对话框的位置
                setGravity(Gravity.BOTTOM)
                // Full screen width, though a non-zero option.dialogWith replaces it later in
                // setDialogStyle.
                setDialogWith(ScreenUtils.getScreenWidth())
                // Caps the list at half the screen, so on a 1920-pixel-high screen it stops
                // growing at 960 and scrolls beyond that.
                mRecycler?.maxHeight = ScreenUtils.getScreenHeight() / 2
                // Here the dialog is dismissed first and the optional listener is told afterwards,
                // so a cancel listener cannot keep it open.
                setOnclickListener(R.id.cancel) {
                    dialog.dismiss()
                    onClickListenerCancel?.onClick(it)
                }
            }
            // The position is used to index the list passed in, so that list must be the same data
            // the adapter shows; picking an item notifies the listener and then closes the dialog.
            initAdapter(mContext, mRecycler, list, itemLayoutId) { _, _, position ->
                val bean = list[position]
                selectListener?.select(bean)
                dialog?.dismiss()
            }
            setDialogStyle(dialog, mOption)
            dialog?.show()
            return dialog
        }


        /**
         * initAdapter（设置适配器）
         */
        private fun <T> initAdapter(
            mContext: Context?,
            mRecyclerView: RecyclerView?,
            list: ArrayList<DialogCommonSelectBean<T>>,
            itemLayoutId: Int,
            listener: BaseQuickAdapter.OnItemChildClickListener?
        ): YFCommonAdapter<DialogCommonSelectBean<T>> {
            // The context is forced to non-null here, so calling showListDialog with a null
            // context throws before the dialog is shown.
            return DialogCommonAdapter(
                itemLayoutId,
                list,
                mRecyclerView,
                listener,
                mContext!!
            )
        }

        /**
         * 修改dialog 弹框的显示
         */
        private fun setDialogStyle(dialog: NoticeDialog?, option: DialogFuncOption?) {
            // Each block applies one option field; a width of zero means leave the width the
            // dialog already has.
            if (option != null) {
                val dialogWith = option.dialogWith
                if (dialogWith != 0) {
                    dialog?.setDialogWith(dialogWith)
                }
            }
            // The background is applied without a zero check, so whatever value the option holds
            // is passed to root_view.
            if (option != null) {
                val bg = option.bg
                dialog?.setRootBg(R.id.root_view, bg)
            }

            // A null title in the option keeps the text the builder set, while a non-null one
            // replaces it.
            if (option != null) {
                option.titleTxt?.let {
                    dialog?.setText(R.id.title, it)
                }
            }

            // The colours below are always applied, so the option's colour values replace the
            // builder's colours for the title, cancel and sure views.
            if (option != null) {
                val titleTxtColor = option.titleTxtColor
                dialog?.setTextColor(R.id.title, titleTxtColor)
            }

            if (option != null) {
                val leftTxtColor = option.leftTxtColor
                dialog?.setTextColor(R.id.cancel, leftTxtColor)
            }


            if (option != null) {
                val rightTxtColor = option.rightTxtColor
                dialog?.setTextColor(R.id.sure, rightTxtColor)
            }

            // Button texts are replaced only when non-null, so a default option leaves the
            // builder's button labels in place.
            if (option != null) {
                option.leftTxt?.let {
                    dialog?.setText(R.id.cancel, it)
                }
            }
            if (option != null) {
                option.rightTxt?.let {
                    dialog?.setText(R.id.sure, it)
                }
            }
        }


    }
}
