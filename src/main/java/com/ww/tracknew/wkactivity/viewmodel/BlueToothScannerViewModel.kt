/*
 * Drives a Bluetooth device list screen. It sets up the toolbar and helper objects, then registers
 * a callback object with the Bluetooth helper, which fills a cached device list from scan results.
 * Every change to the cache or the search text goes through notifyDataSetChanged, which rebuilds
 * the shown list from the cache by a case-insensitive name filter on the main thread. Tapping a
 * row marks it as connecting and starts a connection, and the login callback then either opens the
 * instruction screen or releases the row. Pull-to-refresh clears the cache and rescans under a
 * permission set chosen by platform level, and onDestroy undoes what initUtils and initListener
 * registered.
 */
package com.ww.tracknew.wkactivity.viewmodel

import android.Manifest
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.Toolbar
import com.ixbevel.dialoglibrary.NoticeDialog
import com.ixbevel.utilslibrary.MLog
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.ww.track.R
import com.ww.track.aop.annotation.JPermission
import com.ww.track.constans.NetConfig
import com.ww.track.databinding.ActivityBluetoothListBinding
import com.ww.track.utils.ToolBarManager
import com.ww.track.utils.recycler.adapter.AppCommonAdapter
import com.ww.tracknew.baseviewmodel.activity.AppViewModel
import com.ww.tracknew.baseviewmodel.activity.ViewInterface
import com.ww.tracknew.utils.AppResUtils
import com.ww.tracknew.utils.bluetooth.BlueToothBean
import com.ww.tracknew.utils.bluetooth.BlueToothDialogHelper
import com.ww.tracknew.utils.bluetooth.BlueToothUtils
import com.ww.tracknew.utils.bluetooth.BluetoothHelper
import com.ww.tracknew.utils.bluetooth.BluetoothLog
import com.ww.tracknew.utils.bluetooth.BluetoothProtocolParser
import com.ww.tracknew.utils.bluetooth.CachePasswordHelper
import com.ww.tracknew.utils.bluetooth.interfaces.BlueToothInterface
import com.ww.tracknew.wkactivity.BlueToothInstructActivity
import com.ww.tracknew.wkactivity.BlueToothInstructHistoryActivity

class BlueToothScannerViewModel : AppViewModel<ViewInterface<ActivityBluetoothListBinding>>() {

    private var TAG = "BlueToothListViewModel"

    /**
     * Rows the adapter shows. filterDevice rebuilds it from deviceListCache, so edits made
     * directly here are lost on the next refresh.
     */
    private val deviceList = arrayListOf<BlueToothBean>()
    private var mAdapter: AppCommonAdapter<BlueToothBean>? = null
    private var binding: ActivityBluetoothListBinding? = null
    private var helper: BluetoothHelper? = null
    private var blueToothDialogHelper: BlueToothDialogHelper? = null
    private var blueToothBroadCastHelper: BlueToothUtils? = null
    /**
     * Every scanned device, in arrival order, with no duplicates under equals. filterDevice, row
     * clicks and connectState all read from this list.
     */
    private val deviceListCache = arrayListOf<BlueToothBean>()
    private var noticeDialog: NoticeDialog? = null

    /**
     * Trimmed search text. Null or empty shows every cached device.
     */
    private var searchTxt : String? = ""
    /**
     * Most recent device a connection was started for, stamped with its start time.
     */
    private var lastDevice : BlueToothBean? = null

    override fun onViewAttached(view: View)
    {
        binding = viewIF.getBinding()
        val mActivity = viewIF.getMActivity() as Activity
        val toolbar: Toolbar = binding?.mToolbar as Toolbar
        val instance = ToolBarManager(mActivity, toolbar)
        instance.showBackIcon(true)
        instance.setTitle(AppResUtils.getString(R.string.string_ww_23031))
        instance.setRightImageView(
            R.mipmap.icon_ww_bluetooth_instruct_history
        ) {
            moveTo(
                BlueToothInstructHistoryActivity::class.java,
                false
            )
        }
        // initUtils must run before initListener, because initListener registers the callback on
        // helper and does nothing while helper is null.
        initUtils()
        initView()
        initData()
        initListener()
        filterDevice(searchTxt)
        //开始刷新
        binding?.refreshLayout?.autoRefresh()
        // autoRefresh fires the refresh listener, which clears the cache and scans.
        // finishRefresh(2000) ends the spinner after 2000 ms unless scanDevice ends it sooner.
        binding?.refreshLayout?.finishRefresh(2000)
    }

    private fun initUtils() {
        // helper comes from getInstance rather than a constructor, and onDestroy removes only this
        // class's callback from it.
        helper = BluetoothHelper.getInstance(mContext)
        helper?.registerBlueToothOpenResult(viewIF.getMActivity() as ComponentActivity)
        blueToothDialogHelper = BlueToothDialogHelper(mContext)
        blueToothBroadCastHelper = BlueToothUtils()
        blueToothBroadCastHelper!!.registerBluetoothState(mContext)
    }

    private fun initData() {

    }

    /**
     * Stores the device and the current time before asking the helper to connect. A null device is
     * stored, but no connection is attempted.
     */
    private fun startBlueToothConnect(device:BlueToothBean?)
    {
        lastDevice = device
        lastDevice?.lastConnectTime = System.currentTimeMillis()
        device?.let { helper?.startConnect(it) }
    }

    /**
     * Callback object the helper invokes. It is registered under this class name in initListener
     * and removed under the same key in onDestroy.
     */
    private val blueToothInterface = object : BlueToothInterface {

        /**
         * 接收登录参数，并回传是否继续执行
         */

        override fun receiveLoginParams(
            map: HashMap<String, String>?,
            blueToothBean: BlueToothBean?,
            back: (flasg: Int) -> Unit
        )
        {

            val loginData = BluetoothProtocolParser.getLoginData(map)
            // The imei is assigned before the null check, so a failed parse also sets the imei to
            // null.
            blueToothBean?.imei = loginData?.first
            BluetoothLog.e("$TAG", "获取鉴权参数: $loginData")
            if (loginData == null) {
                BluetoothLog.e("$TAG", "鉴权包报文问题，断开连接: $loginData")
                // Passes 0 when the map yields no login data, and the log line says the connection
                // is dropped.
                back.invoke(0)
                return
            }
            // The pair's second value is checked against the cached password, and a match passes
            // 1.
            if (CachePasswordHelper.checkPwd(loginData.second)) {
                back.invoke(1)
            } else {
                /**
                 * 当前逻辑的执行直接执行回调方法，等待密码后，通过回调将密码返回
                 */
                back.invoke(3)
                // The 3 is sent before the dialog opens. LoginParamsCallback holds the login data
                // and the same back function so it can be invoked again once a password is
                // entered.
                blueToothDialogHelper?.checkRootPwdDialog(
                    null,
                    LoginParamsCallback(loginData, back)
                );
            }
        }

        override fun login(isSuccess: Boolean, msg: String?, blueToothBean: BlueToothBean?) {
            if (isSuccess) {
                // Status 3 is what row clicks test to reopen the instruction screen instead of
                // reconnecting.
                blueToothBean?.status = 3
                moveTo(
                    BlueToothInstructActivity::class.java,
                    false
                )
                MLog.e("TAG", "连接成功设备为=>" + blueToothBean?.deviceName)
            } else {
                // Status 1 is the value row clicks and connectState use for a released row, so
                // tapping it again starts a new connection.
                blueToothBean?.status = 1
                blueToothDialogHelper?.dismiss()
            }
            Log.e(TAG, "临时日志=>$msg")
            notifyDataSetChanged()
        }

        override fun instructResult(msg: String?, blueToothBean: BlueToothBean?) {

        }

        /**
         * 连接状态回调 0为连接异常断开（尝试重连）  2 开始连接服务
         * @param name  连接失败的名称
         */
        override fun connectState(connectState: Int, name: String?) {
            // Looks up the first cached device with the reported name, and a name not in the cache
            // is ignored. The row is released only when tryConnectAgain does not return true.
            if (connectState == 0) {
                deviceListCache.indexOfFirst {
                    it.deviceName == name
                }.let { it ->
                    if (it != -1) {
                        val bean = deviceListCache[it]
                        if (helper?.tryConnectAgain(bean) != true) {
                            //释放连接
                            bean.status = 1
                            notifyDataSetChanged()
                        }
                    }
                }
            }else if (connectState == 2)
            {
                noticeDialog?.dismiss()
            }
        }

        /**
         * 扫描到设备
         */
        override fun scanDevice(device: BlueToothBean?) {
            // indexOf uses equals, so a device reported again is not added twice. A new device
            // must be non-null for the add below.
            val indexOf: Int = deviceListCache.indexOf(device)
            if (indexOf == -1) {
                deviceListCache.add(device!!)
            }
            // The first device found ends a running refresh after 5 ms instead of waiting for the
            // 2000 ms delay set in onViewAttached.
            if (binding?.refreshLayout?.state == RefreshState.Refreshing) {
                binding?.refreshLayout?.finishRefresh(5)
            }
            notifyDataSetChanged()
        }

        override fun receiveInstructData(
            hashMap: HashMap<String, String>?,
            bean: BlueToothBean?,
            back: () -> Unit
        ) {

        }

        /**
         * 开始扫描
         */
        override fun startScan() {
            Log.e("TAG", "startScan: 开始扫描设备")
        }

        /**
         * 请求mtu的结果回调
         */
        override fun requestMtu(mut: Int, bean: BlueToothBean?) {

        }

        /**
         * 结束扫描
         */
        override fun stopScan() {
            Log.e("TAG", "stopScan: ")

        }


    }

    private fun initListener() {
        //注册蓝牙回调结果
        helper?.setBlueToothInterface(this::class.java.name, blueToothInterface)

        // Clears the cache and redraws before scanning, so stale rows disappear while the new scan
        // fills the list.
        binding?.refreshLayout?.setOnRefreshListener {
            deviceListCache.clear()
            notifyDataSetChanged()
            startScan()
        }

        //处理搜索
        binding?.input?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Each edit re-filters the list. Trimming means surrounding spaces do not change the
            // match.
            override fun afterTextChanged(s: Editable?) {
                searchTxt = s?.toString()?.trim()
                notifyDataSetChanged()
            }
        })

        // Returning true consumes the editor action after the query is applied and the keyboard
        // hidden.
        binding?.input?.setOnEditorActionListener { v, actionId, event ->
            searchTxt = v?.text?.toString()?.trim();
            notifyDataSetChanged()
            KeyboardUtils.hideSoftInput(viewIF.getMActivity() as Activity);
            return@setOnEditorActionListener true;
        }

        binding?.clear?.setOnClickListener {
            BluetoothLog.clear()
        }

        // The update is posted to the main looper so the views are touched on the UI thread
        // whichever thread calls back. The full log is re-rendered, with newlines turned into HTML
        // breaks, only when isNewLog is set, and then scrolled to the bottom.
        BluetoothLog.updateLog { oldData, newData ->
            val handler = Handler(Looper.getMainLooper())
            handler.post {
                if (BluetoothLog.isNewLog) {
                    binding?.log?.text = Html.fromHtml(BluetoothLog.string.replace("\n", "<br>"))
                    binding?.scrollView?.post { binding?.scrollView?.fullScroll(View.FOCUS_DOWN) }

                }
            }
        }

    }

    override fun onResume() {
        super.onResume()
        BluetoothLog.e(TAG, "")
    }

    /**
     * Rebuilds deviceList from the cache. With text "ab", a device named "Tag-AB1" matches because
     * contains ignores case, while a device with a null name never matches.
     */
    private fun filterDevice(searchTxt: String?)
    {
        deviceList.clear()
        if (TextUtils.isEmpty(searchTxt)) {
            deviceList.addAll(deviceListCache)
        } else {
            val findAll =
                deviceListCache.filter { it.deviceName?.contains(searchTxt!!, true) ?: false }
            deviceList.addAll(findAll)
        }
    }

    fun clickView(clickView: View, id: Int) {

    }

    fun setParams(bundle: Bundle?) {}

    private fun initView() {

        // The log panel and BluetoothLog are enabled only when the base URL contains a fixed host;
        // otherwise logging is switched off and the panel hidden.
        if (NetConfig.BASE_URL.contains("203.0.113.10")) {
            binding?.logLayout?.visibility = View.VISIBLE
            BluetoothLog.enable(true)
            BluetoothLog.e("TAG", "仅当域名为203.0.113.10显示调试日志功能")
        } else {
            BluetoothLog.enable(false)
            binding?.logLayout?.visibility = View.GONE
        }

        // initRecyclerView runs last, after deviceList has been filled by the caller's order of
        // steps.
        initRecyclerView()
    }

    /**
     * 启动蓝牙扫描
     */
    private fun startScan() {
        // Android 12 (S) and later use the scan and connect permission set, and 6.0 (M) through 11
        // use the older Bluetooth permissions. Earlier versions only show a toast and never scan.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            this.startScanAndroidS()
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.startScanAndroidM()
            return
        }
        ToastUtils.showShort(this.getAppString(R.string.string_ww_23047))
    }

    /**
     * The two scan variants differ only in the permissions named in JPermission, since both call
     * enableAndScan.
     */
    @JPermission(value = [Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION])
    fun startScanAndroidS() {
        helper?.enableAndScan()
    }
    @JPermission(value = [Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.BLUETOOTH, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION])
    fun startScanAndroidM() {
        helper?.enableAndScan()
    }

    private fun initRecyclerView() {
        // The adapter is bound to deviceList itself, so rebuilds by filterDevice show up after
        // notifyDataSetChanged.
        mAdapter = BlueToothUtils.initRecyclerViewV(mContext, binding?.recyclerView, deviceList,
            R.layout.item_bluetooth_device,
            InitRecyclerViewBinder,{view, position, blueToothBean, adapter ->

                if (helper?.isBlueToothEnableNotice(mContext) == true)
                {
                    if (blueToothBean.status == 3)
                    {
                        moveTo(BlueToothInstructActivity::class.java, false)
                        return@initRecyclerViewV
                    }
                    // A row already at status 2 ignores further taps, so a connection in progress
                    // is not started twice.
                    if (blueToothBean.status == 2)
                    {
                        return@initRecyclerViewV
                    }
                    // The tapped device becomes 2, and any other cached row at 2 or 3 drops to 1.
                    // After this loop, at most one cached row is connecting or connected.
                    deviceListCache.forEach {
                        if (it == blueToothBean) {
                            blueToothBean.status = 2
                        } else {
                            if (it.status == 3 || it.status == 2) {
                                it.status = 1
                            }
                        }
                    }
                    startBlueToothConnect(blueToothBean)
                    notifyDataSetChanged()
                }
            })

    }


    /**
     * Posting to a main-looper Handler runs the filter and the adapter refresh together on the UI
     * thread after the current task, even when called from a Bluetooth callback.
     */
    private fun notifyDataSetChanged() {
        val handler = Handler(Looper.getMainLooper())
        handler.post {
            filterDevice(searchTxt)
            mAdapter?.notifyDataSetChanged()
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_bluetooth_list
    }

    /**
     * Stops and clears the log, unregisters the state receiver set in initUtils, stops scanning
     * and removes the callback under its registration key. This all happens before the base class
     * cleanup.
     */
    override fun onDestroy() {
        BluetoothLog.stopLog()
        BluetoothLog.clear()
        blueToothBroadCastHelper?.unRegisterBluetoothState(mContext)
        helper?.stopScan()
        helper?.removeBlueToothInterface(this::class.java.name)
        super.onDestroy()
    }


}
