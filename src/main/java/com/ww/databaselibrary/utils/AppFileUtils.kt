package com.ww.databaselibrary.utils

import android.content.Context
import java.io.File

/** Files the app writes for upload. */
object AppFileUtils {
    /** Writes a crash log to the app's files and gives its path. */
    @JvmStatic
    fun saveCrashFile(context: Context?, content: String): String {
        val file = File(context!!.filesDir, "crash_${System.currentTimeMillis()}.txt")
        file.writeText(content)
        return file.path
    }
}
