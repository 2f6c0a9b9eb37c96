/*
 * Load-finished callback that always hides loading, and only when isLoadAll is true refreshes the
 * detail (passing true) and then the list.
 */
package com.ww.tracknew.wkfragement.viewmodel

import kotlin.jvm.internal.Lambda

internal class LoadFinishedCallback(private val model: IterFragmentVehicleViewModel) :
    Lambda<Unit>(1), (Boolean) -> Unit {
    override fun invoke(isLoadAll: Boolean) {
        model.hideLoading()
        if (isLoadAll) {
            model.refreshDetail(true)
            model.refreshList()
        }
    }
}
