/*
 * Holds process-wide settings for the instruction feature in a companion object: the host,
 * language, account id, cookie and the REST paths that each getter joins to the host at call time.
 * A V2 interface can be supplied either as an instance or as a class to instantiate. A separate
 * flag records whether the V2 path is in use. Set host before reading any API getter, because the
 * getters do not cache the joined URL.
 */
package com.ww.instructlibrary.utils

import com.ww.instructlibrary.interfaces.InstructInterface
import com.ww.instructlibrary.interfaces.InstructInterfaceV2

class InstructConstUtils {
    companion object {
        var instructInterface: InstructInterface? = null
        private var instructInterfaceV2: InstructInterfaceV2? = null
        private var instructInterfaceV2Clz: Class<*>? = null
        private var isUserV2Interface: Boolean = false

        fun getIsV2(): Boolean {
            return isUserV2Interface
        }

        fun setUserV2(isUserV2Interface: Boolean) {
            this.isUserV2Interface = isUserV2Interface
        }

        var cookie: String? = ""
        var host: String = ""
        set(value) { field = if (value.endsWith("/")) value.substring(0,value.length - 1) else value }

        var lang: String = "zh"
        var accountId: String =""
        private var apiPermission = "/rest/account/roles"
        private var apiInstructList = "/rest/instruction/"
        private var apiSendInstructList = "/rest/instruction"
        private var apiInstructReCord = "/rest/instruction/history"

        // A registered class takes precedence and yields a new instance on every call
        fun getInstructInterfaceV2(): InstructInterfaceV2? {
            instructInterfaceV2Clz?.let {
                // This needs a public no-argument constructor, and a class that does not implement
                // InstructInterfaceV2 fails at this cast.
                return it.newInstance() as InstructInterfaceV2
            } ?: kotlin.run {
                return instructInterfaceV2
            }
        }

        fun setInstructInterfaceV2(instructInterfaceV2: InstructInterfaceV2?){
            this.instructInterfaceV2 = instructInterfaceV2
        }

        fun setInstructInterfaceV2(clz: Class<*>){
            this.instructInterfaceV2Clz = clz
        }

        fun getApiPermission(): String {
            return host + apiPermission
        }

        fun getApiInstructList(): String {
            return host + apiInstructList
        }

        /**
         * Replaces only the path. The getter still prefixes the current host, so the value should
         * begin with "/".
         */
        fun setApiInstructList(api: String){
            this.apiInstructList = api
        }

        fun setApiSendInstruct(api: String){
            this.apiSendInstructList = api
        }

        fun getApiSendInstructList(): String {
            return host + apiSendInstructList
        }

        fun getApiInstructRecord(): String {
            return host + apiInstructReCord
        }
    }
}
