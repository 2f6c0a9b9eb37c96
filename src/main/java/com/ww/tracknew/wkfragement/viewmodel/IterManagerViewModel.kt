package com.ww.tracknew.wkfragement.viewmodel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.blankj.utilcode.util.ToastUtils
import com.wanway.utils.common.Acache
import com.wanway.utils.common.StatusBarUtil
import com.ww.appcore.bean.CardInfoBean
import com.ww.appcore.bean.CardStatisticsBean
import com.ww.appcore.utils.loading.LoadingInterface
import com.ww.baselibrary.uitls.eventbus.Event
import com.ww.baselibrary.uitls.eventbus.EventBusUtil
import com.ww.baselibrary.widget.MineToolBar
import com.ww.baselibrary.widget.toolbar.ToolBarConfig
import com.ww.databaselibrary.utils.DataBaseUtils
import com.ww.track.R
import com.ww.track.activity.BatchRenewalActivity
import com.ww.track.activity.CardRechargeJournalActivity
import com.ww.track.activity.CardTransferActivity
import com.ww.track.activity.CompanyAddActivity
import com.ww.track.activity.CreateCustomerActivity
import com.ww.track.activity.CustomerTransferActivity
import com.ww.track.activity.DeviceTransferActivity
import com.ww.track.aop.annotation.SingleClick
import com.ww.track.bean.SelectAccountInfoBean
import com.ww.track.databinding.IterFragmentManagerV2Binding
import com.ww.track.model.VehicleListModel
import com.ww.track.utils.OrgTreeDialogHelper
import com.ww.track.viewmodel.CardInfoViewModel
import com.ww.track.widget.SwitchButton
import com.ww.tracknew.baseviewmodel.activity.AppViewModel
import com.ww.tracknew.baseviewmodel.activity.ViewInterface
import com.ww.tracknew.utils.AccountCacheHelper
import com.ww.tracknew.utils.AppResUtils
import com.ww.tracknew.utils.DialogLoginAccountHelper
import com.ww.tracknew.wkactivity.AccountInfoActivity

class IterManagerViewModel : AppViewModel<ViewInterface<IterFragmentManagerV2Binding>>() {

    private var mineToolBar: MineToolBar? = null
    private var isFinish = false
    var mAccountId = 0
    var loginImei: String? = null
    private var isNeedRefreshCardStatistics = false
    private var isNeedRefreshAccountInfo = false
    private var accountName: TextView? = null
    private var isNeedRefreshTree = false
    private var orgTreeDialogHelper: OrgTreeDialogHelper? = null
    private var vehicleListModel: VehicleListModel? = null
    private var binding: IterFragmentManagerV2Binding? = null
    private var cardInfoViewModel: CardInfoViewModel? = null
    private var dialogLoginAccountHelper: DialogLoginAccountHelper? = null
    private var selectAccountId = -1
    private var selectAccountName = ""
    private var cardPermission = mutableListOf<Int>()
    val pMonthCard = ObservableInt(0)
    val pYearCard = ObservableInt(0)
    val pLifelongCard = ObservableInt(0)
    val isContainSub = ObservableBoolean(true)
    val isFirstTab = ObservableBoolean(true)
    val cardStatistics = ObservableField(CardStatisticsBean())
    /**
     * Shared by the initial cache read and the change listener. A null bean is ignored. Otherwise
     * the label, the selection and the tree check are updated before both refreshes run, so
     * requests use the new account.
     */
    private val accountInfoListener: (SelectAccountInfoBean?) -> Unit = {
        it?.run {
            accountName?.text = this.userName
            selectAccountName = this.userName
            selectAccountId = this.accountId
            orgTreeDialogHelper?.setCheckedId(selectAccountId.toString())
            orgTreeDialogHelper?.setRootName(selectAccountName)
            netForCardStatistics()
            netForCardInfo()
        }
    }

    override fun onViewAttached(view: View) {
        binding = getViewIF().getBinding()
        initBar()
        initData()
        initUtils()
        initListener()
        // Runs last because the listener uses orgTreeDialogHelper, vehicleListModel and
        // cardInfoViewModel. Called any earlier, those are still null and the refreshes would do
        // nothing.
        AccountCacheHelper.getInstance().getAccountIfo(accountInfoListener)
    }

    private fun initBar() {
        val barConfig =
            ToolBarConfig.Builder().setFinishIcon(R.mipmap.app_back_black)
                .setFinishVisiable(isFinish)
                .setStatusBarWordColorChange(
                    !StatusBarUtil.getDarkModeStatus(getMContext())
                )//状态栏状态颜色
                .setFitsSystemWindows(isFinish)
                .setStatusBarColor(R.color.white)
                .setStatusBarColorChange(isFinish)
                .build()
        mineToolBar = this.setTitleBarStyle(barConfig, binding?.mToolbar)
        val barCenterView =
            LayoutInflater.from(getMContext()).inflate(R.layout.item_business_title, null)
        mineToolBar?.setBarCenterView(barCenterView)

        accountName = barCenterView.findViewById(R.id.account_name)
        accountName?.setOnClickListener {
            // Reloads the tree only when a refresh was requested, then clears the flag so later
            // opens reuse the loaded tree.
            orgTreeDialogHelper?.show(isNeedRefreshTree)
            isNeedRefreshTree = false
        }
    }

    override fun resetAppbar() {
        super.resetAppbar()
    }


    private fun initData() {

        // On device login, mAccountId keeps its initial 0, so the selection and the tree root
        // start at 0.
        val deviceLogin = Acache.get().getBoolean("is_device_login")
        if (deviceLogin) {
            loginImei = Acache.get().getString("device_imei")
        } else {
            val accountId = Acache.get().getInt("accountId")
            mAccountId = accountId
        }
        isFirstTab.set(Acache.get().getBoolean("SETTING_MANAGE_PAGE_FIRST"))
        // The selection starts at the logged-in account until the cached choice arrives through
        // accountInfoListener.
        selectAccountId = mAccountId
    }

    private fun initUtils() {
        dialogLoginAccountHelper = DialogLoginAccountHelper(getMContext())
        // Scoped to the activity, so this instance and its LiveData are shared with anything else
        // in that activity.
        cardInfoViewModel =
            ViewModelProviders.of(this.getViewIF().getMActivity() as FragmentActivity)
                .get(CardInfoViewModel::class.java)

        // Built only once, so a repeated attach keeps the existing helper and its checked node.
        if (orgTreeDialogHelper == null) {
            orgTreeDialogHelper = OrgTreeDialogHelper(
                getMContext(),
                mAccountId.toString(),
                "",
                -1,
                mAccountId.toString()
            )
        }
        vehicleListModel = VehicleListModel(getMContext())
    }

    private fun initListener() {
        dialogLoginAccountHelper?.setLoadingInterface(object : LoadingInterface {
            override fun showLoading(msg: String?) {
                showLoadingDelayQuick()
            }

            override fun dismissLoading(isSuccess: Boolean, msg: String?) {
                hideLoading()
            }

        })

        orgTreeDialogHelper?.setOnConfirmStoreListener(object :
            OrgTreeDialogHelper.OnTreeSelectListener {
            override fun select(accountId: Int, userName: String?, type: Int) {
                selectAccountId = accountId
                selectAccountName = userName.toString()
                accountName?.text = userName
                AccountCacheHelper.getInstance()
                    .saveAccountInfo(SelectAccountInfoBean(accountId, userName, type))
                netForCardInfo()
                netForCardStatistics()
            }

        })
        cardInfoViewModel?.cardInfoLiveData?.observe(
            this.getViewIF().getMActivity() as LifecycleOwner,
            Observer<CardInfoBean> {
                if (it != null && it.code == 0) {
                    it.data?.run {
                        // Cleared first so the previous account's permissions do not linger. If
                        // permissions is null, the list stays empty.
                        cardPermission.clear()
                        this.permissions?.let { pers ->
                            cardPermission.addAll(pers)
                        }
                        // Cached per account, keyed by the selected id, not the logged-in one.
                        DataBaseUtils.saveCacheInfo(
                            selectAccountId.toString(),
                            "KEY_ACCOUNT_CARD_INFO",
                            this
                        )
                        renderCardSupportPermission()
                    }
                }
            })

        binding?.switchBtn?.setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener{
            override fun onCheckedChanged(view: SwitchButton?, isChecked: Boolean) {
                netForCardStatistics()
            }
        })
        binding?.btnFirstPage?.setOnCheckedChangeListener(object :SwitchButton.OnCheckedChangeListener{
            override fun onCheckedChanged(view: SwitchButton?, isChecked: Boolean) {
            }

        })

        AccountCacheHelper.getInstance().addInfoChangeListener(accountInfoListener)
    }
    private fun netForCardStatistics() {
        val map = HashMap<String, String>()
        map["accountId"] = selectAccountId.toString()
        // The server flag is "1" to include sub-accounts and "0" otherwise.
        map["isTakeSub"] = if (isContainSub.get()) "1" else "0"
        vehicleListModel?.getCardStatistics(map) {
            it?.run {
                cardStatistics.set(this)
                renderCardSupportPermission()
            }
        }
    }

    private fun renderCardSupportPermission() {
        val card = cardStatistics.get()
        // Card type codes are 1 (month), 12 (year) and 120 (lifelong), the same values passed as
        // cardType to BatchRenewalActivity. A row shows if the permission is held or its count is
        // non-zero. For example, no permissions and monthCard 3 gives VISIBLE, and no permissions
        // and yearCard 0 gives GONE. A null statistics object makes the comparison true, so all
        // rows show.
        pMonthCard.set(if (cardPermission.contains(1) || card?.monthCard != 0) View.VISIBLE else View.GONE)
        pYearCard.set(if (cardPermission.contains(12) || card?.yearCard != 0) View.VISIBLE else View.GONE)
        pLifelongCard.set(if (cardPermission.contains(120) || card?.longLifeCard != 0) View.VISIBLE else View.GONE)
    }

    override fun onResume() {
        super.onResume()
        // Each flag is cleared before its request, so one request runs per set call, on the next
        // resume.
        if (isNeedRefreshAccountInfo) {
            isNeedRefreshAccountInfo = false
            netForAccountIfo()
        }
        if (isNeedRefreshCardStatistics) {
            isNeedRefreshCardStatistics = false
            netForCardStatistics()
        }
    }

    private fun netForAccountIfo() {
        vehicleListModel?.getAccountInfo(selectAccountId) {
        }
    }


    private fun netForCardInfo() {
        cardInfoViewModel?.getCardInfo(selectAccountId.toString())
    }

    private fun netForOrgLoginAccountCount() {
        show()
        cardInfoViewModel?.getOrgLoginAccountCount(selectAccountId.toString())
    }

    /**
     * Types 1 to 3 all open tab 0, and type 4 opens tab 3.
     */
    fun clickNumberBtn(view: View, type: Int) {
        when (type) {
            1 -> {//在线
                jump2Monitor(0)
            }
            2 -> {//离线
                jump2Monitor(0)
            }
            3 -> {//累计
                jump2Monitor(0)
            }
            4 -> {//告警
                jump2Monitor(3)
            }
            5 -> {//企业
                orgTreeDialogHelper?.show(isNeedRefreshTree)
                isNeedRefreshTree = false
            }
            6 -> {//月卡
                // cardType picks the card kind, using the same codes checked in
                // renderCardSupportPermission.
                moveTo(BatchRenewalActivity::class.java, false, Bundle().apply {
                    putInt("accountId", selectAccountId)
                    putInt("cardType", 1)
                })
            }
            7 -> {//年卡
                moveTo(BatchRenewalActivity::class.java, false, Bundle().apply {
                    putInt("accountId", selectAccountId)
                    putInt("cardType", 12)
                })
            }
            8 -> {//终身卡
                moveTo(BatchRenewalActivity::class.java, false, Bundle().apply {
                    putInt("accountId", selectAccountId)
                    putInt("cardType", 120)
                })
            }
            9 -> {
                binding?.switchBtn?.run {
                    // The flip happens only when the binding holds switchBtn. The new value is
                    // read by netForCardStatistics as isTakeSub.
                    this@IterManagerViewModel.isContainSub.set(!this@IterManagerViewModel.isContainSub.get())
                }
            }
        }
    }

    @SingleClick
    private fun resetUpdatePwd(type: Int) {
        // -1 is the initial value and means no account is selected. The dialog opens only after
        // the list loads, and the loading indicator is hidden in the same callback.
        if (selectAccountId != -1) {
            showLoadingDelayQuick()
            dialogLoginAccountHelper?.init(selectAccountId.toString())
            dialogLoginAccountHelper?.netForList(true) {
                hideLoading()
                dialogLoginAccountHelper?.showDialog(type)
            }
        } else ToastUtils.showShort(AppResUtils.getString(R.string.rs10353))
    }

    fun clickFuncBtn(view: View, type: Int) {
        when (type) {
            1 -> {//新建客户
                moveTo(CreateCustomerActivity::class.java, false)
            }
            2 -> {//设备出库
                moveTo(DeviceTransferActivity::class.java, false, Bundle().apply {
                    putInt("accountId", selectAccountId)
                })
            }
            3 -> {//出库续费
                moveTo(BatchRenewalActivity::class.java, false, Bundle().apply {
                    putInt("accountId", selectAccountId)
                })
            }
            4 -> {//卡出库
                moveTo(CardTransferActivity::class.java, false)
            }
            5 -> {//新建企业
                moveTo(CompanyAddActivity::class.java, false, Bundle().apply {
                    putInt("accountId", selectAccountId)
                })
            }
            6 -> {//批量销售
                moveTo(DeviceTransferActivity::class.java, false, Bundle().apply {
                    putBoolean("isBulkSales", true)
                    putInt("accountId", selectAccountId)
                })
            }
            7 -> {//客户转移
                moveTo(CustomerTransferActivity::class.java, false)
            }
            8 -> {//充值日志
                moveTo(CardRechargeJournalActivity::class.java, false, Bundle().apply {
                    putInt("accountId", selectAccountId)
                })
            }
            9 -> {//账号信息
                moveTo(AccountInfoActivity::class.java, false, Bundle().apply {
                    putInt("accountId", selectAccountId)
                })
            }
            10 -> {//登录密码重置
                resetUpdatePwd(1)
            }
            11 -> {//设置密码重置
                resetUpdatePwd(2)
            }
            // Closes only when this page was opened with isFinish set. Otherwise the tap does
            // nothing.
            13 -> {//退出
                if (isFinish) finish()
            }
            14->{
                //默认首页显示远程控制页面
                binding?.btnFirstPage?.run {
                    this@IterManagerViewModel.isFirstTab.set(!this@IterManagerViewModel.isFirstTab.get())
                    // Saved under the key that initData reads, so the choice survives a restart.
                    Acache.get().setCache("SETTING_MANAGE_PAGE_FIRST",this@IterManagerViewModel.isFirstTab.get())
                }
            }
        }
    }

    fun updateInfo(){
        netForCardStatistics()
    }


    private fun jump2Monitor(tab: Int) {
        val bundle = Bundle()
        bundle.putInt("tab", tab)
        bundle.putInt("accountId", selectAccountId)
        bundle.putString("accountName", selectAccountName)
        // The target tab and the selected account are sent as event 100006 under the keys tab,
        // accountId and accountName. The page closes only when isFinish is set.
        EventBusUtil.sendEvent(Event(100006, bundle))
        if (isFinish) finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.iter_fragment_manager_v2
    }

    /**
     * Consumed and reset the next time the tree dialog is shown.
     */
    fun setIsNeedRefreshOrgTree(isNeedRefreshTree: Boolean) {
        this.isNeedRefreshTree = isNeedRefreshTree
    }

    /**
     * Consumed in the next onResume.
     */
    fun setIsNeedRefreshAccountInfo(isNeedRefresh: Boolean) {
        isNeedRefreshAccountInfo = isNeedRefresh
    }

    /**
     * Consumed in the next onResume.
     */
    fun setIsNeedRefreshCardStatistics(isNeedRefresh: Boolean) {
        isNeedRefreshCardStatistics = isNeedRefresh
    }

    /**
     * Also controls the back icon, the system window fitting and the status bar color in initBar,
     * so it must be set before the view is attached.
     */
    fun setIsFinish(isFinish: Boolean) {
        this.isFinish = isFinish
    }

    override fun onDestroy() {
        // Removes the listener added in initListener, so the helper stops calling into this view
        // model after destroy.
        AccountCacheHelper.getInstance().removeInfoChangeListener(accountInfoListener)
        super.onDestroy()
    }
}
