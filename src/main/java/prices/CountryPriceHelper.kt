package prices

import com.ww.appcore.bean.renewal.CountryPrices

/** A plan's prices by country. */
object CountryPriceHelper {
    fun getPriceList(prices: List<CountryPrices>?): List<CountryPrices>? = prices
}
