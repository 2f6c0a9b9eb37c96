package com.ww.tracknew.utils

import com.ww.track.bean.SelectAccountInfoBean

/** Keeps the account last read from the platform for the account selector. */
class AccountCacheHelper {
    var accountInfo: SelectAccountInfoBean? = null

    fun saveAccountInfo(bean: SelectAccountInfoBean?) {
        accountInfo = bean
    }

    companion object {
        @JvmStatic
        val instance = AccountCacheHelper()
    }
}
