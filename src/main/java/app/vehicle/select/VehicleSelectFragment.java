/*
 * Shows a searchable list of device rows, each a map of string keys, and lets the user mark any
 * number of them before returning their ids to the calling activity. A tap on a row reaches
 * toggleSelection through ItemClickHandler and handleItemClick. toggleSelection adds or removes
 * the row's "1" value in selectedIds, then rebinds the list and rewrites the count label.
 * ItemBinder reads selectedIds on every bind to set each row's checked icon, so the list and the
 * label both derive from that one list. initView inflates the bottom bar and setListeners wires
 * its confirm view, so the wiring happens only if initView ran first.
 */
package app.vehicle.select;

import app.binding.AbstractRechargeBinding;
import app.binding.BaseSearchBinding;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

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

public final class VehicleSelectFragment extends BaseListFragment {
    /**
     * Selected ids in tap order, each held at most once, because toggleSelection removes an id
     * that is already present instead of adding it again.
     */
    public final ArrayList<String> selectedIds = new ArrayList<>();

    /**
     * Null until initView inflates the bottom bar; setListeners and updateCountLabel do nothing
     * while it is null.
     */
    public AbstractRechargeBinding binding;
    /**
     * Stays null when initAdapter finds no process helper, and the refresh and empty-view calls
     * then do nothing.
     */
    public AppCommonMultiAdapter<ListItem<HashMap<String, String>>> adapter;

    /**
     * Static accessor that ItemBinder uses to read the selection while it binds a row.
     */
    public static final ArrayList<String> getSelectedIds(VehicleSelectFragment fragment) {
        return fragment.selectedIds;
    }

    /**
     * The map is null when the tapped ListItem was null, and toggleSelection then returns without
     * any change.
     */
    public static final void handleItemClick(VehicleSelectFragment fragment, Map item) {
        fragment.toggleSelection(item);
    }

    // 确认选择：把已选的 IMEI 列表返回给上一个页面
    public static final void onConfirmClick(VehicleSelectFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        try {
            ArrayList<String> list = new ArrayList<>();
            // Copies the selection so the result does not share the fragment's list. An empty
            // selection still returns RESULT_OK with an empty list.
            list.addAll(fragment.selectedIds);
            Intent intent = new Intent();
            intent.putExtra("data", list);
            // Any exception while building or setting the result is ignored, and the activity
            // still finishes, in that case without this result.
            fragment.getPage().getActivity().setResult(Activity.RESULT_OK, intent);
        } catch (Exception e) {
        }
        fragment.getPage().getActivity().finish();
    }

    /**
     * Ignores a null row and a row whose "1" value is null or empty. Otherwise it toggles
     * membership: with [A] selected, tapping A gives [] and tapping B gives [A, B].
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void toggleSelection(Map<String, String> map) {
        if (map == null) {
            return;
        }
        String imei = map.get("1");
        boolean isBlank = TextUtils.isEmpty(imei);
        if (isBlank) {
            return;
        }
        if (this.selectedIds.contains(imei)) {
            this.selectedIds.remove(imei);
        } else {
            this.selectedIds.add(imei);
        }
        // The keyboard is hidden and the list refreshed only for a tap that changed the selection.
        KeyboardHelper.hideKeyboard(getPage().getActivity());
        AppCommonMultiAdapter<ListItem<HashMap<String, String>>> currentAdapter = this.adapter;
        if (currentAdapter != null) {
            // notifyDataSetChanged rebinds every visible row, so ItemBinder re-reads selectedIds
            // and updates each checked icon.
            currentAdapter.notifyDataSetChanged();
        }

        updateCountLabel();
    }

    /**
     * Shows the selection size as text, for example "3" when three ids are selected; does nothing
     * before initView has set the binding.
     */
    public final void updateCountLabel() {
        AbstractRechargeBinding binding;
        TextView textView;
        binding = this.binding;
        textView = null;
        if (binding != null) {
            textView = binding.number;
        }
        if (textView != null) {
            textView.setText(String.valueOf(this.selectedIds.size()));
        }
    }

    @Override
    public void initView() {
        super.initView();
        LayoutInflater inflater = LayoutInflater.from(getPage().getContext());
        BaseSearchBinding searchBinding = getSearchBinding();
        // Attaches the bottom bar to the search layout's layoutBottom container; without a search
        // binding the bar is inflated with no parent and is not attached to any container.
        binding = (AbstractRechargeBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_vehilce_list_child_select_bottom,
                searchBinding != null ? searchBinding.layoutBottom : null, true);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void setListeners() {
        super.setListeners();
        AbstractRechargeBinding binding = this.binding;
        if (binding != null) {
            // rechargeAll serves as the confirm button, and tapping it runs onConfirmClick.
            TextView confirmView = binding.rechargeAll;
            if (confirmView != null) {
                VehicleSelectFragment fragment = this;
                confirmView.setOnClickListener(view -> onConfirmClick(fragment, view));
            }
        }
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

            // Fills one row: "2" as the title and "1" as the content, each shown as "-" when
            // empty, then the status, the extra line, the checked icon and the device icon.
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
                    // The status text is cleared when the renderer gives no state or no text; the
                    // color is set only when a state exists.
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
                    // setGone gets false when both the "44" and "71" values are empty and true
                    // otherwise. Example: "44" = 12 and "71" = 300 gives the rs10155 string
                    // followed by ": 12L  300"; an empty "44" drops the "L  " part and gives ":
                    // 300".
                    if (TextUtils.isEmpty(voltageValue) && TextUtils.isEmpty(mileage)) {
                        holder.setGone(R.id.mileage, false);
                    } else {
                        holder.setGone(R.id.mileage, true);
                        voltageValue = voltageValue == null || voltageValue.length() == 0 ? "" : voltageValue + "L  ";
                        holder.setText(R.id.mileage, VehicleSelectFragment.this.getString(R.string.rs10155) + ": " + voltageValue + mileage);
                    }
                    ImageView statusView = (ImageView) holder.getView(R.id.checked);
                    // The checked icon is activated when the row's "1" value is in selectedIds,
                    // which is why every selection change refreshes the whole adapter.
                    statusView.setActivated(CollectionsKt.contains(VehicleSelectFragment.getSelectedIds(VehicleSelectFragment.this), itemVO.get("1")));
                    holder.setImageResource(R.id.iv_vehicle_status, DevicesUtils.Companion.getDeviceMapIcon(itemVO));
                    // Marks root_view as a clickable child of the row; ItemClickHandler is the
                    // click callback handed to createAdapter.
                    holder.addOnClickListener(R.id.root_view);
                }

                @Override
                public Object invoke(Object p1, Object p2, Object p3) {
                    // Adapts the untyped Function3 call by casting the holder and the item and
                    // unboxing the position.
                    bind((MineBaseViewHolder) p1, (ListItem) p2, ((Number) p3).intValue());
                    return Unit.INSTANCE;
                }

                public ItemBinder() {
                    super(3);
                }
            }

            final class ItemClickHandler extends Lambda implements Function3 {
                public final void onClick(View view, ListItem<HashMap<String, String>> item, int position) {
                    // A null item passes null on, and toggleSelection ignores it.
                    Map<String, String> itemData = item != null ? item.getData() : null;

                    if (view != null) {
                        view.getId();
                    }
                    handleItemClick(VehicleSelectFragment.this, itemData);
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

            // Binds the search layout's recycler view, null when there is no search binding, to
            // the fragment's item list, so rows added to getItems() appear after a refresh;
            // AlwaysEnabledPredicate enables every item.
            appCommonMultiAdapter = processHelper.createAdapter(searchBinding != null ? searchBinding.recyclerView : null, getItems(),
                    new ItemBinder(), AlwaysEnabledPredicate.INSTANCE, new ItemClickHandler());

        }
        adapter = appCommonMultiAdapter;
    }

    /**
     * 是否可以下拉刷新
     */
    @Override
    public boolean isRefreshEnabled() {
        // Pull-to-refresh is off for this list.
        return false;
    }

    @Override
    public void onTabChanged(Integer tab, TabBean oldBean, TabBean newBean) {

    }

    /**
     * Replaces the selection with the given ids, and null keeps the current selection. The label
     * is updated either way, but rows show the new checks only at their next bind, such as after
     * refreshAdapter.
     */
    public final void setSelectedIds(List<String> selectedIds) {
        if (selectedIds != null) {
            this.selectedIds.clear();
            this.selectedIds.addAll(selectedIds);
        }

        updateCountLabel();
    }

    /**
     * 设置是否展示空
     */
    @Override
    public void setUseEmpty(boolean useEmpty) {
        // Does nothing until initAdapter has built the adapter.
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
     * Enables every row whatever the view, item or position; one shared instance is passed to
     * createAdapter.
     */
    public static final class AlwaysEnabledPredicate extends Lambda implements Function3 {
        public static final AlwaysEnabledPredicate INSTANCE = new AlwaysEnabledPredicate();

        public AlwaysEnabledPredicate() {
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
