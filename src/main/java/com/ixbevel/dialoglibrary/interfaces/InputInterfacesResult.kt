package com.ixbevel.dialoglibrary.interfaces

/** Hears the texts an input dialog was confirmed with; true closes the dialog. */
interface InputInterfacesResult {
    fun result(vararg a: String): Boolean
}
