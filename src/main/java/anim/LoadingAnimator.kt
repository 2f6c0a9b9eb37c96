/*
 * The pivot is 0.5 of the view's own width and height, so it turns about its centre. It makes one
 * 360-degree turn every 1000 ms, and the linear interpolator keeps the speed even within each
 * turn.
 */
package anim

import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation

/** Spins a loading image until its animation is cleared. */
object LoadingAnimator {
    fun start(view: View) {
        view.startAnimation(RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 1000
            repeatCount = Animation.INFINITE
            interpolator = LinearInterpolator()
        })
    }
}
