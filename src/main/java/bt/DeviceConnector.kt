package bt

import android.content.Context
import com.ww.tracknew.utils.bluetooth.BlueToothDialogHelper

/** Asks the user for a tracker's root password, which the connection needs when the account may not reach the tracker freely. */
class DeviceConnector(context: Context) {
    private val dialogs = BlueToothDialogHelper(context)

    /** Shows the password dialog (holding the given text); the result gets the password, or null when it is closed. */
    fun connect(defaultText: String?, result: (String?) -> Unit) {
        dialogs.checkRootPwdDialog(defaultText, result)
    }

    fun disconnect() {
        dialogs.dismiss()
    }
}
