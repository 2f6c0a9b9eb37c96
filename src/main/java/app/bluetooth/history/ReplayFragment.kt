/*
 * Shows the track replay for one device. It builds a ReplayInfoHelper and a ReplayHelper over the
 * bound layout, keeps the device, location-type and time-range state, and feeds server data into
 * the helper. Control starts in onViewCreated and goes to loadLastTime, which fills a per-device
 * cache of last report times and pushes a value through timeObservable so the helper shows the
 * hour before it. A time selection from the helper then triggers loadTravelData, which turns
 * history points and trip segments into TravelState objects. The device and location-type pickers
 * return through activity-result launchers and restart that chain. Export is allowed only after a
 * load that produced segments, and runs in two steps: request a file link, then download and save
 * it.
 */
package app.bluetooth.history

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageButton
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.Observable
import androidx.databinding.ObservableLong
import base.BaseActivity2
import base.ViewBindingHolder
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.ww.TRACKINGBD.R
import com.ww.appcore.bean.BaseBean
import com.ww.appcore.bean.ReplayLastTimeBean
import com.ww.appcore.bean.travel.TrackDownloadBean
import com.ww.appcore.bean.travel.TravelDataStatus
import com.ww.appcore.bean.travel.TravelDataStatusBean
import com.ww.appcore.bean.travel.TravelInfo
import com.ww.track.activity.ChooseLocationTypeActivity
import com.ww.tracknew.utils.AppContextHolder
import com.ww.tracknew.utils.ExportDialogController
import com.ww.tracknew.utils.HomeListRepository
import com.ww.tracknew.utils.map.ReplayInfoHelper
import app.view.StringUtils
import app.view.ViewUtils
import app.binding.QuickSelectBinding
import download.UrlHelper
import app.replay.bean.ReplayPoint
import app.network.BaseSubscriber
import app.network.RetrofitClient
import app.network.RxHelper
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import app.replay.helper.ReplayHelper
import timeline.TimeRange
import timeline.TimeSlot
import timeline.TravelBasicInfo
import timeline.TravelState
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.TimeUtils as DateUtils
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.TimeZone

class ReplayFragment : BaseActivity2<ViewBindingHolder<QuickSelectBinding>>() {

    /**
     * Created lazily on the first export and reused afterwards, so its cached track bean survives
     * between export clicks.
     */
    private var downloadDialog: ExportDialogController? = null
    private var binding: QuickSelectBinding? = null

    /**
     * Owns the replay UI state; almost every result from the server ends up in a call on this
     * object.
     */
    private var replayHelper: ReplayInfoHelper? = null
    /**
     * Read only in onViewCreated, where it picks player type 3 instead of 1 and is passed to
     * reInit.
     */
    private var autoPlay = false
    private var mapView: ReplayHelper? = null

    /**
     * Set to true by loadTravelData only when the response holds at least one trip segment; export
     * is refused while it is false.
     */
    private var hasData = false
    /**
     * True once a travel load has been started for the current device and location type, even if
     * that load fails; picker results reset it to false.
     */
    private var loaded = false

    private var deviceChooserLauncher: ActivityResultLauncher<Intent>? =
        null

    private var locationChooserLauncher: ActivityResultLauncher<Intent>? =
        null

    /**
     * Device id used in every request and as the prefix of the lastTimeMap keys; restoreArguments
     * and the device picker overwrite it.
     */
    private var imei: String? = ""
    private var iconType: String? = ""
    private var gpsDevName: String? = null

    /**
     * Start and end of the replay window in milliseconds, set from the arguments and then from
     * each time selection in the helper.
     */
    private var startTime: Long = 0
    private var endTime: Long = 0

    /**************************定制回放,需要的参数***************************/
    private var locationType: String? = "0011"
    /**
     * Holds the last report time in milliseconds, with -1 meaning not known yet. ObservableLong
     * notifies only when the value changes, so callers set -1 before loading again; otherwise a
     * reload that finds the same time would not refresh the helper.
     */
    private val timeObservable: ObservableLong =
        ObservableLong(-1)
    /**
     * Created on the first loadLastTime call and reused for later requests.
     */
    private var lastTimeLoader: HomeListRepository? = null


    override fun getLayoutId(): Int {
        return R.layout.activity_replay_v2
    }

    override fun onViewCreated(view: View) {
        // Cached once so the listener and loader methods can reach the views without going through
        // the holder.
        binding = viewHolder.binding()
        //修改自己的位置
        binding?.icon?.let { icon ->
            val lp = icon.layoutParams as RelativeLayout.LayoutParams
            // Pushes the icon below the status bar; the cast assumes its parent is a
            // RelativeLayout.
            lp.topMargin = BarUtils.getStatusBarHeight()
            icon.setLayoutParams(lp)
        }
        // The map wrapper has to exist before initUtils, which receives it.
        mapView = ReplayHelper(context)
        replayHelper = ReplayInfoHelper(context)
        replayHelper?.let { helper ->
            helper.initUtils(mapView, viewHolder.fragmentManager())
            helper.initView(
                binding?.quickSelectView,
                binding?.middleLayout,
                binding?.divider,
                binding?.startLayout,
                binding?.icon
            )
        }

        // The helper gets 3 for an auto-play start and 1 otherwise; later resets after a picker
        // result always pass 1.
        val playerType = if (autoPlay) {
            3
        } else {
            1
        }
        // Each range chosen in the helper replaces the stored window and starts a new travel load
        // right away.
        replayHelper?.setTimeSelectListener { timeSection: TimeRange ->
            startTime = timeSection.startTime
            endTime = timeSection.endTime
            loadTravelData()
        }
        // Default data and reInit read the fields set by restoreArguments, so those arguments take
        // effect only if they were set before this point.
        replayHelper?.setDefaultData(imei, gpsDevName, iconType)
        replayHelper?.reInit(playerType, startTime, endTime, autoPlay)
        //加载数据
        loadLastTime()
        // bindListeners assigns deviceChooserLauncher, so it must run before the next call; if the
        // order were swapped the helper would get a null launcher.
        bindListeners()
        //地图设备列表回调
        replayHelper?.setDeviceClickedListener<Any>(deviceChooserLauncher)
    }


    /***************************************和导出相关的逻辑***************************************/

    //查询参数
    private val log: HashMap<String, String>
        /**
         * 获取回放查询参数
         */
        get() {
            // Builds a new map on every read, so the keys added later by requestDownloadInfo never
            // carry into the next travel query.
            val queryParams = HashMap<String, String>()
            imei?.let { queryParams["imei"] = it }
            locationType?.let { queryParams["locationType"] = it }
            val appMapType = replayHelper?.getAppMapType()
            if (appMapType != null) {
                // Sent as a whole number, for example a map type of 2.0 becomes "2".
                queryParams["mapType"] = appMapType.toInt().toString()
            }
            queryParams["startTime"] = startTime.toString() + ""
            queryParams["endTime"] = endTime.toString() + ""

            //降噪和过滤静止点的配置
            queryParams["filterNoise"] = "1"
            // Both filters are always switched on for replay and export queries.
            queryParams["filterStillPoints"] = "1"
            return queryParams
        }

    private val lastTime: Long
        /**
         * 获取上次上报参数
         */
        get() {
            // Returns 0 when there is no cached time for the current imei plus location type pair;
            // 0 is the value the loader treats as not yet loaded.
            var lastTime: Long = 0
            try {
                // The key is the plain concatenation of imei and code, the same form storeLastTime
                // writes.
                val tm = lastTimeMap.get(imei + locationType)
                lastTime = tm ?: 0
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return lastTime
        }

    private fun bindListeners() {
        // The icon closes the hosting activity, see onReloadClicked.
        binding?.icon?.setOnClickListener(View.OnClickListener { view: View? ->
            this.onReloadClicked(
                view
            )
        })

        //---------下载
        binding?.deleteButton?.setOnClickListener { view: View? ->
            this.onDownloadClicked(
                view
            )
        }

        //回放的相关点击事件
        binding?.nextButton?.setOnClickListener { view: View? ->
            this.onMapTypeClicked(
                view
            )
        }
        // Both launchers come from the hosting activity; registerForActivityResult has to be
        // called before that activity is started, so they are set up on this init path.
        deviceChooserLauncher =
            viewHolder.activity()
                .registerForActivityResult(
                    ActivityResultContracts.StartActivityForResult()
                ) { result: ActivityResult -> this.onDeviceResult(result) }
        //回放定制的一些参数
        locationChooserLauncher =
            viewHolder.activity()
                .registerForActivityResult(
                    ActivityResultContracts.StartActivityForResult()
                ) { result: ActivityResult -> this.onLocationResult(result) }
        // Opens the location-type picker, whose result comes back through locationChooserLauncher.
        binding?.prevButton?.setOnClickListener { view: View? ->
            this.onLocationClicked(
                view
            )
        }
        // The helper asks for online status of visible time slots, and the answer is returned
        // through setClickableTimeDataStatus.
        replayHelper?.setClickableDataRequestCallback { date, type ->
            setClickableTimeData(
                date,
                type
            )
        }

        // Turns each new last report time into a one-hour window ending at that time, which the
        // helper shows as its recent range.
        timeObservable.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                var lastTime = timeObservable.get()
                // -1 is the reset marker set before a reload, so nothing is shown for it.
                if (lastTime == -1L) return
                // A cached time of 0 means no report is known, so the window ends now instead.
                if (lastTime == 0L) lastTime = System.currentTimeMillis()
                // For example lastTime 10,000,000 ms gives the range 6,400,000 to 10,000,000 ms.
                replayHelper?.setRecentData(
                    TimeRange(
                        lastTime - 60L * 60L * 1000L,
                        lastTime
                    )
                )
            }
        })
    }


    // 存储各种定制类型最后上报的时间
    private val lastTimeMap = java.util.HashMap<String, Long>()

    /**
     * 存储最后的时间
     */
    private fun storeLastTime(time: Long, code: String?) {
        try {
            TextUtils.isEmpty(code)
            // Overwrites any earlier time for the same device and code; values are in
            // milliseconds.
            lastTimeMap[imei + code] = time
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 是否需要加载时间
     */
    private val isNeedLoadTime: Boolean
        get() = (!TextUtils.equals(
            locationType,
            "0111"
        )
                && !TextUtils.equals(locationType, "1111")) || this.lastTime == 0L

    //--------------------------------------------------------------------------------------------------------------------
    //加载最后上报的时间
    private fun loadLastTime() {
        // Reuses the repository across device and location-type changes.
        if (lastTimeLoader == null) {
            lastTimeLoader = HomeListRepository(context)
        }
        // The server is asked only when the cached time for the current key is 0. For codes other
        // than "0111" and "1111" a cached nonzero time skips the request through the inner else,
        // and for those two codes isNeedLoadTime is false only when a time is already cached.
        if (this.isNeedLoadTime) {
            if (this.lastTime == 0L) {
                lastTimeLoader?.requestLastTime(
                    imei
                ) { isSuccess: Boolean, bean: ReplayLastTimeBean? ->
                    if (isSuccess) {
                        try {
                            // The server sends seconds; multiplied by 1000 to match the
                            // millisecond windows. A null bean throws here and is caught, leaving
                            // the cache unchanged.
                            val gpsTime = bean!!.gpsTime * 1000
                            //最后gps时间
                            this.storeLastTime(gpsTime, "0111")
                            this.storeLastTime(gpsTime, "1111")
                            this.storeLastTime(bean.onlyGpsTime * 1000, "0011")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // Runs on success and failure alike; after a failed request the cached value
                    // is still 0 and the listener falls back to the current time.
                    timeObservable.set(this.lastTime)
                }
            } else {
                // The cached time is reused without a network call.
                timeObservable.set(this.lastTime)
            }
        } else {
            timeObservable.set(this.lastTime)
        }
    }

    //加载可点击时间
    private fun setClickableTimeData(date: List<TimeSlot>, playType: Int) {
        // Request body holds the imei and one mark entry per slot, serialized to JSON by Gson.
        val body = HashMap<String?, Any?>()
        imei?.let { body["imei"] = it }
        val dateList: MutableList<TravelDataStatus> =
            ArrayList()
        for (`dto` in date) {
            // Slot times are converted from milliseconds to seconds, for example 1,700,000,000,000
            // becomes 1,700,000,000.
            dateList.add(
                TravelDataStatus(
                    `dto`.timeId,
                    `dto`.startTime / 1000,
                    `dto`.endTime / 1000
                )
            )
        }
        // The mark list is sent under the key markBeans, and the response returns its entries
        // under the same name.
        body["markBeans"] = dateList

        // 将数据转换为 JSON 字符串
        val g = Gson()
        val json = g.toJson(body)
        // 创建 RequestBody 对象
        val requestBody = RequestBody.create(
            MediaType.parse("application/json;charset=UTF-8"), json
        )
        // Failures are ignored, so the helper keeps whatever clickable state it already had.
        RetrofitClient.getService().markDeviceOnline(requestBody)
            .compose<BaseBean<TravelDataStatusBean>>(
                RxHelper.contextTransformer(
                    context
                )
            )
            .subscribe(object : BaseSubscriber<BaseBean<TravelDataStatusBean>>() {
                override fun onFailure(errorMsg: String?) {
                }

                override fun onResult(respondBody: BaseBean<TravelDataStatusBean>?) {
                    val data = respondBody?.data
                    val helper = replayHelper
                    // The answer is dropped when the response has no data or the helper is gone.
                    if (data != null && helper != null) {
                        val markBeans = data.markBeans
                        val dtoList: MutableList<TimeSlot>?
                        if (markBeans == null) {
                            // A missing list is passed on as null rather than as an empty list.
                            dtoList = null
                        } else {
                            dtoList = ArrayList<TimeSlot>()
                            for (`dto` in markBeans) {
                                // Response seconds are turned back into milliseconds, the reverse
                                // of the request conversion.
                                dtoList.add(
                                    TimeSlot(
                                        `dto`.timeId,
                                        `dto`.online,
                                        `dto`.startTime * 1000,
                                        `dto`.endTime * 1000
                                    )
                                )
                            }
                        }
                        // playType from the helper's request is passed back so the helper can
                        // match the answer to its request.
                        helper.setClickableTimeDataStatus(dtoList, playType)
                    }
                }
            })
    }


    //加载数据
    private fun loadTravelData() {
        // Both flags are set before the request, so export reports no data, not not loaded, while
        // this request is pending or after it has failed.
        hasData = false
        loaded = true
        // Taken before reset so the query holds the window that started this load.
        val queryParams = log
        // Clears the previous replay before the loading indicator is shown.
        replayHelper?.reset()
        showLoading()
        RetrofitClient.getService().getTravelInfo(
            imei, queryParams
        )
            .compose<BaseBean<TravelInfo>>(
                RxHelper.contextTransformer(
                    context
                )
            )
            .subscribe(object : BaseSubscriber<BaseBean<TravelInfo>>() {
                override fun onFailure(errorMsg: String) {
                    ToastUtils.showShort(AppContextHolder.getString(R.string.reply_no_data_tips))
                    hideLoading()
                }

                override fun onResult(respondBody: BaseBean<TravelInfo>) {
                    hideLoading()
                    // A nonzero code shows the server message and leaves the helper reset, with no
                    // segments or full track.
                    if (respondBody.code != 0) {
                        ToastUtils.showShort(respondBody.result)
                        return
                    }
                    val beanList = respondBody.data?.beanList
                    if (beanList == null || beanList.isEmpty()) {
                        // The no-data toast appears only when both the segments and the point
                        // history are empty, but building continues, which gives the helper an
                        // empty segment list and a null full track.
                        if (respondBody.data?.history.isNullOrEmpty()) {
                            ToastUtils.showShort(AppContextHolder.getString(R.string.reply_no_data_tips))
                        }
                    }
                    val travelData = ArrayList<TravelState>()
                    val rawData = ArrayList<ReplayPoint?>()
                    val history = respondBody.data?.history
                    var finalList: MutableList<ReplayPoint?>? = null
                    // Each history entry becomes one ReplayPoint. The same objects end up in
                    // finalList, rawData and the segment lists, so an address written through any
                    // of them shows in all of them.
                    if (history != null) {
                        finalList = ArrayList<ReplayPoint?>()
                        for (`dto` in history) {
                            val point = ReplayPoint()
                            point.setPosition(`dto`.lat, `dto`.lng)
                            point.course = `dto`.course
                            point.stayFlag = `dto`.stayFlag
                            point.stayDuration = `dto`.stayDuration
                            point.stayStartTime = `dto`.stayStartTime
                            point.stayEndTime = `dto`.stayEndTime
                            point.gpsTime = `dto`.gpsTime
                            point.speed = `dto`.speed
                            point.mileage = `dto`.mileage
                            point.stepMileage = `dto`.stepMileage
                            finalList.add(point)
                        }
                        rawData.addAll(finalList)
                    }
                    // Each segment of the response becomes one TravelState; status 1 is moving and
                    // any other value is a stop.
                    if (beanList != null) {
                        for (data in beanList) {
                            hasData = true
                            val statusType =
                                if (data.status == 1) TravelState.TYPE_MOVING else TravelState.TYPE_STOP
                            val finalListing = ArrayList<ReplayPoint?>()
                            if (finalList != null) {
                                try {
                                    // endIndex is inclusive, so startIndex 3 and endIndex 7 take
                                    // subList(3, 8), five points. An index out of range throws, is
                                    // caught, and the segment keeps an empty point list.
                                    val listSec: MutableList<ReplayPoint?> =
                                        finalList.subList(data.startIndex, data.endIndex + 1)
                                    //取出第一个点
                                    if (statusType == TravelState.TYPE_STOP) {
                                        val start = listSec.firstOrNull()
                                        if (start != null) {
                                            start.address = data.startAddress
                                            start.stopAccTime = data.stopAccTime
                                            start.stopAccTimeDesc = data.stopAccTimeDesc
                                        }
                                    } else {
                                        //取出最后一个点
                                        val start = listSec.firstOrNull()
                                        // A moving segment labels its first point with the start
                                        // address and its last point with the end address.
                                        start?.address = data.startAddress
                                        val end = listSec.lastOrNull()
                                        end?.address = data.endAddress
                                    }
                                    finalListing.addAll(listSec)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            val travelStateInfo =
                                TravelState(statusType)
                            val basicInfo =
                                TravelBasicInfo<ReplayPoint?>()
                            basicInfo.tripTimeDesc = data.tripTimeDesc
                            basicInfo.tripTime = data.tripTime
                            basicInfo.stopTimeDesc = data.stopTimeDesc
                            basicInfo.stopTime = data.stopTime
                            basicInfo.speedAvg = data.speedAvg
                            basicInfo.mileage = data.mileage
                            basicInfo.startAddress = data.startAddress
                            basicInfo.endAddress = data.endAddress
                            basicInfo.startTime = data.startTime
                            basicInfo.speedMax = data.speedMax
                            basicInfo.stopAccTime = data.stopAccTime
                            basicInfo.stopAccTimeDesc = data.stopAccTimeDesc
                            // The points list is cleared before filling so it contains only this
                            // segment's points.
                            basicInfo.points.clear()
                            basicInfo.points.addAll(finalListing)
                            travelStateInfo.info = basicInfo
                            travelData.add(travelStateInfo)
                        }
                    }
                    // Segments are passed to the helper before the full track, which gets its own
                    // call below.
                    replayHelper?.setTravelStateData(travelData)
                    ////总体数据
                    val statisticsBean = respondBody.data?.statisticsBean
                    // The full track is built as one moving state from the statistics totals and
                    // all history points.
                    val travelStateInfo =
                        TravelState(TravelState.TYPE_MOVING)
                    val basicInfo =
                        TravelBasicInfo<ReplayPoint?>()
                    basicInfo.tripTimeDesc = statisticsBean?.tripTimeTotalDesc
                    if (statisticsBean != null) {
                        basicInfo.tripTime = statisticsBean.tripTimeTotal
                    }
                    basicInfo.stopTimeDesc = statisticsBean?.stayTimeTotalDesc
                    if (statisticsBean != null) {
                        basicInfo.stopTime = statisticsBean.stayTimeTotal
                    }
                    basicInfo.speedAvg = statisticsBean?.speedAvg
                    basicInfo.mileage = statisticsBean?.mileageTotal
                    basicInfo.startAddress = statisticsBean?.startAddress
                    basicInfo.endAddress = statisticsBean?.endAddress
                    if (statisticsBean != null) {
                        basicInfo.startTime = statisticsBean.startTime
                    }
                    if (statisticsBean != null) {
                        basicInfo.endTime = statisticsBean.endTime
                    }
                    basicInfo.points.clear()
                    basicInfo.points.addAll(rawData)
                    val startInfo = rawData.firstOrNull()
                    // The first and last history points are also the first and last points of any
                    // segment that covers them, so these summary addresses replace the segment
                    // addresses set above.
                    startInfo?.address = statisticsBean?.startAddress
                    val endInfo = rawData.lastOrNull()
                    endInfo?.address = statisticsBean?.endAddress
                    travelStateInfo.info = basicInfo
                    // An empty history gives null, so the helper gets no full track instead of one
                    // with no points.
                    replayHelper?.setTravelAllData(if (rawData.isEmpty()) null else travelStateInfo)
                }
            })
    }


    ////////////////// 事件监听 ///////////////////////////////////////


    private fun onReloadClicked(v: View?) {
        // The reload icon does not reload; it closes the hosting activity.
        activity.finish()
    }

    /**
     * Passes a newly built query, so keys added during export stay on that map only.
     */
    private fun onDownloadClicked(v: View?) {
        //---------下载
        this.startDownload(this.log)
    }

    /**
     * 点击了地图上的按钮
     */
    private fun onMapTypeClicked(v: View?) {
        // The activated state works as the toggle: each click flips it and passes the new value to
        // the helper.
        if (v is ImageButton) {
            val imageButton = v
            imageButton.setActivated(!imageButton.isActivated())
            replayHelper?.setMapType(imageButton.isActivated())
        }
    }

    private fun onDeviceResult(result: ActivityResult) {
        try {
            // Only a result whose dataType extra is 1 is accepted; a missing extra reads as 0 and
            // is ignored.
            if (result.data == null || result.data
                    ?.getIntExtra("dataType", 0) != 1
            ) return
            // These three extras replace the current device; missing ones become null.
            imei = result.data?.getStringExtra("imei")
            gpsDevName = result.data?.getStringExtra("gpsDevName")
            iconType = result.data?.getStringExtra("iconType")
            replayHelper?.setDefaultData(imei, gpsDevName, iconType)
            // Resetting to -1 first makes sure the next set notifies the listener, even when the
            // new device has the same last time as the old one.
            timeObservable.set(-1)
            // Restarts the helper in mode 1, then clears both load flags so export is blocked
            // until a new travel load runs.
            replayHelper?.reInit(1)
            hasData = false
            loaded = false
            loadLastTime()
            //加载最后的上报时间
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * 位置点击
     */
    private fun onLocationClicked(v: View?) {
        //进入选择页面
        val bundle: Bundle = Bundle()
        // Passes the current code so the picker can show the current choice.
        bundle.putString("locationCode", locationType)
        ViewUtils.startActivityWith(
            context,
            ChooseLocationTypeActivity::class.java,
            bundle,
            locationChooserLauncher
        )
    }

    private fun onLocationResult(result: ActivityResult) {
        try {
            // Any result with data is accepted, including an empty one, which sets locationType to
            // null.
            if (result.data == null) return
            //重新算一遍时间
            timeObservable.set(-1)
            // The new code changes the lastTimeMap key and the locationType query parameter for
            // later loads.
            locationType =
                result.data?.getStringExtra("locationCode")
            result.data?.getStringExtra("locationDes")
            //重置加载
            replayHelper?.reInit(1)
            loaded = false
            hasData = false
            // Uses the cache entry for the new key, so returning to a type seen before needs no
            // request.
            loadLastTime()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Missing string keys fall back to an empty string, and missing times to 0.
     */
    fun restoreArguments(bundle: Bundle) {
        imei = bundle.getString("imei", "")
        gpsDevName = bundle.getString("gpsDevName", "")
        iconType = bundle.getString("iconType", "")
        startTime = bundle.getLong("defaultStartMills", 0)
        endTime = bundle.getLong("defaultEndMills", 0)
        // These fields are read by onViewCreated, so they affect the first screen only when this
        // runs before it.
        autoPlay = bundle.getBoolean("isAutoPlay", false)
    }

    /**
     * -----------------下载相关的
     */
    private fun startDownload(query: HashMap<String, String>) {
        // Order matters: not loaded is reported before no data.
        if (!loaded) {
            ToastUtils.showShort(R.string.rs10939)
            return
        }
        if (!hasData) {
            ToastUtils.showShort(R.string.reply_no_data_tips)
            return
        }
        if (this.downloadDialog == null) {
            // Built once and kept, so a track bean it stored earlier is reused on later exports.
            this.downloadDialog =
                ExportDialogController(viewHolder.activity())
        }
        downloadDialog?.show()
        downloadDialog?.updateSureButton(R.string.rs10207, R.drawable.company_bg_1)
        // The listeners are set again on each export so they capture the query map built for this
        // click.
        this.downloadDialog?.setStartListener { task: ExportDialogController.ExportTask ->
            this.requestDownloadInfo(
                task,
                query
            )
        }
        this.downloadDialog?.setUpdateListener { task: ExportDialogController.ExportTask ->
            this.saveTrackFile(
                task
            )
        }
    }

    /**
     * 请求下载接口
     */
    private fun requestDownloadInfo(
        task: ExportDialogController.ExportTask,
        queries: HashMap<String, String>
    ) {
        // A bean stored by an earlier export is reused and the request is skipped, even if the
        // query has changed since.
        val oldBean = downloadDialog?.trackBean
        if (oldBean != null) {
            task.bean = oldBean
            task.advance()
            return
        }
        val email = downloadDialog?.emailText
        if (email != null) {
            // The email is added only when the dialog returns one.
            queries["email"] = email
        }
        queries["unitType"] = StringUtils.unitType()
        // The device time zone id, such as "Europe/Paris", is sent so the server can format times
        // for that zone.
        val zoneId = TimeZone.getDefault().getID()
        queries["zoneId"] = zoneId
        RetrofitClient.getService().exportTrack(
            imei,
            queries
        )
            .compose<BaseBean<String>>(
                RxHelper.contextTransformer(
                    context
                )
            )
            .subscribe(object : BaseSubscriber<BaseBean<String>>() {
                override fun onFailure(errorMsg: String?) {
                    // A failed request is stored as an unsuccessful bean with the error text, so
                    // the task still moves on.
                    val bean = TrackDownloadBean(false, null, errorMsg)
                    task.bean = bean
                    downloadDialog?.setTrackBean(bean)
                    task.advance()
                }

                override fun onResult(respondBody: BaseBean<String>?) {
                    // Success means a non-null response with code 0; the link is taken from data
                    // and the message from result.
                    val bean = TrackDownloadBean(
                        respondBody != null && respondBody.code == 0,
                        respondBody?.data,
                        respondBody?.result
                    )
                    task.bean = bean
                    // Saving the bean in the dialog is what allows the shortcut at the top of this
                    // method on the next export.
                    downloadDialog?.setTrackBean(bean)
                    task.advance()
                }
            })
    }

    /**
     * 保存轨迹文件
     */
    private fun saveTrackFile(task: ExportDialogController.ExportTask) {
        var url: String? = task.bean?.url
        if (!TextUtils.isEmpty(url)) {
            if (url?.startsWith("http") != true) {
                url = "http:$url"
            }
        }
        RetrofitClient.getService().downloadStream(url.toString())
            .compose<ResponseBody>(
                RxHelper.contextTransformer(
                    context
                )
            )
            .subscribe(object : BaseSubscriber<ResponseBody>() {
                // A failed download records a null path and still moves the task on, so the dialog
                // can end the flow.
                override fun onFailure(message: String?) {
                    task.setResultPath(null)
                    task.advance()
                }

                override fun onResult(respondBody: ResponseBody?) {
                    val bytes = respondBody?.byteStream()
                    // The file is named from the current date string plus the extension of the
                    // link, and the task moves on once the callback returns a path.
                    UrlHelper.saveFile(
                        context,
                        bytes,
                        DateUtils.date2String(
                            Date()
                        ) + "." + UrlHelper.getExtension(url.toString())
                    ) { path: String? ->
                        task.setResultPath(path)
                        task.advance()
                    }
                }
            })
    }

    override fun onPause() {
        super.onPause()
        // Stops the replay animation whenever the screen leaves the foreground.
        mapView?.stopAnimation()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the map wrapper when the view is destroyed.
        mapView?.reset()
    }
}
