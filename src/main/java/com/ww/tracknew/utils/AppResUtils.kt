/*
 * Gives static access to app resources through a Context stored once by init. Until init runs,
 * getString, getColor and getDrawable return null. They pick the API-level overload of each
 * lookup. getRawFile works from the Context passed to it instead.
 */
package com.ww.tracknew.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import java.io.BufferedReader
import java.io.InputStreamReader

class AppResUtils {
    companion object {
        /**
         * Holds whatever Context init last received; every lookup below depends on it.
         */
        private var context: Context? = null
        @JvmStatic
        fun init(context: Context) {
            this.context = context
        }

        @JvmStatic
        fun getString(
            @StringRes id: Int
        ): String? {
            return context?.resources?.getString(id)
        }

        @JvmStatic
        fun getColor(
            @ColorRes id: Int
        ): Int? {
            // On API 23 and above the theme-aware overload is used with no theme; older devices
            // use the single-argument call.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                context?.resources?.getColor(id, null)
            } else {
                context?.resources?.getColor(id)
            }
        }
        @JvmStatic
        fun getDrawable(
            @DrawableRes id: Int
        ): Drawable? {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                context?.resources?.getDrawable(id, null)
            } else {
                context?.resources?.getDrawable(id)
            }
        }
        /**
         * Precondition: mContext must be non-null, since the !! throws before the try block and is
         * not caught.
         */
        fun getRawFile(mContext: Context?, raw: Int): String {
            val `is` = mContext!!.resources.openRawResource(raw)
            val inputReader = InputStreamReader(`is`)
            val buffreader = StringBuilder()
            val bufferedReader = BufferedReader(inputReader)
            return try {
                while (true) {
                    // readLine strips line terminators, so a raw file holding "a", newline, "b"
                    // comes back as "ab".
                    val line = bufferedReader.readLine() ?: break
                    buffreader.append(line)
                }
                buffreader.toString()
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            } finally {
                // Closing the reader also closes the raw stream; a failure while closing is
                // ignored.
                runCatching { bufferedReader.close() }
            }
        }
    }
}
