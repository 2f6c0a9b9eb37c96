/*
 * The list holds HomeListStore's fields filtered by the typed keyword. Whether a row is ticked is
 * read from the store's saved settings for the line each time it binds. A tap rebuilds the line's
 * id list and sends it through HomeListRepository. Only when the saved list comes back is the
 * store updated and the list redrawn, so a tick shows only after the save has succeeded.
 */
package app.bluetooth.history

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.binding.SearchPageBinding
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
 * The fields that the search finds, those of one line ("tag") of the device card ticked: a tap
 * ticks a field or takes it off, and the line is saved at once.
 */
class HomeListSettingMultiSearchSelectViewModel : BaseActivity2<ViewBindingHolder<SearchPageBinding>>() {
    /**
     * Without "tag", taps do nothing, since toggle returns at once.
     */
    private var line: String? = null
    private var keyword = ""
    private val fields = ArrayList<HomeListSetting>()
    private var adapter: AppCommonAdapter<HomeListSetting>? = null

    override fun getLayoutId() = R.layout.activity_home_list_multi_select

    fun readArguments(arguments: Bundle?) {
        line = arguments?.getString("tag")
        val binding = viewHolder.binding()
        ToolbarHelper(viewHolder.activity(), binding.emptyView as Toolbar).apply {
            setBackEnabled(true)
            setTitle(arguments?.getString("title"))
        }
        binding.searchInput.hint = arguments?.getString("searchTips")
    }

    override fun onViewCreated(view: View) {
        val binding = viewHolder.binding()
        binding.refreshLayout.setEnableRefresh(false)
        adapter = RecyclerViewAdapterHelper.createAdapter(context, binding.recyclerView, fields, R.layout.item_home_list_field, { holder, field ->
            holder.setText(R.id.name, field.name)
            holder.getView(R.id.name).isActivated = field in chosen()
            holder.addOnClickListener(R.id.name)
        }) { _, _, field, _ -> toggle(field) }
        ViewUtils.addTextWatcher(this, binding.searchInput) {
            keyword = it.orEmpty()
            show()
        }
        show()
    }

    private fun chosen() = HomeListStore.getLineSettings(line.orEmpty())

    private fun show() {
        fields.clear()
        // The match ignores case, and an empty keyword keeps every field.
        fields.addAll(HomeListStore.getFields().filter { it.name.contains(keyword, true) })
        adapter?.notifyDataSetChanged()
    }

    private fun toggle(field: HomeListSetting) {
        val key = line ?: return
        val ids = chosen().map { it.id }.toMutableList()
        // remove returns false when the id was absent, so one call both takes a field off and
        // tells whether to add it. With ids [3, 7], tapping 7 leaves [3]; tapping 9 gives [3, 7,
        // 9].
        if (!ids.remove(field.id)) ids.add(field.id)
        // The line's key gets the ids joined by commas, as "3,7,9".
        HomeListRepository(context).updateHomeList({ it[key] = ids.joinToString(",") }) { bean, message ->
            if (bean == null) return@updateHomeList ToastUtils.showShort(message)
            HomeListStore.saveHomeList(bean)
            show()
        }
    }
}
