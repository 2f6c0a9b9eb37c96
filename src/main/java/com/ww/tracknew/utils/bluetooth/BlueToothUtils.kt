package com.ww.tracknew.utils.bluetooth

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

/** Follows Bluetooth being turned off while a screen uses it: the link to the tracker is then dropped. */
class BlueToothUtils {
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0) == BluetoothAdapter.STATE_OFF) {
                BluetoothManager.getInstance(context).release()
            }
        }
    }

    fun init(context: Context) {
        context.registerReceiver(receiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
    }

    fun release(context: Context) {
        context.unregisterReceiver(receiver)
    }
}
