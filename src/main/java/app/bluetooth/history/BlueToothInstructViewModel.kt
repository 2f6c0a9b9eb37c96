/*
 * Screen that lists the platform's commands for the tracker currently connected over Bluetooth and
 * sends a chosen one through that connection. onViewCreated sets up the toolbar and the reply
 * dialog, then fetches the command list for the device's IMEI. It hands that list to the command
 * view with send as its callback. send builds a history record, opens the dialog and writes the
 * command's content over Bluetooth. When a reply arrives, it fills in the record, updates the
 * dialog and saves the record.
 */
package app.bluetooth.history

import android.view.View
import androidx.appcompat.widget.Toolbar
import app.binding.BlueToothInstructBinding
import app.network.ProgressSubscriber
import app.network.RetrofitClient
import app.network.RxHelper
import base.BaseActivity2
import base.ViewBindingHolder
import com.blankj.utilcode.util.ToastUtils
import com.ww.TRACKINGBD.R
import com.ww.appcore.bean.InstructionsBeanV2
import com.ww.appcore.constans.Cache
import com.ww.databaselibrary.entity.BlueToothInstructBean
import com.ww.databaselibrary.utils.DatabaseWriter
import com.ww.instructlibrary.bean.InstructBean
import com.ww.track.utils.LocaleUtils
import com.ww.tracknew.utils.bluetooth.BlueToothDialogHelper
import com.ww.tracknew.utils.bluetooth.BluetoothManager
import common.PreferenceManager
import helper.ToolbarHelper

/**
 * Commands for the tracker connected over Bluetooth: the platform's commands for its IMEI. A sent
 * command shows the tracker's reply and is kept in the local history of Bluetooth commands.
 */
class BlueToothInstructViewModel : BaseActivity2<ViewBindingHolder<BlueToothInstructBinding>>() {
    private var dialogs: BlueToothDialogHelper? = null

    override fun getLayoutId() = R.layout.activity_bluetooth_instruct

    override fun onViewCreated(view: View) {
        val binding = viewHolder.binding()
        val toolbar = ToolbarHelper(viewHolder.activity(), binding.mToolbar as Toolbar)
        toolbar.setBackEnabled(true)
        toolbar.setTitle(context.getString(R.string.rs10109))
        dialogs = BlueToothDialogHelper(viewHolder.activity())
        // With no connected device, or one without an IMEI, the screen stops here and shows no
        // commands.
        val imei = BluetoothManager.getInstance(context).getCurrentDevice()?.getImei() ?: return
        RetrofitClient.getService().getInstructionsV2(imei, LocaleUtils.getLanguage())
            .compose(RxHelper.contextTransformer(context))
            .subscribe(object : ProgressSubscriber<InstructionsBeanV2>(context) {
                override fun onResult(bean: InstructionsBeanV2) {
                    // A missing list shows as empty. Each pick passes the command and its typed
                    // content to send.
                    binding.instructView.setCommands(bean.beanList.orEmpty()) { command, content -> send(imei, command, content) }
                }

                override fun onFailure(message: String?) {
                    ToastUtils.showShort(message as CharSequence?)
                }
            })
    }

    private fun send(imei: String, command: InstructBean, content: String) {
        val record = BlueToothInstructBean()
        record.loginName = PreferenceManager.getInstance().getString(Cache.ACCOUNT_NAME)
        record.imei = imei
        // The IMEI also stands in as the device name.
        record.deviceName = imei
        record.instructName = command.name
        record.content = content
        record.sendingTime = System.currentTimeMillis()
        // Both times start equal, at the moment of sending.
        record.createTimeMills = record.sendingTime
        dialogs?.showResponse(command.name, imei, imei, null, null, false)
        // The callback runs when a reply arrives. The record is saved only there, so a command
        // that gets no reply leaves no history.
        val sent = BluetoothManager.getInstance(context).send(content) { reply ->
            record.commandStatus = context.getString(R.string.rs10121)
            record.commandMessage = reply
            record.responseTime = System.currentTimeMillis()
            dialogs?.changeStatus(record.commandStatus)
            dialogs?.changeResponse(reply)
            DatabaseWriter.saveBlueToothInstruct(record)
        }
        // When send reports false, the dialog shows a separate status and no record is saved from
        // here.
        if (!sent) dialogs?.changeStatus(context.getString(R.string.string_ww_23043))
    }
}
