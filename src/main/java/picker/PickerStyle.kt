package picker

import com.ww.TRACKINGBD.R

/** The texts of the date picker's two buttons (string resources), shared by every picker. */
object PickerStyle {
    var confirmText = R.string.replay_time_confirm
    var cancelText = R.string.replay_time_cancel

    fun setButtonTexts(confirm: Int, cancel: Int) {
        confirmText = confirm
        cancelText = cancel
    }
}
