package viewmodel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.BaseRecyclerAdapter
import app.network.ProgressSubscriber
import app.network.RxHelper
import base.ViewBindingHolder
import com.google.gson.Gson
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ww.appcore.bean.BaseBean
import helper.ToolbarHelper
import holder.ViewHolder
import io.reactivex.Observable
import okhttp3.MediaType
import okhttp3.RequestBody
import util.DateUtils
import util.ToastUtil
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Locale

/*
 * What the linked-event screens share: their platform requests, toolbars and results.
 */

/** Sends the request: done gets the answer's data when its code is 0, else its message shows and goes to failed. */
fun <T> Observable<BaseBean<T>>.load(context: Context, failed: (String?) -> Unit = {}, done: (T?) -> Unit) {
    compose(RxHelper.contextTransformer<BaseBean<T>>(context)).subscribe(object : ProgressSubscriber<BaseBean<T>>(context) {
        override fun onResult(bean: BaseBean<T>) = if (bean.code == 0) done(bean.data) else onFailure(bean.result)

        override fun onFailure(message: String?) {
            ToastUtil.show(context, message)
            failed(message)
        }
    })
}

/** The value as a JSON request body. */
fun jsonBody(value: Any): RequestBody = RequestBody.create(MediaType.get("application/json;charset=UTF-8"), Gson().toJson(value))

/** Titles the screen's toolbar; its back arrow calls back (by default the screen goes back). */
fun ViewBindingHolder<*>.toolbar(toolbar: View, title: Int, back: (() -> Unit)? = null) {
    val helper = ToolbarHelper(activity(), toolbar as Toolbar)
    helper.setBackEnabled(true)
    helper.setTitle(context().getString(title))
    if (back != null) helper.setOnNavigationClickListener { back() }
}

/** Ends the screen, handing data back to the one that opened it. */
fun ViewBindingHolder<*>.finishWith(data: Serializable) {
    activity().setResult(Activity.RESULT_OK, Intent().putExtra("data", data))
    activity().finish()
}

/** Lists items top to bottom, each row (of this layout) filled by bind. */
fun <T> RecyclerView.rows(items: MutableList<T>, layout: Int, bind: (ViewHolder, T) -> Unit) {
    layoutManager = LinearLayoutManager(context)
    adapter = object : BaseRecyclerAdapter<T>(context, layout, items) {
        override fun convert(holder: ViewHolder, item: T, position: Int) = bind(holder, item)
    }
}

/** Shows a page of data after items (in place of them for the first page) and ends the pull's spinner. */
fun <T> RecyclerView.fill(refresh: SmartRefreshLayout, items: MutableList<T>, data: List<T>?, first: Boolean = true) {
    if (first) items.clear()
    items.addAll(data.orEmpty())
    adapter!!.notifyDataSetChanged()
    refresh.finishRefresh()
    refresh.finishLoadMore()
}

/** A time (milliseconds since 1970) as the event screens show it. */
fun timeText(millis: Long): String = DateUtils.format(millis, SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()))
