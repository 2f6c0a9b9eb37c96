/*
 * Zero-argument callback that passes the held button to the held view model's changePopStatus.
 */
package com.ww.tracknew.wkfragement.viewmodel

import android.widget.ImageButton
import kotlin.jvm.internal.Lambda

internal class ChangePopStatusAction(
    private val model: IterFragmentVehicleViewModel,
    private val button: ImageButton
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() = model.changePopStatus(button)
}
