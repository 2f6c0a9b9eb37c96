package com.ww.tracknew.cache.webutils

/**
 * What the web pages need to know: whether the account may register the app (isCanRegisterApp,
 * "1" = yes) and the language last sent to the platform for them.
 */
class WebLangHelper {
    @get:JvmName("getIsCanRegisterApp")
    var isCanRegisterApp = "0"
    var language: String? = null

    /** Whether the platform still has to be told the language lang before a web page opens. */
    fun checkIsNeedUpdate(lang: String?) = lang != language

    companion object {
        @JvmStatic
        val webLangHelper = WebLangHelper()
    }
}
