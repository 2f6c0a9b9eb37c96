package store

import com.ww.appcore.bean.homelist.HomeListSetting
import com.ww.appcore.bean.homelist.ServerHomeListBean
import com.ww.databaselibrary.utils.JsonUtils
import common.PreferenceManager

/** The account's device card settings as last had from the platform, kept on the phone. */
object HomeListStore {
    private const val KEY = "HOME_LIST_SETTING"

    private fun bean(): ServerHomeListBean? =
        JsonUtils.createGson().fromJson(PreferenceManager.getInstance().getString(KEY), ServerHomeListBean::class.java)

    @JvmStatic
    fun saveHomeList(bean: ServerHomeListBean) = PreferenceManager.getInstance().putString(KEY, JsonUtils.toJson(bean))

    /** Before the settings were had a card shows the name, IMEI, expiry and status. */
    private val defaults = mapOf("mainTitleLine" to "2", "subTitleLine" to "1", "bottomTitleLine" to "expireTime", "statusLine" to "4")

    /** The fields a line shows, in order. */
    @JvmStatic
    fun getLineSettings(line: String): ArrayList<HomeListSetting> =
        ArrayList(bean()?.lines?.get(line) ?: listOfNotNull(defaults[line]?.let { HomeListSetting(it, "") }))

    /** Every field a line can show. */
    @JvmStatic
    fun getFields(): ArrayList<HomeListSetting> = ArrayList(bean()?.fields.orEmpty())
}
