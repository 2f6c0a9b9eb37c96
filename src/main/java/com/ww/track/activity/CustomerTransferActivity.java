/*
 * Lets the user pick two organizations from tree dialogs and submit their ids as parentId and
 * accountId in one request. Tapping either company row opens a tree dialog, the chosen node's id
 * and name go to whichever text view was tapped last, and the save tap, gated by a repeat-click
 * check, sends both ids as JSON through CardInfoViewModel. The view model's loading flag and
 * transfer result are observed to toggle the loading indicator and show a toast, and on success
 * two app events are posted. The activity stays registered on greenrobot's EventBus from initView
 * until onDestroy.
 */
package com.ww.track.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ww.TRACKINGBD.R;
import com.ww.appcore.bean.BaseBean;
import com.ww.appcore.bean.IEvent;
import com.ww.track.base.BaseActivity;
import com.ww.track.utils.OrgTreeDialogHelper;
import com.ww.track.viewmodel.CardInfoViewModel;

import common.PreferenceManager;

import helper.ToolbarHelper;

import java.util.HashMap;
import java.util.Map;

import event.Event;
import event.EventBus;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.Subscribe;

import statusbar.StatusBarUtils;

import util.ToastUtil;

import aspect.AspectManager;
import aspect.RepeatClickChecker;

public class CustomerTransferActivity extends BaseActivity {
    /**
     * Filled once by the static initializer below, before any instance exists, so onSaveClicked
     * and onDestroy always pass a non-null static part to Factory.makeJP.
     */
    public static JoinPoint.StaticPart onDestroyStaticPart = null;
    public static JoinPoint.StaticPart saveJoinPoint = null;

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    /**
     * Both ids start empty; save refuses to send the request until the select listeners have set
     * each of them.
     */
    public String parentId = "";
    public String accountId = "";

    @BindView(R.id.tv_company_value)
    public TextView tvCompanyValue;

    @BindView(R.id.tv_company_value_from)
    public TextView tvCompanyValueFrom;
    public CardInfoViewModel viewModel;
    /**
     * The text view tapped most recently; the select listeners read its id to choose between
     * parentId and accountId, so moveToAdd sets it before showing a dialog.
     */
    public TextView selectedView = null;
    public OrgTreeDialogHelper orgTreeHelper = null;
    public OrgTreeDialogHelper fromOrgTreeHelper = null;

    /**
     * The view parameter is ignored; a click on the surrounding row is forwarded to the text view
     * so it passes through that view's debouncing listener into moveToAdd.
     */
    private void clickCompanyValueFrom(View view) {
        findViewById(R.id.tv_company_value_from).performClick();
    }

    private void clickCompanyValue(View view) {
        findViewById(R.id.tv_company_value).performClick();
    }

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory jpf = new Factory("CustomerTransferActivity.java", CustomerTransferActivity.class);
        onDestroyStaticPart = jpf.makeSJP("method-execution", jpf.makeMethodSig("4", "onDestroy", "com.ww.track.activity.CustomerTransferActivity", "", "", "", "void"), 144);
        saveJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("2", "save", "com.ww.track.activity.CustomerTransferActivity", "", "", "", "void"), 219);
    }

    public final void setupExtras() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_transfer;
    }

    @Override
    public void initView() {
        // greenrobot's register requires at least one @Subscribe method on the class, which
        // onEvent supplies; the matching unregister is in onDestroy.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        this.viewModel = ViewModelProviders.of(this).get(CardInfoViewModel.class);
        this.fromOrgTreeHelper = new OrgTreeDialogHelper(this.context);
        this.orgTreeHelper = new OrgTreeDialogHelper(this.context);
        StatusBarUtils.setStatusBarColor(this, getColorValue(R.color.white));
        ToolbarHelper toolbarHelper = new ToolbarHelper(this, this.mToolbar);
        toolbarHelper.setBackEnabled(true);
        toolbarHelper.setTitle(getStringById(R.string.rs10166));
        observeViewModel();
        setupExtras();
        // Both select listeners do the same thing and key off selectedView, not the helper that
        // fired. Example: tapping tv_company_value_from and choosing node id 42 named "Depot" sets
        // accountId to "42" and shows "Depot" in that view. While selectedView is null a selection
        // is ignored.
        this.fromOrgTreeHelper.setOnSelectListener(new OrgTreeDialogHelper.OnSelectListener() {
            @Override
            public void onSelect(int id, String name, int iconRes) {
                if (CustomerTransferActivity.this.selectedView != null) {
                    if (CustomerTransferActivity.this.selectedView.getId() == R.id.tv_company_value) {
                        CustomerTransferActivity.this.parentId = id + "";
                    } else if (CustomerTransferActivity.this.selectedView.getId() == R.id.tv_company_value_from) {
                        CustomerTransferActivity.this.accountId = id + "";
                    }
                    CustomerTransferActivity.this.selectedView.setText(name);
                }
            }
        });
        this.orgTreeHelper.setOnSelectListener(new OrgTreeDialogHelper.OnSelectListener() {
            @Override
            public void onSelect(int id, String name, int iconRes) {
                if (CustomerTransferActivity.this.selectedView != null) {
                    if (CustomerTransferActivity.this.selectedView.getId() == R.id.tv_company_value) {
                        CustomerTransferActivity.this.parentId = id + "";
                    } else if (CustomerTransferActivity.this.selectedView.getId() == R.id.tv_company_value_from) {
                        CustomerTransferActivity.this.accountId = id + "";
                    }
                    CustomerTransferActivity.this.selectedView.setText(name);
                }
            }
        });
        bindClickListeners();
    }

    public final void bindClickListeners() {
        findViewById(R.id.layout_company_value_from).setOnClickListener(view -> clickCompanyValueFrom(view));
        findViewById(R.id.layout_company_value).setOnClickListener(view -> clickCompanyValue(view));
    }

    public void observeViewModel() {
        this.viewModel.isLoading.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                if (isLoading) {
                    CustomerTransferActivity.this.resetLoading();
                } else {
                    CustomerTransferActivity.this.dismissLoading();
                }
            }
        });
        this.viewModel.transferCustomerLiveData.observe(this, new Observer<BaseBean<String>>() {
            @Override
            public void onChanged(BaseBean<String> baseBean) {
                // A null bean or null result is ignored; code 0 counts as success, and any other
                // code shows the result text from the response as the toast.
                if (baseBean != null && baseBean.getResultBean() != null) {
                    if (baseBean.getResultBean().getCode() == 0) {
                        ToastUtil.show(CustomerTransferActivity.this.context, CustomerTransferActivity.this.getStringById(R.string.rs10212));
                        // Posted through the app's own event.EventBus, not greenrobot's, after the
                        // success toast and one per event type.
                        EventBus.post(new Event<>(100009));
                        EventBus.post(new Event<>(100007));
                        return;
                    }
                    ToastUtil.show(CustomerTransferActivity.this.context, baseBean.getResultBean().getResult());
                }
            }
        });
    }

    /**
     * Being sticky, it also receives the latest sticky IEvent posted before register was called.
     */
    @Subscribe(sticky = true)
    public void onEvent(IEvent event) {
        if (event != null) {
            event.getType();
        }
    }

    @OnClick({R.id.tv_company_value, R.id.tv_company_value_from, R.id.tv_save})
    public void moveToAdd(View view) {
        // Clicks from any other view id reach the default branch and do nothing.
        switch (view.getId()) {
            case R.id.tv_company_value:
                // The cast holds because both company ids are bound as TextView fields.
                this.selectedView = (TextView) view;
                showOrgTree(this.orgTreeHelper);
                return;
            case R.id.tv_company_value_from:
                this.selectedView = (TextView) view;
                showOrgTree(this.fromOrgTreeHelper);
                return;
            // tv_save has no field; it reaches here only through the click binding.
            case R.id.tv_save:
                onSaveClicked();
                return;
            default:
                return;
        }
    }

    /**
     * Builds a join point for save and routes it through saveWithClickCheck, so a repeated tap is
     * dropped before save runs.
     */
    public final void onSaveClicked() {
        JoinPoint joinPoint = Factory.makeJP(saveJoinPoint, this, this);
        saveWithClickCheck(this, joinPoint, RepeatClickChecker.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    // Runs the save only when the click does not follow the previous one too quickly.
    public static final void saveWithClickCheck(CustomerTransferActivity activity, JoinPoint joinPoint,
            RepeatClickChecker checker, ProceedingJoinPoint proceedingJoinPoint) {
        Log.e("AvoidRepeatClickAspectj", "\u68c0\u6d4b\u91cd\u590d\u70b9\u51fb\u4e8b\u4ef6");
        if (checker.canClick()) {
            save(activity, proceedingJoinPoint);
        } else {
            Log.e("AvoidRepeatClickAspectj", "\u65f6\u95f4\u95f4\u9694\u592a\u77ed");
        }
    }

    /**
     * The local accountId shadows the field of the same name; the field, which holds the org
     * chosen from the source row, is left unchanged here.
     */
    public final void showOrgTree(OrgTreeDialogHelper helper) {
        // The tree under the stored accountId, which is preset as the helper's selected org.
        String accountId = PreferenceManager.getInstance().getString("accountId");
        helper.setSelectedId(accountId);
        helper.show(accountId);
    }

    /**
     * Static with the activity passed in, matching how saveWithClickCheck calls it. Example:
     * parentId "7" and accountId "42" give a JSON object with "parentId":"7" and "accountId":"42",
     * in HashMap's key order. If either id is empty nothing is sent and a toast is shown instead.
     */
    public static final void save(CustomerTransferActivity activity, JoinPoint joinPoint) {
        if (!TextUtils.isEmpty(activity.parentId) && !TextUtils.isEmpty(activity.accountId)) {
            Map<String, String> requestMap = new HashMap<>();
            requestMap.put("parentId", activity.parentId);
            requestMap.put("accountId", activity.accountId);
            activity.viewModel.transferCustomer(new Gson().toJson(requestMap));
            return;
        }
        activity.showToast(activity.getStringById(R.string.rs10353));
    }

    @Override
    public void onDestroy() {
        // The finally block runs the aspect's after-execution hook even when super.onDestroy or
        // unregister throws.
        JoinPoint makeJoinPoint = Factory.makeJP(onDestroyStaticPart, this, this);
        try {
            super.onDestroy();
            // Pairs with the register in initView; without it greenrobot's EventBus would keep a
            // reference to the destroyed activity.
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        } finally {
            AspectManager.aspectOf().afterMethodExecution(makeJoinPoint);
        }
    }
}
