package renewal

import com.ww.appcore.bean.renewal.CountryPrices
import com.ww.appcore.bean.renewal.PayModeBean
import com.ww.appcore.bean.renewal.RenewalBean
import com.ww.tracknew.utils.renewal.bean.PayTypeBean

/** Picks from the renewal plans what the renewal screen offers: pay types, countries, and the plans of both. */
object RenewalDataHelper {
    fun getPayTypes(modes: List<PayModeBean>?): List<PayTypeBean> = modes.orEmpty().map { PayTypeBean(it.payType, it.payModeId, it.name) }

    /** The pay type chosen before while still offered, else the first. */
    fun getDefaultPayType(types: List<PayTypeBean>, current: String?): String? =
        (types.firstOrNull { it.payType == current } ?: types.firstOrNull())?.payType

    /** Each country the plans have a price in, once. */
    fun getCountryPrices(plans: List<RenewalBean>?): List<CountryPrices> = plans.orEmpty().flatMap { it.countryPrices.orEmpty() }.distinctBy { it.code }

    fun getDefaultCountryPrice(countries: List<CountryPrices>, current: CountryPrices?): CountryPrices? =
        countries.firstOrNull { it.code == current?.code } ?: countries.firstOrNull()

    /** The plans paid this way that have a price in the country. */
    fun filterRenewals(plans: List<RenewalBean>?, country: CountryPrices?, payType: String?): List<RenewalBean> =
        plans.orEmpty().filter { plan -> plan.payType == payType && plan.countryPrices.orEmpty().any { it.code == country?.code } }

    /** The plan chosen before while still shown, else the first. */
    fun getDefaultRenewal(selected: RenewalBean?, plans: List<RenewalBean>, payType: String?, payModeId: String?): RenewalBean? =
        plans.firstOrNull { it.id == selected?.id } ?: plans.firstOrNull()
}
