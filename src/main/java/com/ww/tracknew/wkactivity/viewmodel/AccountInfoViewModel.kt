/*
 * Loads one dealer account's details by its id, shows them through a data-bound bean, lets the
 * user edit the role, card types and device models, and saves the result. setParams supplies the
 * account id and onViewCreated then runs a fixed sequence: it reads the login from cache, creates
 * the helpers, registers the device-picker result handler, and requests the dealer info. The
 * returned map is kept as updateInfoBean, filled by the selectors and fields, and sent back whole
 * by saveInfo. checkedCardList and checkedDeviceModelName hold the current selections that the
 * dialogs, the picker and the save request share.
 */
package com.ww.tracknew.wkactivity.viewmodel

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.blankj.utilcode.util.ToastUtils
import com.wanway.utils.common.Acache
import event.Event
import event.EventBus as EventBusUtil
import com.ww.track.R
import com.ww.track.activity.DeviceTypeSelectActivity
import com.ww.track.aop.annotation.SingleClick
import com.ww.track.bean.AccountInfoBindingBean
import binding.AccountInfoBinding as ActivityAccountInfoBinding
import com.ww.track.model.VehicleListModel
import helper.ToolbarHelper as ToolBarManager
import com.ww.track.viewmodel.CardInfoViewModel
import base.BaseActivity2 as AppViewModel
import base.ViewBindingHolder as ViewInterface
import com.ww.tracknew.utils.AppResUtils
import com.ww.tracknew.utils.DialogManagerHelper
import util.Logger

/**
 * Screen logic for the account info page, bound to the activity_account_info layout through the
 * view holder's binding.
 */
class AccountInfoViewModel : AppViewModel<ViewInterface<ActivityAccountInfoBinding>>() {


    /**
     * Account being viewed. It defaults to 0 until setParams sets it.
     */
    private var selectAccountId: Int = 0
    private var currentLoginAccountId: Int = 0
    private var currentLoginRoleType: Int = 0
    /**
     * Role table from CardInfoViewModel. Row 0 holds role names and row 1 holds role ids, matched
     * by index. It stays null until the dealer info loads, and while null the role dialog cannot
     * open.
     */
    private var roleData: Array<Array<String>>? = null
    private var accountInfoBean: AccountInfoBindingBean? = null
    private var cardInfoViewModel: CardInfoViewModel? = null
    private var vehicleListModel: VehicleListModel? = null
    private var binding: ActivityAccountInfoBinding? = null
    /**
     * The map returned by getDealerInfo. It is reused as the save payload, so keys that are never
     * edited are sent back as received.
     */
    private var updateInfoBean: MutableMap<String, Any?>? = null
    /**
     * Becomes true only after a successful load with a non-null data map.
     */
    private var isEnabled = false


    //保存已选中的卡类型数据
    private var checkedCardList = ArrayList<String>()
    /**
     * Selected device model names. Both the picker result and the loaded deviceTypes overwrite it,
     * and saveInfo sends it.
     */
    var checkedDeviceModelName: ArrayList<String>  = ArrayList<String>()
    private var registerForActivityResult: ActivityResultLauncher<Intent>? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_account_info
    }

    /**
     * Order matters here: initUtils must run before netForDealerInfo, because the request goes
     * through vehicleListModel and the role lookup through cardInfoViewModel.
     */
    override fun onViewCreated(view: View) {
        accountInfoBean = AccountInfoBindingBean()
        binding = viewHolder.binding()
        initData()
        //标题栏
        ToolBarManager(activity, binding?.mToolbar as Toolbar).apply {
            setBackEnabled(true)
            setTitle(AppResUtils.getString(R.string.rs10335))
        }
        binding?.setBean(accountInfoBean)
        initUtils()
        initListener()

        //发送请求获取基本信息
        netForDealerInfo()
    }

    //初始化工具
    private fun initUtils() {
        // The CardInfoViewModel is scoped to the host activity, so any other screen of that
        // activity gets the same instance.
        cardInfoViewModel = ViewModelProviders.of(activity as FragmentActivity)
            .get(CardInfoViewModel::class.java)
        vehicleListModel = VehicleListModel(getContext())
    }

    private fun initData() {
        // Login role type and id come from the cache. They choose which role table initRoleData
        // loads.
        currentLoginRoleType = Acache.get().getInt("band_account_type")
        currentLoginAccountId = Acache.get().getInt("accountId")


    }

    /**
     * The id is only read when netForDealerInfo builds its request, so this must be called before
     * onViewCreated. Otherwise the request asks for account 0.
     */
    fun setParams(bundle: Bundle?) {
        bundle?.let {
            selectAccountId = it.getInt("accountId")
        }

    }


    private fun initListener() {
        // Registration happens during view creation, as the activity result API needs. If the
        // picker returns without a "data" list, for example on cancel, the current selection is
        // kept.
        registerForActivityResult = activity
            .registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                val backList = it.data?.getStringArrayListExtra("data")
                backList?.let { result ->
                    accountInfoBean?.deviceTypeName?.set(initDeviceModeData(result))
                }
            }
    }

    //发送请求获取开卡商店基本信息,角色名称
    private fun netForDealerInfo() {
        showLoading()
        val map = HashMap<String, String>()
        map["accountId"] = selectAccountId.toString()
        vehicleListModel?.getDealerInfo(map) { code, t, message ->

            hideLoading()
            // Reset on each response, so a failed load leaves the screen disabled.
            isEnabled = false
            if (code == 0) {
                //获取dealerinfo数据
                val data = t?.data as MutableMap<String, Any?>?
                data?.let { dataMap ->
                    accountInfoBean?.let { bindingBean ->
                        isEnabled = true
                        updateInfoBean = dataMap
                        //初始化角色相关数据,第一列为角色名 第二列为id
                        initRoleData(currentLoginRoleType.toString())
                        //当前的角色
                        val roleType = dataMap["type"].toString()
                        val currentRoleData = getRoleInfo(roleType)
                        dataMap["accountName"]?.let { bindingBean.loginName.set(it.toString()) }
                        dataMap["userName"]?.let { bindingBean.userName.set(it.toString()) }
                        // The role name comes from the pair's second element; renderRoleSubView
                        // sets it again and also sets the role id.
                        bindingBean.roleName.set(currentRoleData.second)
                        renderRoleSubView(currentRoleData.second, currentRoleData.first)
                        dataMap["permissions"]?.let {
                            // This also resets checkedCardList to the loaded permissions, so the
                            // card dialog opens with these marked.
                            val cardTypeName = initCardTypeData(it as List<Any>?)
                            bindingBean.cardTypeName.set(cardTypeName)
                        }
                        //产品型号也要勾选
                        dataMap["deviceTypes"]?.let {
                            val devices = initDeviceModeData(it as List<String>)
                            bindingBean.deviceTypeName.set(devices)
                        }
                        dataMap["contactUser"]?.let { bindingBean.contactUser.set(it.toString()) }
                        dataMap["contactTel"]?.let { bindingBean.contactTel.set(it.toString()) }
                        dataMap["address"]?.let { bindingBean.address.set(it.toString()) }
                        dataMap["payUrl"]?.let {
                            bindingBean.rechargeContactUser.set(it.toString())
                        }
                    }
                }
            } else {
                ToastUtils.showShort(message)
            }
        }
    }

    //初始化产品型号
    private fun initDeviceModeData(it: List<String>?): String {
        it?.let {
            checkedDeviceModelName.clear()
            checkedDeviceModelName.addAll(it)
        }
        return if (it.isNullOrEmpty()) "" else it.joinToString(separator = "、", prefix = "", postfix = "")
    }

    //初始化卡类型数据
    private fun initCardTypeData(list: List<Any>?): String? {
        //已经选中集合需要
        checkedCardList.clear()
        list?.let {
            val list = list.map { it.toString() }
            checkedCardList.addAll(list)
        }
        val cardTypeList = DialogManagerHelper.intCardTypeList(checkedCardList)
        return cardTypeList.filter { it.checked }
            .joinToString(separator = "、", prefix = "", postfix = "") { it.name.toString() }
    }


    /**
     * Returns (id, name) for a role id by scanning row 1 of the table. With
     * [["Admin","Agent"],["2","5"]] and type "5", it returns ("5","Agent"). On several matches the
     * last one wins, and with no match or no table it returns ("","").
     */
    private fun getRoleInfo(type: String): Pair<String, String> {
        var currentRole = ""
        var currentRoleId = ""
        roleData?.let {
            for ((index, roleId) in it[1].withIndex()) {
                if (TextUtils.equals(type, roleId)) {
                    currentRole = type
                    currentRoleId = it[0][index]
                }

            }
        }
        return Pair(currentRole, currentRoleId)
    }


    //初始化角色数据
    private fun initRoleData(type: String) {
        roleData = cardInfoViewModel?.getRoleData(getContext(), currentLoginAccountId.toString(), type)
    }

    /**
     * Every role change ends here, so the visibility of the card-type and device-model rows always
     * follows the current role id.
     */
    private fun renderRoleSubView(role: String?, roleId: String?) {
        accountInfoBean?.roleName?.set(role)
        accountInfoBean?.roleId?.set(roleId)
        checkAccountPermission()
    }

    /**
     * Type codes: 0 saves, 1 opens the role dialog, 2 opens the card-type dialog, 3 opens the
     * device-model picker, 4 copies the login name. Any other value does nothing.
     */
    fun clickView(view: View, type: Int) {
        when (type) {
            0 -> saveInfo()
            4 -> {
                accountInfoBean?.let { bindingBean ->

                    copyText(bindingBean.loginName.get())
                }
            }
            1 -> roleData?.let {
                // The current role id is passed so the dialog can preselect it. The chosen name
                // and id go through renderRoleSubView, which rechecks visibility.
                DialogManagerHelper(getContext()).showRoleSelect(it, accountInfoBean?.roleId?.get()) { name, id ->
                    renderRoleSubView(name, id)
                }
            }
            2 -> {
                // 携带已选择的card集合过去
                DialogManagerHelper(getContext()).showCardSelect(checkedCardList) { mCardListId, mCardListName ->
                    this.checkedCardList.clear()
                    this.checkedCardList.addAll(mCardListId)
                    accountInfoBean?.cardTypeName?.set(
                        mCardListName.joinToString(
                            separator = "、",
                            prefix = "",
                            postfix = ""
                        )
                    )
                }
            }
            3 -> {
                val bundle = Bundle()
                // The current models are sent under "data", the same key the result handler reads
                // back.
                bundle.putStringArrayList("data", checkedDeviceModelName)
                registerForActivityResult?.launch(Intent(getContext(), DeviceTypeSelectActivity::class.java).putExtras(bundle))
            }
        }
    }


    //保存基本信息
    @SingleClick
    private fun saveInfo() {
        // Nothing is sent unless the dealer info has loaded, because updateInfoBean is set only
        // then. Edited values overwrite their keys in the loaded map.
        accountInfoBean?.let { bindingBean ->
            updateInfoBean?.let {
                it["userName"] = bindingBean.userName.get()
                it["type"] = bindingBean.roleId.get()
                it["permissions"] = checkedCardList
                it["deviceTypes"] = checkedDeviceModelName
                it["contactUser"] = bindingBean.contactUser.get()
                it["contactTel"] = bindingBean.contactTel.get()
                it["address"] = bindingBean.address.get()
                it["payUrl"] = bindingBean.rechargeContactUser.get()

                showLoading()
                vehicleListModel?.saveDealerInfo(it) { code, t, message ->
                    hideLoading()
                    if (code == 0) {
                        ToastUtils.showShort(AppResUtils.getString(R.string.rs10038))
                        // After a successful save, two events are posted and the screen closes.
                        EventBusUtil.post(Event<Any>(100008))
                        EventBusUtil.post(Event<Any>(100007))
                        activity.finish()
                    } else {
                        ToastUtils.showShort(message)
                    }

                }
            }
        }



        // This log runs on every call, including when nothing was sent.
        Logger.error("TAG保存门店信息" + updateInfoBean.toString())
    }


    /**
     * Only role ids "5" and "2" show the card-type and device-model rows. An empty or unmatched
     * role hides them.
     */
    private fun checkAccountPermission() {
        accountInfoBean?.let {
            //角色为"5"或"2"时显示卡类型与产品型号
            if ("5" == it.roleId.get() || "2" == it.roleId.get()) {
                it.isShowCardType.set(View.VISIBLE)
                it.isShowDeviceModel.set(View.VISIBLE)
            } else {
                it.isShowCardType.set(View.GONE)
                it.isShowDeviceModel.set(View.GONE)
            }


        }
    }
}
