package com.ww.track.utils;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.ww.TRACKINGBD.R;
import com.ww.appcore.bean.AccountStoresBean;
import com.ww.track.model.VehicleListModel;

import java.util.ArrayList;
import java.util.List;

import config.AppConfig;

/**
 * The account tree picker: an account and the accounts under it, each indented below its parent,
 * the selected one checked. A tap picks an account and tells the listener.
 */
public class OrgTreeDialogHelper {
    private final Context context;
    private String rootId;
    private String rootName;
    private String selectedId;
    private OnSelectListener listener;
    private final List<AccountStoresBean.Store> accounts = new ArrayList<>();
    private final List<String> labels = new ArrayList<>();

    public OrgTreeDialogHelper(Context context) {
        this(context, AppConfig.getAccountId(), "", -1, "");
    }

    /** The tree under rootId with selectedId checked; the kind of account (type, -1 any) does not narrow it. */
    public OrgTreeDialogHelper(Context context, String rootId, String rootName, int type, String selectedId) {
        this.context = context;
        this.rootId = rootId;
        this.rootName = rootName;
        this.selectedId = selectedId;
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    /** The dialog's title: the name of the account shown. */
    public void setRootName(String rootName) {
        this.rootName = rootName;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /** Shows the tree under this account. */
    public void show(String accountId) {
        rootId = accountId;
        show(true);
    }

    /** Shows the tree, loading it from the platform first when reload is set or it was never loaded. */
    public void show(boolean reload) {
        if (!reload && !accounts.isEmpty()) {
            showDialog();
            return;
        }
        new VehicleListModel(context).getStoresData(Integer.parseInt(rootId), bean -> {
            accounts.clear();
            labels.clear();
            if (bean != null && ((AccountStoresBean) bean).getData() != null) {
                add(((AccountStoresBean) bean).getData(), "");
                showDialog();
            }
        });
    }

    private void add(List<AccountStoresBean.Store> stores, String indent) {
        for (AccountStoresBean.Store store : stores) {
            accounts.add(store);
            labels.add(indent + store.getUserName());
            if (store.getChildren() != null) {
                add(store.getChildren(), indent + "    ");
            }
        }
    }

    private void showDialog() {
        int checked = -1;
        for (int i = 0; i < accounts.size(); i++) {
            if (String.valueOf(accounts.get(i).getAccountId()).equals(selectedId)) {
                checked = i;
            }
        }
        new AlertDialog.Builder(context)
                .setTitle(rootName == null || rootName.isEmpty() ? context.getString(R.string.org_tree_title) : rootName)
                .setSingleChoiceItems(labels.toArray(new String[0]), checked, (dialog, which) -> {
                    AccountStoresBean.Store store = accounts.get(which);
                    selectedId = String.valueOf(store.getAccountId());
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onSelect(store.getAccountId(), store.getUserName(), store.getType());
                    }
                })
                .show();
    }

    public interface OnSelectListener {
        void onSelect(int accountId, String userName, int type);
    }
}
