/*
 * Drives the vehicle map tab: it hosts a map, draws markers for the account's devices and lets the
 * user select one device, whose details fill a bottom sheet. Two polling loops run on a
 * main-looper Handler, and each reschedules itself 10 s after it runs. The list loop fetches all
 * devices and redraws markers under a rising version number. The detail loop fetches the selected
 * device's detail and address. The selection lives in currentVehicleBean, currentDeviceIndex and
 * isRangeIndex; it is set from a marker tap, the prev and next buttons or an imei search, and
 * cleared by tapping empty map. Polling waits for the map's loaded callback, stops in onPause and
 * restarts in onResume, while POIs are fetched per account and drawn only inside the visible
 * bounds.
 */
package com.ww.tracknew.wkfragement.viewmodel

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageButton
import android.widget.RelativeLayout
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.wanway.ui.dialog.AlertInputDialog
import com.wanway.utils.common.Acache
import com.ww.appcore.bean.DeviceDetailBean
import com.ww.appcore.bean.IEvent
import com.ww.appcore.constans.LatLngCommon
import com.ww.appcore.net.callback.OnHttpResultListener
import event.Event
import event.EventBus as EventBusUtil
import com.ww.mapllibrary.utils.map.bean.MapExtraData
import com.ww.track.HttpUrl
import com.ww.track.R
import com.ww.track.activity.AlarmActivity
import com.ww.track.activity.ElectricFenceActivity
import com.ww.track.activity.InstructionsActivity
import androidx.core.os.bundleOf
import com.ww.tracknew.wkactivity.ReplayActivityV2
import com.ww.track.activity.TracingActivity
import com.ww.track.activity.webview.WebDeviceSettingActivity
import com.ww.track.aop.annotation.JPermission
import com.ww.track.aop.aspectj.JPermissionAspect
import app.binding.ToolbarBinding as IterFragmentVehicleMapBinding
import com.ww.track.model.VehicleListModel
import com.ww.track.utils.CommonUtils
import com.ww.track.utils.InformationSettingViewUtils
import base.BaseActivity2 as AppViewModel
import base.ViewBindingHolder as ViewInterface
import com.ww.tracknew.cache.webutils.WebLangHelper
import com.ww.tracknew.utils.AppResUtils
import com.ww.tracknew.utils.DeviceNoticeDialogHelper
import com.ww.tracknew.utils.DevicesUtils
import com.ww.tracknew.utils.LatLngCacheHelper
import com.ww.tracknew.utils.VehicleDataProcessHelper
import com.ww.tracknew.utils.VehicleMapInfoRenderHelper
import com.ww.tracknew.utils.VehicleMapNetworkUtils
import com.ww.tracknew.utils.map.MapChooseDialog
import com.ww.tracknew.utils.map.MapManyUtils
import com.ww.tracknew.utils.map.bean.MarkerInfoBean
import com.ww.tracknew.utils.map.google.utils.StreetViewGoogleHelper
import com.ww.tracknew.utils.map.interfaces.LocationResultInterface
import com.ww.tracknew.utils.map.interfaces.MapClickListener
import com.ww.tracknew.utils.map.interfaces.MapLoadedCallBack
import com.ww.tracknew.utils.map.interfaces.MapWindowInfoClickListener
import com.ww.tracknew.utils.map.interfaces.MarkerClickListener
import com.ww.tracknew.utils.poi.PoiHelper
import com.ww.tracknew.utils.poi.bean.PoiCommonBean
import java.util.ArrayList
import java.util.HashMap
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory
import org.greenrobot.eventbus.EventBus
import util.Logger

/**
 * @Description     : 车辆分布fragment
 */
class IterFragmentVehicleViewModel : AppViewModel<ViewInterface<IterFragmentVehicleMapBinding>>() {


    /**
     * Binding of the whole screen, taken from the view holder in onViewCreated; views are reached
     * through safe calls, so work done while it is null touches no views.
     */
    private var dataBinding: IterFragmentVehicleMapBinding? = null
    private var informationSettingViewUtils: InformationSettingViewUtils? = null
    private var vehicleMapNetworkUtils: VehicleMapNetworkUtils? = null
    private var vehicleModel: VehicleListModel? = null
    private var poiHelper: PoiHelper? = null
    /**
     * Account whose devices and POIs are requested; read from the cache as an int in onViewCreated
     * and replaced by changeAccountId.
     */
    private var mAccountId = ""
    private var scope: CoroutineScope? = null
    private var launch: Job? = null
    /**
     * Behaviour of the device sheet; clickMapEmpty hides it, and the next rendered detail shows it
     * again, collapsed.
     */
    var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    /**
     * Replaced by a fresh instance on each initMap call, so listeners always belong to the map
     * currently attached.
     */
    private var mapManyUtils: MapManyUtils? = null    //地图工具类

    /**
     * Overwritten with the map's own type in initMap and sent as text with each detail request.
     */
    private var mapType =1 //地图类型
    /**
     * While true, refreshDetail and refreshList schedule nothing, so neither polling loop can be
     * started.
     */
    var isStop = false              //fragment生命周期标识（监听页面隐藏显示时）

    /** 当前选中设备详情数据 */
    var currentVehicleBean: DeviceDetailBean? = null

    /** 是否是单设备登录 */
    private var isSingleDeviceLogin = false

    /**
     * Runs both polling loops through callBack on the main thread, so each poll and its view work
     * start there.
     */
    private var mHandler: Handler? = null
    /**
     * Whether the device controls are shown. It starts true so that setting it false in
     * onViewCreated counts as a change: ObservableField only notifies when the value differs, and
     * the callback must fire to hide the street view and fence buttons.
     */
    private val isShowShare = ObservableField<Boolean>(true)
    /**
     * Position of the selected device, used by the location, street view and navigation buttons;
     * null while nothing is selected.
     */
    private var currentVehicleLatLng: LatLngCommon? = null  //当前车辆经纬度
    /**
     * Latest user position, filled by the map's location callback.
     */
    private var currentUserLatLng: LatLngCommon? = null     //用户当前定位位置的经纬度

    /** 总设备列表 */
    private var allDeviceList = ArrayList<Map<String, String>>()     // 设备列表数据

    /** 总设备数量 */
    private val currentDeviceCount = ObservableField(-1)

    /** 当前设备下标 */
    private var currentDeviceIndex = -1

    /**
     * One-shot flag set by an imei search: the next detail render zooms to 15 on the device, then
     * clears it.
     */
    private var isShowDeviceBestZoom = false     //true 是缩放到并扩大

    /**
     * Lets only the first list render after a map load or account change move the camera to fit
     * the devices.
     */
    private var isFirstZoom = true     //第一次是否缩放显示

    private var vehicleMapInfoRenderHelper: VehicleMapInfoRenderHelper? = null

    private var lastLatLng: LatLngCommon? = null     //最后一次定位经纬度

    private var isFirstIntoCenter = true

    /**
     * Incremented on each list render and stamped on the markers drawn in that pass. Zero means no
     * list has been rendered yet, and drawMarker then leaves the marker without a version.
     */
    private var version = 0

    /**
     * Whether the device-count notice may still appear before grouping is turned on; reset by a
     * new map or a new account.
     */
    private var isShowNotice = true

    /**
     * Last slide offset reported by the sheet, reapplied by listenerBottomSheet after the heights
     * are measured again.
     */
    private var bottomSheetFloat = 0f
    /**
     * Measured sheet height and the peek height derived from it in listenerBottomSheet;
     * renderOperateBtn uses both to place the buttons.
     */
    private var currentBottomSheetHeight = 0
    private var currentPeekHeight = 0

    /**
     * Set by the map's loaded callback and cleared by setMapRelease. List results, POI requests
     * and polling on resume are ignored until it is true.
     */
    private var isMapLoaded = false

    private var isNeedReloadList = true

    /**
     * Instruction permission fetched on each resume; a changed value re-runs initOperateView.
     */
    private val isSendInstructPer = ObservableField<Boolean>(false)

    /** While following, each detail update centres the map on the selected device. */
    var isFollowing = false

    /** The map runs while the tab is shown and pauses while it is hidden. */
    var isMapActive = true
        set(value) {
            field = value
            if (value) mapManyUtils?.onResume() else mapManyUtils?.onPause()
        }

    /** Polling restarts when the tab is shown again, once the map has loaded; hiding it stops polling through stopRefresh. */
    var isPollingPaused = false
        set(value) {
            field = value
            // Only clearing the pause restarts polling, and only after the map has loaded; setting
            // it true changes nothing in the handler.
            if (!value && isMapLoaded) { refreshDetail(false); refreshList() }
        }

    /** Shows or hides the selected device's info window. */
    var isInfoWindowShown = true
        set(value) {
            field = value
            // The imei serves as the window tag; with no selection nothing happens.
            currentVehicleBean?.imei?.let { if (value) mapManyUtils?.showWindowInfo(it) else mapManyUtils?.hideWindowInfo(it) }
        }

    /** Turns the traffic layer on or off, as the traffic button does. */
    fun setTrafficEnabled(enabled: Boolean) {
        // Keeps the traffic button's activated look in step with the layer, so a later tap toggles
        // from the right state.
        dataBinding?.lk?.isActivated = enabled
        mapManyUtils?.setTrafficEnabled(enabled)
    }

    override fun getLayoutId(): Int = R.layout.iter_fragment_vehicle_map

    /**
     * Order matters here. The helpers and the handler must exist before initView builds the map,
     * whose callbacks use them. initListener must also register the isShowShare callback before
     * the value is set false, so the share-dependent buttons start hidden.
     */
    override fun onViewCreated(view: View) {
        AppResUtils.init(getContext())
        isNeedReloadList = true
        dataBinding = viewHolder.binding()
        mAccountId = Acache.get().getInt("accountId").toString()
        initUtils()
        initView()
        initListener()
        isShowShare.set(false)
    }

    /**
     * Creates the helpers, the IO scope and the polling handler; callBack, used here, is a
     * property initialised with the object, so it already exists.
     */
    private fun initUtils() {
        poiHelper = PoiHelper(getContext())                                                       //poi管理帮助类
        isSingleDeviceLogin = Acache.get().getBoolean("is_device_login")                  //是否是单设备登录
        scope = CoroutineScope(Dispatchers.IO)                                                      //协程
        mHandler = Handler(Looper.getMainLooper(), callBack)                                           //轮询数据处理
        vehicleMapInfoRenderHelper = VehicleMapInfoRenderHelper(getContext())                 //地图信息渲染帮助类
        informationSettingViewUtils =
            InformationSettingViewUtils(getContext())    //设备功能扩展参数信息处理
        vehicleMapNetworkUtils =
            VehicleMapNetworkUtils(getContext())           //地图Model网络请求处理
        vehicleModel = VehicleListModel(getContext())                                         //数据网络请求Model

    }

    private fun initView() {
        // The binding must be set by now, since the non-null assertion throws otherwise.
        val bottomSheet: View = dataBinding!!.bottomSheet
        // The behaviour must exist before initListener sets its state and attaches the slide
        // callback.
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        initOperateView()
        initMap()
    }

    /**
     * Can be called again to rebuild the map. Each call resets the load state, replaces the map
     * view and registers every listener on the new MapManyUtils.
     */
    fun initMap() {
        setMapRelease()             //新开启地图，重置状态
        MapManyUtils(getContext(), viewHolder.fragmentManager()).apply {
            // The old map view is removed first, so only one map is attached to layoutMap.
            dataBinding?.layoutMap?.removeAllViews()
            dataBinding?.layoutMap?.addView(mapView)               //添加地图
            // The qualified this is needed because MapManyUtils has its own mapType, which the
            // apply block would otherwise resolve to.
            this@IterFragmentVehicleViewModel.mapType = getMapType()                                  //保存地图类型
            // The satellite, traffic and grouping buttons lose their activated look, so a later
            // tap on each turns its layer on.
            dataBinding?.wx?.isActivated = false                    //地图操作状态初始化重置
            dataBinding?.lk?.isActivated = false
            dataBinding?.pop?.isActivated = false
            mapManyUtils = this
            // Goes through the permission aspect; the location layer only starts when that path
            // runs enableMyLocation.
            enableMyLocationWithPer()                              //开启定位图层
            setMapInterface(object : MapLoadedCallBack {
                // Everything waits for this point. The camera moves to the cached position at zoom
                // 1, then both polling loops and the POI request start, since each of them checks
                // isMapLoaded.
                override fun loaded() {
                    isMapLoaded = true
                    mapManyUtils?.moveCamera(LatLngCacheHelper.sInstance.cacheLatLng, 1.0f)
                    refreshDetail(true)
                    refreshList()
                    netForPoiList()
                }
            })
            setOnCameraChangeListener {
                if (it == 2)
                    loadPoiList()               //仅在地图移动完成时
            }

            // Builds the info window for a marker tag. Type 1001 looks the tag up in the device
            // list and falls back to the selected device's name when it is missing there, as for a
            // searched device. Type 1002 asks poiHelper for the POI's view, and any other type
            // gets no view.
            setMarkerInfoRenderListener { type, tag ->
                when (type) {
                    1001 -> {
                        DevicesUtils.getDeviceByImei(allDeviceList, tag)?.let {
                            DevicesUtils.getDeviceMarkerInfoView(getContext(), it)
                        } ?: run {
                            getCurrentImeiName()?.second?.let { DevicesUtils.getDeviceMarkerInfoView(getContext(), it) }
                        }
                    }
                    1002 -> {
                        poiHelper?.getPoiWindowInfoViewById(getContext(), tag)
                    }
                    else -> null
                }
            }
            setOnMapClickListener(object : MapClickListener {
                override fun click(latLngCommon: LatLngCommon?) {
                    // A device shown by search is not in the list, so its marker and window are
                    // removed before the selection is cleared; listed devices keep their markers.
                    if (DevicesUtils.getDeviceIndexByImei(allDeviceList, currentVehicleBean?.imei) == -1 && !isRangeIndex) {   // 点击地图时，如果列表中不存在当前设备，则删除其marker
                        removeMarker(currentVehicleBean?.imei.toString())
                    }
                    clickMapEmpty()
                }
            })

            setMapInterface(object : LocationResultInterface {
                override fun locationResult(latLngCommon: LatLngCommon?, extra: Bundle?) {
                    currentUserLatLng = latLngCommon
                }
            })

            //点击设备marker弹出操作界面，点击poi显示信息窗
            setOnMapClickListener(object : MarkerClickListener {
                // A device tap on a marker that is not in the list returns true without selecting
                // it. Otherwise the current animation stops, a searched device's window and marker
                // are removed, and the tapped device is selected from the list. A POI tap clears
                // the selection, centres on the POI and opens its window. All other paths return
                // false.
                override fun markerClick(markerType: Int, latLngCommon: LatLngCommon?, markerInfoBean: MarkerInfoBean?): Boolean {
                    if(markerInfoBean != null) {
                        when(markerType) {
                            1001 -> {
                                if (DevicesUtils.getDeviceIndexByImei(allDeviceList, markerInfoBean.extraData?.tag) == -1) {
                                    return true
                                }
                                showCurrentMarkerAnimal(false)                              //撤重当前点动画
                                if (!isRangeIndex) {
                                    clearWindowInfo(currentVehicleBean?.imei.toString())     //如果为搜索状态，操作当前选中车辆，不删除车
                                    clear(currentVehicleBean?.imei.toString())
                                }
                                showDeviceByImei(markerInfoBean.extraData?.tag, true)
                            }
                            1002 -> {
                                clickMapEmpty()
                                pointToMapCenter(latLngCommon, 200)
                                showWindowInfo(markerInfoBean.extraData?.tag)
                            }
                        }
                    }
                    return false
                }
            })

            setMapInterface(object : MapWindowInfoClickListener {
                override fun click(markerType: Int, latLngCommon: LatLngCommon?, extraData: MapExtraData?) {
                    // Only POI windows react: a tap opens the navigation chooser for the POI's
                    // position, with the map's type.
                    if(markerType == 1002) {
                        MapChooseDialog().showDialogChoose(getContext(), latLngCommon, mapManyUtils!!.mapType)
                    }
                }
            })
        }
    }

    /**
     * Wires the controls once per view creation; most handlers act on currentVehicleBean and do
     * nothing while it is null.
     */
    private fun initListener() {
        //可用性状态监听
        currentDeviceCount.addOnPropertyChangedCallback(changeDeviceBtnEnabled)

        //操作界面是显示
        isShowShare.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Broadcasts the new value on the app event bus with code 100003.
                EventBusUtil.post(Event(100003, isShowShare.get()))
                dataBinding?.street?.visibility = if (isShowShare.get() == true) View.VISIBLE else View.GONE     //关闭状态隐藏
                dataBinding?.fence?.visibility = if (isShowShare.get() == true) View.VISIBLE else View.GONE
            }
        })

        isSendInstructPer.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Permission changes rebuild the button visibility without device instruction
                // info, until the next detail render supplies it.
                initOperateView()     //重置操作界面显示
            }
        })

        // The first measurement is queued before the sheet is forced collapsed, so the peek height
        // gets set on the next layout.
        listenerBottomSheet()

        bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)

        bottomSheetBehavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(p0: View, p1: Float) {
                // While the sheet is invisible, the buttons keep the fixed margin set by
                // listenerBottomSheet, so slide offsets are ignored.
                if (dataBinding?.bottomSheet?.visibility == View.INVISIBLE) { return }
                renderOperateBtn(p1)           //控制操作按钮显示位置（滑动监听）
            }
            override fun onStateChanged(p0: View, state: Int) {
                when (state) {
                    BottomSheetBehavior.STATE_EXPANDED -> {          // 展开
                        dataBinding?.layoutOperate?.expandArrow?.isActivated = true
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {         // 收起
                        dataBinding?.layoutOperate?.expandArrow?.isActivated = false
                    }
                }
            }
        })

        dataBinding?.layoutBase?.copy?.setOnClickListener {
            dataBinding?.layoutBase?.deviceCodeTv?.let {
                // The trimmed text of the field goes to the clipboard, and a toast confirms the
                // copy.
                ClipboardUtils.copyText(it.text.toString().trim())
                ToastUtils.showShort(AppResUtils.getString(R.string.copied))
            }
        }

        dataBinding?.layoutBase?.deviceActiveOwnerTv?.setOnClickListener {
            dataBinding?.layoutBase?.deviceActiveOwnerTv?.let {
                ClipboardUtils.copyText(it.text.toString().trim())
                ToastUtils.showShort(AppResUtils.getString(R.string.copied))
            }
        }

        //刷新操作，重置列表，重置详情
        dataBinding?.refresh?.setOnClickListener {
            // Both loops run at once with a loader. Each call replaces its loop's pending message
            // instead of adding a second chain.
            refreshList(true)
            refreshDetail(true)
        }

        //移动定位图标，移动到当前经纬度
        dataBinding?.location?.setOnClickListener {
            (it as ImageButton).apply {
                // The button alternates: activated centres on the user's own position, and
                // deactivated goes back to the selected device.
                isActivated = !isActivated
                if (!it.isActivated) {
                    mapManyUtils?.pointToMapCenter(currentVehicleLatLng, 500, 250)
                } else {
                    mapManyUtils?.pointToMapCenter(currentUserLatLng, 500, 250)
                }
            }
        }

        //POI显隐切换
        isPoiShow = Acache.get().getBoolean("IS_SHOW_POI", true)
        // The saved preference, shown by default, sets the button's starting look and the
        // isPoiShow flag.
        dataBinding?.poiBtn?.isActivated = isPoiShow
        dataBinding?.poiBtn?.setOnClickListener {
            dataBinding?.poiBtn?.apply {
                isActivated = !isActivated
                if (isActivated) {
                    isPoiShow = true
                    loadPoiList()
                } else {
                    isPoiShow = false
                    removeAllPoi()
                }

                // Stored in the cache, so the choice is read again the next time the view is
                // created.
                Acache.get().setCache("IS_SHOW_POI", isPoiShow)     //记录是否展示Poi
            }
        }

        //电子围栏操作入口
        dataBinding?.fence?.setOnClickListener {
            // The fence screen opens only with a selection. The imei goes as a sticky event with
            // code 4, which stays on the bus after the screen has started.
            currentVehicleBean?.let {
                val map: HashMap<String, Any?> = HashMap()
                map["imei"] = it.imei
                openActivity(ElectricFenceActivity::class.java, false)
                EventBus.getDefault().postSticky(IEvent(4, map))
            }
        }

        //路况切换
        dataBinding?.lk?.setOnClickListener {
            (it as ImageButton).apply {
                isActivated = !isActivated
                mapManyUtils?.setTrafficEnabled(it.isActivated)
            }
        }

        //卫星切换
        dataBinding?.wx?.setOnClickListener {
            (it as ImageButton).apply {
                isActivated = !isActivated
                mapManyUtils?.setMapType(it.isActivated)
            }
        }

        //点聚显隐切换
        dataBinding?.pop?.setOnClickListener {
            (it as ImageButton).apply{
                // Turning grouping off happens at once; turning it on first passes through
                // showPopNotice, which may warn about a large device list before calling back.
                if(isActivated) {
                    changePopStatus(this)
                }else {
                    showPopNotice {
                        changePopStatus(this)
                    }
                }
            }
        }

        //街景访问控件
        dataBinding?.street?.setOnClickListener {
            // Without a selected device position, a toast is shown and nothing opens. Provider
            // type 0 goes through the Google street view check; any other type uses the map's own
            // street view.
            if(currentVehicleLatLng == null) { ToastUtils.showShort(AppResUtils.getString(R.string.rs10068));return@setOnClickListener }
            if (mapManyUtils != null){
                if(mapManyUtils?.appMapType == 0) {
                    openGoogleStreetView(currentVehicleLatLng)     //google街景和第三方街景逻辑不同
                }else {
                    mapManyUtils?.openStreetView(currentVehicleLatLng, "")
                }
            }
        }

        //信号时间 保护点击监听
        dataBinding?.layoutCommon?.dataSignTime?.setOnClickListener {
            ToastUtils.showShort(AppResUtils.getString(R.string.signal_time))
        }

        //定位时间 保护点击监听
        dataBinding?.layoutCommon?.dataLocationTime?.setOnClickListener {
            ToastUtils.showShort(AppResUtils.getString(R.string.location_time))
        }

        //修改名称
        dataBinding?.layoutOperate?.modifyName?.setOnClickListener {
            // Empty input keeps the dialog open and shows a toast. Otherwise the new name is sent
            // along with the device's stored owner, phone, plate and VIN, and on success both
            // loops run at once so the sheet and the markers show the new name.
            AlertInputDialog(getContext()).builder()
                .setTitle(AppResUtils.getString(R.string.modify_device_name))
                .setValue(currentVehicleBean?.name)
                .setHideMsg(true) //不显示提示信息
                .setOnRightClickListener { inputName, dialog ->
                    if (TextUtils.isEmpty(inputName)) {
                        ToastUtils.showShort("${AppResUtils.getString(R.string.rs10021)}！")
                    } else {
                        dialog.dismiss()
                        showLoading()
                        vehicleMapNetworkUtils?.modifyDeviceName(
                            inputName, currentVehicleBean?.imei,
                            currentVehicleBean?.carOwner, currentVehicleBean?.deviceMobile,
                            currentVehicleBean?.licenseNumber, currentVehicleBean?.vin) { success ->
                            hideLoading()
                            if (success) {
                                ToastUtils.showShort(AppResUtils.getString(R.string.rs10075))
                                refreshDetail(false)      //更新page操作区域参数
                                refreshList(false)
                            }
                        }
                    }
                }.show()
        }

    }

    /**
     * Turns on the location layer and starts updates; reached through the permission path and
     * again on every resume once the map is loaded.
     */
    private fun enableMyLocation() {
        mapManyUtils?.enableMyLocation(true)
        mapManyUtils?.startLocation()                //获取定位
    }

    /** The body runs in enableMyLocationWithPer_aroundBody0, through AjcClosure1, once JPermissionAspect has the permissions. */
    @JPermission([Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION])  //底图定位权限
    private fun enableMyLocationWithPer() {
        // Builds the join point for this call from the static part kept in the companion.
        val joinPoint = Factory.makeJP(enableMyLocationJoinPoint, this, this)
        // Reads the permission list from this method's own annotation by reflection.
        val annotation = javaClass.getDeclaredMethod("enableMyLocationWithPer").getAnnotation(JPermission::class.java)
        // Hands the permission aspect a closure over this instance and the join point, together
        // with the annotation; the aspect decides when the body, enableMyLocation, runs.
        JPermissionAspect.aspectOf().doRequestPermission(`IterFragmentVehicleViewModel$AjcClosure1`(arrayOf(this, joinPoint)).linkClosureAndJoinPoint(69648), annotation)
    }

    /**
     * 请求设备列表
     */
    private fun netForDeviceList(isShowLoading: Boolean = false) {
        // Only the first run of a loop can pass true; each rescheduled poll passes false.
        if(isShowLoading) showLoading()
        vehicleModel?.getVehicleAllListData(mAccountId, resultForVehicleList)
    }

    /** 车辆列表请求结果 */
    private val resultForVehicleList = OnHttpResultListener<List<Map<String, String>>> { result ->
        hideLoading()
        // Results that arrive before the map has loaded are dropped, because the loaded callback
        // starts a fresh list request. Rows whose key "4" equals "20" are filtered out before
        // rendering.
        if (!isMapLoaded) return@OnHttpResultListener
        //过滤状态为20的设备
        result?.let { data ->
            renderAllDeviceList(data.filterNot { it["4"] == "20" })
        }
    }

    /** 渲染全部设备列表 */
    private fun renderAllDeviceList(deviceList: List<Map<String, String>>?) {
        // Each render gets a new number. Every marker drawn below carries it, and
        // checkExpireCacheMarker receives the same number only after all of them are drawn.
        ++version           //增加版本号

        // Refilled in place. A null or empty result leaves it empty and sets the count to 0, which
        // disables prev and next.
        allDeviceList.clear()
        deviceList?.let { allDeviceList.addAll(it) }
        currentDeviceCount.set(allDeviceList.size)

        // Stays true only when the list came back empty.
        isNeedReloadList = true
        if (allDeviceList.isNotEmpty()) {
            isNeedReloadList = false        //不进行重新请求，等待交互操作刷新详情数据
        }

        //绘制view
        val start = System.currentTimeMillis()

        deviceList?.forEach {
            drawMarker(it, version)
        }

        val end = System.currentTimeMillis()

        Log.e("TAG", "当前${deviceList?.size}个设备，执行时间(ms): ${end-start}")

        //添加完成处理旧点
        mapManyUtils?.checkExpireCacheMarker(version.toString())
        mapManyUtils?.groupDevices()        // while grouping is on, the devices are grouped again at the camera's zoom

        //首次加载时缩放
        if (isFirstZoom) {
            isFirstZoom = false
            // With one device, the camera zooms to 15 and centres on it. With two or more, it fits
            // every device with a non-null location. An empty list moves nothing, though the flag
            // is still cleared.
            if (allDeviceList.size == 1) {
                mapManyUtils?.zoomTo(15.0f)
                mapManyUtils?.pointToMapCenter(DevicesUtils.getDeviceLatLng(allDeviceList.first()), 500)
            } else {
                var tempList = arrayListOf<LatLngCommon>()
                //计算所有设备保证均在屏幕内
                allDeviceList.forEach {
                    DevicesUtils.getDeviceLatLng(it)?.let {
                        if(!it.isNullLocation()) tempList.add(it)
                    }
                }
                if(tempList.isNotEmpty()) mapManyUtils?.pointBastInScreen(tempList)
            }
        }

        //选中设备操作
        renderCheckedDevice()
    }

    /**
     * A selected device that has left the filtered list goes back through showDeviceByImei in the
     * current mode. In list mode the selection is cleared, while a searched device stays selected
     * and is refreshed.
     */
    private fun renderCheckedDevice() {
        currentVehicleBean?.imei?.let { imei ->
            //当前选中的设备，是否存在过滤后的列表中
            if (DevicesUtils.getDeviceIndexByImei(allDeviceList, imei) == -1) {
                showDeviceByImei(imei, isRangeIndex)
            }
        }
    }

    /**
     * 获取搜索imei的下标设备或者当前下标设备
     * @param index 总列表下标
     */
    private fun getIndexDeviceOrNull(index: Int, allDeviceList: ArrayList<Map<String, String>>, isRangeIndex: Boolean = true): Map<String, String>? {
        // Also stores the index in currentDeviceIndex. With range checking, an out-of-range index
        // wraps; without it, the index is used as given, so -1 yields null and currentDeviceIndex
        // stays -1.
        currentDeviceIndex = if (isRangeIndex) {
            checkIndexRange(index, allDeviceList)                     //校验下标
        } else {
            index
        }
        return if (currentDeviceIndex >= 0) {
            allDeviceList.getOrNull(currentDeviceIndex)
        } else
            null
    }

    /** 渲染当前设备基础信息，用于列表滚动界面信息更新（无高度计算和非UI）
     * @param currentDevice 当前设备数据
     * @param isLoading 详情刷新是否有进度载入
     * */
    private fun renderCurrentDeviceBaseInfo(currentDevice: Map<String, String>, isLoading: Boolean = false) {
        // Showing the controls first makes the street view and fence buttons visible.
        isShowShare.set(true)

        // The quick fill from the list row centres the map and opens the device window at once,
        // before the detail request returns.
        currentVehicleLatLng = DevicesUtils.getDeviceLatLng(currentDevice)
        mapManyUtils?.pointToMapCenter(currentVehicleLatLng)
        mapManyUtils?.showWindowInfo(currentDevice["1"].toString())

        //基础数据抽取
        val name = currentDevice["2"]
        // Row keys read here: "1" imei, "2" name, "4" status, "8" status time, "11" location type,
        // "13" speed, "21" payment flag.
        val imei = currentDevice["1"]
        val status = currentDevice["4"]
        val isNeedPay = currentDevice["21"]
        val speed = currentDevice["13"]
        val statusTime = currentDevice["8"]
        val locationType = currentDevice["11"]
        val bean = DeviceDetailBean()
        bean.name = name
        bean.imei = imei
        bean.isNeedPay = isNeedPay

        val bean1 = DeviceDetailBean.DeviceStatusBean()
        // A missing or non-numeric field ends parsing at that field: values parsed before it are
        // kept, and the rest stay at the bean's defaults.
        try {
            bean1.status = status!!.toInt()
            bean1.speed = speed!!.toInt()
            bean1.statusTime = statusTime!!.toLong()
            bean1.locationType = locationType!!.toInt()
        } catch (e: Exception) {
        }
        bean.deviceStatusBean = bean1

        // This minimal bean is what the detail callback compares against, so a late detail for the
        // previous device is discarded.
        currentVehicleBean = bean             //更新当前车辆信息，地图数据在详情更新时更新

        //渲染操作栏
        vehicleMapInfoRenderHelper?.renderCurrentDeviceBaseInfo(dataBinding?.layoutOperate, name, status, isNeedPay, speed, statusTime, locationType)
        initOperateView()               //重置操作按钮显示

        // Forces the detail loop to run now, with a loader when the selection came from a tap or a
        // step.
        refreshDetail(isLoading)        //更新page详情界面参数(数据请求，地图更新)

    }


    /**
     * 请求设备信息
     */
    private fun netForDeviceInfo(isShowLoading: Boolean = false) {
        // Nothing is requested without a selected imei.
        if (currentVehicleBean?.imei.isNullOrEmpty()) {
            return
        }
        // Captured so that each callback can compare it with whatever is selected when the
        // response returns.
        val imei = currentVehicleBean!!.imei

        //请求地址
        vehicleMapNetworkUtils?.netForAddressByImei(imei) { error, address ->
            if (!TextUtils.equals(imei, currentVehicleBean?.imei)) { return@netForAddressByImei }
            // An empty address shows as "N/A".
            dataBinding?.layoutCommon?.address?.text = checkNull(address)
        }
        //详情
        vehicleMapNetworkUtils?.netForDetailInfoFromImei(
            imei, mapType.toString()) { error, deviceDetail, json ->
                hideLoading()
                // A detail response for a device that is no longer selected is ignored, because
                // the user may have switched devices while it was in flight. The address callback
                // has the same check.
                if (!TextUtils.equals(deviceDetail?.imei, currentVehicleBean?.imei)) { return@netForDetailInfoFromImei }
                //渲染界面
                renderCurrentDeviceDetailInfo(deviceDetail)

                //扩展参数
                val deviceStatus = deviceDetail?.deviceStatusBean?.status.toString()
                // The extension rows are built from the raw JSON of the same response, in the
                // common and the base sections.
                informationSettingViewUtils?.loadDeviceInfo(json, dataBinding?.layoutCommon?.settingLayout, deviceStatus)  //加载设备功能扩展参数信息
                informationSettingViewUtils?.loadDeviceInfoBottom(json, dataBinding?.layoutBase?.settingLayoutBottom)
            }
    }

    /** 渲染当前设备数据
     * @param deviceDetailBean 为null时使用当前设备数据
     * */
    private fun renderCurrentDeviceDetailInfo(deviceDetailBean: DeviceDetailBean?) {
        // A null argument re-renders the cached selection, as showDeviceByImei does for a repeated
        // search.
        val deviceDetail = deviceDetailBean ?: currentVehicleBean
        deviceDetail?.let {
            if (first) {
                first = false
            }

            //操作面板隐藏时重新显示并收起
            if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_HIDDEN || dataBinding?.bottomSheet?.visibility == View.INVISIBLE) {
                // A hidden or invisible sheet is shown again, collapsed and made non-hideable, so
                // a swipe cannot dismiss it while a device is selected.
                dataBinding?.bottomSheet?.visibility = View.VISIBLE
                bottomSheetBehavior?.isHideable = false
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            }

            // The fetched bean replaces the minimal one, so later reads see the full detail.
            currentVehicleBean = it

            val name = it.name
            val imei = it.imei
            val status = it.deviceStatusBean?.status.toString()          //设备状态
            val isNeedPay = it.isNeedPay
            val speed = it.deviceStatusBean?.speed.toString()
            val iconId = it.iconId.toString()
            val statusTime = it.deviceStatusBean?.statusTime.toString()
            val locationType = it.deviceStatusBean?.locationType.toString()
            val deviceCourse = DevicesUtils.getDeviceCourse(it.deviceStatusBean?.course.toString())

            //渲染操作栏信息
            currentVehicleLatLng = LatLngCommon(it.deviceStatusBean?.lat, it.deviceStatusBean?.lng)  //经纬度

            //更新marker信息
            val view = DevicesUtils.getDeviceMarkerInfoView(getContext(), name)        //标注ui处理
            // The icon depends on status and icon id. The marker below is redrawn with this icon
            // and the name view even when the map is not loaded or the position is invalid, and it
            // carries the current list version.
            val iconRes = DevicesUtils.getDeviceMapIcon(status, iconId)

            //每次拉取设备更新当前设备经纬度
            LatLngCacheHelper.sInstance.setDeviceLatLng(currentVehicleLatLng)

            //更新地图数据，无效位置不定位
            mapManyUtils?.let { data ->
                if (isMapLoaded && currentVehicleLatLng?.isNullLocation() != true) {
                    // Moving to the device clears the location button's user-centred state.
                    dataBinding?.location?.isActivated = false

                    // A search zooms to 15 once, with no animation; regular updates only play the
                    // marker animation.
                    if (isShowDeviceBestZoom) { //执行缩放
                        isShowDeviceBestZoom = false
                        data.moveCamera(currentVehicleLatLng, 15.0f)
                        mapManyUtils?.showCurrentMarkerAnimal(false)
                    } else {  //只给一下动画
                        mapManyUtils?.showCurrentMarkerAnimal(true)
                    }
                    data.showWindowInfo(imei)
                    if (isFollowing) data.pointToMapCenter(currentVehicleLatLng)
                }

                //绘制marker, 更新旧marker数据
                drawMarker(imei, currentVehicleLatLng, iconRes, view, deviceCourse, false, version)
            }


            //重绘个别模块
            //加载车辆图标
            if (it.imgUrl.isNullOrEmpty().not())
                // A non-empty image URL is loaded with the default vehicle picture as placeholder
                // and error image; otherwise the default is set directly.
                dataBinding?.layoutBase?.iconIv?.let { iconIv ->
                    Glide.with(getContext().applicationContext).load(it.imgUrl)
                        .error(R.drawable.ic_vehicle)
                        .placeholder(R.drawable.ic_vehicle)
                        .into(iconIv)
                }
            else {
                dataBinding?.layoutBase?.iconIv?.setImageResource(R.drawable.ic_vehicle)
            }

            //重绘操作按钮---设备类型是否包含指令字段
            initOperateView(it.deviceTypeBean?.instructions.isNullOrEmpty().not())

            // Re-renders every sheet section from the full bean; listenerBottomSheet then measures
            // again on the next layout and resets the peek height.
            vehicleMapInfoRenderHelper?.apply {
                //渲染信息栏
                renderCurrentDeviceBaseInfo(dataBinding?.layoutOperate, name, status, isNeedPay, speed, statusTime, locationType)
                renderExpireTime(it, dataBinding?.layoutBase?.deviceExpireTimeTv, dataBinding?.layoutBase?.deviceExpireTimeLl)
                renderBaseInfo(it, dataBinding?.layoutBase)
                showDeviceModel(it, dataBinding?.layoutCommon?.dataDeviceType)
                renderCommonInfo(it, dataBinding?.layoutCommon)           //实时值显示模块渲染
            }

            //监听页面高度
            listenerBottomSheet()

        }
    }


    /** 车辆切换*/
    fun clickChangeDevice(view: View, type: Int) {
        mapManyUtils?.showCurrentMarkerAnimal(false)                //撤重当前点动画，不删除

        // The type is added to currentDeviceIndex as a step. With 5 devices, index 4 plus 1 gives
        // 5, which wraps to 0 with a toast; index -1, with nothing selected, plus 1 gives 0.
        currentDeviceIndex = checkIndexRange(currentDeviceIndex + type, allDeviceList, true)
        getIndexDeviceOrNull(currentDeviceIndex, allDeviceList)?.let {
            // Leaving a searched device removes its window and marker, since it is not in the
            // list.
            if (!isRangeIndex) {
                mapManyUtils?.clearWindowInfo(currentVehicleBean?.imei.toString())     //清除点击数据
                mapManyUtils?.clear(currentVehicleBean?.imei.toString())
            }
            // From here on, the selection is a listed device.
            isRangeIndex = true
            renderCurrentDeviceBaseInfo(it, true)
        }
    }

    /**
     * 校验下标范围，越界时回环
     * @param index 当前设备下标
     * @return 回环后下标
     * @param isToast 是否弹出提示
     */
    private fun checkIndexRange(index: Int, list: ArrayList<Map<String, String>>, isToast: Boolean = false): Int {

        // Examples with 5 devices: -1 gives 4, 5 gives 0, and 3 stays 3. An empty list always
        // gives -1, and toasts appear only when isToast is true.
        return when {
            list.isEmpty() -> {
                -1    //有可能删完了，默认为-1
            }
            index < 0 -> {
                if (isToast) {
                    ToastUtils.showShort(AppResUtils.getString(R.string.rs10322))
                }
                list.size + index
            }
            index >= list.size -> {
                if (isToast) {
                    ToastUtils.showShort(AppResUtils.getString(R.string.rs10321))
                }
                index - list.size
            }
            else -> {
                index
            }
        }
    }

    //绘制或者更新maker
    private fun drawMarker(it: Map<String, String>, version: Int) {
        // A row whose location, course or icon cannot be read is skipped without drawing.
        try {
            val latLng = DevicesUtils.getDeviceLatLng(it)              //经纬度
            val course: Int = DevicesUtils.getDeviceCourse(it)         //方向角度
            val res: Int = DevicesUtils.getDeviceMapIcon(it)           //marker图标

            // Row markers get no window view; the marker render listener builds it on demand.
            drawMarker(it["1"], latLng, res, null, course, false, version)
        } catch (e: Exception) {
        }
    }

    private fun drawMarker(
        tag: String?, latLngCommon: LatLngCommon?,
        iconRes: Int, windowInfoView: View?,
        course: Int, executeAnimal: Boolean = false, version: Int
    ) {

        // Nothing is drawn before the map helper exists.
        if (mapManyUtils != null) {
            val data = MapExtraData(tag)
            data.course = course
            data.isExecuteAnimal = executeAnimal
            // Version 0 leaves the marker's version unset.
            if (version != 0) data.version = version.toString()

            // The tag text is passed as the marker's key, alongside the position, icon and extra
            // data.
            mapManyUtils?.drawMarkerBubble(latLngCommon, iconRes, windowInfoView, data, tag.toString())     //绘制marker
        }
    }

    /**
     * Polling and location restart only after the map has loaded; before that, the loaded callback
     * starts polling. The permission fetch on each resume can re-run initOperateView when the
     * value changes.
     */
    override fun onResume() {
        super.onResume()
        Logger.error("地图页面 onResume " + isMapLoaded + "   " + isFirstZoom + " $isNeedReloadList")
        if (isMapLoaded) {
            enableMyLocation()

            refreshDetail(false)
            refreshList()
        }
        mapManyUtils?.onResume()

        vehicleMapNetworkUtils?.netForInstructPermission { isSendInstructPer.set(it) }
    }

    /**
     * Removing every handler message ends both polling loops until the next resume or refresh
     * call.
     */
    override fun onPause() {
        super.onPause()
        mapManyUtils?.onPause()
        mapManyUtils?.stopLocation()    //停止定位
        Logger.error("地图页面 onPause")
        mHandler?.removeCallbacksAndMessages(null)
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Removes the count callback added in initListener, stops polling, cancels the IO scope and
     * releases the map.
     */
    override fun onDestroy() {
        super.onDestroy()

        Logger.error("地图onDestroy")
        currentDeviceCount.removeOnPropertyChangedCallback(changeDeviceBtnEnabled)
        mHandler?.removeCallbacksAndMessages(null)
        try {
            scope?.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mapManyUtils?.stopLocation()
        mapManyUtils?.onDestroy()
    }

    /**
     * Dispatches the operate buttons by type. Types 0 to 3 need a selection and pass its data in a
     * sticky event with codes 21, 22, 25 and 3; type 4 opens settings and type 5 opens navigation.
     */
    fun clickOperate(view: View, type: Int) {
        when (type) {
            0 -> {                                                  //轨迹
                currentVehicleBean?.let {
                    val map: HashMap<String, Any?> = HashMap()
                    map["imei"] = it.imei
                    map["point"] = LatLngCommon(it.deviceStatusBean?.lat, it.deviceStatusBean?.lng)
                    map["gpsDevName"] = it.name
                    map["iconType"] = it.iconId
                    // Tracing opens only when status data exists, because its course and status go
                    // into the event.
                    it.deviceStatusBean?.let { statusBean ->
                        map["iconCourse"] = statusBean.course
                        map["iconStatus"] = statusBean.status
                        EventBus.getDefault().postSticky(IEvent(21, map))
                        openActivity(TracingActivity::class.java, false)
                    }
                }
            }
            1 -> {                                                   //回放
                currentVehicleBean?.let {
                    val map: HashMap<String, Any?> = HashMap()
                    map["imei"] = it.imei
                    map["point"] = LatLngCommon(it.deviceStatusBean?.lat, it.deviceStatusBean?.lng)
                    map["gpsDevName"] = it.name
                    map["iconType"] = it.iconId
                    EventBus.getDefault().postSticky(IEvent(22, map))
                    // Replay also receives the imei, name and icon id as extras, with the icon id
                    // as text.
                    openActivity(ReplayActivityV2::class.java, false, bundleOf("imei" to it.imei, "gpsDevName" to it.name, "iconType" to it.iconId?.toString()))
                }
            }
            2 -> {                                                   //告警
                currentVehicleBean?.let {
                    val map: HashMap<String, Any?> = HashMap()
                    map["imei"] = it.imei
                    map["gpsDevName"] = it.name
                    EventBus.getDefault().postSticky(IEvent(25, map))
                    openActivity(AlarmActivity::class.java, false)
                }
            }
            3 -> {                                                   //指令
                currentVehicleBean?.let {
                     // The instruction screen opens only when the device type lists instructions;
                     // otherwise a toast is shown.
                     val isShowInstruction = !it.deviceTypeBean?.instructions.isNullOrEmpty()
                    if(isShowInstruction) {
                        val map: HashMap<String, Any?> = HashMap()
                        map["imei"] = it.imei
                        map["isSend"] = true
                        EventBus.getDefault().postSticky(IEvent(3, map))
                        openActivity(InstructionsActivity::class.java, false)
                    }else {
                        ToastUtils.showShort(AppResUtils.getString(R.string.rs10319))       //您的设备暂无指令
                    }
                }
            }
            4 -> {                                                   //设置
                getCommonLang()
            }
            5 -> {                                                   //导航
                mapManyUtils?.apply {
                    // The chooser gets the selected device's position and the provider type.
                    MapChooseDialog().showDialogChoose(getContext(), currentVehicleLatLng, appMapType)
                }
            }
        }
    }

    //获取多语言
    private fun getCommonLang() {
        // The settings page is a web view. The language pack is fetched first when WebLangHelper
        // reports that the saved language needs an update, and on failure the error is shown and
        // the page stays closed.
        val lang = Acache.get().getLanguage("language")
        if (WebLangHelper.webLangHelper.checkIsNeedUpdate(lang)) {
            showLoading()
            vehicleMapNetworkUtils?.getCommonLang(lang) { isSuccess, error ->
                hideLoading()
                if (isSuccess) {
                    jump2More()
                } else {
                    ToastUtils.showShort(error)
                }
            }
        } else {
            jump2More()
        }
    }

    /**
     * Opens the settings page with the imei as an extra and a URL built from the settings address
     * and the imei; nothing happens without a selection.
     */
    private fun jump2More() {
        currentVehicleBean?.let {
            val intent = Intent()
            intent.setClass(getContext(), WebDeviceSettingActivity::class.java)
            intent.putExtra("imei", it.imei)
            intent.putExtra("url", CommonUtils.getUrlData(HttpUrl.DEVICE_SETTING_WEB_URL, it.imei))
            getViewHolder().activity().startActivity(intent)
        }
    }

    //更具账号特性设置相应的按钮显示
    private fun initOperateView(deviceInstruction: Boolean = false) {
        // Single-device login hides the alarm, makes settings invisible, and shows instruct only
        // with both permission and device instructions. Account login shows the alarm, hides
        // instruct without permission and shows it with permission.
        val setting = dataBinding?.layoutOperate?.operateSetting
        val instruct = dataBinding?.layoutOperate?.operateInstruct
        val alarm = dataBinding?.layoutOperate?.operateAlarm

        setting?.visibility = View.VISIBLE

        if (isSingleDeviceLogin) {
            alarm?.visibility = View.GONE
            if (isSendInstructPer.get() == false) {                                     //无权限禁用下发按钮
                instruct?.visibility = View.INVISIBLE
            } else {                                                    //有权限，单品没有该设备指令，禁用下发按钮
                if (deviceInstruction) instruct?.visibility = View.VISIBLE
                else instruct?.visibility = View.INVISIBLE
            }
            setting?.visibility = View.INVISIBLE
        } else {
            alarm?.visibility = View.VISIBLE
            if (isSendInstructPer.get() == false) {                                       //无权限隐藏下发
                instruct?.visibility = View.GONE
            } else {                                                      //有权限，显示下发按钮
                if (deviceInstruction) instruct?.visibility = View.VISIBLE
                else instruct?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Null or empty text becomes "N/A"; anything else is returned unchanged.
     */
    private fun checkNull(str: String?): String? {
        return when (TextUtils.isEmpty(str)) {
            true -> "N/A"
            false -> str
        }
    }

    /**
     * True while the selection comes from the device list. False while it is a device found by
     * imei search that may be missing from the list; its marker and window are then removed when
     * the user moves on.
     */
    private var isRangeIndex = true     //点击定位查询的列表中的车

    //可用状态绑定
    private val changeDeviceBtnEnabled =
        object : Observable.OnPropertyChangedCallback() {
            // Prev and next are enabled only with more than one device, so the initial -1 and
            // later counts of 0 or 1 disable them.
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                currentDeviceCount.get()?.let {
                    dataBinding?.lastBtn?.isEnabled = it > 1
                    dataBinding?.nextBtn?.isEnabled = it > 1
                }
            }
        }


    //轮询
    private val callBack = Handler.Callback {
        // Each message runs one request and posts the next run 10 s later, without the loader
        // flag. Because refreshList and refreshDetail remove pending messages of their type first,
        // each type keeps at most one pending message.
        when (it.what) {
            HANDLER_LIST -> {
                netForDeviceList(it.arg1 == 1)
                //轮询时间10s
                mHandler?.sendEmptyMessageDelayed(HANDLER_LIST, 10000L)
            }
            HANDLER_INFO -> {
                netForDeviceInfo(it.arg1 == 1)
                mHandler?.sendEmptyMessageDelayed(HANDLER_INFO, 10000L)
            }
        }

        // Returning true marks the message as handled.
        true
    }

    private var isPoiShow = true //是否显示POI


    /**
     * One-shot: on the next layout, the peek height becomes the sheet height minus the base
     * section's height, so a sheet of 900 px with a base of 300 px peeks 600 px. The listener
     * removes itself even when measuring throws.
     */
    private fun listenerBottomSheet() {
        dataBinding?.layoutCommon?.rootView?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val h1 = dataBinding?.layoutBase?.rootView?.measuredHeight
                try {
                    currentBottomSheetHeight = dataBinding?.bottomSheet?.measuredHeight!!
                    currentPeekHeight = currentBottomSheetHeight - h1!!
                    bottomSheetBehavior?.setPeekHeight(currentPeekHeight, true)
                    // While the sheet is invisible, the buttons sit 10 dp above the bottom.
                    if (dataBinding?.bottomSheet?.visibility == View.INVISIBLE) {
                        setViewMargin(dataBinding?.layoutBtn, SizeUtils.dp2px(10f))
                    } else {
                        renderOperateBtn(bottomSheetFloat)
                    }
                } catch (e: Exception) {
                }
                dataBinding?.layoutCommon?.rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            }
        })
    }

    //控制操作按钮显示, p1上滑1，下滑0
    private fun renderOperateBtn(p1: Float) {
        // With a sheet of 900 and a peek of 600: offset 1 gives 900, 0 gives 600 and 0.5 gives
        // 750. While hiding, -0.5 gives 300, and -1 gives 0, which is raised to 1 dp.
        bottomSheetFloat = p1
        val margin = if (p1 < 0) {
            //用户浏览底部选项，所以移动当前peekHeight(显示操作按钮)
            val curVal = (currentPeekHeight * (1 + p1)).toInt()
            if (abs(curVal) < SizeUtils.dp2px(1f)) {
                SizeUtils.dp2px(1f)
            } else
                curVal
        } else {
            ((currentBottomSheetHeight - currentPeekHeight) * p1 + currentPeekHeight).toInt()
        }
        setViewMargin(dataBinding?.layoutBtn, abs(margin))
    }

    /**
     * The marker render listener uses this name as a fallback for a marker outside the list.
     */
    fun getCurrentImeiName(): Pair<String, String>? =
        currentVehicleBean?.let { Pair(it.imei, it.name) }

    /** 删除设备 **/
    fun removeDevice(imei: String?) {
        // Removes the row whose key "1" matches the imei, and its marker. If it was the selection,
        // the sheet closes as on an empty-map tap.
        VehicleDataProcessHelper.removeDeviceFromList(allDeviceList, "1", imei)
        removeMarker(imei)      //删除marker

        if (TextUtils.equals(imei, currentVehicleBean?.imei)) {           // 点击空白
            clickMapEmpty()
        }
    }

    private fun removeMarker(deviceId: String?) {
        mapManyUtils?.apply {
            clearWindowInfo(deviceId.toString())
            clear(deviceId.toString())
        }
    }


    /**
     * 通过imei，定位，操作等
     * @param imei 操作或者定位车辆的imei
     * @param isRangeIndex  是否在列表中移动下标 true,否则找不到下标
     */
    fun showDeviceByImei(imei: String?, isRangeIndex: Boolean = true) {
        // Cases: a listed imei switches to list mode and selects its row. An unlisted imei with
        // false stays in search mode and fetches its detail, or re-renders the cached detail if it
        // is already selected. An unlisted imei with true clears the selection.
        this.isRangeIndex = isRangeIndex

        if (!isRangeIndex) {            //【定位找车】缩放并居中显示
            isShowDeviceBestZoom = true
        }

        val devicePosition = DevicesUtils.getDeviceIndexByImei(allDeviceList, imei)
        if (devicePosition != -1){               //列表有设备
            this.isRangeIndex = true
        }
        // The parameter here, not the field, decides range checking, so a listed device found by
        // search is taken at its exact index.
        getIndexDeviceOrNull(devicePosition, allDeviceList, isRangeIndex && devicePosition != -1)?.let {
            renderCurrentDeviceBaseInfo(it, true)
        } ?: run {
            if (!isRangeIndex) {
                //详情数据匹配，避免请求数据重复
                if (!TextUtils.equals(currentVehicleBean?.imei, imei)) {
                    // A bare bean holding only the imei is enough for netForDeviceInfo to request
                    // it.
                    currentVehicleBean = DeviceDetailBean(imei)
                    refreshDetail(true)         //搜索的不是当前详情，执行刷新显示
                } else {
                    renderCurrentDeviceDetailInfo(currentVehicleBean)
                    refreshDetail(false)
                }
            } else {
                clickMapEmpty()
            }
        }
    }


    //空白点击及定位找车无结果
    private fun clickMapEmpty() {
        // Returns to list mode, hides the sheet (it must be made hideable first), closes the
        // device window and all POI windows, and clears the selection; the device markers stay.
        mapManyUtils?.showCurrentMarkerAnimal(false)                //撤重当前点动画，不删除

        isRangeIndex = true
        bottomSheetBehavior?.isHideable = true       //操作界面隐藏
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        mapManyUtils?.apply {
            clearWindowInfo(currentVehicleBean?.imei.toString())
            removeAllPoiWindow()
        }
        currentVehicleBean = null               //清除当前点击数据
        currentVehicleLatLng = null
        isShowShare.set(false)
    }

    private var first = true

    /**
     * 重置地图加载状态
     */
    fun setMapRelease() {
        // Puts the load state back to its starting values, so polling waits for the next loaded
        // callback and the first zoom and the notice run again.
        isShowNotice = true

        isMapLoaded = false
        isFirstZoom = true              //重置首次缩放状态
        isFirstIntoCenter = true        //重置首次居中状态
        isNeedReloadList = true

        first = true
    }

    private fun setViewMargin(view: View?, marginBottom: Int) {
        view?.let {
            // The view must sit in a RelativeLayout, or the cast throws.
            val layoutParams = it.layoutParams as RelativeLayout.LayoutParams
            layoutParams.bottomMargin = marginBottom
            it.layoutParams = layoutParams
        }
    }

    //选中设备父账号改变
    fun changeAccountId(accountId: String) {
        //切换账户，清空poi
        poiHelper?.clear()
        // Clears the POI cache and the map's objects before the new account's data arrives.
        mapManyUtils?.clear()

        mAccountId = accountId
        clickMapEmpty()               // 点击空白
        //重置图标显示
        isShowNotice = true
        isFirstZoom = true
        isFirstIntoCenter = true
        isNeedReloadList = true

        // Fetches without a loader; the POI request goes out only if the map has loaded.
        netForDeviceList()
        netForPoiList()             //刷新poi列表
    }

    //打开街景，google街景与第三方街景处理不同
    private fun openGoogleStreetView(currentVehicleLatLng: LatLngCommon?) {
        showLoading()
        // A successful check with an empty panorama id shows a toast, and one with an id opens
        // that panorama; a failed check opens street view by position only.
        vehicleMapNetworkUtils?.netForStreetViewCheck(currentVehicleLatLng) { success, panoramId, latLng ->
            hideLoading()
            if (success) {
                if (TextUtils.isEmpty(panoramId)) {
                    ToastUtils.showShort(AppResUtils.getString(R.string.rs10068))         //无街景不跳转界面
                } else {
                    StreetViewGoogleHelper.openStreetView(panoramId, latLng, getContext())
                }
            } else {
                StreetViewGoogleHelper.openStreetView(latLng, getContext())
            }
        }
    }

    //设备数量较多时仅首次弹框提示
    private fun showPopNotice(listener: () -> Unit): Boolean {
        // The notice appears once per reset. Above 500 and up to 1000 devices gets the default
        // notice, above 1000 gets the forcing notice, and each is given the listener. Smaller
        // lists and later calls run the listener at once, and true is returned only in the
        // above-1000 case.
        val size = allDeviceList.size
        if (isShowNotice) {
            isShowNotice = false
            return if (size > 500 && size <= 1000) {
                DeviceNoticeDialogHelper(getContext()).showDefaultNotice(listener)
                false
            } else if (size > 1000) {
                DeviceNoticeDialogHelper(getContext()).showForceNotice(listener)
                true
            } else {
                listener()
                false
            }
        } else {
            listener()      //已经弹出过设备量的提示
        }
        return false
    }

    /**
     * Flips the button and the map's grouping; turning grouping off shows the selected device's
     * window again.
     */
    internal fun changePopStatus(imgBtn: ImageButton) {
        imgBtn.apply {
            isActivated = !isActivated
            mapManyUtils?.isShowBub(isActivated)
            if (!isActivated) mapManyUtils?.showWindowInfo(currentVehicleBean?.imei.toString())
        }
    }


    /**
     * Replaces any pending detail message with one due now, and arg1 carries the loader flag for
     * that run only. For example, a call with true at 0 s fetches with a loader, then at 10 s, 20
     * s and onward without one.
     */
    fun refreshDetail(isShowLoading: Boolean = false) {
        if (isStop) { return }

        mHandler?.apply {
            removeMessages(HANDLER_INFO)
            val msg = Message.obtain().apply {
                what = HANDLER_INFO
                arg1 = if (isShowLoading) 1 else 0
            }
            sendMessageDelayed(msg, 0)
        }

    }

    /**
     * Ends both loops; either refresh call or a resume starts them again.
     */
    fun stopRefresh() {
        mHandler?.removeCallbacksAndMessages(null)
    }

    /**
     * Same scheme as refreshDetail, for the device list loop.
     */
    fun refreshList(isShowLoading: Boolean = false) {          //只刷新地图数据

        if (isStop) { return }

        mHandler?.apply {
            removeMessages(HANDLER_LIST)
            val msg = Message.obtain().apply {
                what = HANDLER_LIST
                arg1 = if (isShowLoading) 1 else 0
            }
            sendMessageDelayed(msg, 0)
        }

    }

    /**
     * Converts the server POIs into PoiCommonBean, adds them to poiHelper and draws those on
     * screen; a null result adds an empty list and still redraws.
     */
    private fun netForPoiList() {
        if (!isMapLoaded) {
            return
        }

        val list = ArrayList<PoiCommonBean>()
        vehicleModel?.getPoiList(mapManyUtils?.getMapType().toString(), mAccountId) {
            it?.let {
                for (bean in it) {
                    val b = PoiCommonBean()
                    b.id = bean.id.toString()
                    b.poiName = bean.name
                    b.iconId = bean.icon
                    b.latLng = LatLngCommon(bean.lat, bean.lng)
                    list.add(b)
                }
            }

            poiHelper?.addNewPoiList(list)
            loadPoiList()
        }
    }

    /**
     * The zoom and bounds are read once per pass. Up to 200 POIs inside the bounds get markers,
     * and the rest are removed with their windows: with 250 on screen, the first 200 met are
     * drawn. Below zoom 2, every POI is removed.
     */
    private fun loadPoiList() {
        if (!isPoiShow) {
            return
        }

        var index = 0
        mapManyUtils?.apply {
            val zoom = zoom
            val currentScreenBounds = currentScreenBounds

            poiHelper?.renderPoi {
                if (!isPoiShow) {
                    return@renderPoi
                }
                if (index >= 200 || zoom < 2.0f) {
                    //超出数量或缩放过小时移除
                    mapManyUtils?.hideWindowInfo(it.id)
                    mapManyUtils?.removePoiMarker(it.id)
                    return@renderPoi
                }

                if (currentScreenBounds?.contains(it.latLng) == true) {
                    index++
                    mapManyUtils?.addUpdatePoiMarker(it.latLng, it.iconId, MapExtraData(it.id), it.id)

                    // A POI whose window was open reopens it after the marker update.
                    if (TextUtils.equals(mapManyUtils?.currentWindowInfoTag, it.id)) {
                        mapManyUtils?.showWindowInfo(it.id)
                    }
                } else {
                    //不在屏幕范围内时移除
                    mapManyUtils?.hideWindowInfo(it.id)
                    mapManyUtils?.removePoiMarker(it.id)
                }
            }
        }
    }

    private fun removeAllPoi() {
        mapManyUtils?.apply {
            removeAllPoi()
        }
    }

    companion object {
        /**
         * The two message codes of the polling handler; they must differ, because each refresh
         * call removes messages by code.
         */
        const val HANDLER_LIST = 0
        const val HANDLER_INFO = 1          //轮询数据类型

        /**
         * Static description of the permission-guarded method's execution, built once and used by
         * every call.
         */
        private val enableMyLocationJoinPoint: JoinPoint.StaticPart = Factory("IterFragmentVehicleViewModel.kt", IterFragmentVehicleViewModel::class.java).let {
            it.makeSJP("method-execution", it.makeMethodSig("2", "enableMyLocationWithPer", "com.ww.tracknew.wkfragement.viewmodel.IterFragmentVehicleViewModel", "", "", "", "void"), 515)
        }

        /**
         * The body run once the aspect proceeds; it only turns on location.
         */
        fun enableMyLocationWithPer_aroundBody0(viewModel: IterFragmentVehicleViewModel, joinPoint: JoinPoint) {
            viewModel.enableMyLocation()
        }
    }

}
