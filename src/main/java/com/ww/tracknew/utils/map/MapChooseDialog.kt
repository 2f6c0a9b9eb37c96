/*
 * Checks that the position is usable, builds a geo: view intent for it, and lists every installed
 * activity that can handle that intent by its label. Picking one starts a copy of the intent
 * limited to that app's package; when no app handles it, or the position is missing, a toast is
 * shown instead.
 */
package com.ww.tracknew.utils.map

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.blankj.utilcode.util.ToastUtils
import com.ww.TRACKINGBD.R
import com.ww.appcore.constans.LatLngCommon

/** Lets the user pick a navigation app on this phone, which then navigates to a position. */
class MapChooseDialog {
    fun showDialogChoose(context: Context, latLng: LatLngCommon?, mapType: Int) {
        if (latLng == null || latLng.isNullLocation()) {
            ToastUtils.showShort(context.getString(R.string.rs10068))
            return
        }
        // For 22.5, 114.1 this gives "geo:22.5,114.1?q=22.5,114.1", with the point as both centre
        // and query.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("geo:${latLng.lat},${latLng.lng}?q=${latLng.lat},${latLng.lng}"))
        val apps = context.packageManager.queryIntentActivities(intent, 0)
        if (apps.isEmpty()) {
            ToastUtils.showShort(context.getString(R.string.no_navigation_app))
            return
        }
        val names = apps.map { it.loadLabel(context.packageManager) }.toTypedArray()
        // Each choice starts a copy of the intent with the chosen package set, so only that app
        // receives it.
        AlertDialog.Builder(context).setTitle(R.string.choose_navigation_app)
            .setItems(names) { _, which -> context.startActivity(Intent(intent).setPackage(apps[which].activityInfo.packageName)) }
            .show()
    }
}
