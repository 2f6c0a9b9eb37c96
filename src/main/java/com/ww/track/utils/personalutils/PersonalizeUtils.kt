package com.ww.track.utils.personalutils

/** This build's personalisation: which device field table the lists use (0 = the standard one). */
class PersonalizeUtils {
    var ichacheAppType = 0

    companion object {
        val instance = PersonalizeUtils()
    }
}
