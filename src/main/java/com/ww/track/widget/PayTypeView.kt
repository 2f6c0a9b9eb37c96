package com.ww.track.widget

import android.content.Context
import android.widget.RadioButton
import android.widget.RadioGroup
import com.ww.tracknew.utils.renewal.bean.PayTypeBean

/** The pay types to choose from, one button each, the first chosen; a tap tells its type and pay mode. */
class PayTypeView(context: Context) : RadioGroup(context) {
    private var change: ((String?, String?) -> Unit)? = null

    fun setPayTypeChange(change: (String?, String?) -> Unit) {
        this.change = change
    }

    fun setData(list: List<PayTypeBean>?) {
        removeAllViews()
        list?.forEachIndexed { i, type ->
            addView(RadioButton(context).apply {
                text = type.name
                isChecked = i == 0
                setOnClickListener { change?.invoke(type.payType, type.payModeId) }
            })
        }
    }
}
