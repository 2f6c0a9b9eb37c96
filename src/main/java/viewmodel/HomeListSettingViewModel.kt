package viewmodel

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.binding.InputRefreshBinding
import app.view.ViewUtils
import base.BaseActivity2
import base.ViewBindingHolder
import com.blankj.utilcode.util.ToastUtils
import com.ww.TRACKINGBD.R
import com.ww.appcore.bean.homelist.HomeListSetting
import com.ww.track.utils.recycler.adapter.AppCommonAdapter
import com.ww.tracknew.utils.HomeListRepository
import com.ww.tracknew.utils.recyclerview.RecyclerViewAdapterHelper
import helper.ToolbarHelper
import store.HomeListStore

/**
 * Chooses the fields that one line ("tag") of the device card shows: the line's fields ("data") on
 * top, a tap takes one off; below, the other fields that the search finds, a tap adds one (on a
 * single-field line, "isSingle", in place of the one there). Back saves the line and closes.
 */
class HomeListSettingViewModel : BaseActivity2<ViewBindingHolder<InputRefreshBinding>>() {
    private var line: String? = null
    private var title: String? = null
    private var single = true
    private var keyword = ""
    private val chosen = ArrayList<HomeListSetting>()
    private val others = ArrayList<HomeListSetting>()
    private val adapters = ArrayList<AppCommonAdapter<HomeListSetting>>()

    override fun getLayoutId() = R.layout.activity_home_list_setting

    fun initArguments(arguments: Bundle?) {
        line = arguments?.getString("tag")
        title = arguments?.getString("title")
        single = arguments?.getBoolean("isSingle", true) ?: true
        arguments?.getParcelableArrayList<HomeListSetting>("data")?.let { chosen.addAll(it) }
        viewHolder.binding().input.hint = arguments?.getString("searchTips")
    }

    override fun onViewCreated(view: View) {
        val binding = viewHolder.binding()
        ToolbarHelper(viewHolder.activity(), binding.mToolbar as Toolbar).apply {
            setBackEnabled(true)
            setTitle(title)
            setOnNavigationClickListener { handleBackPressed(true) }
        }
        binding.refreshLayout.setEnableRefresh(false)
        fieldList(binding.recyclerView, chosen) { chosen.remove(it) }
        fieldList(binding.recyclerView2, others) {
            if (single) chosen.clear()
            chosen.add(it)
        }
        ViewUtils.addTextWatcher(this, binding.input) {
            keyword = it.orEmpty()
            show()
        }
        show()
    }

    private fun fieldList(list: androidx.recyclerview.widget.RecyclerView, fields: List<HomeListSetting>, tap: (HomeListSetting) -> Unit) {
        adapters.add(RecyclerViewAdapterHelper.createAdapter(context, list, fields, R.layout.item_home_list_field, { holder, field ->
            holder.setText(R.id.name, field.name)
            holder.addOnClickListener(R.id.name)
        }) { _, _, field, _ ->
            tap(field)
            show()
        })
    }

    private fun show() {
        others.clear()
        others.addAll(HomeListStore.getFields().filter { it !in chosen && it.name.contains(keyword, true) })
        adapters.forEach { it.notifyDataSetChanged() }
    }

    /** Saves the line's fields on the platform and keeps what it answers, then closes; unsaved, it stays. */
    fun handleBackPressed(save: Boolean) {
        val key = line
        if (!save || key == null) return activity.finish()
        showLoading()
        HomeListRepository(context).updateHomeList({ it[key] = chosen.joinToString(",") { field -> field.id } }) { bean, message ->
            hideLoading()
            if (bean == null) return@updateHomeList ToastUtils.showShort(message)
            HomeListStore.saveHomeList(bean)
            activity.finish()
        }
    }
}
