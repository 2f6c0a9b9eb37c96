/*
 * Shows renewal plans as a list of cards, each one third of the list's width, and tracks the
 * chosen pay type, country price and plan. setSourceData stores the raw plan and pay-mode lists.
 * It then picks a pay type, then a country price, and finally filters the plans and picks a
 * selected one. Each pick goes through a setDefaultSetting overload, which stores the value and
 * reports it to the MealSelectListener. Register the listener with setMealSelectChange before
 * setSourceData if it should also receive those first defaults.
 */
package com.ww.track.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixbevel.utilslibrary.MineBaseViewHolder
import com.ww.TRACKINGBD.R
import com.ww.appcore.bean.renewal.CountryPrices
import com.ww.appcore.bean.renewal.PayModeBean
import com.ww.appcore.bean.renewal.RenewalBean
import com.ww.track.utils.recycler.adapter.AppCommonAdapter
import com.ww.tracknew.utils.AppContextHolder as ResourceHelper
import com.ww.tracknew.utils.recyclerview.RecyclerViewAdapterHelper
import com.ww.tracknew.utils.renewal.bean.PayTypeBean
import prices.CountryPriceHelper
import recycler.RecyclerViewHelper
import renewal.RenewalDataHelper
import app.view.ViewUtils

@SuppressLint("NotifyDataSetChanged")
class RenewalMealView : LinearLayout {

    /**
     * Built only by getPayTypeView; while it is null, setPayTypeData just stores the list.
     */
    private var payTypeView: PayTypeView? = null

    private lateinit var mContext: Context

    private var recyclerView: RecyclerView? = null
    private var adapter: AppCommonAdapter<RenewalBean>? = null
    private var listener: MealSelectListener? = null

    var payType: String? = null
        private set
    private var payTypeList: List<PayTypeBean>? = null

    var countryPrice: CountryPrices? = null
        private set
    /**
     * Only ever cleared and refilled in place, so a caller holding this list sees later updates.
     */
    var countryPriceList: ArrayList<CountryPrices>? = ArrayList()
        private set

    /**
     * Set through setDefaultSetting(RenewalBean?). The click handler compares it to an item with
     * !=, while bindMealItem highlights by id.
     */
    private var selectedRenewal: RenewalBean? = null

    private var renewalList: ArrayList<RenewalBean>? = null
    private var payModeList: ArrayList<PayModeBean>? = null

    /**
     * The adapter's backing list, so it is changed in place and never replaced.
     */
    private val displayList: ArrayList<RenewalBean> = ArrayList<RenewalBean>()


    /**
     * -1 means not measured yet. The first bind that finds it still -1 reads the list's measured
     * width, so 900 px gives 300 px cards.
     */
    private var containerWidth = -1

    /**
     * Set only from the PayTypeView callback and passed to getDefaultRenewal.
     */
    private var payModeId: String? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context)
    }


    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    /**
     * Order matters: the layout must be inflated before findViewById, and recyclerView must be
     * found before initAdapter passes it to the adapter.
     */
    fun initView(context: Context) {
        mContext = context
        LayoutInflater.from(context).inflate(R.layout.widget_renewal_meal, this, true)

        initRecyclerView()

        initAdapter()

    }


    @SuppressLint("NotifyDataSetChanged")
    fun initAdapter() {
        recyclerView?.isNestedScrollingEnabled = false
        adapter = this.let {
            RecyclerViewAdapterHelper.createAdapter(
                mContext,
                recyclerView,
                displayList,
                R.layout.item_meal_price,
                { holder, item ->
                    // 每个套餐项占列表宽度的三分之一
                    if (containerWidth == -1) {
                        val value = recyclerView?.measuredWidth
                        containerWidth = ViewUtils.intOrMinusOne(value)
                    }
                    val layoutParams = holder.itemView.layoutParams
                    // Integer division, so any remainder pixels are dropped.
                    layoutParams.width = containerWidth / 3
                    holder.itemView.layoutParams = layoutParams
                    bindMealItem(item, holder)
                    // Clicks on root_view are routed to the item-click lambda below.
                    holder.addOnClickListener(R.id.root_view)
                },
                { view, position, item, adapter ->
                    if (selectedRenewal != item) {
                        // Stores and reports the new plan, then redraws every item so the old and
                        // new highlights both update.
                        setDefaultSetting(item)
                        adapter?.notifyDataSetChanged()
                    }
                },
                { context, view, listAdapter ->
                    RecyclerViewHelper.initRecyclerView(
                        context,
                        view,
                        false,
                        listAdapter
                    )
                    true
                }
            )
        }
    }


    fun initRecyclerView() {
        recyclerView = findViewById(R.id.recycler_view)
    }

    /**
     * 更新套餐和支付数据
     */
    fun setSourceData(renewalList: ArrayList<RenewalBean>?, payModeList: ArrayList<PayModeBean>?) {
        // Stores both lists for the filters that follow.
        this.renewalList = renewalList
        this.payModeList = payModeList
        // Pay type and country are chosen first because filterRenewals reads both payType and
        // countryPrice.
        updatePayTypes()
        updateCountryPrices()
        refreshMealList()
    }

    /**
     * 更新支付方式
     */
    fun updatePayTypes() {
        val payTypeList: List<PayTypeBean> = RenewalDataHelper.getPayTypes(payModeList)
        // The current payType is handed to getDefaultPayType along with the new list.
        setDefaultSetting(RenewalDataHelper.getDefaultPayType(payTypeList, payType))
        setPayTypeData(payTypeList)
    }

    /**
     * 刷新套餐列表
     */
    fun refreshMealList() {
        val dataList: List<RenewalBean> =
            RenewalDataHelper.filterRenewals(renewalList, countryPrice, payType)
        // The selection is stored before setData, so the binds triggered by notifyDataSetChanged
        // already see it.
        this.setDefaultSetting(RenewalDataHelper.getDefaultRenewal(selectedRenewal, dataList, payType, payModeId))
        setData(dataList)
    }

    /**
     * 获取支付方式
     */
    fun getPayTypeView(): PayTypeView {
        // Each call creates a new view and replaces the field, so only the latest one receives
        // later setPayTypeData lists.
        payTypeView = PayTypeView(mContext)
        // A pay-type change reports the new type, keeps its payModeId and refilters the plans. The
        // country price is left as it is.
        payTypeView?.setPayTypeChange { payType, payModeId ->
            setDefaultSetting(payType)
            this.payModeId = payModeId
            refreshMealList()
        }
        payTypeView?.setData(payTypeList)
        // Cannot fail, because the field was assigned just above.
        return payTypeView as PayTypeView
    }

    /**
     * 更新国家区域并设置默认国家区域
     */
    fun updateCountryPrices() {
        // The country choices are derived from the plans themselves.
        val countryList: List<CountryPrices> = RenewalDataHelper.getCountryPrices(renewalList)
        countryPriceList?.clear()
        countryPriceList?.addAll(countryList)
        val mealCountryPrice: CountryPrices? =
            RenewalDataHelper.getDefaultCountryPrice(countryList, countryPrice)
        setDefaultSetting(mealCountryPrice)

    }

    /**
     * All three overloads store the value and call the listener even when the value has not
     * changed.
     */
    fun setDefaultSetting(countryPrice: CountryPrices?) {
        this.countryPrice = countryPrice
        listener?.onCountrySelected(countryPrice)
    }

    fun setDefaultSetting(payType: String?) {
        this.payType = payType
        listener?.onPayTypeChanged(payType)
    }

    fun setDefaultSetting(renewalBean: RenewalBean?) {
        selectedRenewal = renewalBean
        listener?.onRenewalSelected(renewalBean)
    }

    fun setData(list: List<RenewalBean>?) {
        displayList.clear()
        list?.let { displayList.addAll(it) }
        adapter?.notifyDataSetChanged()
    }

    fun setPayTypeData(list: List<PayTypeBean>?) {
        payTypeList = list
        payTypeView?.setData(payTypeList)
    }

    /**
     * Fills one card. Every view state is set on each bind because holders are reused for other
     * items.
     */
    private fun bindMealItem(item: RenewalBean, holder: MineBaseViewHolder) {
        holder.setText(R.id.title, item.name)
        holder.setGone(R.id.is_auto, item.continuous == 1)
        // Original price starts hidden and is shown again only for a matching country with a
        // non-empty original price.
        holder.setGone(R.id.original_price, false)
        var bgColor = R.drawable.shape_renew_check_0
        var autoBgColor = R.drawable.shape_auto_renew_check_0
        var textColor = R.color.color_font_gray_11
        var red = R.color.color_font_gray_10
        // Matching by id, so a selected plan stays highlighted even when the list holds a
        // different object with the same id.
        if (selectedRenewal?.id == item.id) {
            bgColor = R.drawable.shape_renew_check_1
            autoBgColor = R.drawable.shape_auto_renew_check_1
            textColor = R.color.color_font_gray_4
            red = R.color.color_font_red_1
        }

        // Throws if ResourceHelper returns null for the colour.
        val titleColor = ResourceHelper.getColor(textColor)!!
        val bottomTextColor = ResourceHelper.getColor(textColor)!!
        val priceColor = ResourceHelper.getColor(red)!!
        val unitColor = ResourceHelper.getColor(red)!!

        holder.setTextColor(R.id.title, titleColor)
        holder.setTextColor(R.id.is_auto, bottomTextColor)
        holder.setTextColor(R.id.price, priceColor)
        holder.setTextColor(R.id.unit, unitColor)

        holder.setBackgroundRes(R.id.root_view, bgColor)
        holder.setBackgroundRes(R.id.is_auto, autoBgColor)

        // Uses the first entry whose code equals the selected country's code. If countryPrice is
        // null, only an entry with a null code matches. The return below exits bindMealItem
        // itself, since forEach is inline.
        CountryPriceHelper.getPriceList(item.countryPrices)?.forEach {
            if (it.code == countryPrice?.code) {
                // 现价、单位、原价、月均费用
                holder.setText(R.id.unit, it.unit)
                holder.setText(R.id.price, it.currentPriceReveal.toString())

                holder.setGone(R.id.original_price, !TextUtils.isEmpty(it.originalPriceReveal))
                // Unit comes first, so unit "$" and original price "12.00" give "$12.00".
                val originPrice = String.format("%s%s", it.unit, it.originalPriceReveal)
                holder.setText(R.id.original_price, originPrice)
                val originalPrice = holder.getView(R.id.original_price) as TextView
                // OR-ing the flag leaves the strike-through in place when a reused view is bound
                // again.
                originalPrice.paintFlags = originalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

                if (TextUtils.isEmpty(it.monthlyExpenses)) {
                    holder.setGone(R.id.every_month, false)
                } else {
                    holder.setText(R.id.every_month, it.unit + it.monthlyExpenses)
                    holder.setGone(R.id.every_month, true)
                }
                // 只使用第一个匹配的国家价格
                return
            }

        }
    }

    /**
     * 更新选择事件
     */
    fun setMealSelectChange(listener: MealSelectListener?) {
        // Replaces any earlier listener. Null stops all callbacks.
        this.listener = listener
    }

    /**
     * Receives the plan, pay type and country changes that the setDefaultSetting overloads report.
     */
    interface MealSelectListener {
        fun onRenewalSelected(renewal: RenewalBean?)
        fun onPayTypeChanged(payType: String?)
        fun onCountrySelected(countryPrice: CountryPrices?)
    }
}
