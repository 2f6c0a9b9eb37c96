package bt

import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import com.ww.TRACKINGBD.R

/** The icon of a tracker's type, and the spinning of a row's progress icon. */
object DeviceIconResolver {
    fun iconFor(type: Int) = R.mipmap.ic_bluetooth_device

    fun startRotate(view: ImageView) {
        val rotate = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        rotate.duration = 1000
        rotate.repeatCount = Animation.INFINITE
        view.startAnimation(rotate)
    }
}
