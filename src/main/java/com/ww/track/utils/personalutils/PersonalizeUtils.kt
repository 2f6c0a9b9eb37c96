package com.ww.track.utils.personalutils

/** This build's personalisation: which device field table the lists use (0 = the standard one), in-app navigation. */
class PersonalizeUtils {
    var ichacheAppType = 0

    /** Whether navigation runs inside the app on Baidu's navigation SDK (null: not set, so no). */
    @get:JvmName("getIsAppNavi")
    var isAppNavi: Boolean? = null

    companion object {
        val instance = PersonalizeUtils()
    }
}
