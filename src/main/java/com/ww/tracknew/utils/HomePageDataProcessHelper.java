package com.ww.tracknew.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.Pair;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.list.ListItem;
import app.network.BaseSubscriber;
import app.network.RetrofitClient;
import app.network.RxHelper;

import com.ixbevel.utilslibrary.MineBaseViewHolder;
import com.ixbevel.utilslibrary.recycler.adapter.AppCommonMultiAdapter;
import com.ww.TRACKINGBD.R;
import com.ww.appcore.bean.BaseBean;
import com.ww.appcore.bean.RenewalInfoBean;
import com.ww.track.model.VehicleListModel;
import com.ww.track.utils.LocaleUtils;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** The device lists' rows and their requests: the IMEIs a filter takes, renewal contacts, removing a device. */
public class HomePageDataProcessHelper {
    /** Row kinds: 1 a device card, 2 a device card to pick for renewal, 3 a picker row. */
    private static final Map<Integer, Integer> LAYOUTS = Map.of(1, R.layout.item_device_renewal, 2, R.layout.item_device_renewal, 3, R.layout.item_vehicle_select);
    private final Context context;

    public HomePageDataProcessHelper(Context context) {
        this.context = context;
    }

    /** The binder gets each row with its kind; a long press goes to longClick, which says whether it took it. */
    public AppCommonMultiAdapter<ListItem<HashMap<String, String>>> createAdapter(RecyclerView list, List<ListItem<HashMap<String, String>>> items,
            Function3<MineBaseViewHolder, ListItem<HashMap<String, String>>, Integer, Unit> binder,
            Function3<View, ListItem<HashMap<String, String>>, Integer, Boolean> longClick,
            Function3<View, ListItem<HashMap<String, String>>, Integer, Unit> click) {
        AppCommonMultiAdapter<ListItem<HashMap<String, String>>> adapter = new AppCommonMultiAdapter<>(items, LAYOUTS, (holder, item) -> {
            holder.itemView.setOnLongClickListener(v -> longClick.invoke(v, item, holder.getAdapterPosition()));
            return binder.invoke(holder, item, item.getItemType());
        }, (view, position, item, a) -> click.invoke(view, item, position));
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        return adapter;
    }

    /** The IMEIs of every device the filter (accountId, online, leaveDays, content) takes. */
    public void requestImeiList(HashMap<String, String> params, Function3<List<String>, Boolean, String, Unit> result) {
        RetrofitClient.getService().getImeiList(LocaleUtils.getLanguage(), params).compose(RxHelper.contextTransformer(context))
                .subscribe(new BaseSubscriber<BaseBean<List<String>>>() {
                    @Override
                    public void onResult(BaseBean<List<String>> bean) {
                        result.invoke(bean.getData(), bean.getCode() == 0, bean.getResult());
                    }

                    @Override
                    public void onFailure(String message) {
                        result.invoke(null, false, message);
                    }
                });
    }

    public void requestRenewalInfo(Function1<RenewalInfoBean, Unit> result) {
        new VehicleListModel(context).getRenewalTips(result::invoke);
    }

    /** Takes the device off the account's lists; tells whether that was done, with the platform's message. */
    public void requestDeviceOperation(String imei, Function2<Boolean, String, Unit> result) {
        RetrofitClient.getService().deletePretendDevice(imei).compose(RxHelper.contextTransformer(context))
                .subscribe(new BaseSubscriber<BaseBean<String>>() {
                    @Override
                    public void onResult(BaseBean<String> bean) {
                        result.invoke(bean.getCode() == 0, bean.getResult());
                    }

                    @Override
                    public void onFailure(String message) {
                        result.invoke(false, message);
                    }
                });
    }

    /** The row's service end (key "expireTime", a day): its colour (red once passed) and text. */
    public Pair<Integer, String> getExpireText(Map<String, String> item) {
        String day = item.get("expireTime");
        if (day == null) {
            return null;
        }
        boolean passed = LocalDate.parse(day).isBefore(LocalDate.now());
        return new Pair<>(passed ? Color.RED : Color.GRAY, context.getString(passed ? R.string.device_expired_on : R.string.device_expires_on, day));
    }
}
