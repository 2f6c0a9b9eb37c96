/*
 * Lets the user pick one or more device types from a list loaded from the server, search that list
 * by name, and return the chosen names to the caller as an activity result. initView reads the
 * intent, builds the list and then wires the observers. Each devTypeLiveData response rebuilds
 * allTypes, restores ticks by matching names in selectedTypeNames, and refreshes the shown subset,
 * the summary text and the submit button. filteredTypes holds the same bean objects as allTypes,
 * so a toggle in the filtered view changes the shared selection. When the intent's "isEnable" is
 * false, toggling, check all and submit do nothing.
 */
package com.ww.track.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;

import aspect.AspectManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ww.TRACKINGBD.R;
import com.ww.appcore.bean.DevTypeBean;
import com.ww.appcore.bean.IEvent;
import com.ww.track.adapter.DeviceTypeAdapter;
import com.ww.track.base.BaseActivity;
import com.ww.track.viewmodel.CardInfoViewModel;
import com.ww.track.widget.ImgCenterEditText;

import java.util.ArrayList;
import java.util.List;

import config.AppConfig;

import me.leefeng.lfrecyclerview.LFRecyclerView;
import me.leefeng.lfrecyclerview.OnItemClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import helper.ToolbarHelper;

import statusbar.StatusBarUtils;

import util.KeyboardHelper;
import util.Logger;

public class DeviceTypeSelectActivity extends BaseActivity implements LFRecyclerView.LFRecyclerViewListener, OnItemClickListener, LFRecyclerView.LFRecyclerViewScrollChange {

    /**
     * Static join point for onDestroy, built once in the static block and passed to the aspect
     * after each onDestroy.
     */
    public static JoinPoint.StaticPart onDestroyJoinPoint = null;

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.recyclerView)
    public LFRecyclerView mRecyclerView;
    @BindView(R.id.selected_name)
    public TextView selectName;
    @BindView(R.id.check_all)
    public TextView checkAll;
    @BindView(R.id.submit)
    public TextView submit;
    @BindView(R.id.ib_clear)
    public View clearView;
    @BindView(R.id.et_search_content)
    public ImgCenterEditText searchView;


    /**
     * Supplies the device type response and the loading flag observed in initObservers.
     */
    public CardInfoViewModel viewModel;
    /**
     * Account id set in readIntentData and sent with each device type request.
     */
    public String token = "";
    public DeviceTypeAdapter adapter;
    /**
     * Full list from the latest response. Selection state lives on these beans, and all counts and
     * names are taken from here, not from the filtered view.
     */
    public List<DevTypeBean.DataBean> allTypes = new ArrayList<>();
    /**
     * Subset shown by the adapter: all of allTypes when the search box is empty, otherwise the
     * beans whose names contain the keyword.
     */
    public List<DevTypeBean.DataBean> filteredTypes = new ArrayList<>();
    /**
     * Names of the ticked types. Seeded from the intent's "data" extra, used to restore ticks
     * after each reload, and returned on submit.
     */
    public ArrayList<String> selectedTypeNames = new ArrayList<>();
    /**
     * Comes from the intent's "isEnable" extra and defaults to true. False leaves toggling
     * unattached and makes check all and submit return early.
     */
    public boolean enabled = true;
    /**
     * Number of ticked beans, valid only after getSelectedNamesText has run. It drives the submit
     * button's enabled state and label.
     */
    public int selectedCount = 0;

    static {
        // Builds the join point once when the class loads, so every onDestroy can use it.
        initJoinPoints();
    }

    // 切面织入用的连接点
    public static void initJoinPoints() {
        Factory factory = new Factory("DeviceTypeSelectActivity.java", DeviceTypeSelectActivity.class);
        onDestroyJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onDestroy", "com.ww.track.activity.DeviceTypeSelectActivity", "", "", "", "void"), 128);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_type_select;
    }

    @Override
    public void initView() {
        // This registration is matched by the unregister in onDestroy.
        EventBus.getDefault().register(this);
        viewModel = ViewModelProviders.of(this).get(CardInfoViewModel.class);
        StatusBarUtils.setStatusBarColor(this, getColorValue(R.color.white));
        ToolbarHelper toolbarHelper = new ToolbarHelper(this, mToolbar);
        toolbarHelper.setBackEnabled(true);
        toolbarHelper.setTitle(getStringById(R.string.rs10191));
        // Must run first: enabled decides in initObservers whether the toggle listener is
        // attached, and selectedTypeNames must hold the initial names before the first response is
        // applied.
        readIntentData();
        initRecyclerView();
        initObservers();
    }

    public final void initRecyclerView() {
        // Pull-to-refresh is on and load-more is off. The refresh gesture reaches onRefresh and is
        // stopped when isLoading turns false.
        mRecyclerView.setLoadMore(false);
        mRecyclerView.setRefresh(true);
        mRecyclerView.setNoDateShow();
        mRecyclerView.setAutoLoadMore(true);// 自动加载
        mRecyclerView.setOnItemClickListener(this);
        mRecyclerView.setLFRecyclerViewListener(this);
        mRecyclerView.setScrollChangeListener(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new DeviceTypeAdapter(filteredTypes, true);
        mRecyclerView.setAdapter(adapter);
        // The request starts before initObservers registers. LiveData still hands its latest value
        // to an observer once that observer registers and the activity is active.
        loadDeviceTypes();
    }

    public void initObservers() {
        // 设备类型数据
        viewModel.devTypeLiveData.observe(this, new Observer<DevTypeBean>() {
            @Override
            public void onChanged(DevTypeBean devTypeBean) {
                // Both lists are rebuilt from scratch, so a null response or empty data leaves the
                // list empty.
                allTypes.clear();
                filteredTypes.clear();
                if (devTypeBean != null && devTypeBean.getData().size() != 0) {
                    for (DevTypeBean.DataBean dataBean : devTypeBean.getData()) {
                        allTypes.add(dataBean);
                        // Ticks survive a reload by name: a type is ticked only if its name was in
                        // selectedTypeNames. A stored name missing from the new data drops out
                        // when collectSelectedNames rebuilds the list below.
                        boolean isChecked = selectedTypeNames.contains(dataBean.getTypeName());
                        dataBean.setSelected(isChecked);
                    }
                }
                // Re-applies any keyword still in the box, so a refresh keeps the current filter.
                String keyword = searchView.getText().toString();
                if (TextUtils.isEmpty(keyword)) {
                    filteredTypes.addAll(allTypes);
                    adapter.notifyDataSetChanged();
                } else {
                    filterTypes(keyword);
                }
                // Order matters: getSelectedNamesText recounts selectedCount, which the submit
                // lines read. collectSelectedNames then syncs the names list to the new ticks.
                selectName.setText(getSelectedNamesText());
                collectSelectedNames();
                submit.setEnabled(selectedCount != 0);
                // Example: with types A, B and C, and A and C ticked, the summary reads "A,C" and
                // the button shows the label followed by " +2".
                submit.setText(getStringById(R.string.rs10207) + " +" + selectedCount);
            }
        });

        // Attached only when enabled, so a read-only screen has no handler that changes ticks.
        if (enabled) {
            adapter.setTypeListener(new DeviceTypeAdapter.OnTypeSelectListener() {
                @Override
                public void onTypeSelected(List<DevTypeBean.DataBean> devList, int position) {
                    // devList is the list the adapter supplied, and position indexes into it. Its
                    // beans are shared with allTypes, so the toggle shows up in the counts below.
                    DevTypeBean.DataBean bean = devList.get(position);
                    // 取反
                    boolean selected = !bean.isSelected();
                    bean.setSelected(selected);
                    adapter.notifyDataSetChanged();
                    // Here the names list is rebuilt before the summary, the reverse of the
                    // response observer. Both read allTypes, so the result is the same.
                    collectSelectedNames();
                    selectName.setText(getSelectedNamesText());
                    submit.setEnabled(selectedCount != 0);
                    submit.setText(getStringById(R.string.rs10207) + "+" + selectedCount);
                }
            });
        }


        // 请求loading状态的监听
        viewModel.isLoading.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // True shows the loading dialog. False hides it and also ends any pull-to-refresh
                // animation.
                if (aBoolean) {
                    resetLoading();
                } else {
                    dismissLoading();
                    // Guarded because the view field is set to null once the bindings are cleared.
                    if (mRecyclerView != null) {
                        mRecyclerView.stopRefresh(true);
                    }
                }
            }
        });

        searchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Logger.log("按键搜索" + actionId);
                // Filtering already follows every keystroke, so these three keys only hide the
                // keyboard. Returning true consumes them; any other action is left to the default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_NEXT) {
                    InputMethodManager imm = (InputMethodManager) v.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(
                                v.getApplicationWindowToken(), 0);
                    }
                    return true;
                }
                return false;
            }
        });

        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String keyword = s.toString().trim();
                Logger.log("输入改变:" + keyword);
                // The clear button shows only when the trimmed text is non-empty, so spaces alone
                // keep it hidden.
                if (keyword.length() != 0) {
                    clearView.setVisibility(View.VISIBLE);
                } else {
                    clearView.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                Logger.log("改变完成");
                // An empty box restores the full list. Any other text, including spaces, filters
                // by the untrimmed string.
                if (TextUtils.isEmpty(s.toString())) {
                    filteredTypes.clear();
                    filteredTypes.addAll(allTypes);
                    adapter.notifyDataSetChanged();
                    return;
                }
                filterTypes(s.toString());
            }
        });
    }

    /**
     * Changes every loaded type, including ones hidden by the current search. Callers must recount
     * afterwards through getSelectedNamesText.
     */
    public final void setAllSelected(boolean selected) {
        for (int i = 0; i < allTypes.size(); i++) {
            allTypes.get(i).setSelected(selected);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Walks allTypes in order, counts ticked beans into selectedCount and joins their names with
     * commas, then drops the trailing comma. With nothing ticked it returns an empty string and
     * leaves selectedCount at 0.
     */
    public final String getSelectedNamesText() {
        selectedCount = 0;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < allTypes.size(); i++) {
            DevTypeBean.DataBean bean = allTypes.get(i);
            if (bean.isSelected()) {
                selectedCount++;
                sb.append(bean.getTypeName()).append(",");
            }

        }
        if (sb.toString().endsWith(",")) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }


    /**
     * The outcome arrives through devTypeLiveData and isLoading, not as a return value.
     */
    public final void loadDeviceTypes() {
        viewModel.getDevListTypeList(token + "");
    }

    /**
     * Replaces the contents of selectedTypeNames with the ticked names from allTypes. The result
     * covers every loaded type, whatever the search shows.
     */
    public final void collectSelectedNames() {
        ArrayList<String> names = new ArrayList<>();
        for (DevTypeBean.DataBean bean : allTypes) {
            if (bean.isSelected()) {
                names.add(bean.getTypeName());
            }
        }
        selectedTypeNames.clear();
        selectedTypeNames.addAll(names);
    }

    /**
     * Case-sensitive substring match on the type name; beans with an empty or null name never
     * match. Example: the keyword "GT" keeps "GT06" and drops "gt02".
     */
    public final void filterTypes(String keyword) {
        filteredTypes.clear();
        for (int i = 0; i < allTypes.size(); i++) {
            DevTypeBean.DataBean bean = allTypes.get(i);
            if (!TextUtils.isEmpty(bean.getTypeName()) && bean.getTypeName().contains(keyword)) {
                filteredTypes.add(bean);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        loadDeviceTypes();
    }

    public final void readIntentData() {
        // The types of the logged-in account.
        token = AppConfig.getAccountId();
        // With no extras, enabled stays true and no types start ticked.
        Bundle arg = getIntent().getExtras();
        if (arg != null) {
            ArrayList<String> initSelected = arg.getStringArrayList("data");
            // "data" is the same key the chosen names are returned under on submit.
            enabled = arg.getBoolean("isEnable", true);
            // A missing "data" list leaves the current selection untouched.
            if (initSelected != null) {
                selectedTypeNames.clear();
                selectedTypeNames.addAll(initSelected);
            }
        }
    }

    @OnClick({R.id.check_all, R.id.submit, R.id.ib_clear})
    public void moveToAdd(View view) {
        // Submit and check all do nothing on a read-only screen; clearing the search works either
        // way.
        switch (view.getId()) {
            case R.id.submit:
                if (!enabled) {
                    return;
                }
                KeyboardHelper.hideKeyboard(this);
                // Syncs the names once more, then returns them as the "data" extra with RESULT_OK.
                collectSelectedNames();
                Intent intent = new Intent();
                intent.putExtra("data", selectedTypeNames);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.check_all:
                if (!enabled) {
                    return;
                }
                // The toggle follows the button's own selected state, not the actual ticks.
                // Example: from an unselected button, one press ticks every type and the next
                // press clears them all, whatever was ticked by hand.
                boolean allSelected = checkAll.isSelected();
                boolean targetState = !allSelected;
                checkAll.setSelected(targetState);
                setAllSelected(targetState);
                selectName.setText(getSelectedNamesText());
                collectSelectedNames();
                submit.setEnabled(selectedCount != 0);
                submit.setText(getStringById(R.string.rs10207) + " +" + selectedCount);
                break;
            case R.id.ib_clear:
                Logger.log("清空");
                // Setting empty text fires the watcher, which restores the full list.
                searchView.setText("");
                clearView.setVisibility(View.GONE);
                searchView.clearFocus();
                break;
            default:
                break;
        }
    }

    @Subscribe(sticky = true)
    public void onEvent(IEvent event) {
        if (event != null) {
            event.getType();
        }
    }

    @Override
    public void onDestroy() {
        // The join point is built before the body, so the finally block can report it to the
        // aspect even if super.onDestroy throws.
        JoinPoint joinPoint = Factory.makeJP(onDestroyJoinPoint, this, this);
        try {
            super.onDestroy();
            EventBus.getDefault().unregister(this);
        } finally {
            AspectManager.aspectOf().afterMethodExecution(joinPoint);
        }
    }

    @Override
    public void onLongClick(int position) {

    }

    @Override
    public void onClick(int position) {

    }

    @Override
    public void onRecyclerViewScrollChange(View view, int dx, int dy) {

    }

    @Override
    public void onLoadMore() {

    }
}
