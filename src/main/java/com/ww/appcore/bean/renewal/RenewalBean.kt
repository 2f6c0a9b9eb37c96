package com.ww.appcore.bean.renewal

/** A renewal plan on sale: its name, whether it renews by itself (continuous 1), how it is paid and its price per country. */
class RenewalBean(val id: String?, val name: String?, val continuous: Int, val payType: String?, val countryPrices: List<CountryPrices>?)

/** A plan's price in one country: the currency unit, the price now, the price before (if any) and per month. */
class CountryPrices(val code: String?, val unit: String?, val currentPriceReveal: String?, val originalPriceReveal: String?,
    val monthlyExpenses: String?)

/** A way to pay (a pay type and its pay mode) the payment service offers. */
class PayModeBean(val payType: String?, val payModeId: String?, val name: String?)
