package viewmodel

import android.os.Bundle
import android.view.View
import base.BaseActivity2
import base.ViewBindingHolder
import binding.WebHookSettingBinding
import app.network.RetrofitClient
import com.ww.TRACKINGBD.R
import com.ww.appcore.bean.AssociationAddBean

/**
 * The URL a rule calls when its event happens, checked by the platform. Going back with a new URL
 * checks it first and hands the rule (the "data" argument) back with it once the platform takes
 * it; a cleared URL removes the webhook.
 */
class WebHookSettingViewModel : BaseActivity2<ViewBindingHolder<WebHookSettingBinding>>() {
    private lateinit var rule: AssociationAddBean

    override fun getLayoutId() = R.layout.activity_association_webhook

    override fun onViewCreated(view: View) {
        val binding = viewHolder.binding()
        viewHolder.toolbar(binding.mToolbar, R.string.event_webhook) { handleBack(true) }
        binding.inspect.setOnClickListener { inspect {} }
    }

    fun initArguments(arguments: Bundle?) {
        rule = arguments!!.getSerializable("data") as AssociationAddBean
        viewHolder.binding().input.setText(rule.webhook)
    }

    /** Asks the platform whether it can call the URL, shows its answer, and runs done when it can. */
    private fun inspect(done: () -> Unit) {
        val binding = viewHolder.binding()
        RetrofitClient.getService().inspectWebhook(jsonBody(mapOf("url" to url()))).load(context, { binding.result.text = it }) {
            binding.result.text = it
            done()
        }
    }

    private fun url() = viewHolder.binding().input.text.toString().trim()

    fun handleBack(isBack: Boolean) {
        when {
            url() == rule.webhook.orEmpty() -> viewHolder.activity().finish()
            url().isEmpty() -> {
                rule.webhook = null
                viewHolder.finishWith(rule)
            }
            else -> inspect {
                rule.webhook = url()
                viewHolder.finishWith(rule)
            }
        }
    }
}
