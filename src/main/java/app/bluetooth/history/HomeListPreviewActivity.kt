/*
 * Shows a preview of one device list item and lets the user choose what appears in each of its
 * lines. onViewCreated seeds settingParams, renders the preview card through DeviceItemRenderer,
 * fills each line's summary from HomeListStore and then wires the clicks. Tapping a summary opens
 * a selection screen for that line, and tapping a row highlights the matching widget in the
 * preview. The status switch pushes a single field change through HomeListRepository. Every
 * onResume refetches the home list, stores it and renders again, so the card and summaries follow
 * the stored state whenever the screen is shown.
 */
package app.bluetooth.history

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import base.BaseActivity2 as BaseActivity
import base.ViewBindingHolder
import app.binding.HomeListPreviewBinding
import com.blankj.utilcode.util.ToastUtils
import com.ww.TRACKINGBD.R
import com.ww.appcore.bean.homelist.HomeListSetting
import com.ww.appcore.bean.homelist.ServerHomeListBean
import com.ww.track.widget.SwitchButton
import com.ww.tracknew.utils.AppContextHolder
import com.ww.tracknew.utils.HomeListRepository
import com.ww.tracknew.wkactivity.HomeListSettingSingleSearchSelectActivity
import app.command.dialog.MoreOperatePopup
import ext.setOnViewsClickListener
import helper.ToolbarHelper
import render.DeviceItemRenderer
import store.HomeListStore

class HomeListPreviewActivity : BaseActivity<ViewBindingHolder<HomeListPreviewBinding>>() {

    //当前高亮的预览控件
    var highlightedView: View? = null

    var binding: HomeListPreviewBinding? = null
    /**
     * Created by initRepo during onViewCreated, before onResume first calls loadHomeList.
     */
    var homeListRepo: HomeListRepository? = null
    /**
     * Render parameters handed to DeviceItemRenderer, mapping string keys to string values;
     * initDefaultParams seeds them and restoreParams merges into them.
     */
    val settingParams = HashMap<String, String>()

    override fun getLayoutId(): Int {
        return R.layout.activity_home_list_preview
    }

    override fun onViewCreated(view: View) {
        binding = viewHolder.binding()
        ToolbarHelper(viewHolder.activity(), binding?.toolbar as Toolbar).also { h ->
            h.setBackEnabled(true)
            h.setTitle(AppContextHolder.getString(R.string.rs10971))
        }
        // The params must be seeded before bindStatusCard reads them, and bindClickListeners runs
        // last, once the preview card and summaries are filled.
        initDefaultParams()
        bindStatusCard()
        initRepo()
        onBindHook()

        onLayoutDone()
        bindClickListeners()
    }

    /**
     * 初始化默认参数
     */
    fun initDefaultParams() {
        // Seeds three entries before the first render; restoreParams overwrites any of these keys
        // that its bundle carries.
        settingParams["4"] = "1"
        settingParams["17"] = "1"
        settingParams["13"] = "60"
    }

    /**
     * 初始化通用首页列表仓库
     */
    fun initRepo() {
        homeListRepo = HomeListRepository(context)
    }

    /**
     * 绑定状态卡片
     */
    fun bindStatusCard() {
        // One state is built per call from settingParams, and it feeds the time, the status text
        // and both line groups, so they all reflect the same snapshot.
        val state = DeviceItemRenderer.buildState(settingParams, false)
        val root = binding?.previewItem
        if (root != null) {
            // A new popup is created on each tap of layout_right and anchored to the tapped view.
            root.findViewById<View>(R.id.layout_right).setOnClickListener { v: View ->
                val more = MoreOperatePopup(context)
                more.showMoreMenu(v, true, null)
            }

            //时间
            DeviceItemRenderer.bindStatusTime(state, root.findViewById(R.id.status_time))
            //状态
            DeviceItemRenderer.bindStatusText(state, root.findViewById<TextView>(R.id.status_text), true)

            //设备图标
            DeviceItemRenderer.bindDeviceIcon(settingParams, root.findViewById(R.id.device_icon))

            //设备状态
            DeviceItemRenderer.bindDeviceIconStatus(settingParams, root.findViewById(R.id.device_icon_status))

            //主标题
            DeviceItemRenderer.bindMainTitle(settingParams, root.findViewById(R.id.main_title), true)
            //副标题
            DeviceItemRenderer.bindSubTitle(settingParams, root.findViewById(R.id.sub_title), true)
            //底部标题
            DeviceItemRenderer.bindBottomTitle(settingParams, root.findViewById(R.id.bottom_title), true)

            // travel
            DeviceItemRenderer.bindLineGroup(state, settingParams, root.findViewById(R.id.layout_travel), "travelLine", true)
            // sensor
            DeviceItemRenderer.bindLineGroup(state, settingParams, root.findViewById(R.id.layout_sensor), "sensorLine", true)
        }

        // Runs on every render, including the ones after saveSetting and loadHomeList, so the
        // summaries and the switch follow HomeListStore.
        bindLineTitles()
    }

    fun bindLineTitles() {
        // Each summary is the names of that line's stored settings joined by commas; an empty list
        // gives empty text.
        binding?.mainTitleValue?.text = HomeListStore.getLineSettings("mainTitleLine").map { it.name }.joinToString(",", truncated = "")
        binding?.subTitleValue?.text = HomeListStore.getLineSettings("subTitleLine").map { it.name }.joinToString(",", truncated = "")
        binding?.travelValue?.text = HomeListStore.getLineSettings("travelLine").map { it.name }.joinToString(",", truncated = "")
        binding?.sensorValue?.text = HomeListStore.getLineSettings("sensorLine").map { it.name }.joinToString(",", truncated = "")
        binding?.bottomTitleValue?.text = HomeListStore.getLineSettings("bottomTitleLine").map { it.name }.joinToString(",", truncated = "")
        // Checked exactly when statusLine has at least one stored setting, so each render resets
        // the switch to the stored state.
        binding?.statusSwitch?.isChecked = HomeListStore.getLineSettings("statusLine").map { it.name }.isNotEmpty()
    }

    fun bindClickListeners() {
        binding?.statusTip?.setOnClickListener {
            showTip(it)
        }
        binding?.statusSwitch?.setOnClickListener { onStatusSwitchChanged(it) }

        // 点击配置行，打开对应的选择页
        setOnViewsClickListener(
            binding?.mainTitleValue,
            binding?.subTitleValue,
            binding?.travelValue,
            binding?.sensorValue,
            binding?.bottomTitleValue
        ) { v ->
            var key: String? = null
            // Defaults for the launch bundle; a view outside the five branches would launch with a
            // null tag, empty data and multi-select.
            var data = ArrayList<HomeListSetting>()
            var title: String? = null
            var tips: String? = null
            var isSingle = true
            // travel and sensor set isSingle to false, which allows several entries; the three
            // title lines stay single-select.
            when (v) {
                binding?.mainTitleValue -> {
                    key = "mainTitleLine"
                    data = HomeListStore.getLineSettings("mainTitleLine")
                    title = AppContextHolder.getString(R.string.rs10965)
                    tips = AppContextHolder.getString(R.string.rs10977)
                }
                binding?.subTitleValue -> {
                    key = "subTitleLine"
                    data = HomeListStore.getLineSettings("subTitleLine")
                    title = AppContextHolder.getString(R.string.rs10966)
                    tips = AppContextHolder.getString(R.string.rs10978)
                }
                binding?.travelValue -> {
                    key = "travelLine"
                    data = HomeListStore.getLineSettings("travelLine")
                    title = AppContextHolder.getString(R.string.rs10967)
                    tips = AppContextHolder.getString(R.string.rs10979)
                    isSingle = false
                }
                binding?.sensorValue -> {
                    key = "sensorLine"
                    data = HomeListStore.getLineSettings("sensorLine")
                    title = AppContextHolder.getString(R.string.rs10968)
                    tips = AppContextHolder.getString(R.string.rs10980)
                    isSingle = false
                }
                binding?.bottomTitleValue -> {
                    key = "bottomTitleLine"
                    data = HomeListStore.getLineSettings("bottomTitleLine")
                    title = AppContextHolder.getString(R.string.rs10969)
                    tips = AppContextHolder.getString(R.string.rs10981)
                }

                else -> {
                    isSingle = false
                }
            }

            // The bundle passes the line key as tag and that line's stored settings as data,
            // together with the title, the search hint and the single/multi flag.
            HomeListSettingSingleSearchSelectActivity.launcher.start(context, Bundle().apply {
                putString("tag", key)
                putParcelableArrayList("data", data)
                putString("title", title)
                putString("searchTips", tips)
                putBoolean("isSingle", isSingle)
            }, null)
        }
        // 点击项时高亮预览中对应的控件
        setOnViewsClickListener(
            binding?.mainTitleItem,
            binding?.statusItem,
            binding?.subTitleItem,
            binding?.travelItem,
            binding?.sensorItem,
            binding?.bottomTitleItem
        ) { v ->
            highlightedView?.setBackgroundColor(context.resources.getColor(R.color.bg_transparent))
            // Only one preview widget is highlighted at a time, because the previous one is reset
            // to transparent first. For example, tapping subTitleItem and then travelItem turns
            // sub_title back to transparent and layout_travel blue.
            val idRes = when (v) {
                binding?.mainTitleItem -> R.id.main_title
                binding?.statusItem -> R.id.status_text
                binding?.subTitleItem -> R.id.sub_title
                binding?.travelItem -> R.id.layout_travel
                binding?.sensorItem -> R.id.layout_sensor
                binding?.bottomTitleItem -> R.id.bottom_title
                else -> null
            }
            idRes?.let { id ->
                highlightedView = binding?.previewItem?.findViewById(id)
                highlightedView?.setBackgroundColor(context.resources.getColor(R.color.color_bg_blue_3))
            }
        }
    }

    /**
     * 保存首页列表对象类型params
     */
    fun restoreParams(data: Bundle?) {
        // A null bundle, or a missing or null "data" entry, leaves settingParams unchanged;
        // incoming entries overwrite keys of the same name and keep the rest.
        if (data != null) {
            @Suppress("UNCHECKED_CAST")
            val objectParamValue = data.getSerializable("data") as HashMap<String, String>?
            objectParamValue?.let { params ->
                for ((key, value) in params) {
                    settingParams[key] = value
                }
            }
        }
    }

    /**
     * Sends one field change through updateHomeList: the first callback edits the request params
     * and the second handles the response.
     */
    fun saveSetting(key: String, value: Int) {
        showLoading()
        homeListRepo?.updateHomeList(object : Function1<HashMap<String, Any>, Unit> {
            override fun invoke(params: HashMap<String, Any>) {
                // Replaces any existing value for key with the Int value.
                params.remove(key)
                params.put(key, value)
            }
        }, object : Function2<ServerHomeListBean?, String?, Unit> {
            override fun invoke(bean: ServerHomeListBean?, msg: String?) {
                hideLoading()
                // On success the returned list becomes the stored one; on failure the server
                // message is shown as a toast and the store stays as it was.
                if (bean != null) {
                    HomeListStore.saveHomeList(bean)
                } else {
                    ToastUtils.showShort(msg)
                }
                // Renders again in both cases; after a failure this puts the switch and summaries
                // back to the stored values.
                bindStatusCard()
            }
        })
    }

    fun loadHomeList() {
        showLoading()
        homeListRepo?.requestHomeList(object : Function1<ServerHomeListBean?, Unit> {
            override fun invoke(bean: ServerHomeListBean?) {
                hideLoading()
                // The first render in onViewCreated uses whatever HomeListStore already holds; this
                // refreshes it once the request returns. A null bean keeps the old store but still
                // rebinds.
                finishRefresh(
                    null,
                    binding?.contentView
                )
                if (bean != null) {
                    HomeListStore.saveHomeList(bean)
                }
                bindStatusCard()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, including the first one after onViewCreated and the one after
        // returning from the selection screen.
        loadHomeList()
    }

    override fun onPause() {
        super.onPause()
    }

    fun onBindHook() {
    }

    fun onLayoutDone() {
    }

    /**
     * The view argument is ignored; the tap only shows a fixed toast.
     */
    fun showTip(it: View) {
        ToastUtils.showShort(AppContextHolder.getString(R.string.rs10992))
    }

    /**
     * Maps the switch to the statusLine value: isChecked true sends 0 and false sends 1.
     * saveSetting then renders again from the stored result.
     */
    fun onStatusSwitchChanged(v: View) {
        //开关转变
        saveSetting("statusLine", if (!(v as SwitchButton).isChecked) 1 else 0)
    }
}
