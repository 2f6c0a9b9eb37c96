/*
 * Moves card counts from a source company to a target company. The user picks each company from an
 * org tree dialog, and the pick is stored in the account id and name fields. It also requests card
 * info through CardInfoViewModel, tagged "target" or "from" so bindCardInfo knows which half of
 * the screen to fill. The source half shows the source balances and the card rows it is allowed;
 * the target half shows its balances and unlocks only the count inputs its permissions allow. Save
 * passes a repeat-click guard before submitTransfer builds the request, and a successful transfer
 * reloads both companies and posts an event.
 */
package com.ww.track.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.view.ViewUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.ww.TRACKINGBD.R;
import com.ww.appcore.bean.BaseBean;
import com.ww.appcore.bean.CardInfoBean;
import com.ww.appcore.bean.IEvent;
import com.ww.appcore.bean.LiveDataBean;
import com.ww.track.base.BaseActivity;
import com.ww.track.utils.OrgTreeDialogHelper;
import com.ww.track.viewmodel.CardInfoViewModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;

import org.aspectj.runtime.reflect.Factory;

import helper.ToolbarHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import event.Event;

import common.PreferenceManager;
import statusbar.StatusBarUtils;
import util.ToastUtil;

import aspect.AspectManager;
import aspect.RepeatClickChecker;

import java.util.HashMap;
import java.util.List;

//转卡
public class CardTransferActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    // 目标公司
    @BindView(R.id.tv_company_value)
    public TextView tvCompanyValue;
    // 来源公司
    @BindView(R.id.tv_company_value_from)
    public TextView tvCompanyValueFrom;
    // 目标卡片布局
    @BindView(R.id.target_month_input_layout)
    public View targetMonthInputLayout;
    @BindView(R.id.target_year_input_layout)
    public View targetYearInputLayout;
    @BindView(R.id.target_life_input_layout)
    public View targetLifeInputLayout;
    @BindView(R.id.target_month)
    public TextView targetMonth;
    @BindView(R.id.target_year)
    public TextView targetYear;
    @BindView(R.id.target_life)
    public TextView targetLife;
    @BindView(R.id.target_month_input)
    public EditText targetMonthInput;
    @BindView(R.id.target_year_input)
    public EditText targetYearInput;
    @BindView(R.id.target_life_input)
    public EditText targetLifeInput;
    @BindView(R.id.tv_name)
    public TextView tvCompanyName;
    @BindView(R.id.tv_month_card)
    public TextView tvMonthCard;
    @BindView(R.id.tv_year_card)
    public TextView tvYearCard;
    @BindView(R.id.tv_life_card)
    public TextView tvLifeCard;
    @BindView(R.id.ll_mouth)
    public LinearLayout ll_mouth;
    @BindView(R.id.ll_year)
    public LinearLayout ll_year;
    @BindView(R.id.ll_life)
    public LinearLayout ll_life;
    /**
     * Target and source selections; they stay empty until a company is picked, and submitTransfer
     * refuses to send while either id is empty.
     */
    public String targetAccountId = "";
    public String targetAccountName = "";
    public String accountId = "";
    public String accountName = "";
    public CardInfoViewModel viewModel;
    public boolean isFirstLoad = true;
    /**
     * Two separate dialogs, one per company field; moveToAdd opens the one that belongs to the
     * tapped field.
     */
    public OrgTreeDialogHelper targetOrgDialog;
    public OrgTreeDialogHelper fromOrgDialog;
    /**
     * Records which company field opened a dialog. Both dialog listeners branch on this view's id
     * rather than on which dialog fired, and bindCardInfo ignores results while it is still null.
     */
    public TextView clickedView = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_transfer;
    }

    /**
     * Handles the save button and the two company fields. The company branches remember the tapped
     * field before opening the dialog, because the selection listener later writes into whichever
     * field clickedView holds.
     */
    @OnClick({R.id.tv_save, R.id.tv_company_value, R.id.tv_company_value_from})
    public void moveToAdd(View view) {
        int id = view.getId();
        if (id == R.id.tv_save) {
            netForTransferInfo();
        } else if (id == R.id.tv_company_value) {
            clickedView = (TextView) view;
            loadOrgTree(targetOrgDialog);
        } else if (id == R.id.tv_company_value_from) {
            clickedView = (TextView) view;
            loadOrgTree(fromOrgDialog);
        }
    }

    @Override
    public void onDestroy() {
        // The finally block runs the aspect's after-execution hook even if super.onDestroy throws;
        // unregistering here matches the register call at the start of initView.
        JoinPoint joinPoint = Factory.makeJP(onDestroyStaticPart, this, this);
        try {
            super.onDestroy();
            EventBus.getDefault().unregister(this);
        } finally {
            AspectManager.aspectOf().afterMethodExecution(joinPoint);
        }
    }

    /**
     * As a sticky subscriber this also receives the most recent sticky IEvent as soon as initView
     * registers, not only events posted afterwards; a null event is ignored.
     */
    @Subscribe(sticky = true)
    public void onEvent(IEvent event) {
        if (event == null) {
            return;
        }
        switch (event.getType()) {
            default:
                break;
        }
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        // The view model must exist before observeData runs and before any dialog selection calls
        // putValue.
        viewModel = ViewModelProviders.of(this).get(CardInfoViewModel.class);
        targetOrgDialog = new OrgTreeDialogHelper(context);
        fromOrgDialog = new OrgTreeDialogHelper(context);
        // These tags are what bindCardInfo compares by reference to decide whether a card info
        // result belongs to the target or the source half, so they must be set before any request
        // is made.
        this.tvCompanyValue.setTag("target");
        tvCompanyValueFrom.setTag("from");
        StatusBarUtils.setStatusBarColor(this,
                getColorValue(R.color.white));
        ToolbarHelper toolbarHelper = new ToolbarHelper(this, mToolbar);
        toolbarHelper.setBackEnabled(true);//设置返回键
        toolbarHelper.setTitle(getStringById(R.string.rs10163));
        observeData();
        onSetupComplete();
        //公司监听
        targetOrgDialog.setOnSelectListener(new OrgTreeDialogHelper.OnSelectListener() {
            @Override
            public void onSelect(int id, String name, int type) {
                if (clickedView != null) {
                    if (clickedView.getId() == R.id.tv_company_value) {
                        targetAccountId = id + "";
                        targetAccountName = name;
                        // The card info reply is read from cardInfoLiveDataMore in observeData and
                        // drawn by bindCardInfo.
                        putValue(targetAccountId, clickedView.getTag());
                    } else if (clickedView.getId() == R.id.tv_company_value_from) {
                        accountId = id + "";
                        accountName = name;
                        putValue(accountId, clickedView.getTag());
                    }
                    clickedView.setText(name);
                }
            }
        });
        fromOrgDialog.setOnSelectListener(new OrgTreeDialogHelper.OnSelectListener() {
            @Override
            public void onSelect(int id, String name, int type) {
                if (clickedView != null) {
                    if (clickedView.getId() == R.id.tv_company_value) {
                        targetAccountId = id + "";
                        targetAccountName = name;
                        putValue(targetAccountId, clickedView.getTag());
                    } else if (clickedView.getId() == R.id.tv_company_value_from) {
                        accountId = id + "";
                        accountName = name;
                        putValue(accountId, clickedView.getTag());
                    }
                    clickedView.setText(name);
                }
            }
        });
        // Until a target company is chosen, the three target balances read as zero.
        targetMonth.setText(getStringById(R.string.rs10356) + ":" + 0);
        targetYear.setText(getStringById(R.string.rs10357) + ":" + 0);
        targetLife.setText(getStringById(R.string.rs10358) + ":" + 0);
        setClickListeners();
    }

    public final void onSetupComplete() {
    }

    // ========== Click 处理方法 ==========

    private void onCompanyValueFromClick(View v) {
        findViewById(R.id.tv_company_value_from).performClick();
    }

    private void onCompanyValueClick(View v) {
        findViewById(R.id.tv_company_value).performClick();
    }

    private void onTargetMonthInputClick(View v) {
        ViewUtils.focusAndSelectEnd(findViewById(R.id.target_month_input));
    }

    private void onTargetYearInputClick(View v) {
        ViewUtils.focusAndSelectEnd(findViewById(R.id.target_year_input));
    }

    private void onTargetLifeInputClick(View v) {
        ViewUtils.focusAndSelectEnd(findViewById(R.id.target_life_input));
    }

    private void showHint(View view) {
        // Shown when a target count input is tapped while the target company lacks the permission
        // for that card type; bindCardInfo attaches this as that input's click listener.
        ToastUtil.show(context, getStringById(R.string.rs10174));
    }

    /**
     * Makes the surrounding rows act as larger touch targets. The company rows forward the tap
     * through performClick to their text view, whose bound click handler is moveToAdd. The input
     * rows hand their EditText to ViewUtils.focusAndSelectEnd.
     */
    public final void setClickListeners() {
        findViewById(R.id.layout_company_value_from).setOnClickListener(v -> onCompanyValueFromClick(v));
        findViewById(R.id.layout_company_value).setOnClickListener(v -> onCompanyValueClick(v));
        findViewById(R.id.target_month_input_layout).setOnClickListener(v -> onTargetMonthInputClick(v));
        findViewById(R.id.target_year_input_layout).setOnClickListener(v -> onTargetYearInputClick(v));
        findViewById(R.id.target_life_input_layout).setOnClickListener(v -> onTargetLifeInputClick(v));
    }

    // AspectJ join point metadata used by the woven advice
    public static JoinPoint.StaticPart onDestroyStaticPart;

    public static JoinPoint.StaticPart netForTransferInfoJoinPoint;

    static {
        // Join point metadata is built once at class load, so both static parts are ready before
        // onDestroy or netForTransferInfo can use them.
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("CardTransferActivity.java", CardTransferActivity.class);
        onDestroyStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onDestroy", "com.ww.track.activity.CardTransferActivity", "", "", "", "void"), 220);
        netForTransferInfoJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "netForTransferInfo", "com.ww.track.activity.CardTransferActivity", "", "", "", "void"), 321);
    }

    /**
     * Does not submit directly. The call goes through the repeat-click guard, which may drop it
     * if taps come too close together.
     */
    public final void netForTransferInfo() {
        JoinPoint joinPoint = Factory.makeJP(netForTransferInfoJoinPoint, this, this);
        submitTransferAdvice(this, joinPoint, RepeatClickChecker.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    // Repeat-click guard: only submits when the click interval is long enough
    public static final void submitTransferAdvice(CardTransferActivity _this, JoinPoint joinPoint,
                                                  RepeatClickChecker aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // The first log line runs on every call, before the guard decides; the second logs only
        // when the call is dropped.
        Log.e("AvoidRepeatClickAspectj", "\u68c0\u6d4b\u91cd\u590d\u70b9\u51fb\u4e8b\u4ef6");
        // The submit runs only when the aspect's canClick allows it; otherwise the tap is dropped
        // with nothing but the log entry.
        if (aspect.canClick()) {
            submitTransfer(_this, proceedingJoinPoint);
        } else {
            Log.e("AvoidRepeatClickAspectj", "\u65f6\u95f4\u95f4\u9694\u592a\u77ed");
        }
    }

    public static final void submitTransfer(CardTransferActivity _this, JoinPoint joinPoint) {
        // Both company ids are required and share one error message; the checks run before any
        // input is read, so nothing is sent with a missing side.
        if (TextUtils.isEmpty(_this.targetAccountId)) {
            _this.showToast(_this.getStringById(R.string.rs10353));
            return;
        }
        if (TextUtils.isEmpty(_this.accountId)) {
            _this.showToast(_this.getStringById(R.string.rs10353));
            return;
        }
        String oneMonthNum = _this.targetMonthInput.getText().toString().trim();
        String oneYearNum = _this.targetYearInput.getText().toString().trim();
        String lifeLongNum = _this.targetLifeInput.getText().toString().trim();
        HashMap<String, String> params = new HashMap<>();
        params.put("targetAccountName", _this.targetAccountName);
        params.put("accountId", _this.accountId);
        // Empty counts are left out of the request rather than sent as empty strings. Example:
        // month "5", year blank and life "2" yield oneMonthNum=5 and lifeLongNum=2 with no
        // oneYearNum key.
        if (!TextUtils.isEmpty(oneMonthNum)) params.put("oneMonthNum", oneMonthNum);
        if (!TextUtils.isEmpty(oneYearNum)) params.put("oneYearNum", oneYearNum);
        if (!TextUtils.isEmpty(lifeLongNum)) params.put("lifeLongNum", lifeLongNum);
        params.put("targetAccountId", _this.targetAccountId);
        params.put("accountName", _this.accountName);
        params.put("remark", "");
        _this.viewModel.transferCardInfo(params);
    }

    public void observeData() {
        viewModel.cardInfoLiveDataMore.observe(this, new Observer<LiveDataBean<CardInfoBean>>() {
            @Override
            public void onChanged(LiveDataBean<CardInfoBean> bean) {
                // The tag that travels with the result is what routes it to the target or source
                // half in bindCardInfo.
                CardInfoBean cardInfoBean = bean.getT();
                bindCardInfo(cardInfoBean, bean.getTag());
            }
        });

        viewModel.isLoading.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                // Auto-unboxing means a null posted to isLoading throws here.
                if (isLoading) {

                    resetLoading();
                } else {
                    dismissLoading();
                }
            }
        });

        viewModel.transferCardLiveData.observe(this, new Observer<BaseBean<String>>() {
            @Override
            public void onChanged(BaseBean<String> bean) {
                // Replies without a result bean are ignored. Code 0 counts as success; any other
                // code shows the result text carried in the bean.
                if (bean != null && bean.getResultBean() != null) {
                    if (bean.getCode() == 0) {
                        ToastUtil.show(context, getStringById(R.string.rs10212));
                        // After a successful transfer both companies are fetched again with their
                        // own tags, so both halves redraw with fresh balances and bindCardInfo
                        // clears the target inputs.
                        putValue(targetAccountId, tvCompanyValue.getTag());
                        putValue(accountId, tvCompanyValueFrom.getTag());
                        // Posted with type 100009 through the app's own event.EventBus, not the
                        // greenrobot bus this activity registers with.
                        event.EventBus.post(new Event<>(100009));
                    } else {
                        ToastUtil.show(context, bean.getResultBean().getResult());
                    }
                }
            }
        });
    }

    public final void loadOrgTree(OrgTreeDialogHelper dialog) {
        // Both dialogs open with the same account id read from preferences.
        dialog.show("" + PreferenceManager.getInstance().getString("accountId"));
    }

    public final void putValue(String value, Object tag) {
        viewModel.getCardInfo(value, tag);
    }

    public final void bindCardInfo(CardInfoBean cardInfoBean, Object tag) {
        CardInfoBean.DataBean data = cardInfoBean.getData();
        // Results are dropped until the user has tapped a company field.
        if (clickedView == null) return;
        // Tags are compared with ==, so a result is drawn only when it carries the same tag object
        // that was set on a company field; a result matching neither tag changes nothing.
        if (tag == this.tvCompanyValue.getTag()) {
            this.targetMonth.setText(getStringById(R.string.rs10356) + ":" + data.getOneMonthBalance());
            this.targetYear.setText(getStringById(R.string.rs10357) + ":" + data.getOneYearBalance());
            this.targetLife.setText(getStringById(R.string.rs10358) + ":" + data.getLifelongBalance());
            List<Integer> permissions = data.getPermissions();
            // Permission codes 1, 12 and 120 unlock the month, year and life count inputs; without
            // its code an input cannot take focus or show a cursor. Example: permissions [12]
            // leave only the year input editable.
            if (!permissions.contains(1)) {
                targetMonthInput.setCursorVisible(false);
                targetMonthInput.setFocusable(false);
                targetMonthInput.setFocusableInTouchMode(false);
            } else {
                targetMonthInput.setFocusable(true);
                targetMonthInput.setCursorVisible(true);
                targetMonthInput.setFocusableInTouchMode(true);
            }
            if (!permissions.contains(12)) {
                targetYearInput.setCursorVisible(false);
                targetYearInput.setFocusable(false);
                targetYearInput.setFocusableInTouchMode(false);
            } else {
                targetYearInput.setFocusable(true);
                targetYearInput.setCursorVisible(true);
                targetYearInput.setFocusableInTouchMode(true);
            }
            if (!permissions.contains(120)) {
                targetLifeInput.setCursorVisible(false);
                targetLifeInput.setFocusable(false);
                targetLifeInput.setFocusableInTouchMode(false);
            } else {
                targetLifeInput.setFocusable(true);
                targetLifeInput.setCursorVisible(true);
                targetLifeInput.setFocusableInTouchMode(true);
            }
            View.OnClickListener listener = view -> showHint(view);
            // Inputs are cleared on every target reload, so counts typed for an earlier target
            // company never carry over.
            targetLifeInput.setText("");
            targetYearInput.setText("");
            targetMonthInput.setText("");
            // A locked input gets the hint listener; an unlocked one has its listener removed, so
            // a tap on it just edits.
            targetLifeInput.setOnClickListener(permissions.contains(120) ? null : listener);
            targetYearInput.setOnClickListener(permissions.contains(12) ? null : listener);
            targetMonthInput.setOnClickListener(permissions.contains(1) ? null : listener);
        } else if (tag == this.tvCompanyValueFrom.getTag()) {
            List<Integer> permissions = data.getPermissions();
            // All three card rows are hidden first and then shown per permission code, so a row
            // stays visible only if the latest source company grants it. Example: [1, 120] shows
            // the month and life rows and hides the year row; any other code is ignored.
            ll_mouth.setVisibility(View.GONE);
            ll_year.setVisibility(View.GONE);
            ll_life.setVisibility(View.GONE);
            for (int i : permissions) {
                switch (i) {
                    case 1:
                        ll_mouth.setVisibility(View.VISIBLE);
                        break;
                    case 12:
                        ll_year.setVisibility(View.VISIBLE);
                        break;
                    case 120:
                        ll_life.setVisibility(View.VISIBLE);
                        break;
                }
            }
            // Balances are written for all three card types even when their rows are hidden.
            tvCompanyName.setText(data.getAccountName());
            tvMonthCard.setText(data.getOneMonthBalance() + "");
            tvYearCard.setText(data.getOneYearBalance() + "");
            tvLifeCard.setText(data.getLifelongBalance() + "");
        }
    }
}
