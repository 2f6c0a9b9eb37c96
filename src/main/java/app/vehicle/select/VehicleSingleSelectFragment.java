/*
 * Shows the same searchable list of device rows as a single-choice picker: one tap chooses a
 * device and closes the screen. ItemClickHandler hands the tapped row's map to selectItem through
 * handleItemClick. selectItem replaces selectedIds with that row's "1" value, refreshes the list,
 * sets RESULT_OK with the device's fields as extras and finishes the activity. ItemBinder reads
 * selectedIds to mark the chosen row, and setSelectedIds lets a caller preload which rows show as
 * checked.
 */
package app.vehicle.select;

import app.binding.BaseSearchBinding;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.view.ViewUtils;

import com.ixbevel.utilslibrary.MineBaseViewHolder;
import com.ixbevel.utilslibrary.recycler.adapter.AppCommonMultiAdapter;
import com.ww.TRACKINGBD.R;
import com.ww.appcore.bean.home.TabBean;
import com.ww.tracknew.utils.HomePageDataProcessHelper;

import kotlin.jvm.functions.Function3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.ww.tracknew.utils.DevicesUtils;
import device.DeviceItemState;
import render.DeviceItemRenderer;

import util.KeyboardHelper;

import app.list.ListItem;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

public final class VehicleSingleSelectFragment extends BaseListFragment {
    /**
     * Null until initAdapter builds it, and it stays null when there is no process helper;
     * refreshes are skipped while it is null.
     */
    public AppCommonMultiAdapter<ListItem<HashMap<String, String>>> adapter;
    /**
     * Holds one id after any tap, though setSelectedIds can load several.
     */
    public final ArrayList<String> selectedIds = new ArrayList<>();

    /**
     * Static accessor that ItemBinder uses to read the selection.
     */
    public static final ArrayList<String> getSelectedIds(VehicleSingleSelectFragment fragment) {
        return fragment.selectedIds;
    }

    /**
     * Entry point for row taps; selectItem ignores a null map.
     */
    public static final void handleItemClick(VehicleSingleSelectFragment fragment, Map item) {
        fragment.selectItem(item);
    }

    /**
     * A row whose "1" value is null or empty changes nothing and keeps the screen open. Otherwise
     * the selection becomes that one id, so [A] followed by a tap on B gives [B], and the screen
     * closes.
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void selectItem(Map<String, String> map) {
        // 1) 空安全 + 过滤空 IMEI
        if (map == null) return;

        String imei = map.get("1");
        if (imei == null || imei.isEmpty()) {
            return;
        }

        // 2) 更新已选（单选：只保留一个）
        selectedIds.clear();
        selectedIds.add(imei);

        // 3) 收起键盘
        KeyboardHelper.hideKeyboard(getPage().getActivity());

        // 4) 刷新列表
        AppCommonMultiAdapter<ListItem<HashMap<String, String>>> currentAdapter = adapter;
        // Refreshes the list so the checked icon moves to the tapped row before the activity
        // finishes.
        if (currentAdapter != null) currentAdapter.notifyDataSetChanged();

        // 5) 返回选中的设备信息
        try {
            Intent intent = new Intent();
            // dataType is always 1 from this picker, and imei is never empty here because of the
            // check above.
            intent.putExtra("dataType", 1);
            intent.putExtra("imei", imei);
            intent.putExtra("gpsDevName", map.get("2")); // 2=设备名（可能为 null）
            intent.putExtra("iconType", map.get("17")); // 17=图标类型（可能为 null）

            // Any exception while building or setting the result is ignored; the activity still
            // finishes, in that case without the result.
            getPage().getActivity().setResult(Activity.RESULT_OK, intent);
        } catch (Exception ignored) {
        }

        getPage().getActivity().finish();

    }

    @Override
    public void initView() {
        // Unlike the multi-select list, this view inflates no bottom bar.
        super.initView();


    }

    @Override
    public void initData() {
        super.initData();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void setListeners() {
        // Adds no listeners beyond the base class, since selecting and returning both happen on a
        // row tap.
        super.setListeners();
    }

    @Override
    public void onViewCreated(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view);
    }

    /**
     * 初始化adapter
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void initAdapter() {
        HomePageDataProcessHelper processHelper = getProcessHelper();
        AppCommonMultiAdapter<ListItem<HashMap<String, String>>> appCommonMultiAdapter = null;
        if (processHelper != null) {
            BaseSearchBinding searchBinding = getSearchBinding();

            // Binds a row the same way the multi-select list does: title from "2", content from
            // "1", the status text and color, the "44"/"71" line and the device icon.
            final class ItemBinder extends Lambda implements Function3 {
                public final void bind(MineBaseViewHolder holder, ListItem<HashMap<String, String>> item, int position) {
                    Intrinsics.checkNotNullParameter(holder, "holder");
                    Intrinsics.checkNotNullParameter(item, "item");
                    HashMap<String, String> itemVO = item.getData();
                    ViewUtils viewUtils = ViewUtils.INSTANCE;
                    holder.setText(R.id.tv_vehicle_des_title, viewUtils.orDefaultIfEmpty((String) itemVO.get("2"), "-"));
                    holder.setText(R.id.tv_vehicle_des_content, viewUtils.orDefaultIfEmpty((String) itemVO.get("1"), "-"));
                    DeviceItemState state = DeviceItemRenderer.INSTANCE.buildState(itemVO, true);
                    String statusText;
                    String formattedStatus;
                    if (state != null && (statusText = state.getStatusText()) != null) {
                        formattedStatus = viewUtils.orDefaultIfEmpty(statusText, "");
                    } else {
                        formattedStatus = null;
                    }
                    holder.setText(R.id.tv_vehicle_des_status, formattedStatus);
                    if (state != null) {
                        holder.setTextColor(R.id.tv_vehicle_des_status, state.getStatusColor());
                    }
                    String voltageValue = viewUtils.orDefaultIfEmpty((String) itemVO.get("44"), "");
                    String mileage = viewUtils.orDefaultIfEmpty((String) itemVO.get("71"), "");
                    // Passes false to setGone when both the "44" and "71" values are empty.
                    // Otherwise the line holds the rs10155 string, then ": ", then the "44" value
                    // with "L  " appended when it is non-empty, then the "71" value.
                    if (TextUtils.isEmpty(voltageValue) && TextUtils.isEmpty(mileage)) {
                        holder.setGone(R.id.mileage, false);
                    } else {
                        holder.setGone(R.id.mileage, true);
                        voltageValue = voltageValue == null || voltageValue.length() == 0 ? "" : voltageValue + "L  ";
                        holder.setText(R.id.mileage, VehicleSingleSelectFragment.this.getString(R.string.rs10155) + ": " + voltageValue + mileage);
                    }
                    ImageView statusView = (ImageView) holder.getView(R.id.checked);
                    // Activated for the row whose "1" value is the current selection, or for each
                    // preloaded id after setSelectedIds.
                    statusView.setActivated(CollectionsKt.contains(VehicleSingleSelectFragment.getSelectedIds(VehicleSingleSelectFragment.this), itemVO.get("1")));
                    holder.setImageResource(R.id.iv_vehicle_status, DevicesUtils.Companion.getDeviceMapIcon(itemVO));
                    holder.addOnClickListener(R.id.root_view);
                }

                @Override
                public Object invoke(Object p1, Object p2, Object p3) {
                    // Casts the untyped Function3 arguments and unboxes the position.
                    bind((MineBaseViewHolder) p1, (ListItem) p2, ((Number) p3).intValue());
                    return Unit.INSTANCE;
                }

                public ItemBinder() {
                    super(3);
                }
            }

            final class ItemClickHandler extends Lambda implements Function3 {
                public final void onClick(View view, ListItem<HashMap<String, String>> item, int position) {
                    // A null item yields a null map, which selectItem ignores.
                    Map<String, String> itemData = item != null ? item.getData() : null;

                    if (view != null) {
                        view.getId();
                    }
                    handleItemClick(VehicleSingleSelectFragment.this, itemData);
                }

                @Override
                public Object invoke(Object p1, Object p2, Object p3) {
                    onClick((View) p1, (ListItem) p2, ((Number) p3).intValue());
                    return Unit.INSTANCE;
                }

                public ItemClickHandler() {
                    super(3);
                }
            }

            // Binds to the search layout's recycler view, null when there is no search binding,
            // and reads rows from getItems(); SingleSelectEnabledPredicate enables every row.
            appCommonMultiAdapter = processHelper.createAdapter(searchBinding != null ? searchBinding.recyclerView : null, getItems(),
                    new ItemBinder(), SingleSelectEnabledPredicate.INSTANCE, new ItemClickHandler());

        }
        adapter = appCommonMultiAdapter;
    }

    /**
     * 是否可以下拉刷新
     */
    @Override
    public boolean isRefreshEnabled() {
        // Pull-to-refresh is disabled.
        return false;
    }

    @Override
    public void onTabChanged(Integer tab, TabBean oldBean, TabBean newBean) {

    }

    /**
     * Replaces the selection with the given ids, and null keeps the current one. The adapter is
     * not notified, so rows reflect the change at their next bind or after refreshAdapter.
     */
    public final void setSelectedIds(List<String> selectedIds) {
        if (selectedIds != null) {
            this.selectedIds.clear();
            this.selectedIds.addAll(selectedIds);
        }


    }

    /**
     * 设置是否展示空
     */
    @Override
    public void setUseEmpty(boolean useEmpty) {
        // Does nothing before initAdapter has created the adapter.
        AppCommonMultiAdapter<ListItem<HashMap<String, String>>> baseQuickAdapter = adapter;
        if (baseQuickAdapter != null) {
            baseQuickAdapter.isUseEmpty(useEmpty);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void refreshAdapter() {
        AppCommonMultiAdapter<ListItem<HashMap<String, String>>> currentAdapter = this.adapter;
        if (currentAdapter != null) {
            currentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void addItems(ArrayList<HashMap<String, String>> tempList, int holderType) {
        Intrinsics.checkNotNullParameter(tempList, "tempList");
        Iterator<HashMap<String, String>> iterator = tempList.iterator();
        while (iterator.hasNext()) {
            HashMap<String, String> row = iterator.next();
            getItems().add(new ListItem<>(row, holderType));
        }
    }


    /**
     * Returns true for every view, item and position, so no row is disabled.
     */
    public static final class SingleSelectEnabledPredicate extends Lambda implements Function3 {
        public static final SingleSelectEnabledPredicate INSTANCE = new SingleSelectEnabledPredicate();

        public SingleSelectEnabledPredicate() {
            super(3);
        }

        public final Boolean isEnabled(View view, ListItem<HashMap<String, String>> listItem, int position) {
            return true;
        }

        @Override
        public Object invoke(Object p1, Object p2, Object p3) {
            return isEnabled((View) p1, (ListItem) p2, ((Number) p3).intValue());
        }
    }
}
