/*
 * Sends a batch of IMEIs to a check endpoint and presents the outcome. checkImeis clears the
 * stored lists and posts the IMEIs as JSON. The parsed result reaches the caller's callback on the
 * main thread. showResult either reports straight to a loading callback or opens a dialog listing
 * entries; the dialog's confirm button copies the successful IMEIs to the clipboard and then calls
 * the same loading callback. The successList field backs the recycler adapter, while errorList
 * holds plain IMEI strings set by setImeiList and read by fillImeiText.
 */
package app.command.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.CommonDialog;

import app.network.RetrofitClient;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.SizeUtils;

import app.view.ViewUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.ww.TRACKINGBD.R;
import com.ww.appcore.bean.SuccessErrorImeiBean;
import com.ww.track.utils.recycler.adapter.AppCommonAdapter;
import com.ww.tracknew.utils.AppContextHolder;
import com.ww.tracknew.utils.recyclerview.RecyclerViewAdapterHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class ImeiCheckResultDialog {
    public final Context context;
    /**
     * The adapter is built over this exact list, so refilling it in place and calling
     * notifyDataSetChanged updates the rows.
     */
    public ArrayList<SuccessErrorImeiBean> successList;
    /**
     * Plain IMEI strings, not beans; checkImeis and setImeiList both clear it before use.
     */
    public ArrayList<String> errorList;
    public RecyclerView recyclerView;
    public AppCommonAdapter<SuccessErrorImeiBean> adapter;
    public CommonDialog dialog;

    public ImeiCheckResultDialog(Context context) {
        this.context = context;
        this.successList = new ArrayList<>();
        this.errorList = new ArrayList<>();
    }

    public final void checkImeis(List<String> imeiList, String deviceModelUrl, String deviceType, Function4<? super Boolean, ? super List<SuccessErrorImeiBean>, ? super List<SuccessErrorImeiBean>, ? super String, Unit> result) {
        clearLists();
        // The caller's callback is wrapped in a ResultCallbackForwarder before it is handed to the
        // network subscriber.
        requestCheck(imeiList, deviceModelUrl, deviceType, new ResultCallbackForwarder(result));
    }

    public final void clearLists() {
        successList.clear();
        errorList.clear();
    }

    public final void requestCheck(List<String> imeiList, String url, String deviceType, Function4<? super Boolean, ? super List<SuccessErrorImeiBean>, ? super List<SuccessErrorImeiBean>, ? super String, Unit> callback) {
        Map<String, String> params = new HashMap<>();
        // The deviceType query parameter is sent only when non-null; the url is passed to the
        // service together with the body and params.
        if (deviceType != null) {
            params.put("deviceType", deviceType);
        }
        MediaType mediaType = MediaType.get("application/json;charset=UTF-8");
        // Gson writes the list as a JSON array of strings, e.g. ["123","456"].
        String body = new Gson().toJson(imeiList);
        RequestBody requestBody = RequestBody.create(mediaType, body);
        // Work runs on the io scheduler, and results are observed on the Android main thread, so
        // the callback may touch views directly.
        RetrofitClient.getService().checkImeiBatch(requestBody, url, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ImeiCheckCallback(callback));
    }

    public final void setImeiList(List<String> fList) {
        errorList.clear();
        errorList.addAll(fList);
    }

    public final void fillImeiText(EditText etImei) {
        // Joins with newlines, e.g. ["a","b"] becomes "a\nb"; an empty list sets an empty string.
        String imeiText = String.join("\n", errorList);
        if (etImei != null) {
            etImei.setText(imeiText);
        }
    }

    public final void showResult(List<SuccessErrorImeiBean> successList, List<SuccessErrorImeiBean> errorList, Function2<? super List<String>, ? super List<String>, Unit> loading) {
        // When the success list is empty, no dialog opens and the IMEIs go straight to loading, in
        // the order (errors, successes).
        if (ViewUtils.INSTANCE.isTrue(successList != null ? Boolean.valueOf(successList.isEmpty()) : null)) {
            List<String> errorImeiList = new ArrayList<>();
            List<String> successImeiList = new ArrayList<>();
            if (successList != null) {
                for (SuccessErrorImeiBean it : successList) {
                    successImeiList.add(it.getImei());
                }
            }
            if (errorList != null) {
                for (SuccessErrorImeiBean it : errorList) {
                    errorImeiList.add(it.getImei());
                }
            }
            loading.invoke(errorImeiList, successImeiList);
        } else {
            if (successList != null) {
                // Copied into the field because the adapter reads the field, not the parameter.
                this.successList.clear();
                this.successList.addAll(successList);
            }
            // The earlier dialog is dismissed before being replaced, so repeated calls don't leave
            // a stale window showing.
            CommonDialog commonDialog = this.dialog;
            if (commonDialog != null) {
                commonDialog.dismiss();
            }
            this.dialog = new CommonDialog.DialogBuilder(this.context).setDimAmount(0.7f).setLayout(R.layout.dialog_device_error).setOnClickListener(R.id.btn_sure, (v) -> onConfirmClick(this, successList, errorList, loading, v)).setOnClickListener(R.id.btn_cancel, (v) -> onCancelClick(this, v)).build();
            CommonDialog dialog = this.dialog;
            if (dialog != null) {
                this.recyclerView = (RecyclerView) dialog.getView(R.id.recycler_view);
                AppContextHolder.Companion card = AppContextHolder.Companion;
                dialog.setText(R.id.correct, card.getString(R.string.rs10429) + ": " + ViewUtils.INSTANCE.sizeOf(errorList));
                dialog.setText(R.id.fail, card.getString(R.string.rs10122) + ": " + ViewUtils.INSTANCE.sizeOf(successList));
            }
            if (recyclerView != null) {
                RecyclerView rv = recyclerView;
                ViewGroup.LayoutParams params = rv.getLayoutParams();
                // With up to 4 rows the list wraps its content (-2 is WRAP_CONTENT). With more
                // rows the list is capped at 240dp and scrolls, e.g. 6 rows get 240dp.
                if (ViewUtils.INSTANCE.sizeOf(successList) <= 4) {
                    params.height = -2;
                } else {
                    params.height = SizeUtils.dp2px(240.0f);
                }
                rv.setLayoutParams(params);
            }
            // Must run after recyclerView is assigned above, because createAdapter receives it.
            initAdapter();
            AppCommonAdapter<SuccessErrorImeiBean> adapter = this.adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            Dialog resultDialog = this.dialog;
            if (resultDialog != null) {
                resultDialog.show();
            }
        }
    }

    public final void initAdapter() {
        adapter = RecyclerViewAdapterHelper.createAdapter(this.context, this.recyclerView, this.successList, R.layout.adapter_device_error_info, new ImeiItemBinder(), new ImeiItemClickListener());
    }

    /**
     * Dismisses the dialog, copies the successful IMEIs joined by newlines to the clipboard, shows
     * a toast, then calls loading with (errors, successes), the same order as the direct path in
     * showResult.
     */
    public static final void onConfirmClick(ImeiCheckResultDialog it, List successList, List errorList, Function2 loading, View v) {
        Dialog dialog = it.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        List errorImeiList = new ArrayList();
        List successImeiList = new ArrayList();
        if (successList != null) {
            Iterator successIterator = successList.iterator();
            while (successIterator.hasNext()) {
                SuccessErrorImeiBean element = (SuccessErrorImeiBean) successIterator.next();
                successImeiList.add(element.getImei());
            }
        }
        if (errorList != null) {
            Iterator errorIterator = errorList.iterator();
            while (errorIterator.hasNext()) {
                SuccessErrorImeiBean element = (SuccessErrorImeiBean) errorIterator.next();
                errorImeiList.add(element.getImei());
            }
        }
        String all = String.join("\n", successImeiList);
        ClipboardUtils.copyText(all);
        ToastUtils.showShort(AppContextHolder.Companion.getString(R.string.copied));
        loading.invoke(errorImeiList, successImeiList);
    }

    /**
     * Cancel only dismisses; loading is not called, so the caller gets no result from this path.
     */
    public static final void onCancelClick(ImeiCheckResultDialog it, View v) {
        Dialog dialog = it.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
