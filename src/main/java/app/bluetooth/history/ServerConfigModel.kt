/*
 * The domain and port come from parsing Constants.BASE_URL. The IP is resolved on a separate
 * thread, because Android forbids network lookups on the main thread. Copy joins the chosen host
 * and the port, as "example.com:443".
 */
package app.bluetooth.history

import android.os.Bundle
import android.view.View
import androidx.databinding.ObservableField
import app.binding.ConnectionSettingsBaseBinding
import base.BaseActivity2
import base.ViewBindingHolder
import com.blankj.utilcode.util.ToastUtils
import com.ww.TRACKINGBD.R
import config.Constants
import viewmodel.toolbar
import java.net.InetAddress
import java.net.URL

/**
 * Where devices are to report: the platform's domain, IP and port, read from the base URL
 * setting. Copy takes the domain or the IP (as chosen) with the port.
 */
class ServerConfigModel : BaseActivity2<ViewBindingHolder<ConnectionSettingsBaseBinding>>() {
    override fun getLayoutId() = R.layout.activity_server_information

    override fun onViewCreated(view: View) {
        val binding = viewHolder.binding()
        viewHolder.toolbar(binding.mToolbar, R.string.server_information)
        val url = URL(Constants.BASE_URL)
        val item = ServerConfigItem()
        item.domain.set(url.host)
        // URL.port is -1 when the URL names no port, so the scheme's default is used: an https URL
        // without a port gives 443.
        item.port.set((if (url.port < 0) url.defaultPort else url.port).toString())
        binding.setItem(item)
        // A failed lookup is swallowed, leaving ip null.
        Thread { runCatching { item.ip.set(InetAddress.getByName(url.host).hostAddress) } }.start()
        binding.btnCopy.setOnClickListener {
            val host = if (binding.btnIp.isChecked) item.ip.get() else item.domain.get()
            // With IP chosen, host stays null until the lookup has finished, or for good if it
            // failed, so a message shows instead of a copy.
            if (host == null) {
                ToastUtils.showShort(R.string.rs10158)
                return@setOnClickListener
            }
            copyText(host + ":" + item.port.get())
            ToastUtils.showShort(R.string.copied)
        }
    }

    fun initArguments(arguments: Bundle?) {
    }

    class ServerConfigItem {
        val domain = ObservableField<String>()
        val ip = ObservableField<String>()
        val port = ObservableField<String>()
    }
}
