/*
 * Drives a management screen whose toolbar, statistics counts and function buttons all follow one
 * selected account kept in selectAccountId. onViewCreated builds the toolbar, reads login values
 * from Acache, creates the helpers and only then attaches listeners, because each listener calls
 * into those helpers. Picking an account in the org tree dialog, or receiving one from the shared
 * AccountSelectionManager, updates the title and sends a card statistics request and a card info
 * request. Both results end in renderCardSupportPermission, which sets the visibility of the three
 * card rows. Flags set from outside put refreshes off until onResume, and the button handlers open
 * activities that carry the selected account id.
 */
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
import com.ww.appcore.bean.CardInfoBean
import com.ww.appcore.bean.CardStatisticsBean
import com.ww.appcore.utils.loading.LoadingInterface
import event.Event
import event.EventBus as EventBusUtil
import com.ww.baselibrary.widget.MineToolBar
import com.ww.baselibrary.widget.toolbar.ToolBarConfig
import com.ww.databaselibrary.utils.DatabaseWriter as DataBaseUtils
import com.ww.databaselibrary.utils.JsonUtils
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
import app.binding.FragmentManagerBaseBinding as IterFragmentManagerV2Binding
import com.ww.track.model.VehicleListModel
import com.ww.track.utils.OrgTreeDialogHelper
import com.ww.track.viewmodel.CardInfoViewModel
import com.ww.track.widget.SwitchButton
import base.BaseActivity2 as AppViewModel
import base.ViewBindingHolder as ViewInterface
import com.ww.track.base.BaseActivity
import com.ww.tracknew.utils.AccountSelectionManager
import com.ww.tracknew.utils.AppResUtils
import com.ww.tracknew.utils.DialogLoginAccountHelper
import com.ww.tracknew.wkactivity.AccountInfoActivity

class IterManagerViewModel : AppViewModel<ViewInterface<IterFragmentManagerV2Binding>>() {

    private var mineToolBar: MineToolBar? = null
    /**
     * When true, the toolbar shows a back icon and fits system windows, and the exit button and
     * monitor jumps finish the activity. It is false by default, so setIsFinish must be called
     * before onViewCreated for the toolbar part to take effect.
     */
    private var isFinish = false
    /**
     * Login account id read from the cache. It stays 0 for a device login, where loginImei is
     * filled instead.
     */
    var mAccountId = 0
    var loginImei: String? = null
    /**
     * This flag and isNeedRefreshAccountInfo are set through the setters below and reset to false
     * in onResume when they are acted on.
     */
    private var isNeedRefreshCardStatistics = false
    private var isNeedRefreshAccountInfo = false
    private var accountName: TextView? = null
    /**
     * Passed to the org tree dialog's show on its next opening and then cleared, so a reload is
     * asked for only once.
     */
    private var isNeedRefreshTree = false
    private var orgTreeDialogHelper: OrgTreeDialogHelper? = null
    private var vehicleListModel: VehicleListModel? = null
    private var binding: IterFragmentManagerV2Binding? = null
    private var cardInfoViewModel: CardInfoViewModel? = null
    private var dialogLoginAccountHelper: DialogLoginAccountHelper? = null
    /**
     * Holds -1 until initData copies mAccountId into it. Every request and every bundle uses this
     * id, and resetUpdatePwd refuses to run while it is -1.
     */
    private var selectAccountId = -1
    private var selectAccountName = ""
    /**
     * Permission codes from the latest card info. Codes 1, 12 and 120 are checked; these match the
     * cardType values that clickNumberBtn passes for month, year and lifelong cards.
     */
    private var cardPermission = mutableListOf<Int>()
    /**
     * These hold View.VISIBLE or View.GONE for the three card rows. They start at 0, which equals
     * View.VISIBLE.
     */
    val pMonthCard = ObservableInt(0)
    val pYearCard = ObservableInt(0)
    val pLifelongCard = ObservableInt(0)
    /**
     * Whether the statistics include sub accounts. It is sent as isTakeSub "1" or "0".
     */
    val isContainSub = ObservableBoolean(true)
    val isFirstTab = ObservableBoolean(true)
    val cardStatistics = ObservableField(CardStatisticsBean())
    /**
     * Registered with AccountSelectionManager in initListener and removed in onDestroy; a null
     * bean is ignored. It applies an account picked elsewhere to the title, the stored id and
     * name, and the dialog's selected root, then reloads statistics and card info.
     */
    private val accountInfoListener: (SelectAccountInfoBean?) -> Unit = {
        it?.run {
            accountName?.text = this.userName
            selectAccountName = this.userName
            selectAccountId = this.accountId
            orgTreeDialogHelper?.setSelectedId(selectAccountId.toString())
            orgTreeDialogHelper?.setRootName(selectAccountName)
            netForCardStatistics()
            netForCardInfo()
        }
    }

    override fun onViewCreated(view: View) {
        binding = viewHolder.binding()
        initBar()
        initData()
        initUtils()
        initListener()
        // Runs last because the listener uses orgTreeDialogHelper, vehicleListModel and
        // cardInfoViewModel. Called any earlier, those are still null and the refreshes would do
        // nothing. With no account chosen yet, the account's own info is loaded and handed round.
        AccountSelectionManager.getSharedInstance().selectedAccount?.let(accountInfoListener) ?: netForAccountIfo()
    }

    private fun initBar() {
        val barConfig =
            ToolBarConfig.Builder().setFinishIcon(R.mipmap.app_back_black)
                .setFinishVisiable(isFinish)
                .setStatusBarWordColorChange(
                    !BaseActivity.isNightMode(getContext())
                )//状态栏状态颜色
                .setFitsSystemWindows(isFinish)
                .setStatusBarColor(R.color.white)
                .setStatusBarColorChange(isFinish)
                .build()
        mineToolBar = this.setTitleBarStyle(barConfig, binding?.mToolbar)
        val barCenterView =
            LayoutInflater.from(getContext()).inflate(R.layout.item_business_title, null)
        mineToolBar?.setBarCenterView(barCenterView)

        accountName = barCenterView.findViewById(R.id.account_name)
        accountName?.setOnClickListener {
            orgTreeDialogHelper?.show(isNeedRefreshTree)
            isNeedRefreshTree = false
        }
    }


    private fun initData() {

        val deviceLogin = Acache.get().getBoolean("is_device_login")
        if (deviceLogin) {
            loginImei = Acache.get().getString("device_imei")
        } else {
            val accountId = Acache.get().getInt("accountId")
            mAccountId = accountId
        }
        isFirstTab.set(Acache.get().getBoolean("SETTING_MANAGE_PAGE_FIRST"))
        // For a device login this copies 0, not -1.
        selectAccountId = mAccountId
    }

    private fun initUtils() {
        dialogLoginAccountHelper = DialogLoginAccountHelper(getContext())
        // Scoped to the host activity, so every user of that activity's provider gets the same
        // CardInfoViewModel and the same LiveData.
        cardInfoViewModel =
            ViewModelProviders.of(activity as FragmentActivity)
                .get(CardInfoViewModel::class.java)

        // Created once per instance, with both the root id and the selected id starting as the
        // login account.
        if (orgTreeDialogHelper == null) {
            orgTreeDialogHelper = OrgTreeDialogHelper(
                getContext(),
                mAccountId.toString(),
                "",
                -1,
                mAccountId.toString()
            )
        }
        vehicleListModel = VehicleListModel(getContext())
    }

    private fun initListener() {
        // Connects the helper's loading callbacks to this screen's loading indicator; the messages
        // are ignored.
        dialogLoginAccountHelper?.setLoadingInterface(object : LoadingInterface {
            override fun showLoading(msg: String?) {
                showLoading()
            }

            override fun dismissLoading(isSuccess: Boolean, msg: String?) {
                hideLoading()
            }

        })

        orgTreeDialogHelper?.setOnSelectListener(object :
            OrgTreeDialogHelper.OnSelectListener {
            // Saves the choice in the shared AccountSelectionManager as well as locally, then
            // reloads card info and statistics.
            override fun onSelect(accountId: Int, userName: String?, type: Int) {
                selectAccountId = accountId
                selectAccountName = userName.toString()
                accountName?.text = userName
                AccountSelectionManager.getSharedInstance()
                    .setSelectedAccount(SelectAccountInfoBean(accountId, userName, type))
                netForCardInfo()
                netForCardStatistics()
            }

        })
        // The activity is the lifecycle owner, so observation lasts as long as the activity, not
        // this view model. Only a response with code 0 and data is applied.
        cardInfoViewModel?.cardInfoLiveData?.observe(
            activity as LifecycleOwner,
            Observer<CardInfoBean> {
                if (it != null && it.code == 0) {
                    it.data?.run {
                        // Cleared first so the previous account's codes do not carry over. If
                        // permissions is null, the list stays empty.
                        cardPermission.clear()
                        this.permissions?.let { pers ->
                            cardPermission.addAll(pers)
                        }
                        // The cache key is selectAccountId as it stands when the response arrives.
                        DataBaseUtils.saveCacheInfo(
                            selectAccountId.toString(),
                            "KEY_ACCOUNT_CARD_INFO",
                            JsonUtils.toJson(this)
                        )
                        renderCardSupportPermission()
                    }
                }
            })

        binding?.firstChild?.switchBtn?.setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener{
            override fun onCheckedChanged(view: SwitchButton?, isChecked: Boolean) {
                // Any toggle reloads the statistics, and isTakeSub is read from isContainSub at
                // that moment.
                netForCardStatistics()
            }
        })
        binding?.secondChild?.btnFirstPage?.setOnCheckedChangeListener(object :SwitchButton.OnCheckedChangeListener{
            override fun onCheckedChanged(view: SwitchButton?, isChecked: Boolean) {
            }

        })

        AccountSelectionManager.getSharedInstance().addListener(accountInfoListener)
    }
    /**
     * For example, account 25 with sub accounts included sends accountId=25 and isTakeSub=1. A
     * null result leaves the previous statistics in place.
     */
    private fun netForCardStatistics() {
        val map = HashMap<String, String>()
        map["accountId"] = selectAccountId.toString()
        map["isTakeSub"] = if (isContainSub.get()) "1" else "0"
        vehicleListModel?.getCardStatistics(map) {
            it?.run {
                cardStatistics.set(this)
                renderCardSupportPermission()
            }
        }
    }

    /**
     * A row shows when the account has the permission or its count is not 0. With no permission 12
     * and yearCard 3, the year row is VISIBLE; with neither, it is GONE. If the bean is null, null
     * != 0 is true and every row shows. Both responses call this, so it pairs the newer result
     * with the other's stored value.
     */
    private fun renderCardSupportPermission() {
        val card = cardStatistics.get()
        pMonthCard.set(if (cardPermission.contains(1) || card?.monthCard != 0) View.VISIBLE else View.GONE)
        pYearCard.set(if (cardPermission.contains(12) || card?.yearCard != 0) View.VISIBLE else View.GONE)
        pLifelongCard.set(if (cardPermission.contains(120) || card?.longLifeCard != 0) View.VISIBLE else View.GONE)
    }

    override fun onResume() {
        super.onResume()
        // Each flag is cleared before its request, so one setter call leads to one reload.
        if (isNeedRefreshAccountInfo) {
            isNeedRefreshAccountInfo = false
            netForAccountIfo()
        }
        if (isNeedRefreshCardStatistics) {
            isNeedRefreshCardStatistics = false
            netForCardStatistics()
        }
    }

    /**
     * Called from onViewCreated when no account has been chosen yet, and from onResume when
     * flagged.
     */
    private fun netForAccountIfo() {
        vehicleListModel?.getAccountInfo(selectAccountId) {
        }
    }


    /**
     * The result arrives through cardInfoLiveData, which initListener observes.
     */
    private fun netForCardInfo() {
        cardInfoViewModel?.getCardInfo(selectAccountId.toString())
    }

    private fun netForOrgLoginAccountCount() {
        showLoading()
        cardInfoViewModel?.getOrgLoginAccountCount(selectAccountId.toString())
    }

    /**
     * Types 1 to 3 open monitor tab 0 and type 4 opens tab 3. Type 5 opens the org tree. Types 6
     * to 8 open renewal with cardType 1, 12 or 120 for the selected account, and type 9 flips
     * isContainSub.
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
                openActivity(BatchRenewalActivity::class.java, false, Bundle().apply {
                    putInt("accountId", selectAccountId)
                    putInt("cardType", 1)
                })
            }
            7 -> {//年卡
                openActivity(BatchRenewalActivity::class.java, false, Bundle().apply {
                    putInt("accountId", selectAccountId)
                    putInt("cardType", 12)
                })
            }
            8 -> {//终身卡
                openActivity(BatchRenewalActivity::class.java, false, Bundle().apply {
                    putInt("accountId", selectAccountId)
                    putInt("cardType", 120)
                })
            }
            9 -> {
                binding?.firstChild?.switchBtn?.run {
                    this@IterManagerViewModel.isContainSub.set(!this@IterManagerViewModel.isContainSub.get())
                }
            }
        }
    }

    /**
     * Loading stays on until the account list request calls back. The dialog then opens with the
     * type: 1 from the login password reset button, 2 from the settings password reset button.
     */
    @SingleClick
    private fun resetUpdatePwd(type: Int) {
        if (selectAccountId != -1) {
            showLoading()
            dialogLoginAccountHelper?.init(selectAccountId.toString())
            dialogLoginAccountHelper?.netForList(true) {
                hideLoading()
                dialogLoginAccountHelper?.showDialog(type)
            }
        } else ToastUtils.showShort(AppResUtils.getString(R.string.rs10353))
    }

    /**
     * Most types put selectAccountId in the bundle; types 1, 4 and 7 pass no extras. Type 6 reuses
     * the device transfer screen with isBulkSales set to true.
     */
    fun clickFuncBtn(view: View, type: Int) {
        when (type) {
            1 -> {//新建客户
                openActivity(CreateCustomerActivity::class.java, false)
            }
            2 -> {//设备出库
                openActivity(DeviceTransferActivity::class.java, false, Bundle().apply {
                    putInt("accountId", selectAccountId)
                })
            }
            3 -> {//出库续费
                openActivity(BatchRenewalActivity::class.java, false, Bundle().apply {
                    putInt("accountId", selectAccountId)
                })
            }
            4 -> {//卡出库
                openActivity(CardTransferActivity::class.java, false)
            }
            5 -> {//新建企业
                openActivity(CompanyAddActivity::class.java, false, Bundle().apply {
                    putInt("accountId", selectAccountId)
                })
            }
            6 -> {//批量销售
                openActivity(DeviceTransferActivity::class.java, false, Bundle().apply {
                    putBoolean("isBulkSales", true)
                    putInt("accountId", selectAccountId)
                })
            }
            7 -> {//客户转移
                openActivity(CustomerTransferActivity::class.java, false)
            }
            8 -> {//充值日志
                openActivity(CardRechargeJournalActivity::class.java, false, Bundle().apply {
                    putInt("accountId", selectAccountId)
                })
            }
            9 -> {//账号信息
                openActivity(AccountInfoActivity::class.java, false, Bundle().apply {
                    putInt("accountId", selectAccountId)
                })
            }
            10 -> {//登录密码重置
                resetUpdatePwd(1)
            }
            11 -> {//设置密码重置
                resetUpdatePwd(2)
            }
            13 -> {//退出
                // The activity finishes only when setIsFinish(true) was called.
                if (isFinish) activity.finish()
            }
            14->{
                //默认首页显示远程控制页面
                binding?.secondChild?.btnFirstPage?.run {
                    this@IterManagerViewModel.isFirstTab.set(!this@IterManagerViewModel.isFirstTab.get())
                    // Saved so that initData restores the value the next time the screen is
                    // created.
                    Acache.get().setCache("SETTING_MANAGE_PAGE_FIRST",this@IterManagerViewModel.isFirstTab.get())
                }
            }
        }
    }

    /**
     * Public way to reload the statistics for the current account and sub-account setting.
     */
    fun updateInfo(){
        netForCardStatistics()
    }


    /**
     * Posts the tab index, account id and name on the event bus with code 100006. It then finishes
     * the activity only when isFinish is set.
     */
    private fun jump2Monitor(tab: Int) {
        val bundle = Bundle()
        bundle.putInt("tab", tab)
        bundle.putInt("accountId", selectAccountId)
        bundle.putString("accountName", selectAccountName)
        EventBusUtil.post(Event(100006, bundle))
        if (isFinish) activity.finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.iter_fragment_manager_v2
    }

    /**
     * Like the two setters below, this only records a request; the work happens on the next dialog
     * opening or the next onResume.
     */
    fun setIsNeedRefreshOrgTree(isNeedRefreshTree: Boolean) {
        this.isNeedRefreshTree = isNeedRefreshTree
    }

    fun setIsNeedRefreshAccountInfo(isNeedRefresh: Boolean) {
        isNeedRefreshAccountInfo = isNeedRefresh
    }

    fun setIsNeedRefreshCardStatistics(isNeedRefresh: Boolean) {
        isNeedRefreshCardStatistics = isNeedRefresh
    }

    fun setIsFinish(isFinish: Boolean) {
        this.isFinish = isFinish
    }

    /**
     * Removes the listener from the shared singleton so it no longer holds this instance or
     * updates its views after destruction.
     */
    override fun onDestroy() {
        AccountSelectionManager.getSharedInstance().removeListener(accountInfoListener)
        super.onDestroy()
    }
}
