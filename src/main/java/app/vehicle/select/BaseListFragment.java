package app.vehicle.select;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.binding.BaseSearchBinding;
import app.dialog.LoadingDialog;
import app.list.ListItem;
import app.network.BaseSubscriber;
import app.network.RetrofitClient;
import app.network.RxHelper;
import app.view.ViewUtils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.ww.TRACKINGBD.R;
import com.ww.appcore.bean.BaseBean;
import com.ww.appcore.bean.DevListCount;
import com.ww.appcore.bean.home.TabBean;
import com.ww.track.model.VehicleListModel;
import com.ww.tracknew.utils.HomePageDataProcessHelper;

import config.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A page of the account's devices ("accountId" argument, else the logged-in account), searched by
 * name or IMEI, with status tabs (all, online, offline, expiring within 30 days) that show their
 * counts, loaded a page at a time. Subclasses build the rows.
 */
public abstract class BaseListFragment extends Fragment {
    /**
     * A reply with fewer rows than this tells the refresh layout that no more pages exist.
     */
    private static final int PAGE_SIZE = 20;
    private BaseSearchBinding binding;
    private HomePageDataProcessHelper processHelper;
    private LoadingDialog loading;
    /**
     * Cleared here only when a page-1 reply arrives; subclasses reach the same list through
     * getItems.
     */
    private final ArrayList<ListItem<HashMap<String, String>>> items = new ArrayList<>();
    private final List<TabBean> tabs = new ArrayList<>();
    private TabBean tab;
    private String accountId;
    private String searchContent = "";
    /**
     * One-based page sent as currentPage; load-more raises it before requesting and a failed
     * load-more lowers it again.
     */
    private int page = 1;

    public abstract void initAdapter();

    public abstract void onTabChanged(Integer tab, TabBean oldBean, TabBean newBean);

    public abstract void refreshAdapter();

    public abstract void setUseEmpty(boolean useEmpty);

    public abstract void addItems(ArrayList<HashMap<String, String>> items, int viewType);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_vehicle_list, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        onViewCreated(view);
    }

    public void onViewCreated(View view) {
        processHelper = new HomePageDataProcessHelper(requireContext());
        loading = new LoadingDialog(requireContext());
        accountId = getArguments() != null ? getArguments().getString("accountId") : null;
        // A fragment without the argument uses the logged-in account; refreshTabCount parses the
        // id with Integer.parseInt, so a non-numeric id throws there.
        accountId = accountId != null ? accountId : AppConfig.getAccountId();
        // Both hooks run before the tabs exist and before any request starts.
        initView();
        initAdapter();
        int[] names = {R.string.device_tab_all, R.string.device_tab_online, R.string.device_tab_offline, R.string.device_tab_expiring};
        tabs.clear();
        // Tab i gets key i+1 and button id i+1, so the listener finds it as tabs.get(id - 1): the
        // online tab is key 2, id 2, index 1.
        for (int i = 0; i < names.length; i++) {
            tabs.add(new TabBean(i + 1, getString(names[i])));
            RadioButton button = new RadioButton(requireContext());
            button.setId(i + 1);
            button.setText(names[i]);
            binding.topTab.addView(button);
        }
        tab = tabs.get(0);
        // The first tab is checked before setListeners installs the change listener, so this
        // triggers no load; initData then makes the single first request.
        binding.topTab.check(1);
        setListeners();
        initData();
    }

    public void initView() {
    }

    public void initData() {
        refreshTabCount(accountId);
        refreshList();
    }

    public void setListeners() {
        binding.topTab.setOnCheckedChangeListener((group, id) -> {
            TabBean old = tab;
            tab = tabs.get(id - 1);
            onTabChanged(tab.key, old, tab);
            refreshList();
        });
        ViewUtils.INSTANCE.addTextWatcher(this, binding.etSearchContent, text -> {
            // Null text counts as empty and surrounding whitespace is trimmed; every edit restarts
            // at page 1.
            searchContent = text == null ? "" : text.trim();
            refreshList();
            // The watcher takes a Kotlin function type, so the Java lambda must return Unit.
            return kotlin.Unit.INSTANCE;
        });
        // Subclasses can turn pull-to-refresh off through isRefreshEnabled; load-more stays on.
        binding.refreshLayout.setEnableRefresh(isRefreshEnabled());
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                refreshTabCount(accountId);
                refreshList();
            }

            @Override
            public void onLoadMore(RefreshLayout layout) {
                page++;
                load();
            }
        });
    }

    public boolean isRefreshEnabled() {
        return true;
    }

    /** The tabs' titles with how many devices each holds. */
    public void refreshTabCount(String accountId) {
        // The result is cast to DevListCount, whose four totals follow the tab order, so a tab
        // named X holding 5 devices reads X(5).
        new VehicleListModel(requireContext()).getListCount(false, Integer.parseInt(accountId), result -> {
            DevListCount count = (DevListCount) result;
            int[] counts = {count.getTotal(), count.getOnlineTotal(), count.getOfflineTotal(), count.getExpiredTotal()};
            // Child i of the radio group is the button built for tabs.get(i) in onViewCreated,
            // which this pairing relies on.
            for (int i = 0; i < tabs.size(); i++) {
                ((RadioButton) binding.topTab.getChildAt(i)).setText(tabs.get(i).name + "(" + counts[i] + ")");
            }
        });
    }

    public void refreshList() {
        page = 1;
        load();
    }

    private void load() {
        HashMap<String, String> params = new HashMap<>();
        params.put("accountId", accountId);
        params.put("online", getOnlineState());
        params.put("leaveDays", getLeaveDays());
        params.put("content", searchContent);
        params.put("currentPage", String.valueOf(page));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        // Keeps the page this request asked for, since page can change again before the reply
        // arrives.
        int loaded = page;
        RetrofitClient.getService().getPageDeviceList(params).compose(RxHelper.contextTransformer(requireContext()))
                .subscribe(new BaseSubscriber<BaseBean<List<HashMap<String, String>>>>() {
                    @Override
                    public void onResult(BaseBean<List<HashMap<String, String>>> bean) {
                        // A reply without data counts as an empty page.
                        List<HashMap<String, String>> rows = bean.getData() != null ? bean.getData() : new ArrayList<>();
                        // A page-1 reply replaces the list; any later page appends to it.
                        if (loaded == 1) {
                            items.clear();
                        }
                        // Row type 1 for a DeviceListFragment, 2 when it is on the expiring tab in
                        // select mode, and 3 for every other subclass.
                        addItems(new ArrayList<>(rows), BaseListFragment.this instanceof DeviceListFragment ? (isSelectMode() ? 2 : 1) : 3);
                        setUseEmpty(true);
                        refreshAdapter();
                        binding.refreshLayout.finishRefresh();
                        // Marks the end of data when the page is short: with PAGE_SIZE 20, a reply
                        // of 7 rows stops further load-more.
                        binding.refreshLayout.finishLoadMore(0, true, rows.size() < PAGE_SIZE);
                    }

                    @Override
                    public void onFailure(String message) {
                        // Only a failed load-more whose page is still current is undone: page 3
                        // failing sets page back to 2, so the next load-more asks for 3 again;
                        // after a refresh to page 1, nothing changes.
                        if (loaded > 1 && page == loaded) {
                            page--;
                        }
                        binding.refreshLayout.finishRefresh(false);
                        binding.refreshLayout.finishLoadMore(false);
                    }
                });
    }

    public BaseSearchBinding getSearchBinding() {
        return binding;
    }

    public HomePageDataProcessHelper getProcessHelper() {
        return processHelper;
    }

    public ArrayList<ListItem<HashMap<String, String>>> getItems() {
        return items;
    }

    /** The screen the list is on: its context and activity. */
    public Fragment getPage() {
        return this;
    }

    public String getAccountId() {
        return accountId;
    }

    /** "1" online, "0" offline, "" either, by the tab. */
    public String getOnlineState() {
        // Tab key 2 sends "1", key 3 sends "0", and keys 1 and 4 send an empty filter.
        return tab.key == 2 ? "1" : tab.key == 3 ? "0" : "";
    }

    /** Days left of the service on the expiring tab, else "". */
    public String getLeaveDays() {
        return tab.key == 4 ? "30" : "";
    }

    public String getSearchContent() {
        return searchContent;
    }

    /** The expiring tab picks devices to renew. */
    public boolean isSelectMode() {
        return tab.key == 4;
    }

    public void showLoading() {
        loading.showLoadingWithCallback(null);
    }

    public void hideLoading() {
        loading.dismissDialog();
    }

    public void openActivity(Class<?> screen, boolean finish, Bundle extras) {
        startActivity(new Intent(getContext(), screen).putExtras(extras));
        if (finish) {
            requireActivity().finish();
        }
    }
}
