package download

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.core.content.FileProvider
import java.io.File
import java.io.InputStream

/** Saves downloaded files in the app's files folder and opens a file or web address with the app the phone has for it. */
object UrlHelper {
    /** Writes the stream to a file named name off the main thread; the callback gets its path there, or null when it failed. */
    fun saveFile(context: Context, input: InputStream?, name: String, callback: (String?) -> Unit) {
        val dir = context.getExternalFilesDir(null) ?: context.filesDir
        Thread {
            val path = try {
                File(dir, name.replace(Regex("[\\\\/:*?\"<>| ]"), "_")).apply { outputStream().use { input!!.copyTo(it) } }.path
            } catch (e: Exception) {
                null
            } finally {
                input?.close()
            }
            Handler(Looper.getMainLooper()).post { callback(path) }
        }.start()
    }

    /** The extension of the file an address names ("csv"), empty for none. */
    fun getExtension(url: String): String {
        val name = url.substringBefore('?').substringAfterLast('/')
        return if ('.' in name) name.substringAfterLast('.') else ""
    }

    fun openUrl(context: Context, url: String) {
        val uri = if (url.startsWith("/")) FileProvider.getUriForFile(context, context.packageName + ".fileprovider", File(url)) else Uri.parse(url)
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION))
        } catch (e: ActivityNotFoundException) {
        }
    }
}
