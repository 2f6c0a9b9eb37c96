package com.ixbevel.dialoglibrary.demo

import android.text.InputType

/** How an input dialog takes its text. */
class DialogFuncOption {
    var inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
}
