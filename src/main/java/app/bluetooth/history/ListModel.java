/*
 * initArguments sends an account id and the app language to getDealerParent. It then copies the
 * reply's data map into item, whose observable fields the bound layout shows. onViewCreated binds
 * both the screen and item. Since item exists from the screen's creation, a reply that lands
 * before or after binding is shown either way. Failures, whether from the network or from a
 * non-zero code, end in a toast.
 */
package app.bluetooth.history;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ObservableField;

import app.binding.ScrollContentBinding;
import app.network.ProgressSubscriber;
import app.network.RetrofitClient;
import app.network.RxHelper;

import base.BaseActivity2;
import base.ViewBindingHolder;

import com.ww.TRACKINGBD.R;
import com.ww.appcore.bean.BaseBean;
import com.ww.appcore.constans.Cache;
import com.ww.track.utils.LocaleUtils;

import common.PreferenceManager;

import helper.ToolbarHelper;

import java.util.HashMap;
import java.util.Map;

import util.ToastUtil;

/**
 * The service-provider screen: asks the platform for the account's provider (the account above
 * it) and shows the provider's name and contacts.
 */
public class ListModel extends BaseActivity2<ViewBindingHolder<ScrollContentBinding>> {

    /** The provider shown. */
    public final ListItemModel item = new ListItemModel();

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_provider;
    }

    @Override
    public void onViewCreated(View view) {
        ScrollContentBinding binding = getViewHolder().binding();
        ToolbarHelper toolbarHelper = new ToolbarHelper(getViewHolder().activity(), (Toolbar) binding.toolbarLayout);
        toolbarHelper.setBackEnabled(true);
        toolbarHelper.setTitle(getContext().getString(R.string.service_provider_title));
        binding.setListModel(this);
        binding.setItem(item);
    }

    /** Loads the provider of the account named by "accountId", by default the logged-in one. */
    public void initArguments(Bundle arguments) {
        HashMap<String, String> params = new HashMap<>();
        // The stored account id is used when the "accountId" argument is absent or null. The
        // arguments bundle itself must not be null here.
        params.put("accountId", arguments.getString("accountId", PreferenceManager.getInstance().getString(Cache.ACCOUNT_ID)));
        RetrofitClient.getService().getDealerParent(params, LocaleUtils.getLanguage())
                .compose(RxHelper.contextTransformer(getContext()))
                .subscribe(new ProgressSubscriber<BaseBean<Map<String, Object>>>(getContext()) {
                    @Override
                    public void onResult(BaseBean<Map<String, Object>> bean) {
                        // A non-zero code counts as a failure, and its result text is toasted
                        // through onFailure.
                        if (bean.getCode() != 0) {
                            onFailure(bean.getResult());
                        } else if (bean.getData() != null) {
                            item.show(bean.getData());
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        ToastUtil.show(getContext(), message);
                    }
                });
    }

    /** One provider's name and contacts, as the platform gives them. */
    public static class ListItemModel {
        public final ObservableField<String> name = new ObservableField<>();
        public final ObservableField<String> contactUser = new ObservableField<>();
        public final ObservableField<String> contactTel = new ObservableField<>();
        public final ObservableField<String> email = new ObservableField<>();
        public final ObservableField<String> address = new ObservableField<>();

        /**
         * Each field is set on every call, so a key missing from a later reply clears the earlier
         * value.
         */
        public void show(Map<String, Object> provider) {
            name.set(text(provider.get("accountName")));
            contactUser.set(text(provider.get("contactUser")));
            contactTel.set(text(provider.get("contactTel")));
            email.set(text(provider.get("email")));
            address.set(text(provider.get("address")));
        }

        private static String text(Object value) {
            // A null value shows as blank rather than as the word "null"; any other value shows as
            // its string form.
            return value == null ? "" : String.valueOf(value);
        }
    }
}
