/*
 * Integer codes for the quick, setting, control and query instruction types.
 */
package com.ww.instructlibrary.v3.const_

object ConstInstructType {

    const val TYPE_QUICK = 0
    const val TYPE_SETTING = 1
    const val TYPE_CONTROL = 2
    const val TYPE_QUERY = 3
}
