/*
 * Shows a device's instructions in three lists (setting, query and control), loaded from the
 * server for the imei given by the intent or by a sticky type-3 event. initView registers for
 * events and builds the adapters over the activity's own list fields before it loads, so
 * distributeInstructions only has to append and notify. Tapping a row either opens
 * InstructionOptActivity with a sticky type-0 event carrying the imei and the instruction, or asks
 * for confirmation and posts the instruction through setInstruction. When isSend is false no
 * request is made and only the history row without instructions is shown.
 */
package com.ww.track.activity;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.ww.TRACKINGBD.R;
import com.ww.appcore.bean.FenceList;
import com.ww.appcore.bean.IEvent;
import com.ww.appcore.bean.InstructionResultBean;
import com.ww.appcore.bean.InstructionsBeanV2;
import com.ww.instructlibrary.bean.InstructBean;
import com.ww.track.base.BaseActivity;
import com.ww.track.utils.LocaleUtils;
import com.ww.track.utils.ScrollEnabledLinearLayoutManager;
import com.ww.tracknew.utils.DeviceCommandHelper;

import app.network.ProgressSubscriber;
import app.network.RetrofitClient;
import app.network.RxHelper;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.reflect.Factory;

import helper.ToolbarHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import dialog.AlertDialogBuilder;

import adapter.BaseRecyclerAdapter;

import holder.ViewHolder;

import util.Logger;
import statusbar.StatusBarUtils;

import aspect.AspectManager;
import aspect.RepeatClickChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Owns the imei, the isSend flag and the three instruction lists that its adapters and callbacks
 * read through the activity reference.
 */
@Deprecated
public class InstructionsActivity extends BaseActivity {

    /**
     * Static join-point descriptor for onDestroy, built once so each destroy only has to create
     * the runtime join point handed to AspectManager.
     */
    private static final JoinPoint.StaticPart ON_DESTROY_PART;

    static {
        Factory factory = new Factory("InstructionsActivity.java", InstructionsActivity.class);
        ON_DESTROY_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onDestroy", "com.ww.track.activity.InstructionsActivity", "", "", "",
                        "void"), 457);
    }

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.setting_instruction_rv)
    RecyclerView mSettingRv;
    @BindView(R.id.query_instruction_rv)
    RecyclerView mQueryRv;
    @BindView(R.id.control_instruction_rv)
    RecyclerView mControlRv;
    @BindView(R.id.setting_instruction)
    RelativeLayout mSettingRl;
    @BindView(R.id.query_instruction)
    RelativeLayout mQueryRl;
    @BindView(R.id.control_instruction)
    RelativeLayout mControlRl;
    @BindView(R.id.query_history_rl)
    RelativeLayout mQueryHistoryRl;
    @BindView(R.id.query_history_without_rl)
    RelativeLayout mQueryHistoryWithoutRl;

    /**
     * Starts empty, is set by a sticky type-3 event and then by a non-empty intent extra, and is
     * sent as the device id in every request and page event.
     */
    private String imei = "";
    /**
     * Defaults to true so a screen reached without a type-3 event still loads instructions; false
     * hides all lists in refreshInstructions.
     */
    private boolean isSend = true;
    /**
     * Maps instruction type numbers to localized names; filled in initTypeNames.
     */
    private Map<Integer, String> typeNames = new HashMap<>();
    /**
     * These three lists are the same objects the adapters were given, so adding to them and
     * notifying is how rows appear.
     */
    private List<InstructBean> settingList = new ArrayList<>();
    private List<InstructBean> queryList = new ArrayList<>();
    private List<InstructBean> controlList = new ArrayList<>();
    /**
     * Created first in initView, since both the fence callback and the send result call it.
     */
    private DeviceCommandHelper deviceCommandHelper;
    @Override
    public int getLayoutId() {
        return R.layout.activity_instructions;
    }


    /**
     * Calls refresh on deviceCommandHelper only when the response code is 0 and holds a fence list.
     * Errors are only logged. The request is sent with an empty parameter map.
     */
    private void getFenceList(){
        HashMap<String, String> param = new HashMap<>();
        RetrofitClient.getService()
                .getFenceList(param)
                .compose(RxHelper.contextTransformer(this))
                .subscribe(new ProgressSubscriber<FenceList>(context, false) {
                    @Override
                    public void onFailure(String errorMsg) {
                        Logger.log("getFenceList ==>" + errorMsg);
                    }
                    @Override
                    public void onResult(FenceList bean) {
                        if (bean.getResultBean().getCode() == 0) {
                            if (bean.getFenceBeanList() != null) {
                                deviceCommandHelper.refresh();
                            }
                        }
                    }
                });
    }


    /**
     * Returns a new list with the beans of the given type in source order; the source is not
     * changed, and no match gives an empty list.
     */
    private List<InstructBean> filterByType(
            List<InstructBean> source, int type) {
        List<InstructBean> result = new ArrayList<>();
        for (InstructBean bean : source) {
            if (bean.getType() == type) {
                result.add(bean);
            }
        }
        return result;
    }

    /**
     * Fills typeNames with one label per instruction type number, read from string resources so
     * the labels follow the current locale.
     */
    private void initTypeNames() {
        typeNames.put(5, getStringById(R.string.rs10089));
        typeNames.put(6, getStringById(R.string.rs10088));
        typeNames.put(7, getStringById(R.string.rs10087));
        typeNames.put(8, getStringById(R.string.rs10090));
        typeNames.put(9, getStringById(R.string.rs10093));
        typeNames.put(11, getStringById(R.string.rs10094));
        typeNames.put(12, getStringById(R.string.rs10091));
        typeNames.put(14, getStringById(R.string.rs10095));
        typeNames.put(15, getStringById(R.string.rs10096));
        typeNames.put(16, getStringById(R.string.rs10097));
        typeNames.put(17, getStringById(R.string.rs10079));
        typeNames.put(18, getStringById(R.string.rs10080));
        typeNames.put(19, getStringById(R.string.rs10081));
        typeNames.put(20, getStringById(R.string.rs10082));
        typeNames.put(22, getStringById(R.string.rs10078));
        typeNames.put(23, getStringById(R.string.rs10077));
        typeNames.put(26, getStringById(R.string.rs10092));
        typeNames.put(45, getStringById(R.string.rs10083));
        typeNames.put(46, getStringById(R.string.rs10084));
        typeNames.put(47, getStringById(R.string.rs10085));
        typeNames.put(48, getStringById(R.string.rs10086));
    }

    private void setupRecyclerViews() {
        // Scrolling is turned off in all three list managers, so none of the three lists scrolls
        // on its own.
        ScrollEnabledLinearLayoutManager manager1 = new ScrollEnabledLinearLayoutManager(this);
        manager1.setScrollEnabled(false);
        ScrollEnabledLinearLayoutManager manager2 = new ScrollEnabledLinearLayoutManager(this);
        manager2.setScrollEnabled(false);
        ScrollEnabledLinearLayoutManager manager3 = new ScrollEnabledLinearLayoutManager(this);
        manager3.setScrollEnabled(false);
        LinearLayoutManager manager4 = new LinearLayoutManager(this);
        mSettingRv.setLayoutManager(manager1);
        mQueryRv.setLayoutManager(manager2);
        mControlRv.setLayoutManager(manager3);

        // Setting and query rows use named static adapters that reach the activity through a
        // reference; the control list uses an inline adapter with direct access to the activity's
        // fields.
        mSettingRv.setAdapter(new SettingAdapter(this, this, R.layout.layout_instruction_item, settingList));
        mQueryRv.setAdapter(new QueryAdapter(this, this, R.layout.layout_instruction_item, queryList));
        mControlRv.setAdapter(new BaseRecyclerAdapter<InstructBean>(
                this, R.layout.layout_instruction_item, controlList) {
            @Override
            public void onViewHolderCreated(ViewHolder holder, View itemView) {
                super.onViewHolderCreated(holder, itemView);
            }

            @Override
            public void convert(ViewHolder holder, InstructBean bean, final int position) {
                holder.setText(R.id.title_tv, bean.getName());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The event is sticky so InstructionOptActivity can still receive it when
                        // it registers after being opened; type 0 carries the imei and the chosen
                        // instruction.
                        Map<String, Object> map = new HashMap<>();
                        map.put("imei", imei);
                        map.put("data", bean);
                        EventBus.getDefault().postSticky(new IEvent(0, map));
                        openPage(InstructionOptActivity.class);
                    }
                });
                // Hides the divider on the last row only, e.g. with three controls the row at
                // position 2; both branches set visibility because recycled holders would
                // otherwise keep their old state.
                if(position == controlList.size() - 1) {
                    holder.setVisible(R.id.line, false);
                }else {
                    holder.setVisible(R.id.line, true);
                }
            }
        });
    }

    // Type 1 goes to the setting list, type 3 to the query list, type 2 to the control list
    private void distributeInstructions(List<InstructBean> beanList) {
        // A null list changes nothing; beans of types other than 1, 2 and 3 are dropped, and the
        // lists are appended to rather than replaced.
        if (beanList != null) {
            settingList.addAll(filterByType(beanList, 1));
            queryList.addAll(filterByType(beanList, 3));
            controlList.addAll(filterByType(beanList, 2));
            // The adapters hold these same list objects, so a full notify is enough to show the
            // new rows.
            mSettingRv.getAdapter().notifyDataSetChanged();
            mQueryRv.getAdapter().notifyDataSetChanged();
            mControlRv.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Setting rows: a bean with a parameter list opens the option page, and one without asks for
     * confirmation and then sends at once.
     */
    private static class SettingAdapter extends BaseRecyclerAdapter<InstructBean> {

        /**
         * The class is static and nested, so the activity is held explicitly; it still reads
         * private fields such as imei and settingList through this reference.
         */
        private final InstructionsActivity activity;

        SettingAdapter(InstructionsActivity activity, Context context, int layoutId, List<InstructBean> data) {
            super(context, layoutId, data);
            this.activity = activity;
        }

        @Override
        public void onViewHolderCreated(ViewHolder holder, View itemView) {
            super.onViewHolderCreated(holder, itemView);
        }

        @Override
        public void convert(ViewHolder holder, InstructBean bean, int position) {
            holder.setText(R.id.title_tv, bean.getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A bean with parameters sends the user to InstructionOptActivity to fill in
                    // values; the sticky event has the same shape as the one from control rows.
                    if (bean.getInstructionParameterBeans() != null) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("imei", activity.imei);
                        map.put("data", bean);
                        EventBus.getDefault().postSticky(new IEvent(0, map));
                        activity.openPage(InstructionOptActivity.class);
                    } else {
                        // The message is the sure text, a space, the instruction name and a
                        // question mark.
                        new AlertDialogBuilder(activity)
                                .builder()
                                .setTitle(activity.getStringById(R.string.tips))
                                .setMessage(activity.getStringById(R.string.sure) + " " + bean.getName() + "?")
                                .setOnConfirmListener(new SettingConfirmCallback(activity, bean))
                                .show();
                    }
                }
            });
            if(position == activity.settingList.size() - 1) {
                holder.setVisible(R.id.line, false);
            }else {
                holder.setVisible(R.id.line, true);
            }
        }
    }

    /**
     * Runs setInstruction with the bean chosen when the dialog was built.
     */
    private static class SettingConfirmCallback implements AlertDialogBuilder.OnConfirmListener {

        private final InstructionsActivity activity;
        private final InstructBean bean;

        SettingConfirmCallback(InstructionsActivity activity, InstructBean bean) {
            this.activity = activity;
            this.bean = bean;
        }

        @Override
        public void onConfirm() {
            activity.setInstruction(bean);
        }
    }

    /**
     * Query rows never open the option page; each tap asks for confirmation and then sends.
     */
    private static class QueryAdapter extends BaseRecyclerAdapter<InstructBean> {

        private final InstructionsActivity activity;

        QueryAdapter(InstructionsActivity activity, Context context, int layoutId, List<InstructBean> data) {
            super(context, layoutId, data);
            this.activity = activity;
        }

        @Override
        public void onViewHolderCreated(ViewHolder holder, View itemView) {
            super.onViewHolderCreated(holder, itemView);
        }

        @Override
        public void convert(ViewHolder holder, InstructBean bean, final int position) {
            holder.setText(R.id.title_tv, bean.getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialogBuilder(activity)
                            .builder()
                            .setTitle(activity.getStringById(R.string.tips))
                            .setMessage(bean.getName() + "?")
                            .setOnConfirmListener(new QueryConfirmCallback(activity, bean))
                            .show();
                }
            });
            if(position == activity.queryList.size() - 1) {
                holder.setVisible(R.id.line, false);
            }else {
                holder.setVisible(R.id.line, true);
            }
        }
    }

    /**
     * Same action as SettingConfirmCallback, used for query confirmations.
     */
    private static class QueryConfirmCallback implements AlertDialogBuilder.OnConfirmListener {

        private final InstructionsActivity activity;
        private final InstructBean bean;

        QueryConfirmCallback(InstructionsActivity activity, InstructBean bean) {
            this.activity = activity;
            this.bean = bean;
        }

        @Override
        public void onConfirm() {
            activity.setInstruction(bean);
        }
    }

    /**
     * Three cases: isSend with an imei fetches; isSend with an empty imei only logs and leaves the
     * lists empty; isSend false skips the request and shows only the without-instructions history
     * row.
     */
    private void refreshInstructions() {
        if (isSend) {
            if (!TextUtils.isEmpty(imei)) {
                fetchInstructionList(imei);
            } else {
                Logger.log("设备imei号不可为空！");
            }
        } else {
            mSettingRl.setVisibility(View.GONE);
            mQueryRl.setVisibility(View.GONE);
            mControlRl.setVisibility(View.GONE);
            mQueryHistoryWithoutRl.setVisibility(View.VISIBLE);
            mQueryHistoryRl.setVisibility(View.GONE);
        }
    }

    private void fetchInstructionList(String imei) {
        // trackPageResume before the request is matched by trackPageStart in both callbacks, so
        // every outcome closes it.
        trackPageResume();
        String language = LocaleUtils.getLanguage();
        RetrofitClient.getService().getInstructionsLegacy(imei, language)
                .compose(RxHelper.contextTransformer(this))
                .subscribe(new ProgressSubscriber<InstructionsBeanV2>(this, false) {
                    @Override
                    public void onFailure(String errorMsg) {
                        trackPageStart();
                        Logger.log("getInstructionList ==>" + errorMsg);
                    }

                    @Override
                    public void onResult(InstructionsBeanV2 bean) {
                        trackPageStart();
                        // A null reply or a null list leaves the screen as it is.
                        if (bean != null) {
                            List<InstructBean> beanList = bean.getBeanList();
                            if (beanList != null) {
                                Logger.log(beanList.size() + "");
                                distributeInstructions(beanList);
                            }
                        }
                    }
                });
    }

    /**
     * Refreshes with the isSend that the type-3 event set, so a device that may not send shows
     * only the row without instructions.
     */
    private void resetAndLoad() {
        refreshInstructions();
    }

    private void setInstruction(final InstructBean bean) {
        // Uses the aspect's shared instance, so taps on any row share one click window.
        RepeatClickChecker checker = RepeatClickChecker.aspectOf();
        // Drops the request when it follows the previous click too closely
        Log.e("AvoidRepeatClickAspectj", "\u68c0\u6d4b\u91cd\u590d\u70b9\u51fb\u4e8b\u4ef6");
        if (!checker.canClick()) {
            Log.e("AvoidRepeatClickAspectj", "\u65f6\u95f4\u95f4\u9694\u592a\u77ed");
            return;
        }
        String language = LocaleUtils.getLanguage();
        Map<String, Object> map = new HashMap<>();
        // The body is JSON with the id as a string, e.g. instruction id 12 gives
        // "instructionId":"12" next to the imei and platformType "2"; key order follows the
        // HashMap and is not fixed.
        map.put("instructionId", bean.getInstructionId() + "");
        map.put("imei", imei);
        map.put("platformType", "2");
        // Sent as a raw JSON body; the language travels as a separate call argument.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), new Gson().toJson(map));
        trackPageResume();
        RetrofitClient.getService().sendInstructionWithResponse(language, requestBody)
                .compose(RxHelper.contextTransformer(this))
                .subscribe(new ProgressSubscriber<InstructionResultBean>(this, false) {
                    @Override
                    public void onFailure(String errorMsg) {
                        trackPageStart();
                        Logger.log("setInstruction ==>" + errorMsg);
                        showToast(errorMsg);
                    }

                    @Override
                    public void onResult(InstructionResultBean response) {
                        trackPageStart();
                        // A null reply or null result does nothing; request code non-zero toasts
                        // its result text; code 0 with data code 0 shows the reply through
                        // deviceCommandHelper; other data codes toast the data value; no data
                        // toasts a fixed string followed by a full-width exclamation mark.
                        if (response != null) {
                            InstructionResultBean.ResultBeanBean resultBean = response.getResultBean();
                            if (resultBean != null) {
                                if (resultBean.getCode() == 0) {
                                    if (response.getData() != null) {
                                        String message = response.getData().getValue();
                                        if (response.getData().getCode() == 0) {
                                            deviceCommandHelper.showResponse(bean.getName(), imei, message, false);
                                        }else {
                                            ToastUtils.showShort(message);
                                        }
                                    } else {
                                        ToastUtils.showShort(getStringById(R.string.rs10029) + "！");
                                    }
                                } else {
                                    ToastUtils.showShort(resultBean.getResult());
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Both history rows lead here; only a null imei blocks it, and an empty one still posts the
     * sticky type-30 event and opens QueryHistoryActivity.
     */
    @OnClick({R.id.query_history_rl, R.id.query_history_without_rl})
    void checkHistory() {
        if (imei != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("imei", imei);
            EventBus.getDefault().postSticky(new IEvent(30, map));
            openPage(QueryHistoryActivity.class);
        }
    }

    @Override
    public void onDestroy() {
        // The join point is made before super.onDestroy so the aspect gets it even when tear-down
        // throws.
        JoinPoint joinPoint = Factory.makeJP(ON_DESTROY_PART, this, this);
        try {
            super.onDestroy();
            // Unregisters the subscriber that initView registered, so sticky events stop reaching
            // this activity.
            EventBus.getDefault().unregister(this);
        } finally {
            // The destroy aspect runs even when tear-down fails
            AspectManager.aspectOf().afterMethodExecution(joinPoint);
        }
    }

    /**
     * Sticky, so an event posted before this screen opened is delivered as soon as initView
     * registers.
     */
    @Subscribe(sticky = true)
    public void onEvent(IEvent msg) {
        if (msg != null) {
            switch (msg.getType()) {
                // Only type 3 is handled, and it sets both imei and isSend; other types are
                // ignored.
                case 3:
                    imei = msg.getString("imei");
                    isSend = msg.getBoolean("isSend");
                    break;
            }
        }
    }

    @Override
    public void initView() {
        deviceCommandHelper = new DeviceCommandHelper(context);
        // Registering here delivers a pending sticky type-3 event at once, before the intent extra
        // is read, so a non-empty extra overrides the event's imei while its isSend stays.
        EventBus.getDefault().register(this);
        StatusBarUtils.setStatusBarColor(this, getColorValue(R.color.white));
        ToolbarHelper helper = new ToolbarHelper(this, mToolbar);
        helper.setBackEnabled(true);
        helper.setTitle(getStringById(R.string.instructions_issued));
        String imei = getIntent().getStringExtra("imei");
        if (!TextUtils.isEmpty(imei)) {
            this.imei = imei;
        }
        // Order matters: the adapters must exist before resetAndLoad, whose fetch result calls
        // notify on them.
        initTypeNames();
        setupRecyclerViews();
        resetAndLoad();
        getFenceList();
    }

}
