/*
 * Connects a track-replay panel (a QuickSelectViewV2) to a map-specific replay controller and a
 * ReplayHelper that drives the playback. initUtils must run before initView: initView dereferences
 * the stored FragmentManager with !!, and it hands the day, week and custom dialog helpers built
 * in initUtils to the panel. When the map reports that it has loaded, a Google or Baidu controller
 * subclass is created and registered with the ReplayHelper. From then on, playback progress and
 * status flow from the controller into the panel, and the panel's drags, speed, play and travel
 * selections flow back into the ReplayHelper. Panel drags also update the map padding and the
 * bottom offset the controllers read.
 */
package com.ww.tracknew.utils.map

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentManager
import timeline.TimeSlot as ClickableData
import bean.DeviceInfo
import bean.ReplaySpeed
import timeline.TimeRange
import timeline.TravelState as TravelInfo
import callback.DataChangeInterface
import callback.ReplayChangedInterface
import com.baidu.mapapi.map.BaiduMap
import com.google.android.gms.maps.GoogleMap
import com.replayinfolibrary.widget.DraggableScrollViewGroup
import com.replayinfolibrary.widget.QuickSelectViewV2
import com.ww.TRACKINGBD.R
import com.ww.tracknew.utils.AppContextHolder
import com.ww.tracknew.utils.map.interfaces.MapLoadedCallBack
import com.ww.tracknew.wkactivity.CommandDeviceSelectActivity
import app.view.StringUtils
import app.view.ViewUtils
import config.DialogConfig
import app.replay.controller.ReplayController
import device.DeviceActions
import dialog.CustomSelectHelper
import dialog.DaySelectHelper
import dialog.WeekSelectHelper
import app.replay.bean.GeoPoint
import app.replay.bean.ReplayPoint
import helper.ViewHelper
import app.replay.helper.ReplayHelper
import com.blankj.utilcode.util.SizeUtils as DensityUtils
import com.blankj.utilcode.util.TimeUtils as DateUtils
import java.text.SimpleDateFormat

class ReplayInfoHelper(private val mContext: Context) {
    /**
     * Kept only for reference; the dragged-panel listener drives layout through mapManyUtils and
     * the controller instead.
     */
    private var mapViewContainer: View? = null
    /**
     * Read lazily by both controllers' getDeviceIcon through toString(), so a null value is passed
     * on as the text "null".
     */
    private var iconType: String? = null
    private var mapManyUtils: MapManyUtils? = null
    private var replayHelper: ReplayHelper? = null
    /**
     * Null until the map's loaded callback fires, so showBestInMap, setScreenPointOffset and
     * setMapType do nothing before that.
     */
    private var replayHelperCallBack: ReplayController? = null
    private var fragmentManager: FragmentManager? = null
    private var imei: String? = null
    /**
     * Bottom space left for the panel, recomputed on every panel drag; the controllers'
     * getScreenPointOffset read it at call time, so they see the latest value.
     */
    private var paddingBottomHeight = 0
    private var topHeight = 0
    private var replayChangedInterface: ReplayChangedInterface? = null
    /**
     * initView sets this and replayChangedInterface to the same panel object; this one is assigned
     * even when the panel is null.
     */
    private var quickSelectView: QuickSelectViewV2? = null

    private var daySelectHelper: DaySelectHelper? = null
    private var weekSelectHelper: WeekSelectHelper? = null
    private var customSelectHelper: CustomSelectHelper? = null

    /**
     * Formats the panel's figures; an empty or null mileage or speed is shown as "-" but still
     * gets its unit, e.g. null mileage gives the formatted "-" followed by the km unit.
     */
    private val dataChangeInterfaceImpl: DataChangeInterface = object : DataChangeInterface {
        override fun mileage2Unit(mileage: String?): String {
            return StringUtils.formatNumber(if (mileage.isNullOrEmpty()) "-" else mileage) + StringUtils.formatUnit("km")
        }

        override fun speed2Unit(speed: String?): String {
            return StringUtils.formatNumber(if (speed.isNullOrEmpty()) "-" else speed) + StringUtils.formatUnit("km/h")
        }

        override fun mills2Duration(mills: String?): String {
            // When the formatted duration comes back empty, "-" is shown instead.
            val duration = DeviceActions.formatDuration(mills)
            return if (duration.isEmpty()) "-" else duration
        }
    }

    /**
     * Builds the info window for a start or end marker; gpsTime is in seconds and is multiplied by
     * 1000 for the millisecond-based formatter. With a null point no view is built.
     */
    private fun getStartEndPointView(point: ReplayPoint?, type: Int): View? {
        val viewHelper: ViewHelper
        if (null == point) {
            return null
        }
        val pointView = LayoutInflater.from(mContext).inflate(R.layout.replay_marker_start_end_point_info, null)
        viewHelper = ViewHelper.create(mContext, pointView)
        viewHelper.setText(
            R.id.start_date,
            DateUtils.millis2String(point.gpsTime * 1000, SimpleDateFormat("MM-dd HH:mm:ss"))
        )
        // A missing address falls back to a fixed string resource.
        viewHelper.setText(R.id.address, if (TextUtils.isEmpty(point.address)) AppContextHolder.getString(R.string.rs10933) else point.address)
        // Type 1 is the start point, type 2 the end point
        if (type == 1 || type == 2) {
            viewHelper.setText(
                R.id.point_name,
                AppContextHolder.getString(if (type == 1) R.string.rs10931 else R.string.rs10932)
            )
        }
        return pointView
    }

    /**
     * Wraps the GoogleMap in a controller whose hooks return the app's marker images and info
     * views, and which mirrors playback back into the panel. The controller is stored for map
     * commands and registered as the ReplayHelper's callback, so it only takes effect if initUtils
     * already supplied a ReplayHelper.
     */
    private fun initReplayHelper(googleMap: GoogleMap) {
        val googleReplayHelper: GoogleReplayHelper = object : GoogleReplayHelper(mContext, googleMap) {
            override fun getScreenPointOffset(): Array<Int?> {
                // Left, top and right are fixed at 200; the bottom follows the panel's current
                // height.
                return arrayOf<Int?>(200, 200, 200, paddingBottomHeight)
            }

            override fun getEndPointResId(): Int {
                return R.mipmap.replay_icon_ww_end_point
            }

            override fun getStartPointResId(): Int {
                return R.mipmap.replay_icon_ww_start_point
            }

            override fun getStayPointResId(): Int {
                return R.mipmap.replay_icon_ww_stay_point
            }

            override fun getStayPointView(num: Int): View? {
                return getCustomStopPointView(num)
            }

            override fun getDeviceIcon(): Int {
                return DeviceActions.getDeviceIconRes(iconType.toString(), "1", "", "", "")
            }

            override fun getStopPointViewInfo(point: ReplayPoint?, type: Int): View? {
                return getViewInfo(point, type)
            }

            // Maps playback state to the panel's codes: 0 while replaying, 1 when stopped.
            override fun replayStatus(isReplaying: Boolean) {
                super.replayStatus(isReplaying)
                if (isReplaying) {
                    if (null != replayChangedInterface) replayChangedInterface!!.setPlayStatus(0)
                } else {
                    if (null != replayChangedInterface) replayChangedInterface!!.setPlayStatus(1)
                }
            }

            override fun replayProgress(progress: Int) {
                super.replayProgress(progress)
                // Looks up the point at the new index so the panel can show it together with the
                // route's total mileage.
                val travel = getItem(progress)
                if (null != quickSelectView) quickSelectView!!.setCurrentPoint(travel, getTotalMileage())
                if (null != quickSelectView) quickSelectView!!.setCurrentProgress(progress)
            }

            override fun dragToProgress(progress: Int, travel: GeoPoint?, flag: Int) {
                super.dragToProgress(progress, travel, flag)
                val travelInfo = getItem(progress)
                if (null != quickSelectView) quickSelectView!!.setCurrentPoint(travelInfo, getTotalMileage())
                if (null != quickSelectView) quickSelectView!!.setCurrentProgress(progress)
            }
        }
        replayHelperCallBack = googleReplayHelper
        if (null != replayHelper) replayHelper!!.setCallback(googleReplayHelper)
    }

    /**
     * Same wiring as initReplayHelper for a BaiduMap; the one difference is the bottom screen
     * offset, which adds 200 to the panel height.
     */
    private fun initReplayHelperBaidu(baiduMap: BaiduMap) {
        val baiduReplayHelper: BaiduReplayHelper = object : BaiduReplayHelper(mContext, baiduMap) {
            override fun getScreenPointOffset(): Array<Int?> {
                return arrayOf<Int?>(200, 200, 200, 200 + paddingBottomHeight)
            }

            override fun getEndPointResId(): Int {
                return R.mipmap.replay_icon_ww_end_point
            }

            override fun getStartPointResId(): Int {
                return R.mipmap.replay_icon_ww_start_point
            }

            override fun getStayPointResId(): Int {
                return R.mipmap.replay_icon_ww_stay_point
            }

            override fun getStayPointView(num: Int): View? {
                return getCustomStopPointView(num)
            }

            override fun getDeviceIcon(): Int {
                return DeviceActions.getDeviceIconRes(iconType.toString(), "1", "", "", "")
            }

            override fun getStopPointViewInfo(point: ReplayPoint?, type: Int): View? {
                return getViewInfo(point, type)
            }

            override fun replayStatus(isReplaying: Boolean) {
                super.replayStatus(isReplaying)
                if (isReplaying) {
                    if (null != replayChangedInterface) replayChangedInterface!!.setPlayStatus(0)
                } else {
                    if (null != replayChangedInterface) replayChangedInterface!!.setPlayStatus(1)
                }
            }

            override fun replayProgress(progress: Int) {
                super.replayProgress(progress)
                val travel = getItem(progress)
                if (null != quickSelectView) quickSelectView!!.setCurrentPoint(travel, getTotalMileage())
                if (null != quickSelectView) quickSelectView!!.setCurrentProgress(progress)
            }

            override fun dragToProgress(progress: Int, travel: GeoPoint?, flag: Int) {
                super.dragToProgress(progress, travel, flag)
                val travelInfo = getItem(progress)
                if (null != quickSelectView) quickSelectView!!.setCurrentPoint(travelInfo, getTotalMileage())
                if (null != quickSelectView) quickSelectView!!.setCurrentProgress(progress)
            }
        }
        replayHelperCallBack = baiduReplayHelper
        if (null != replayHelper) replayHelper!!.setCallback(baiduReplayHelper)
    }

    /**
     * Returns the panel and replay to a fresh state before a new query: clears the quick-button
     * selection with -1, releases the replay, and resets progress, play status and travel data.
     * Then it selects button type again. The range is applied only when both start and end are
     * non-zero.
     */
    fun reInit(type: Int, start: Long = 0, end: Long = 0, isProgressReset: Boolean = false) {
        if (null != this.quickSelectView) this.quickSelectView!!.setCheckedBtn(-1)
        if (null != this.replayHelper) this.replayHelper!!.release()
        if (null != this.replayChangedInterface) this.replayChangedInterface!!.resetProgress()
        if (null != this.replayChangedInterface) this.replayChangedInterface!!.resetPlayStatus()
        if (null != this.replayChangedInterface) this.replayChangedInterface!!.clearTravelData()

        if (start != 0L && end != 0L)
            if (null != this.quickSelectView) this.quickSelectView!!.setRangeAndFlag(start, end)

        if (isProgressReset) {
            // The flag is forced to true when a progress reset is requested, otherwise it is true
            // only for type 0.
            if (null != this.quickSelectView) this.quickSelectView!!.setCheckedBtn(type, true)
        } else {
            if (null != this.quickSelectView) this.quickSelectView!!.setCheckedBtn(type, if (type == 0) true else false)
        }
    }

    /**
     * Registers the travel-selection handler, so it must run after replayChangedInterface is set;
     * initView calls it last.
     */
    private fun setTravelSelectListener() {
        if (null == this.replayChangedInterface) {
            return
        }
        this.replayChangedInterface!!.setTravelSelectListener { info: TravelInfo?, isAll: Boolean ->
            val points = info?.info?.points?.filterNotNull()
            if (null != points) {
                // With 5 points the total and current progress become 4 and the replay is
                // positioned on the last point, index 4.
                val allPointSize = if (points.size == 0) 1 else points.size
                if (null != this@ReplayInfoHelper.replayChangedInterface) this@ReplayInfoHelper.replayChangedInterface!!.setTotalProgress(allPointSize - 1)
                if (null != this@ReplayInfoHelper.replayChangedInterface) this@ReplayInfoHelper.replayChangedInterface!!.setCurrentProgress(allPointSize - 1)
                // The previous replay is released before the new points are loaded.
                if (null != this@ReplayInfoHelper.replayHelper) this@ReplayInfoHelper.replayHelper!!.release()
                if (null != this@ReplayInfoHelper.replayHelper) this@ReplayInfoHelper.replayHelper!!.setReplayData(points, isAll)
                if (null != this@ReplayInfoHelper.replayHelper) this@ReplayInfoHelper.replayHelper!!.dragToIndex(points.size - 1)
            }
            if (null != this@ReplayInfoHelper.quickSelectView) this@ReplayInfoHelper.quickSelectView!!.setSelectTravelViewInfo(info)
        }
    }

    fun getAppMapType(): Int? {
        return if (null != this.mapManyUtils) this.mapManyUtils!!.getAppMapType() else null
    }

    /**
     * Inflates a stop marker labelled with its sequence number.
     */
    fun getCustomStopPointView(num: Int): View? {
        val v = LayoutInflater.from(mContext).inflate(R.layout.replay_marker_stop_point, null)
        val tvNum = v.findViewById<TextView>(R.id.num)
        tvNum?.text = num.toString()
        return v
    }

    fun getMContext(): Context {
        return this.mContext
    }

    @SuppressLint("SetTextI18n", "SimpleDateFormat")
    fun getStopPointView(point: ReplayPoint?): View? {
        val viewHelper: ViewHelper
        if (null == point) {
            return null
        }
        val pointView = LayoutInflater.from(mContext).inflate(R.layout.replay_marker_stop_point_info, null)
        val pointName = if (point.stayIndex != -1) point.stayIndex.toString() else ""
        viewHelper = ViewHelper.create(mContext, pointView)
        viewHelper.setText(R.id.point_name, AppContextHolder.getString(R.string.rs10929) + pointName)
        // A zero ACC time hides that row; the text is still set below.
        if (point.stopAccTime.toLong() == 0L) viewHelper.setVisible(false, R.id.acc_time)
        viewHelper.setText(R.id.acc_time, DeviceActions.formatDuration(point.stopAccTime.toString()))
        viewHelper.setText(R.id.stop_time, DeviceActions.formatDuration(point.stayDuration))
        viewHelper.setText(
            R.id.start_date,
            DateUtils.millis2String(point.stayStartTime * 1000, SimpleDateFormat("MM-dd HH:mm:ss"))
        )
        viewHelper.setText(
            R.id.end_date,
            DateUtils.millis2String(point.stayEndTime * 1000, SimpleDateFormat("MM-dd HH:mm:ss"))
        )
        viewHelper.setText(R.id.address, if (TextUtils.isEmpty(point.address)) AppContextHolder.getString(R.string.rs10933) else point.address)
        return pointView
    }

    @SuppressLint("SetTextI18n", "SimpleDateFormat")
    fun getViewInfo(point: ReplayPoint?, type: Int): View? {
        // Type 0 means a stay point; every other type goes to the start/end builder, which names
        // the point only for 1 and 2.
        return if (type == 0) getStopPointView(point) else getStartEndPointView(point, type)
    }

    /**
     * Stores the replay helper and fragment manager and prepares the three date-range dialogs. The
     * dialog style, confirm and cancel texts and empty layout are set through the DialogConfig
     * type rather than on this helper.
     */
    fun initUtils(replayHelper: ReplayHelper?, fragmentManager: FragmentManager?) {
        this.fragmentManager = fragmentManager
        this.replayHelper = replayHelper

        DialogConfig.setDialogStyle(R.style.by_notice_dialog_dark)
        DialogConfig.setConfirmText(R.string.replay_time_confirm)
        DialogConfig.setCancelText(R.string.replay_time_cancel)
        DialogConfig.setEmptyLayout(R.layout.item_empty_view_iopgps)

        // The day dialog gets seven day labels in this order.
        daySelectHelper = DaySelectHelper(mContext, R.style.by_notice_dialog_dark)
            .setBackgroundRes(R.drawable.company_bg_1)
            .setTitleRes(R.string.rs10207)
            .setHintRes(R.string.rs10914)
            .setDayLabels(
                arrayListOf(
                    mContext.getString(R.string.rs10921),
                    mContext.getString(R.string.rs10915),
                    mContext.getString(R.string.rs10916),
                    mContext.getString(R.string.rs10917),
                    mContext.getString(R.string.rs10918),
                    mContext.getString(R.string.rs10919),
                    mContext.getString(R.string.rs10920)
                )
            )
        // The week dialog is anchored to the time initUtils runs, not the time it is shown.
        weekSelectHelper = WeekSelectHelper(mContext, R.style.by_notice_dialog_dark)
            .setBackgroundRes(R.drawable.company_bg_1)
            .setTitleRes(R.string.rs10207)
            .setNameRes(R.string.rs10922)
            .setHintRes(R.string.rs10914)
            .setCurrentTime(System.currentTimeMillis())
        customSelectHelper = CustomSelectHelper(mContext, R.style.by_notice_dialog_dark)
            .setBackgroundRes(R.drawable.company_bg_1)
            .setQuickLabels(
                R.string.rs10232,
                R.string.time_yesterday,
                R.string.rs10234,
                R.string.rs10235
            )
            .setRangeLabels(
                R.string.rs10255,
                R.string.rs10256
            )
            .setTitleRes(R.string.rs10207)
            .setNameRes(R.string.rs10477)
    }

    /**
     * The panel is passed in as replayChangedInterface. This replaces flContent's children with
     * the map view and waits for the map to load before creating a controller. It configures the
     * panel's texts, dialogs, speeds and listeners, so a null panel leaves everything except the
     * map unwired.
     */
    fun initView(replayChangedInterface: QuickSelectViewV2?, mapViewContainer: View?, alphaMask: View?, flContent: ViewGroup?, topLimitView: ImageView?) {
        this.mapViewContainer = mapViewContainer

        mapManyUtils = MapManyUtils(mContext, fragmentManager!!)
        mapManyUtils!!.processEventByUser(true)
        val mapView = mapManyUtils!!.getMapView()
        flContent?.removeAllViews()
        flContent?.addView(mapView)
        mapManyUtils!!.setMapInterface(object : MapLoadedCallBack {
            // Any map object other than GoogleMap or BaiduMap is ignored, leaving no controller.
            override fun loaded(map: Any) {
                if (map is GoogleMap) {
                    initReplayHelper(map)
                } else if (map is BaiduMap) {
                    initReplayHelperBaidu(map)
                }
            }
        })

        // Three speeds, passed to ReplayHelper.setDurationUnit as 10, 7 and 1; the middle one is
        // the default.
        val speedList = arrayListOf(
            ReplaySpeed().also { it.nameRes = R.string.rs10926; it.speed = 10L },
            ReplaySpeed().also { it.nameRes = R.string.rs10927; it.speed = 7L },
            ReplaySpeed().also { it.nameRes = R.string.rs10928; it.speed = 1L }
        )
        if (null != replayChangedInterface) {
            replayChangedInterface.setTopLimitView(topLimitView)
            replayChangedInterface.refreshTravelList()
            this.replayChangedInterface = replayChangedInterface

            val quickBtnTextList = arrayListOf(
                replayChangedInterface.getMContext().getString(R.string.rs10923),
                replayChangedInterface.getMContext().getString(R.string.rs10924),
                replayChangedInterface.getMContext().getString(R.string.rs10922),
                replayChangedInterface.getMContext().getString(R.string.rs10477)
            )

            replayChangedInterface.setQuickBtnTextList(quickBtnTextList)
            replayChangedInterface.setDayDialogImpl(daySelectHelper)
            replayChangedInterface.setWeekDialogImpl(weekSelectHelper)
            replayChangedInterface.setCustomDialogImpl(customSelectHelper)

            // Keeps the map padding and the mask's fade in step with the dragged panel
            replayChangedInterface.setTopOffsetListener { paddingTop, firstTopHeight, secondTopHeight, thirdTopHeight, stepList ->
                val padding = thirdTopHeight - paddingTop
                // When the middle height equals the default, the controller refits the route on
                // the map.
                if (secondTopHeight == DraggableScrollViewGroup.defaultTopHeight) {
                    if (null != replayHelperCallBack) replayHelperCallBack!!.showBestInMap()
                }
                topHeight = paddingTop
                paddingBottomHeight = padding
                if (null != mapManyUtils) mapManyUtils!!.setMapPadding(
                    0,
                    0,
                    0,
                    paddingBottomHeight - DensityUtils.dp2px(20f)
                )
                // The mask is hidden once the panel is within 30px of stepList[2]. Otherwise, with
                // paddingTop 500, firstTopHeight 200 and stepList[2] 1000, the ratio is 0.2 and
                // alpha becomes 0.8.
                if (stepList[2] <= paddingTop + 30) alphaMask?.alpha = 0f
                else alphaMask?.alpha =
                    1f - ((paddingTop * 1.0f - firstTopHeight - 100) / stepList[2]).coerceAtMost(1f)
                // Unlike the controllers' defaults, the top offset here follows the panel's top.
                if (null != replayHelperCallBack) replayHelperCallBack!!.setScreenPointOffset(
                    arrayOf<Int?>(
                        200,
                        topHeight,
                        200,
                        paddingBottomHeight
                    )
                )
            }
        }

        this.quickSelectView = replayChangedInterface
        if (null != this.replayChangedInterface) {
            this.replayChangedInterface!!.setDataChangeHelper(dataChangeInterfaceImpl)
            this.replayChangedInterface!!.setReplaySpeedChangedListener { info: ReplaySpeed ->
                if (null != replayHelper) replayHelper!!.setDurationUnit(
                    info.speed
                )
            }
            this.replayChangedInterface!!.setSpeedBtnTextList(speedList)
            this.replayChangedInterface!!.setReplaySpeed(speedList[1])
            this.replayChangedInterface!!.setProgressListeners(
                { index: Int, isTouching: Boolean ->
                    if (isTouching && null != replayHelper) replayHelper!!.dragToIndex(
                        index
                    )
                }, {
                    // The second and third progress callbacks save the replay state and resume
                    // unless a saved state blocks it.
                    if (null != replayHelper) replayHelper!!.saveState()
                }, {
                    if (null != replayHelper) replayHelper!!.resumeUnlessSaved()
                }
            )
            this.replayChangedInterface!!
                .setPlayStatusChangedListener { status: Int ->
                    if (status == 0) {
                        if (null != replayHelper) replayHelper!!.stopAnimation()
                    } else if (status == 1) {
                        if (null != replayHelper) replayHelper!!.resume()
                    }
                }
            setTravelSelectListener()
        }
    }

    /**
     * Unlike reInit, leaves the travel data and quick-button selection untouched.
     */
    fun reset() {
        if (null != replayHelper) replayHelper!!.release()
        if (null != replayChangedInterface) replayChangedInterface!!.resetProgress()
        if (null != replayChangedInterface) replayChangedInterface!!.resetPlayStatus()
    }

    /**
     * Does nothing before initView has set the panel, so a callback given earlier is dropped.
     */
    fun setClickableDataRequestCallback(callback: (_: List<ClickableData>, currentIndex: Int) -> Unit) {
        if (null != replayChangedInterface) replayChangedInterface!!.setClickableDataRequestCallback { dataList, currentIndex ->
            callback(dataList, currentIndex)
        }
    }

    fun setClickableTimeDataStatus(clickableDataList: MutableList<ClickableData>?, currentIndex: Int) {
        if (null != replayChangedInterface) replayChangedInterface!!.setClickableTimeDataStatus(clickableDataList, currentIndex)
    }

    /**
     * Stores the device for the selection screen and icon lookup, shows it on the panel, and seeds
     * the recent range with the last 60 seconds (now minus 60,000 ms to now).
     */
    fun setDefaultData(imei: String?, name: String?, iconType: String?) {
        this.imei = imei
        this.iconType = iconType
        if (null != quickSelectView) {
            val deviceInfo = DeviceInfo<Any>()
            deviceInfo.name = name
            deviceInfo.imei = imei
            quickSelectView!!.setDevice(deviceInfo)
        }
        setRecentData(TimeRange(System.currentTimeMillis() - 60 * 1000, System.currentTimeMillis()))
    }

    /**
     * The type D only types the panel's listener argument, which is ignored; the current imei, or
     * an empty list when null, is sent with single-select on.
     */
    fun <D> setDeviceClickedListener(launcher: ActivityResultLauncher<Intent>?) {
        if (null == replayChangedInterface) return
        replayChangedInterface!!.setDeviceClickedListener { _: DeviceInfo<D>? ->
            val ids = ArrayList<String?>()
            if (null != imei) ids.add(imei)
            val bundle = Bundle()
            bundle.putStringArrayList("data", ids)
            bundle.putBoolean("isSingleSelect", true)
            ViewUtils.startActivityWith(getMContext(), CommandDeviceSelectActivity::class.java, bundle, launcher)
        }
    }

    /**
     * Has no effect until the map has loaded and a controller exists.
     */
    fun setMapType(isSatellite: Boolean) {
        if (null != replayHelperCallBack)
            replayHelperCallBack!!.setMapType(isSatellite)

    }

    fun setRecentData(timeRange: TimeRange?) {
        if (null != quickSelectView) quickSelectView!!.setRecentData(timeRange)
    }

    fun setTimeSelectListener(listener: (TimeRange) -> Unit) {
        if (null != replayChangedInterface) replayChangedInterface!!.setTimeSelectListener { timeRange ->
            listener(timeRange)
        }
    }

    /**
     * Passes the full travel to the panel and then selects it there.
     */
    fun setTravelAllData(travelAll: TravelInfo?) {
        if (null != replayChangedInterface) replayChangedInterface!!.setTravelAllData(travelAll)
        if (null != quickSelectView) quickSelectView!!.selectAllTravel()
    }

    fun setTravelStateData(travelList: MutableList<TravelInfo>?) {
        if (null != replayChangedInterface) replayChangedInterface!!.setTravelStateData(travelList)
    }

}
