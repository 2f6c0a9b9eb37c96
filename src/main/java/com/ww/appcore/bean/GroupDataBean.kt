package com.ww.appcore.bean

/** A row of the grouped device list: a group's header, or a device (its fields). */
class GroupDataBean(val type: Int, val group: GroupBean? = null, val map: Map<String, String>? = null) {
    companion object {
        val TYPE_GROUP = 0
        val TYPE_DEVICE = 1
    }
}
