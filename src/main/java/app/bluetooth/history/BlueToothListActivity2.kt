/*
 * Shows the Bluetooth devices found by a scan, narrowed by a search box, and reacts to connection
 * and authentication events for them. onViewCreated sets up the toolbar, builds the Bluetooth
 * helpers, sets up the debug log (which also builds the adapter) and then wires the listeners. Its
 * auto refresh runs onRefresh, which checks permissions and starts the scan only once they are
 * granted. Scan callbacks add to deviceList, and every change goes through postRefresh, which
 * re-filters deviceList into visibleDevices and notifies the adapter on the main thread. The
 * adapter holds visibleDevices by reference, so that list is always refilled in place.
 */
package app.bluetooth.history

import android.Manifest
import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.ixbevel.utilslibrary.MineBaseViewHolder
import com.blankj.utilcode.util.ToastUtils
import com.ww.TRACKINGBD.R
import com.ww.track.aop.permission.bean.PermissionRemindBean
import com.ww.track.utils.recycler.adapter.AppCommonAdapter
import com.ww.tracknew.utils.AppContextHolder
import com.ww.tracknew.utils.bluetooth.BlueToothUtils
import com.ww.tracknew.utils.bluetooth.BluetoothManager
import com.ww.tracknew.wkactivity.BlueToothInstructActivity
import com.ww.tracknew.wkactivity.BlueToothInstructHistoryActivity
import app.binding.ActivityBluetoothListBinding
import app.dialog.CommonDialog
import app.callbacks.SelectionCallbackBase
import helper.ToolbarHelper
import bt.AppLogger
import bt.AuthParamParser
import bt.AuthVerifier
import bt.DeviceBean
import bt.DeviceConnector
import bt.DeviceIconResolver
import scan.BluetoothScanListener
import util.KeyboardHelper
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.ww.tracknew.utils.recyclerview.RecyclerViewAdapterHelper
import permission.PermissionHelper
import base.BaseActivity2
import base.ViewBindingHolder
import config.Constants
import remind.PermissionRemindFactory
import android.util.Log as LogUtil

class BlueToothListActivity2 :
    BaseActivity2<ViewBindingHolder<ActivityBluetoothListBinding>>() {   //使用binding


    /**
     * Created in setupAdapter; until then refreshAdapter's notify is skipped by the safe call.
     */
    private var adapter: AppCommonAdapter<DeviceBean>? = null
    private var bluetoothManager: BluetoothManager? = null
    /**
     * Used by onAuthCheck to run a connect check, and disconnected when onConnectResult reports
     * failure.
     */
    private var connector: DeviceConnector? = null
    private var loadingDialog: CommonDialog? = null
    /**
     * Last device tapped in the list, set by selectDevice.
     */
    private var currentDevice: DeviceBean? = null
    private var bluetoothUtils: BlueToothUtils? = null
    private var binding: ActivityBluetoothListBinding? = null
    private var tag = "BlueToothListViewModel"

    //  扫描到的设备（显示用）
    private val visibleDevices = ArrayList<DeviceBean>()

    //  所有扫描到的设备（原始数据）
    private val deviceList = ArrayList<DeviceBean>()


    /**
     * Current trimmed search text; null or empty means every scanned device is shown.
     */
    private var keyword: String? = ""


    /**
     * initBluetooth must run before setupDebugLog and bindListeners: the adapter's click handler
     * and registerScanListener both go through bluetoothManager, and safe calls would silently
     * skip them while it is null.
     */
    override fun onViewCreated(view: View) {

        binding = viewHolder.binding()
        val activity = viewHolder.activity()

        val toolbarHelper = ToolbarHelper(
            activity, binding?.toolbar as Toolbar)
        toolbarHelper.setBackEnabled(true)
        toolbarHelper.setTitle(AppContextHolder.getString(R.string.string_ww_23031))
        toolbarHelper.setRightIcon(R.mipmap.icon_ww_bluetooth_instruct_history) {
            openHistory()
        }

        initBluetooth()
        setupDebugLog()

        initViews()
        bindListeners()
        // With an empty keyword this copies the still empty deviceList, so visibleDevices starts
        // in step with it.
        filterDevices(keyword)

        // autoRefresh fires the refresh listener set in bindListeners, which starts the permission
        // check and scan; finishRefresh(2000) ends the spinner after 2000 ms, unless onDeviceFound
        // ends it sooner with a 5 ms delay.
        binding?.refreshLayout?.autoRefresh()
        binding?.refreshLayout?.finishRefresh(2000)

    }

    override fun getLayoutId() = R.layout.activity_bluetooth_list

    /**
     * 按关键字筛选设备
     */
    private fun filterDevices(filterKey: String?) {
        //  清空上次展示的
        visibleDevices.clear()

        //  如果没筛选条件，全部拷贝
        if (TextUtils.isEmpty(filterKey)) {
            // TextUtils.isEmpty treats both null and "" as no filter.
            visibleDevices.addAll(deviceList)
        } else {
            //  有筛选条件，遍历设备
            val filteredList = deviceList.filter { device ->
                device.getMacAddress()?.let { name ->
                    name.contains(filterKey!!, ignoreCase = true)
                } ?: false
            }

            // Only devices whose MAC address contains the key, ignoring case, are kept, so "ab"
            // matches "00:AB:12:…"; a null MAC yields false and the device is dropped.
            visibleDevices.addAll(filteredList)
        }
    }

    private fun initViews() {
    }

    /**
     * The scan listener is registered under this class's name, the same key onDestroy uses to
     * unregister it.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun bindListeners() {
        //  注册监听
        bluetoothManager?.registerScanListener(this::class.java.getName(), scanCallback)

        binding?.refreshLayout?.setOnRefreshListener {
            onRefresh(it)
        }

        //  输入框直接搜索
        binding?.searchInput?.addTextChangedListener(object : TextWatcher { //实时监听
            // Every edit re-filters, and postRefresh defers the redraw to the main looper.
            override fun afterTextChanged(s: Editable?) {
                keyword = s?.toString()?.trim()
                postRefresh()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // The IME action reapplies the field's text, hides the keyboard and returns true so the
        // action is consumed.
        binding?.searchInput?.setOnEditorActionListener { v, actionId, event ->
            onEditorAction(v, actionId, event)
        }


        // The button only resets AppLogger; the logger listener below touches views through
        // showLog, so it is posted to the main looper whatever thread calls it.
        binding?.clearLogButton?.setOnClickListener { v: View -> onHelpClick(v) }
        //  debug
        AppLogger.addListener { _: Long, _: Boolean -> Handler(Looper.getMainLooper()).post { showLog() } }
    }

    /**
     * Clearing the raw list first makes a new scan start from an empty list, which is shown at
     * once; scanning itself begins only from the permission callback.
     */
    private fun onRefresh(refreshLayout: RefreshLayout) {
        deviceList.clear()
        postRefresh()
        checkPermissions()

    }

    private fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {

        keyword = v?.text?.toString()?.trim()
        postRefresh()

        KeyboardHelper.hideKeyboard(viewHolder.activity())
        return true
    }

    private fun onHelpClick(v: View) {
        AppLogger.reset()
    }

    /**
     * Returns early when logging is disabled; newlines become <br> because Html.fromHtml drops
     * plain line breaks, and the scroll is posted so it runs after the new text is laid out.
     */
    private fun showLog() {


        if (!AppLogger.isEnabled()) return
        val logHtml = Html.fromHtml(
            AppLogger.getLog().replace("\n", "<br>")
        )

        binding?.logText?.text = logHtml
        binding?.logScrollView?.post { scrollToBottom() }
    }

    private fun scrollToBottom() {
        binding?.logScrollView?.fullScroll(View.FOCUS_DOWN)
    }



    //  打开历史
    private fun openHistory() {
        openActivity(BlueToothInstructHistoryActivity::class.java, false)
    }

    /** 显示扫描到的设备 */
    private fun setupAdapter() {
        //  设备列表，只显示扫描到的


        adapter = RecyclerViewAdapterHelper.createAdapter(getContext(), binding?.recyclerView,
            visibleDevices,
            R.layout.item_bluetooth_device,
            DeviceItemBinder
        ) { view, position, item, handle ->


            if (bluetoothManager?.isBluetoothEnabled(getContext()) != true) {
                // Taps are ignored unless the manager reports Bluetooth enabled; != true also
                // covers a null manager.
                return@createAdapter
            }
            // A device in state 3 (the state onConnectResult sets on success) reopens the
            // instruction screen instead of being selected again.
            if (item.getState() == 3) {
                openActivity(BlueToothInstructActivity::class.java, false)
                return@createAdapter
            }

            // Repeat taps on a device already in state 2 are ignored.
            if (item.getState() == 2) {
                return@createAdapter
            }
            // Other devices in state 2 or 3 (compared with equals) drop back to 1 and the tapped
            // one moves to 2, so it becomes the only one in either state.
            for (it in deviceList) {
                if (it != item) {
                    if (it.getState() == 3 || it.getState() == 2) {
                        it.setState(1)
                    }
                } else {
                    item.setState(2)
                }
            }
            // The redraw shows the spinning loading icon that DeviceItemBinder gives state 2.
            selectDevice(item)
            postRefresh()
        }


    }

    private fun initBluetooth() {
        // The manager comes from getInstance and is attached to this activity; onDestroy releases
        // it.
        bluetoothManager = BluetoothManager.getInstance(getContext())
        bluetoothManager?.attach(viewHolder.activity())
        connector = DeviceConnector(getContext())

//        initBTUtils
        bluetoothUtils = BlueToothUtils()
        bluetoothUtils?.init(getContext())

    }

    /** 初始化调试日志 */
    private fun setupDebugLog() {
        // The debug panel and AppLogger are enabled only when BASE_URL contains this host;
        // otherwise the logger is disabled and showLog returns at once.
        if (Constants.BASE_URL.contains("203.0.113.44")) {
            binding?.debugLayout?.visibility = View.VISIBLE
            AppLogger.setEnabled(true)
            AppLogger.log("TAG", "仅当域名为203.0.113.44显示调试日志功能")
        } else {
            AppLogger.setEnabled(false)
            binding?.debugLayout?.visibility = View.GONE
        }
        // Called here so the adapter exists before bindListeners and the first refresh.
        setupAdapter()
    }

    //开始刷新
    @SuppressLint("NotifyDataSetChanged")
    private fun postRefresh() {
        // Scan callbacks may call this from any thread; posting to the main looper keeps the list
        // edit and notify on the UI thread, one post per call.
        Handler(Looper.getMainLooper()).post {
            refreshAdapter()
        }

    }

    /**
     * Re-filters from deviceList with the current keyword before notifying, so the adapter always
     * sees visibleDevices rebuilt.
     */
    private fun refreshAdapter() {
        filterDevices(keyword)
        adapter?.notifyDataSetChanged()
    }

    /**
     * Stamps the selection time on the device and hands it to the manager to save; a null device
     * only clears currentDevice.
     */
    private fun selectDevice(device: DeviceBean?) {
        currentDevice = device
        device?.setLastTime(System.currentTimeMillis())

        device?.let { bluetoothManager?.saveCurrentDevice(it) }
    }

    /** 权限检查 */
    private fun checkPermissions() {
        // Android 12 and later asks for BLUETOOTH_SCAN and BLUETOOTH_CONNECT plus location; 6.0 to
        // 11 asks for the legacy Bluetooth permissions plus coarse location; below 6.0 only a
        // toast is shown and no scan starts.
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= Build.VERSION_CODES.S) {
            requestScanPermissions(PermissionRemindFactory.create())
        } else if (sdk >= Build.VERSION_CODES.M) {
            //扫描蓝牙需要开启定位权限。
            requestLegacyPermissions(PermissionRemindFactory.create())
        } else {
            ToastUtils.showShort(getContext().getString(R.string.string_ww_23047))
        }
    }

    private fun requestLegacyPermissions(bean: PermissionRemindBean) {

        // onReset and onUpdate show the same toast; startScan runs only from onFinish.
        val pList: MutableList<String> = ArrayList()
        pList.add(Manifest.permission.BLUETOOTH_ADMIN)
        pList.add(Manifest.permission.BLUETOOTH)
        pList.add(Manifest.permission.ACCESS_COARSE_LOCATION)
        PermissionHelper.request(
            getContext(),
            pList,
            PermissionRemindFactory.create(),
            object : SelectionCallbackBase() {
                override fun onReset() {
                    //可提示用户去系统权限项，授权权限
                    ToastUtils.showShort(getContext().getString(R.string.rs10098))
                }

                override fun onUpdate(leftTime: Int, permission: List<String>) {
                    ToastUtils.showShort(getContext().getString(R.string.rs10098))
                }

                override fun onFinish() {

                    bluetoothManager?.startScan()
                }
            }
        )
    }

    private fun requestScanPermissions(bean: PermissionRemindBean) {
        // Both location permissions are requested along with the Android 12 Bluetooth ones; as
        // with the legacy path, startScan runs only from onFinish.
        val list: MutableList<String> = ArrayList()
        list.add(Manifest.permission.BLUETOOTH_SCAN)
        list.add(Manifest.permission.BLUETOOTH_CONNECT)
        list.add(Manifest.permission.ACCESS_COARSE_LOCATION)
        list.add(Manifest.permission.ACCESS_FINE_LOCATION)
        PermissionHelper.request(
            getContext(),
            list,
            PermissionRemindFactory.create(),
            object : SelectionCallbackBase() {
                override fun onReset() {
                    ToastUtils.showShort(getContext().getString(R.string.rs10098))
                }

                override fun onUpdate(leftTime: Int, permission: List<String>) {
                    ToastUtils.showShort(getContext().getString(R.string.rs10098))
                }

                override fun onFinish() {
                    bluetoothManager?.startScan()

                }
            }
        )
    }

    fun restoreState(savedInstanceState: Bundle?) {
    }

    /**
     * The logger is stopped and reset, the helpers are released, and the scan listener is removed
     * under the same class-name key used in bindListeners.
     */
    override fun onDestroy() {
        AppLogger.stop()
        AppLogger.reset()
        bluetoothUtils?.release(getContext())
        bluetoothManager?.release()
        //  取消监听
        bluetoothManager?.unregisterScanListener(this::class.java.getName())
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        AppLogger.log(tag, "")
    }

    /** 扫描回调 */
    private val scanCallback: BluetoothScanListener = object : BluetoothScanListener {
        override fun onStartScan() {
            Log.e("TAG", "startScan: 开始扫描设备")
        }

        override fun onStopScan() {
            Log.e("TAG", "stopScan: ")
        }

        // indexOf uses equals, so repeat reports of an equal device are not added twice; while the
        // layout is refreshing, a found device ends the spinner after 5 ms.
        override fun onDeviceFound(device: DeviceBean?) {
            if (
                deviceList.indexOf(device) == -1
            ) {
                deviceList.add(device!!)
            }
            val refreshState = binding?.refreshLayout?.state
            if (refreshState == RefreshState.Refreshing) {
                //        刷新成功
                binding?.refreshLayout?.finishRefresh(5)
            }

            postRefresh()
        }

        override fun onDeviceStateChanged(state: Int, bean: DeviceBean?) {}
        override fun onAuthCheckAction(
            map: HashMap<String, String>,
            device: DeviceBean?,
            result: () -> Unit
        ) {
        }

        // Status 0 looks the device up by MAC and sets it to state 1 only if the manager no longer
        // reports it connected; status 2 dismisses the loading dialog; other statuses are ignored.
        override fun onStatusChanged(status: Int, macAddress: String?) {
            if (status == 0) {
                val currentIndex =
                    deviceList.indexOfFirst { it.getMacAddress() == macAddress }

                if (currentIndex != -1) {
                    val currentDevice = deviceList[currentIndex]
                    if (bluetoothManager?.isConnected(currentDevice) != true) {
                        currentDevice.setState(1)
                        // 刷新状态
                        postRefresh()
                    }
                }
            } else if (status == 2) {

                loadingDialog?.dismiss()

            }
        }

        override fun onAuthCheck(
            raw: HashMap<String, String>,
            device: DeviceBean?,
            result: (Int) -> Unit
        ) {

            // The first value of the parsed pair is stored as the device's auth token before the
            // null check.
            val params = AuthParamParser.parse(raw)

            // 首先将参数的first值保存到设备中
            device?.setAuthToken(params?.first)


            AppLogger.log(
                tag,
                "获取鉴权参数: $params"
            )

            if (params == null) {
                AppLogger.log(
                    tag,
                    "鉴权包报文问题，断开连接: $params"
                )
                result(0)
                return
            }

            // Result codes: 0 when parsing fails, 1 when the second value passes isValid;
            // otherwise 3 is sent, then the connector's answer gives 1 if it matches the first
            // value and 0 if not, so that path calls result twice.
            if (AuthVerifier.isValid(params.second)) {
                result(1)
                return
            }

            result(3)

            connector?.connect(null) { s ->
                if (
                    AuthVerifier.matches(s, params.first)
                ) {
                    result(1)
                } else {
                    result(0)
                }
            }
        }

        override fun onConnectResult(
            isConnected: Boolean,
            log: String?,
            device: DeviceBean?
        ) {

            // On success the device moves to state 3 and the instruction screen opens; on failure
            // it returns to state 1 and the connector is disconnected. Either way the list is
            // redrawn.
            if (isConnected) {

                device?.setState(3)

                openActivity(BlueToothInstructActivity::class.java, false)

                LogUtil.d(
                    "TAG",
                    "连接成功设备为=>" + device?.getMacAddress()
                )

            } else {

                device?.setState(1)

                connector?.disconnect()
            }


            Log.e(tag, "临时日志=>$log")
            postRefresh()
        }

    }

    /** 设备项绑定，静态内部类 */
    private object DeviceItemBinder : (MineBaseViewHolder, DeviceBean) -> Unit {
        /**
         * Row visibility flags come from the state: sign for states 1 and 3, loading for 2,
         * connect_state for 3; the icon depends on the device type.
         */
        override fun invoke(viewHolder: MineBaseViewHolder, item: DeviceBean) {
            viewHolder.setText(R.id.imei, item.getImei())

            //隐藏显示
            viewHolder.setGone(
                R.id.sign,
                item.getState() == 1 || item.getState() == 3
            )
            viewHolder.setGone(R.id.loading, item.getState() == 2)

            viewHolder.setGone(R.id.connect_state, item.getState() == 3)

            //设备类型，也就是icon
            val icon = viewHolder
                .getView(R.id.sign) as ImageView
            icon.setImageResource(DeviceIconResolver.iconFor(item.getType()))
            val progress = viewHolder.getView(R.id.loading) as ImageView
            // Rows are recycled, so the animation is cleared for every state other than 2, or a
            // reused view could keep spinning.
            if (item.getState() == 2) {
                DeviceIconResolver.startRotate(progress)
            } else {
                progress.clearAnimation()
            }
            // Registers the row's root view as the click target the adapter routes to the handler
            // in setupAdapter.
            viewHolder.addOnClickListener(R.id.root_view)
        }
    }

}
