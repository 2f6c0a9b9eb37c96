/*
 * Plans and pay modes come as JSON from BillingService's catalog and go to the meal view, which
 * calls back here when a plan or currency is picked. The callbacks keep the chosen plan and
 * country, and redraw the price from the plan's price entry whose code matches the country. Paying
 * hands the account id, plan id, pay type, currency code and IMEIs to BillingService.pay. Its
 * boolean result decides between closing with a done message and staying with an unpaid one.
 */
package app.bluetooth.history

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.binding.BaseRenewalMealBinding
import base.BaseActivity2
import base.ViewBindingHolder
import billing.BillingService
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ww.TRACKINGBD.R
import com.ww.appcore.bean.renewal.CountryPrices
import com.ww.appcore.bean.renewal.PayModeBean
import com.ww.appcore.bean.renewal.RenewalBean
import com.ww.track.widget.RenewalMealView
import util.ToastUtil
import viewmodel.toolbar

/**
 * Buys a renewal plan for devices: the payment service's plans in the chosen currency and pay
 * type, the chosen plan's price, and the devices' IMEIs. Paying goes through the payment service;
 * the renewal is done only once it is paid.
 */
class RenewalHandler : BaseActivity2<ViewBindingHolder<BaseRenewalMealBinding>>(), RenewalMealView.MealSelectListener {
    /**
     * Taken from "accountId"; Bundle.getInt gives 0 when it is absent.
     */
    private var accountId = 0
    private var plan: RenewalBean? = null
    private var country: CountryPrices? = null

    override fun getLayoutId() = R.layout.activity_renewal_add_device

    override fun onViewCreated(view: View) {
        val binding = viewHolder.binding()
        binding.setModel(this)
        viewHolder.toolbar(binding.mToolbar, R.string.func_renewal)
        binding.mealView.setMealSelectChange(this)
        // TypeToken carries the generic list types, which Gson cannot learn from a plain class.
        binding.mealView.setSourceData(Gson().fromJson(BillingService.catalog("plans"), object : TypeToken<ArrayList<RenewalBean>>() {}.type),
            Gson().fromJson(BillingService.catalog("payModes"), object : TypeToken<ArrayList<PayModeBean>>() {}.type))
        binding.payTypeLayout.addView(binding.mealView.getPayTypeView())
        binding.chooseCurrency.setOnClickListener {
            val countries = binding.mealView.countryPriceList.orEmpty()
            // Each item shows a currency's code and unit, such as "USD $". Picking one sets it as
            // the default and redraws the plan list in that currency.
            AlertDialog.Builder(getContext()).setItems(countries.map { it.code + " " + it.unit }.toTypedArray()) { _, which ->
                binding.mealView.setDefaultSetting(countries[which])
                binding.mealView.refreshMealList()
            }.show()
        }
    }

    fun initArguments(arguments: Bundle) {
        accountId = arguments.getInt("accountId")
    }

    override fun onRenewalSelected(renewal: RenewalBean?) {
        plan = renewal
        showPrice()
    }

    override fun onPayTypeChanged(payType: String?) {
    }

    override fun onCountrySelected(countryPrice: CountryPrices?) {
        country = countryPrice
        viewHolder.binding().chooseCurrency.text = countryPrice?.code
        showPrice()
    }

    /** The chosen plan's price in the chosen currency, the price before it, and whether it renews by itself. */
    private fun showPrice() {
        val binding = viewHolder.binding()
        // With no plan, or no price entry for the chosen currency, price is null and all price
        // texts are cleared.
        val price = plan?.countryPrices?.firstOrNull { it.code == country?.code }
        binding.unit.text = price?.unit
        binding.price.text = price?.currentPriceReveal
        // The earlier price gets the unit in front, so "$" and "9.99" show as "$9.99".
        binding.discount.text = price?.originalPriceReveal?.let { price.unit + it }
        // A continuous value of 1 marks a plan that renews by itself.
        binding.tipAuto.visibility = if (plan?.continuous == 1) View.VISIBLE else View.GONE
    }

    private fun toast(text: Int) = ToastUtil.show(getContext(), getContext().getString(text))

    /** 0 pays for the chosen plan for the devices. */
    fun onViewClick(view: View, type: Int) {
        val imeis = ArrayList(viewHolder.binding().inputDevice.getResponseList())
        // The plan is checked first for the message, so with neither plan nor devices the no-plan
        // message shows.
        if (imeis.isEmpty() || plan == null) {
            toast(if (plan == null) R.string.renewal_no_plan else R.string.renewal_no_device)
        } else if (BillingService.pay(accountId, plan?.id, plan?.payType, country?.code, imeis)) {
            toast(R.string.renewal_done)
            getActivity().finish()
        } else {
            toast(R.string.renewal_unpaid)
        }
    }
}
