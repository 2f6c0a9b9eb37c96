/*
 * Shows an account's device list for renewal, lets the user mark devices and sends them down one
 * of several renewal paths. initView builds the helpers and the bottom selection bar, initAdapter
 * binds each row by view type, and setListeners wires that bar so a toggle either redraws or
 * reloads and its renewal button opens batch renewal. Row clicks and long presses go to
 * handleItemAction, openBatchRenewal, showRenewMenu or the more-operations popup. The
 * selectionManager is shared state: loadListData refills it with every IMEI the request returns,
 * checkbox taps add or remove entries, and tab changes clear it. renewalInfo is requested once and
 * then reused by callContact.
 */
package app.vehicle.select;

import app.binding.BaseRechargeBinding;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.ixbevel.utilslibrary.recycler.adapter.AppCommonMultiAdapter;
import com.blankj.utilcode.util.ToastUtils;
import com.ww.TRACKINGBD.R;
import com.ww.appcore.bean.RenewalInfoBean;
import com.ww.appcore.bean.home.TabBean;
import com.ww.track.activity.BatchRenewalActivity;
import com.ww.track.activity.webview.WebDeviceSettingActivity;
import com.ww.track.utils.LocaleUtils;
import com.ww.tracknew.utils.AppContextHolder;
import com.ww.tracknew.utils.HomePageDataProcessHelper;
import com.ww.tracknew.utils.DeviceNoticeDialogHelper;
import com.ww.tracknew.utils.VehicleMapNetworkUtils;

import app.view.ViewUtils;

import com.ww.track.HttpUrl;

import device.DeviceActions;
import device.DeviceItemState;

import dialog.AlertDialogBuilder;

import event.Event;
import event.EventBus;

import feature.FeatureFlags;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import util.KeyboardHelper;

import app.list.ListItem;

import com.ww.track.utils.CommonUtils;

import com.ww.tracknew.cache.webutils.WebLangHelper;

import app.command.dialog.MoreOperatePopup;
import app.command.dialog.OperatePopup;

import render.DeviceItemRenderer;

import selection.SelectionManager;

import kotlin.Unit;


/**
 * 车辆列表（到期续费）
 */
public final class DeviceListFragment extends BaseListFragment {

    /**
     * Cached renewal contact details; null until the first loadRenewalInfo request returns a
     * value, after which later calls skip the request and go straight to callContact.
     */
    public RenewalInfoBean renewalInfo;

    /**
     * Holds the selected IMEIs and the total row count shown in the bottom bar; it is created in
     * initView, so any call before that is skipped by the null checks.
     */
    public SelectionManager selectionManager;

    /**
     * Bottom selection bar, inflated in initView into the search binding's layoutBottom;
     * onTabChanged shows it only on tab 4.
     */
    public BaseRechargeBinding bottomBinding;

    /**
     * Each row wraps one device map with a view type; type 1 draws the plain status row, and any
     * other type draws the checkbox and recharge button.
     */
    public AppCommonMultiAdapter<ListItem<HashMap<String, String>>> adapter;

    /**
     * Used only to fetch the web language strings before the device settings page opens.
     */
    public VehicleMapNetworkUtils repository;

    public DeviceNoticeDialogHelper contactHelper;

    /**
     * Long-press menu whose chosen action leads to a confirmation dialog and
     * requestDeviceOperation.
     */
    public OperatePopup renewalPopup;
    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
    }

    @Override
    public void onTabChanged(Integer tab, TabBean oldBean, TabBean newBean) {
        // A null tab counts as not 4, and the null check comes first so the unboxing in tab == 4
        // cannot throw.
        boolean needShow = (tab != null && tab == 4);
        ViewUtils.INSTANCE.setVisibleAll(this, needShow, bottomBinding != null ? bottomBinding.layoutBottom : null);
        // Switching tabs drops any selection; the total stays at Integer.MAX_VALUE until
        // loadListData or a checkbox tap sets it to the real row count.
        if (selectionManager != null) {
            selectionManager.clear();
        }
        if (selectionManager != null) {
            selectionManager.setTotalCount(Integer.MAX_VALUE);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public final void postRenewalEvents(String imeis) {
        // Called after a confirmed device operation: recounts the tabs and reloads the list, then
        // posts three events, where code 100010 carries the imeis string and 100011 and 100012
        // carry no payload.
        refreshTabCount(getAccountId());
        refreshList();
        EventBus.post(new Event<>(100010, imeis));
        EventBus.post(new Event<>(100011));
        EventBus.post(new Event<>(100012));
    }

    public final void startRenewal(final String imei) {
        // The settings page is a web page that relies on language strings; when the cached strings
        // for the current language need updating they are fetched first, and the page opens only
        // if the fetch succeeds, otherwise the returned message is toasted.
        String language = LocaleUtils.getLanguage();
        if (WebLangHelper.Companion.getWebLangHelper().checkIsNeedUpdate(language)) {
            showLoading();
            if (repository != null) {
                repository.getCommonLang(language, (success, msg) -> {
                    hideLoading();
                    if (success) {
                        openDeviceSettings(imei);
                    } else {
                        ToastUtils.showShort(msg);
                    }
                    return Unit.INSTANCE;
                });
            }
        } else {
            openDeviceSettings(imei);
        }
    }

    public final void openDeviceSettings(String imei) {
        Intent intent = new Intent();
        intent.setClass(getPage().getContext(), WebDeviceSettingActivity.class);
        intent.putExtra("imei", imei);
        // The url extra is built by CommonUtils.getUrlData from the settings URL and this IMEI;
        // getPage() must already have a context and an activity.
        intent.putExtra("url", CommonUtils.getUrlData(HttpUrl.DEVICE_SETTING_WEB_URL, imei));
        getPage().getActivity().startActivity(intent);
    }

    public final void openBatchRenewal(String imeis, int qty) {
        // With online renewal on, more than 500 devices are refused with a toast that formats 500
        // into the message, while exactly 500 still opens BatchRenewalActivity. With it off, the
        // contact dialog is used instead, and the IMEI goes along only for one device: qty 3
        // passes null, qty 1 passes the IMEI.
        if (FeatureFlags.Companion.isOnlineRenewal()) {
            if (qty > 500) {
                String limit = String.format(AppContextHolder.Companion.getString(R.string.rs10350), 500);
                ToastUtils.showShort(limit);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("imei", imeis);
                bundle.putString("accountId", getAccountId());
                openActivity(BatchRenewalActivity.class, false, bundle);
            }
        } else {
            loadRenewalInfo(true, qty > 1 ? null : imeis);
        }
    }

    public final void loadRenewalInfo(boolean refresh, String imei) {
        // The refresh flag controls both the loading indicator and whether callContact shows
        // anything, so refresh false only fills the cache.
        if (renewalInfo == null) {
            if (refresh) {
                showLoading();
            }
            if (getProcessHelper() != null) {
                // Whatever comes back is stored, so a null result leaves renewalInfo null;
                // callContact then toasts, and the next call requests again.
                getProcessHelper().requestRenewalInfo((r) -> {
                    if (refresh) {
                        hideLoading();
                    }
                    renewalInfo = r;
                    callContact(refresh, imei);
                    return Unit.INSTANCE;
                });
            }
        } else {
            callContact(refresh, imei);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void loadListData() {
        // Builds the request filters: the online and leaveDays values are sent only when
        // non-empty, and the search text only when TextUtils.isEmpty is false, so no empty strings
        // reach the request.
        HashMap<String, String> params = new HashMap<>();
        String accountId = getAccountId();
        if (accountId != null) params.put("accountId", accountId);
        String onlineState = getOnlineState();
        if (onlineState != null) {
            if (onlineState.length() <= 0) {
                onlineState = null;
            }
            if (onlineState != null)
                params.put("online", onlineState);

        }
        String expireState = getLeaveDays();
        if (expireState != null) {
            if (expireState.length() <= 0) {
                expireState = null;
            }
            if (expireState != null)
                params.put("leaveDays", expireState);
        }

        if (!TextUtils.isEmpty(getSearchContent())) {
            params.put("content", getSearchContent() + "");
        }
        if (getProcessHelper() != null) {
            // On success the selection is replaced by every IMEI in result; on failure nothing
            // changes and the rows are not redrawn.
            getProcessHelper().requestImeiList(params, (result, isSuccess, msg) -> {
                if (isSuccess) {
                    if (selectionManager != null) {
                        selectionManager.clear();
                    }
                    if (result != null) {
                        for (String item : result) {
                            if (selectionManager != null) {
                                selectionManager.add(item);
                            }
                        }
                    }
                    if (selectionManager != null) {
                        // The total is the number of rows held by getItems(), not the size of
                        // result.
                        selectionManager.setTotalCount(getItems().size());
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                return Unit.INSTANCE;
            });
        }
    }

    public final void handleItemAction(Map<String, String> obj) {
        if (obj == null) return;
        // Key "1" holds the IMEI and key "4" a status read with a fallback of 0. Status 20 opens
        // device settings through startRenewal, and any other status posts event 100002 with the
        // IMEI and hides the keyboard.
        String imei = obj.get("1");
        int status = ViewUtils.INSTANCE.parseIntSafe(this, obj.get("4"), 0);
        if (status == 20) {
            startRenewal(imei);
        } else {
            EventBus.post(new Event<>(100002, imei));
            KeyboardHelper.hideKeyboard(getPage().getActivity());
        }
    }

    public final void showRenewMenu(View v, Map<String, String> item) {
        // Long presses are ignored in select mode. Choosing the menu action asks for confirmation,
        // then runs requestDeviceOperation for that IMEI; success calls postRenewalEvents and
        // failure toasts the returned message.
        if (isSelectMode()) return;
        String imei = (item != null) ? item.get("1") : null;
        if (renewalPopup != null) {
            renewalPopup.showOperateMenu(v, imei, (selectedImei) -> {
                new AlertDialogBuilder(getPage().getContext()).builder()
                        .setTitle(AppContextHolder.Companion.getString(R.string.tips))
                        .setMessage(AppContextHolder.Companion.getString(R.string.string_ww_23025))
                        .setOnConfirmListener(() -> {
                            showLoading();
                            if (getProcessHelper() != null) {
                                getProcessHelper().requestDeviceOperation(selectedImei, (r, info) -> {
                                    hideLoading();
                                    if (r) {
                                        postRenewalEvents(selectedImei);
                                    } else {
                                        ToastUtils.showShort(info);
                                    }
                                    return Unit.INSTANCE;
                                });
                            }
                        })
                        .show();
                return Unit.INSTANCE;
            });
        }
    }

    public final void callContact(boolean refresh, String imei) {
        // Shows nothing unless refresh is true. With cached info, the notice dialog gets the
        // contact name, phone and IMEI, which is null for multi-device batches; without info a
        // toast is shown instead.
        if (refresh) {
            if (renewalInfo != null) {
                String phone = renewalInfo.getContactTel();
                String name = renewalInfo.getContactUser();
                if (contactHelper != null) {
                    contactHelper.dialogRenewalNotice(name, phone, imei);
                }
            } else {
                ToastUtils.showShort(AppContextHolder.Companion.getString(R.string.rs10349));
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void setListeners() {
        super.setListeners();
        if (selectionManager != null) {
            // First callback: true only redraws the rows, false reloads the list, which reselects
            // every returned IMEI. Second callback joins the selection with commas, so {A, B}
            // becomes "A,B" with qty 2; HashSet order is not fixed, so the joined order can vary.
            selectionManager.setListeners((bool) -> {
                if (bool) {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    loadListData();
                }
                return Unit.INSTANCE;
            }, () -> {
                // With no manager or selection, openBatchRenewal gets null and qty 0, which with
                // online renewal off passes null on to the contact dialog.
                HashSet<String> selected = selectionManager != null ? selectionManager.getSelected() : null;
                String imeis = selected != null ? TextUtils.join(",", selected) : null;
                openBatchRenewal(imeis, selected != null ? selected.size() : 0);
                return Unit.INSTANCE;
            });
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void initAdapter() {
        // The adapter stays null when getProcessHelper() returns null, and refreshAdapter and
        // setUseEmpty then do nothing.
        adapter = getProcessHelper() != null ? getProcessHelper().createAdapter(
                getSearchBinding() != null ? getSearchBinding().recyclerView : null,
                getItems(),
                (holder, data, viewType) -> {
                    // View type 1 shows the status text and more icon and hides the recharge
                    // button and checkbox; clicks are taken on layout_right and root_view.
                    if (viewType == 1) {
                        final HashMap<String, String> item = data.getData();
                        DeviceItemState state = DeviceItemRenderer.INSTANCE.buildState(item, false);
                        View itemView = holder.itemView;
                        itemView.findViewById(R.id.status_text).setVisibility(View.VISIBLE);
                        itemView.findViewById(R.id.more_icon).setVisibility(View.VISIBLE);
                        itemView.findViewById(R.id.recharge).setVisibility(View.GONE);
                        itemView.findViewById(R.id.layout_checked).setVisibility(View.GONE);
                        holder.addOnClickListener(R.id.layout_right, R.id.root_view);
                        DeviceItemRenderer.INSTANCE.bindStatusTime(state, (TextView) itemView.findViewById(R.id.status_time));
                        DeviceItemRenderer.INSTANCE.bindStatusText(state, (TextView) itemView.findViewById(R.id.status_text), false);
                        DeviceItemRenderer.INSTANCE.bindDeviceIcon(item, (ImageView) itemView.findViewById(R.id.device_icon));
                        DeviceItemRenderer.INSTANCE.bindDeviceIconStatus(item, (ImageView) itemView.findViewById(R.id.device_icon_status));
                        DeviceItemRenderer.INSTANCE.bindMainTitle(item, (TextView) itemView.findViewById(R.id.main_title), false);
                        DeviceItemRenderer.INSTANCE.bindSubTitle(item, (TextView) itemView.findViewById(R.id.sub_title), false);
                        DeviceItemRenderer.INSTANCE.bindBottomTitle(item, (TextView) itemView.findViewById(R.id.bottom_title), false);
                        DeviceItemRenderer.INSTANCE.bindLineGroup(state, item, (ViewGroup) itemView.findViewById(R.id.layout_travel), "travelLine", false);
                        DeviceItemRenderer.INSTANCE.bindLineGroup(state, item, (ViewGroup) itemView.findViewById(R.id.layout_sensor), "sensorLine", false);
                    } else {
                        final HashMap<String, String> item = data.getData();
                        DeviceItemState state = DeviceItemRenderer.INSTANCE.buildState(item, false);
                        View itemView = holder.itemView;
                        // Other view types use INVISIBLE for the status text and more icon, so
                        // those views still take up space while the recharge button and checkbox
                        // show.
                        itemView.findViewById(R.id.status_text).setVisibility(View.INVISIBLE);
                        itemView.findViewById(R.id.more_icon).setVisibility(View.INVISIBLE);
                        itemView.findViewById(R.id.recharge).setVisibility(View.VISIBLE);
                        itemView.findViewById(R.id.layout_checked).setVisibility(View.VISIBLE);
                        itemView.findViewById(R.id.bottom_title).setVisibility(View.VISIBLE);
                        final ImageView check = (ImageView) holder.getView(R.id.checked);
                        // The checkbox is activated when this row's IMEI is in the selection; null
                        // is passed to isTrue when there is no manager.
                        check.setActivated(ViewUtils.INSTANCE.isTrue(selectionManager != null ? selectionManager.isSelected(item.get("1")) : null));
                        holder.addOnClickListener(R.id.recharge, R.id.root_view, R.id.layout_checked);
                        DeviceItemRenderer.INSTANCE.bindStatusTime(state, (TextView) itemView.findViewById(R.id.status_time));
                        DeviceItemRenderer.INSTANCE.bindDeviceIcon(item, (ImageView) itemView.findViewById(R.id.device_icon));
                        DeviceItemRenderer.INSTANCE.bindDeviceIconStatus(item, (ImageView) itemView.findViewById(R.id.device_icon_status));
                        ((TextView) itemView.findViewById(R.id.main_title)).setText(ViewUtils.INSTANCE.lookupOr(item, "2", ""));
                        ((TextView) itemView.findViewById(R.id.sub_title)).setText(ViewUtils.INSTANCE.lookupOr(item, "1", ""));
                        if (getProcessHelper() != null) {
                            // The bottom title gets its text and colour from getExpireText, with
                            // the colour as the pair's first value and the text as its second.
                            Pair pair = getProcessHelper().getExpireText(item);
                            if (pair != null) {
                                holder.setText(R.id.bottom_title, (CharSequence) pair.second);
                                holder.setTextColor(R.id.bottom_title, ((Number) pair.first).intValue());
                            }
                        }
                    }
                    return Unit.INSTANCE;
                },
                (view, item, pos) -> {
                    // Returning true consumes the long press after the renew menu opens.
                    showRenewMenu(view, item != null ? item.getData() : null);
                    return true;
                },
                (view, item, pos) -> {
                    HashMap<String, String> obj = item != null ? item.getData() : null;
                    Integer resID = view != null ? view.getId() : null;
                    // Routes by the clicked view id: layout_right opens the more-operations popup,
                    // layout_checked toggles selection, recharge starts a one-device renewal, and
                    // any other id such as root_view goes to handleItemAction.
                    if (resID == null || resID != R.id.layout_right) {
                        if (resID == null || resID != R.id.layout_checked) {
                            if (resID == null || resID != R.id.recharge) {
                                handleItemAction(obj);
                            } else {
                                // 快捷续费
                                openBatchRenewal(obj != null ? obj.get("1") : null, 1);
                            }
                        } else {
                            // 选中
                            if (selectionManager != null) {
                                // Toggles this row's IMEI, removing it if already selected and
                                // adding it otherwise, then redraws all rows so every checkbox
                                // matches.
                                if (ViewUtils.INSTANCE.isTrue(selectionManager.isSelected(obj != null ? obj.get("1") : null))) {
                                    selectionManager.remove((obj != null ? obj.get("1") : null));
                                } else {
                                    selectionManager.add((obj != null ? obj.get("1") : null));
                                }
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            if (selectionManager != null) {
                                selectionManager.setTotalCount(getItems().size());
                            }
                        }
                    } else {
                        // A new popup is built for each click on layout_right.
                        final MoreOperatePopup operate = new MoreOperatePopup(getContext());
                        operate.showMoreMenu(view, true, (at, callback) -> {
                            // The callback gets key "21", the IMEI and the account id; result is
                            // its negated answer, so an action runs only when the callback returns
                            // false.
                            boolean result = !callback.invoke(ViewUtils.INSTANCE.lookupOr(obj, "21", ""),
                                    ViewUtils.INSTANCE.lookupOr(obj, "1", ""),
                                    getAccountId()).booleanValue();
                            if (at != null) {
                                // Action names other than the five listed fall through the switch
                                // and do nothing.
                                switch (at) {
                                    case "setting":
                                        if (result) {
                                            openDeviceSettings(obj != null ? obj.get("1") : null);
                                        }
                                        break;
                                    case "alarm":
                                        if (result) DeviceActions.INSTANCE.alarm(getContext(), obj);
                                        break;
                                    case "track":
                                        if (result) DeviceActions.INSTANCE.track(getContext(), obj);
                                        break;
                                    case "replay":
                                        if (result) DeviceActions.INSTANCE.replay(getContext(), obj);
                                        break;
                                    case "instruct":
                                        if (result) DeviceActions.INSTANCE.instruct(getContext(), obj);
                                        break;
                                }
                            }
                            return Unit.INSTANCE;
                        });
                    }
                    return Unit.INSTANCE;
                }

        ) : null;

    }

    @Override
    public void initView() {
        super.initView();
        // The helpers exist only after this runs, which is why the other methods null-check them;
        // setListeners run before this would find no selectionManager and register nothing.
        repository = new VehicleMapNetworkUtils(getPage().getContext());
        contactHelper = new DeviceNoticeDialogHelper(getPage().getContext());
        renewalPopup = new OperatePopup(getPage().getContext());
        selectionManager = new SelectionManager(getContext());
        LayoutInflater inflater = LayoutInflater.from(getPage().getContext());
        // The bar is attached straight into layoutBottom, then its select-all, count and renewal
        // views are handed to the selection manager.
        bottomBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_vehilce_list_child_bottom, getSearchBinding() != null ? getSearchBinding().layoutBottom : null, true);
        if (selectionManager != null) {
            selectionManager.bindViews(
                    bottomBinding != null ? bottomBinding.layoutBottom : null,
                    bottomBinding != null ? bottomBinding.layoutSelectAll : null,
                    bottomBinding != null ? bottomBinding.tvSelectCount : null,
                    bottomBinding != null ? bottomBinding.ivSelectAll : null,
                    bottomBinding != null ? bottomBinding.tvRenewal : null);
        }
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void setUseEmpty(boolean empty) {
        if (adapter != null) {
            // Turns the adapter's empty view on or off; skipped until initAdapter has built the
            // adapter.
            adapter.isUseEmpty(empty);
        }
    }

    @Override
    public void addItems(ArrayList<HashMap<String, String>> items, int viewType) {
        // Wraps each map with the given view type and appends it to getItems(); the adapter is not
        // notified here, so the rows redraw only on a later notify.
        for (HashMap<String, String> item : items) {
            getItems().add(new ListItem<>(item, viewType));
        }
    }
}
