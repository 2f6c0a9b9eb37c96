/*
 * Builds the account page's two menu lists, keeps the user header and AI button in step with
 * stored preferences, and handles logout. initView reads the login mode and bound-account flags
 * from PreferenceManager. It then calls setupGroupLists, which has buildMenuItems refill
 * groupItems1 and groupItems2, wraps them in fresh MineItemAdapter instances, attaches row click
 * handlers that look items up by position, and reloads the user name from the server. A MineItem's
 * type picks its row view: 1 is a plain text row drawn by TextItemDelegate, and 2 is a row with a
 * SwitchButton drawn by SwitchItemDelegate, whose toggles write straight back to preferences.
 * setUserVisibleHint repeats the rebuild whenever the page becomes visible, and logout restarts
 * the app whether or not the server call succeeds.
 */
package com.ww.track.fragment;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import app.network.BaseSubscriber;
import app.network.ProgressSubscriber;
import app.network.RetrofitClient;
import app.network.RxHelper;

import okhttp3.ResponseBody;

import com.ww.TRACKINGBD.R;
import com.ww.appcore.bean.BaseBean;
import com.ww.appcore.bean.MineItem;
import com.ww.appcore.bean.UserInfo;
import com.ww.track.activity.AboutActivity;
import com.ww.track.activity.AccountSecurityActivity;
import com.ww.track.activity.AlarmSettingActivity;
import com.ww.track.activity.BindingDeviceActivity;
import com.ww.track.activity.FeedbackActivity;
import com.ww.track.activity.InformationSettingActivity;
import com.ww.track.activity.ManagerActivity;
import com.ww.track.activity.ModifyPasswordActivity;
import com.ww.track.activity.SelectLanguageActivity;
import com.ww.track.activity.SwitchMapActivity;
import com.ww.track.base.BaseFragment;
import com.ww.track.utils.JourHelper;
import com.ww.track.widget.NiceImageView;
import com.ww.track.widget.SwitchButton;
import com.ww.tracknew.utils.ActivityNavigator;
import com.ww.tracknew.wkactivity.AssociationEventListActivity;
import com.ww.tracknew.wkactivity.BlueToothListActivity;
import com.ww.tracknew.wkactivity.CommandTaskListActivity;
import com.ww.tracknew.wkactivity.RenewalAddDeviceActivity;
import com.ww.tracknew.wkactivity.ReportFormsActivity;
import com.ww.tracknew.wkactivity.ServiceProviderActivity;
import com.ww.tracknew.wkactivity.TestNetActivity;
import com.ww.tracknew.wkactivity.UnitSelectActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import config.AppConfig;

import feature.FeatureConfig;

import flavor.AppFlavor;

import bot.GpsBotHelper;

import config.UrlUtils;

import url.UrlBuilder;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

import dialog.AlertDialogBuilder;

import com.zhy.adapter.abslistview.ItemViewDelegate;
import com.zhy.adapter.abslistview.MultiItemTypeAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import util.Logger;
import common.PreferenceManager;
import util.ToastUtil;

import aspect.AspectManager;

import kotlin.Unit;

public class MineFragment extends BaseFragment {

    @BindView(R.id.mine_user_acc_tv)
    TextView userName;
    @BindView(R.id.mine_user_head_iv)
    NiceImageView userHead;
    @BindView(R.id.list_group1)
    ListView groupList1;
    @BindView(R.id.list_group2)
    ListView groupList2;

    /**
     * Each of these is both a MineItem id and the PreferenceManager key that holds that switch's
     * state, where -1 means on and 0 means off.
     */
    private static final String SWITCH_ITEM_ID_MAP_REFRESH = "map_refresh";
    private static final String SWITCH_ITEM_ID_GPS_BOT = "gps_bot";

    private String userId;
    private String realUserId;
    /**
     * Filled only by buildMenuItems and addAccountSecurityItem; the adapters and click listeners
     * share these same list objects, so a row position maps directly to an item index.
     */
    private List<MineItem> groupItems1 = new ArrayList();
    private List<MineItem> groupItems2 = new ArrayList();
    /**
     * Set true only when the stored bind flag equals 1; TextItemDelegate uses them to title
     * wx_bind and facebook_bind rows.
     */
    private boolean isWxBound = false;
    private boolean isFacebookBound = false;
    private boolean isDeviceLogin = false;//是否是设备登录
    private boolean isFirstLoad = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initView() {
        // Read before setupGroupLists runs, because the rebuild consults isDeviceLogin to drop the
        // service provider row and to skip resetting the head image.
        isDeviceLogin = PreferenceManager.getInstance()
                .getBoolean("is_device_login");
        if (!isDeviceLogin) {// 账号登录展示账号第三方登录信息 备注: 设备登录不需要绑定第三方账号
            loadAccountBindings();
        }

        realUserId = PreferenceManager.getInstance()
                .getString("realUserId");
        userId = AppConfig.getUserId();
        isFirstLoad = false;
        // Builds the menus only once the login mode is known; updateAiButton then sets the AI
        // button from the current bot state.
        setupGroupLists();
        updateAiButton();

    }

    /**
     * A value other than 1 leaves a flag as it was, which starts false; nothing here ever clears a
     * flag back to false.
     */
    private void loadAccountBindings() {
        int isBandWx = PreferenceManager.getInstance()
                .getInt("is_band_wx");
        int isBandFacebook = PreferenceManager.getInstance()
                .getInt("is_band_facebook");
        if (isBandWx == 1) {
            isWxBound = true;
        }
        if (isBandFacebook == 1) {
            isFacebookBound = true;
        }
    }

    /**
     * Picks the push token by app flavor, sends it to the logout endpoint, and restarts the app
     * from both callbacks, so the user leaves the session even when the request fails.
     */
    private void logout() {
        String token = PreferenceManager.getInstance()
                .getString("deviceToken");
        String fcmToken = PreferenceManager.getInstance()
                .getString("deviceToken_fcm");
        // Domestic builds send deviceToken and others send deviceToken_fcm; for example, a
        // non-domestic build with FCM token abc builds /rest/auth/logout?token=abc&appType=55,
        // which is then passed through UrlBuilder.build.
        token = AppFlavor.isDomestic() ? token : fcmToken;
        String url = "/rest/auth/logout?token=" + token + "&appType=" + 55;

        String requestUrl = UrlBuilder.build(url);
        RetrofitClient.getService()
                .fetchRawUrl(requestUrl)
                .compose(RxHelper.contextTransformer(getContext()))
                .subscribe(new BaseSubscriber<ResponseBody>() {
                    @Override
                    public void onFailure(String errorMsg) {
                        restartApp();
                        Logger.log(errorMsg);
                    }

                    @Override
                    public void onResult(ResponseBody result) {
                        restartApp();
                    }
                });
    }

    /**
     * Shows a tips dialog first; logout runs only from the confirm callback, so dismissing the
     * dialog leaves the user logged in.
     */
    @OnClick(R.id.quit_btn)
    public void quitLogin() {
        new AlertDialogBuilder(getContext()).builder()
                .setTitle(getResString(R.string.tips))
                .setMessage(getResString(R.string.sure) + " " + getResString(R.string.rs10046) + "?")
                .setOnConfirmListener(new AlertDialogBuilder.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        logout();
                    }
                })
                .show();
    }

    /**
     * Each time the page becomes visible, the menus are rebuilt with new adapters and the user
     * name is fetched again, so preference or permission changes made on other screens show up.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            setupGroupLists();
        }
    }

    /**
     * Bound as a long press on the user name in MineFragment_ViewBinding, which consumes the
     * press.
     */
    @OnLongClick(R.id.mine_user_acc_tv)
    public void test() {
        openActivity(TestNetActivity.class, false);
    }

    private void setDefaultHeadImage() {
        userHead.setImageResource(R.drawable.ic_mine_head);
    }

    /**
     * Clears both lists and re-adds rows in display order, so repeated calls never duplicate rows.
     * Demo mode hides most rows, but unitsOfDistance, the map refresh switch, journal and about
     * are added unconditionally.
     */
    private void buildMenuItems() {
        groupItems1.clear();
        groupItems2.clear();

        boolean isDemoMode = AppConfig.isDemoMode();

        // Only a flag equal to Boolean.TRUE turns the business permission row off; false or null
        // keep it eligible.
        boolean isAppClient = FeatureConfig.Companion.getInstance()
                .getDisableBusinessPermission() != Boolean.TRUE;
        if (isAppClient) {
            try {
                // Account types 2, 5 and 6 get the business permission row, and type 8 never does.
                // A failing preference read is printed and skips only this row.
                int acctype = PreferenceManager.getInstance()
                        .getInt("band_account_type");
                if (acctype != 8) {
                    if (acctype == 6 || acctype == 5 || acctype == 2) {
                        groupItems1.add(new MineItem("business_permission", R.drawable.svg_ic_permission, getResString(R.string.rs100451), "", 1));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!isDemoMode) {
            groupItems1.add(new MineItem("report", R.drawable.svg_ic_report, getResString(R.string.rs10906), "", 1));
        }
        // Called at this point so that the account security row, when it is added, sits right
        // after the report row in group 1.
        checkDemoAccountAspect();

        Boolean isLanguageChangeDisable = FeatureConfig.Companion.getInstance()
                .getDisableLanguageChange();
        if (isLanguageChangeDisable != Boolean.TRUE) {// 语言切换
            groupItems1.add(new MineItem("language_choice", R.drawable.svg_ic_mine_language_choice, getResString(R.string.language_choice), "", 1));
        }
        Boolean isMapSwitchDisable = FeatureConfig.Companion.getInstance()
                .getDisableMapSwitch();
        // The map provider row needs both the feature to be enabled and a domestic flavor.
        if (isMapSwitchDisable != Boolean.TRUE && AppFlavor.isDomestic()) {// 地图切换
            groupItems1.add(new MineItem("map_switch", R.drawable.ic_mine_map_switch, getResString(R.string.rs10129), "", 1));
        }
        // Type 2 makes this a switch row; it is the only item here given a non-empty subtitle.
        groupItems1.add(new MineItem(SWITCH_ITEM_ID_MAP_REFRESH, R.drawable.svg_ic_mine_map_refresh, getResString(R.string.rs10045), getResString(R.string.rs10051), 2));
        // Both this switch and the inline AI button in updateAiButton require
        // GpsBotHelper.isSupported and demo mode to be off.
        if (!isDemoMode && GpsBotHelper.isSupported()) {// Ao 开关
            groupItems1.add(new MineItem(SWITCH_ITEM_ID_GPS_BOT, R.drawable.svg_ic_mine_ao_bot, getResString(R.string.rs10707), "", 2));
        }

        if (!isDemoMode) {
            groupItems1.add(new MineItem("information_setting", R.drawable.svg_ic_mine_information_setting, getResString(R.string.rs10267), "", 1));
        }

        // TextUtils.equals also accepts a null stored value, so the row shows only when the stored
        // string is exactly 1.
        if (!isDemoMode && TextUtils.equals(PreferenceManager.getInstance()
                .getString("BLUETOOTH_PERMISSION"), "1")) {// 是否显示蓝牙网关
            groupItems2.add(new MineItem("bluetooth", R.drawable.svg_ic_mine_blue_tooth, getResString(R.string.string_ww_23031), "", 1));
        }

        // Unlike the Bluetooth flag, this permission is stored as a boolean.
        if (!isDemoMode && PreferenceManager.getInstance()
                .getBoolean("NET_INSTRUCT_PERMISSION")) {// 是否显示命令任务单
            groupItems2.add(new MineItem("command_task", R.drawable.svg_ic_mine_command_task, getResString(R.string.rs10366), "", 1));
        }

        // Associated events are hidden whenever a custom server is configured.
        if (!isDemoMode && !UrlUtils.isCustomServer()) {// 是否显示关联事件
            groupItems2.add(new MineItem("Associated_event", R.drawable.svg_ic_mine_event, getResString(R.string.rs10447), "", 1));
        }

        groupItems2.add(new MineItem("unitsOfDistance", R.drawable.svg_ic_mine_unit, getResString(R.string.rs10445), "", 1));
        if (!isDemoMode) {
            groupItems2.add(new MineItem("alarm_push_setting", R.drawable.svg_ic_mine_alarm_push_setting, getResString(R.string.alarm_push_setting), "", 1));
        }

        // 设备登录看不到服务提供商
        if (!isDemoMode && !isDeviceLogin) {
            groupItems2.add(new MineItem("manager", R.drawable.svg_ic_supplier, getResString(R.string.rs10900), "", 1));// 服务商
        }
        if (!isDemoMode) {
            groupItems2.add(new MineItem("feedback", R.drawable.svg_ic_mine_feedback, getResString(R.string.feedback), "", 1));// 意见反馈
        }
        groupItems2.add(new MineItem("journal", R.drawable.svg_ic_journal, getResString(R.string.rs10263), "", 1));// 日志
        groupItems2.add(new MineItem("about", R.drawable.svg_ic_mine_about, getResString(R.string.about), "", 1));// 关于
    }

    /**
     * Created once by the static initializer below and reused for every join point built in
     * checkDemoAccountAspect.
     */
    private static JoinPoint.StaticPart checkDemoAccountStaticPart;

    static {
        initAspectPoints();
    }

    private static void initAspectPoints() {
        // The factory records the source file name and this class, and makeSJP describes a
        // method-execution point for a void, parameterless checkDemoAccount on MineFragment.
        Factory factory = new Factory("MineFragment.java", MineFragment.class);
        checkDemoAccountStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "checkDemoAccount", "com.ww.track.fragment.MineFragment", "", "", "", "void"), 464);
    }

    // 经切面判断后才添加账号安全项
    private final void checkDemoAccountAspect() {
        // A fresh join point is made on each call, with this fragment as both the executing object
        // and the target, and is passed to the advice with the AspectManager singleton.
        JoinPoint joinPoint = Factory.makeJP(checkDemoAccountStaticPart, this, this);
        checkDemoAccountAdvice(this, joinPoint, AspectManager.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }


    /**
     * Checks demo mode on its own, so the account security row is added only outside demo mode,
     * independently of the checks in buildMenuItems.
     */
    private static final void checkDemoAccountAdvice(MineFragment fragment,
                                                    JoinPoint joinPoint,
                                                    AspectManager aspect,
                                                    ProceedingJoinPoint proceedingJoinPoint) {
        if (!AppConfig.isDemoMode()) {
            addAccountSecurityItem(fragment, proceedingJoinPoint);
        }
    }

    /**
     * Public and static so the advice can add straight into the fragment's groupItems1. Account
     * type 8 gets no account security row, and an exception while reading the type is printed and
     * swallowed, leaving the list as it was.
     */
    public final static void addAccountSecurityItem(MineFragment fragment, JoinPoint joinPoint) {
        try {
            int acctype = PreferenceManager.getInstance()
                    .getInt("band_account_type");
            if  (acctype!=8) {
                fragment.groupItems1.add(new MineItem("account_security", R.drawable.svg_ic_mine_account_security, fragment.getResString(R.string.rs10274), "", 1));// 账号安全
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onAiButtonClick(View v) {
        GpsBotHelper.open(getActivity());
    }

    /**
     * Does nothing in demo mode or when the bot is unsupported. Otherwise the inline button and
     * the floating view alternate: an open bot hides the button and shows the float, and a closed
     * bot does the reverse.
     */
    private void updateAiButton() {
        boolean inDemoMode = AppConfig.isDemoMode();
        boolean useAo = GpsBotHelper.isSupported();

        if (useAo && !inDemoMode) {
            View aiButton = findView(R.id.ai_btn);
            boolean isGpsBotOpen = GpsBotHelper.isGpsBotOpen();
            if (isGpsBotOpen) {
                aiButton.setVisibility(View.GONE);
                GpsBotHelper.showFloatView(getActivity());
            } else {
                aiButton.setVisibility(View.VISIBLE);
                GpsBotHelper.hideFloatView();
            }
            // Set again on every call; setOnClickListener replaces the previous listener, so
            // repeated calls leave a single handler.
            aiButton.setOnClickListener(this::onAiButtonClick);
        }
    }

    private void restartApp() {
        ActivityNavigator.restart(getActivity());
    }

    /**
     * The request is tied to this fragment's lifecycle through fragmentTransformer. The name
     * changes only when the response code is 0 and data is present; a failure only logs and leaves
     * the previous text.
     */
    public void loadUserInfo() {
        RetrofitClient.getService().getUserInfo()
                .compose(RxHelper.fragmentTransformer(this))
                .subscribe(new ProgressSubscriber<BaseBean<UserInfo>>(getContext(), false) {
                    @Override
                    public void onFailure(String errorMsg) {
                        Logger.log("getPerson ==>" + errorMsg);
                    }

                    @Override
                    public void onResult(BaseBean<UserInfo> bean) {
                        UserInfo info = bean.getData();
                        if (bean.getCode() == 0) {
                            if (info != null) {
                                String name = info.getRiskUserName();
                                String accounName = PreferenceManager.getInstance()
                                        .getString("accountName");
                                // An empty riskUserName falls back to the stored accountName, so a
                                // user with no name set sees their login account instead.
                                userName.setText(TextUtils.isEmpty(name) ? accounName : name);
                            }
                        }
                    }
                });
    }

    /**
     * Needs the bound views, since it sets adapters and listeners on groupList1 and groupList2. It
     * also refetches the user info on every call.
     */
    private void setupGroupLists() {
        buildMenuItems();
        // The adapters wrap the same lists the click handlers index into, which keeps positions
        // consistent between them.
        MineItemAdapter group1Adapter = new MineItemAdapter(getContext(), groupItems1);
        MineItemAdapter group2Adapter = new MineItemAdapter(getContext(), groupItems2);
        groupList1.setAdapter(group1Adapter);
        groupList2.setAdapter(group2Adapter);
        groupList1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Switch rows such as map_refresh and gps_bot match no case here, so tapping the
                // row body does nothing; their switches handle their own clicks.
                String itemId = groupItems1.get(position)
                        .getId();
                switch (itemId) {
                    case "account_security":
                        openActivity(AccountSecurityActivity.class, false);
                        break;
                    case "report":
                        openActivity(ReportFormsActivity.class, false);
                        break;
                    case "business_permission":
                        openActivity(ManagerActivity.class, false);
                        break;
                    case "modify_pwd":
                        openActivity(ModifyPasswordActivity.class, false);
                        break;
                    case "map_switch":
                        openActivity(SwitchMapActivity.class, false);
                        break;
                    case "information_setting":
                        openActivity(InformationSettingActivity.class, false);
                        break;
                    case "language_choice":
                        openActivity(SelectLanguageActivity.class, true);
                        break;
                }
            }
        });
        groupList2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String itemId = groupItems2.get(position)
                        .getId();
                switch (itemId) {
                    case "bluetooth":
                        // The Bluetooth gateway list opens only on Android 6.0 (API 23) or later;
                        // older versions get a toast instead.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            openActivity(BlueToothListActivity.class, false);
                        } else {
                            ToastUtil.show(getContext(), getResString(R.string.string_ww_23047));
                        }
                        break;
                    case "unitsOfDistance":
                        openActivity(UnitSelectActivity.class, false);
                        break;
                    case "command_task":
                        openActivity(CommandTaskListActivity.class, false);
                        break;
                    case "Associated_event":
                        openActivity(AssociationEventListActivity.class, false);
                        break;
                    case "journal":
                        // While the log uploads this calls trackPageStop, then trackPageStart. The
                        // callback returns null as its Unit result.
                        JourHelper.upload(getContext(), new Function1<Boolean, Unit>() {
                            @Override
                            public Unit invoke(Boolean granted) {
                                // A true argument calls trackPageStop and a false one calls
                                // trackPageStart.
                                if (granted) {
                                    MineFragment.this.trackPageStop();
                                } else {
                                    MineFragment.this.trackPageStart();
                                }
                                return null;
                            }
                        });
                        break;
                    case "bind_device":
                        openActivity(BindingDeviceActivity.class, false);
                        break;
                    case "user_renewal":
                        openActivity(RenewalAddDeviceActivity.class, false);
                        break;
                    case "manager":
                        openActivity(ServiceProviderActivity.class, false);
                        break;
                    case "alarm_push_setting":
                        openActivity(AlarmSettingActivity.class, false);
                        break;
                    case "feedback":
                        openActivity(FeedbackActivity.class, false);
                        break;
                    case "about":
                        openActivity(AboutActivity.class, false);
                        break;
                }
            }
        });
        // Device logins keep whatever head image is already shown, while account logins are reset
        // to the default drawable on every rebuild.
        loadUserInfo();
        if (!isDeviceLogin) {
            setDefaultHeadImage();
        }
    }

    /**
     * Draws type 2 rows. Each bind reads the switch state from the preference keyed by the item
     * id.
     */
    class SwitchItemDelegate implements ItemViewDelegate<MineItem> {
        @Override
        public boolean isForViewType(MineItem item, int position) {
            return item.getType() == 2;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.layout_mine_item2;
        }

        @Override
        public void convert(ViewHolder holder, MineItem data, int position) {
            holder.setImageResource(R.id.left_icon, data.getIconId());
            holder.setText(R.id.title, data.getTitle());
            holder.setText(R.id.sub, data.getSub());
            // The subtitle view is hidden when empty, so among the current items only map refresh
            // shows one.
            holder.setVisible(R.id.sub, !TextUtils.isEmpty(data.getSub()));
            holder.setVisible(R.id.bottom_line, true);
            String itemId = data.getId();
            if (SWITCH_ITEM_ID_MAP_REFRESH.equals(itemId)) {// 地图刷新开关
                int autoRefresh = PreferenceManager.getInstance()
                        .getInt(SWITCH_ITEM_ID_MAP_REFRESH);
                SwitchButton switchBtn = (SwitchButton) holder.getView(R.id.switchBtn);
                // A stored value of -1 shows the switch on; 0 or any other value shows it off.
                switchBtn.setChecked(autoRefresh == -1);
                switchBtn.setBtnOnClickListener(new SwitchButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(SwitchButton btn, boolean isChecked) {
                        // The button is flipped by hand and the new state saved. With isChecked
                        // false, the switch turns on and -1 is stored, so the next bind, which
                        // tests for -1, also shows it on.
                        btn.setChecked(!isChecked);
                        PreferenceManager.getInstance()
                                .put(SWITCH_ITEM_ID_MAP_REFRESH, !isChecked ? -1 : 0);
                    }
                });
            } else if (SWITCH_ITEM_ID_GPS_BOT.equals(itemId)) {// AI 开关
                int isOpenAoBot = PreferenceManager.getInstance()
                        .getInt(SWITCH_ITEM_ID_GPS_BOT);
                SwitchButton switchBtn = (SwitchButton) holder.getView(R.id.switchBtn);
                switchBtn.setChecked(isOpenAoBot == -1);
                switchBtn.setBtnOnClickListener(new SwitchButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(SwitchButton btn, boolean isChecked) {
                        btn.setChecked(!isChecked);
                        PreferenceManager.getInstance()
                                .put(SWITCH_ITEM_ID_GPS_BOT, !isChecked ? -1 : 0);
                        // Runs after the store so the inline AI button and floating view follow
                        // the new switch state.
                        updateAiButton();
                    }
                });
            }
        }
    }

    /**
     * Draws type 1 rows with an icon and title. The wx_bind and facebook_bind ids replace the
     * title and icon with bound or unbound strings chosen from isWxBound and isFacebookBound.
     */
    class TextItemDelegate implements ItemViewDelegate<MineItem> {
        @Override
        public boolean isForViewType(MineItem item, int position) {
            return item.getType() == 1;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.layout_mine_item;
        }

        @Override
        public void convert(ViewHolder holder, MineItem data, int position) {
            holder.setImageResource(R.id.left_icon, data.getIconId());
            String itemId = data.getId();
            if ("wx_bind".equals(itemId)) {
                if (isWxBound) {
                    holder.setText(R.id.title, getResString(R.string.rs10048));
                } else {
                    holder.setText(R.id.title, getResString(R.string.wx_bind));
                }
                holder.setImageResource(R.id.left_icon, R.drawable.ic_mine_wx_bind);
            } else if ("facebook_bind".equals(itemId)) {
                if (isFacebookBound) {
                    holder.setText(R.id.title, getResString(R.string.rs10049));
                } else {
                    holder.setText(R.id.title, getResString(R.string.rs10047));
                }
                holder.setImageResource(R.id.left_icon, R.drawable.ic_mine_facebook);
            } else {
                holder.setText(R.id.title, data.getTitle());
            }
        }
    }

    /**
     * Registers both delegates, so each MineItem is drawn by the delegate whose type test it
     * passes: 1 for text, 2 for switch.
     */
    class MineItemAdapter extends MultiItemTypeAdapter<MineItem> {
        public MineItemAdapter(Context context, List<MineItem> data) {
            super(context, data);
            addItemViewDelegate(new TextItemDelegate());
            addItemViewDelegate(new SwitchItemDelegate());
        }
    }
}
