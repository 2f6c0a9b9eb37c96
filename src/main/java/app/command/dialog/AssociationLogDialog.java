/*
 * Shows a dimmed modal dialog in one of two forms: a list of key/value entries whose names can be
 * copied to the clipboard, or an HTML fragment rendered in a web view. Both forms share the single
 * dialog field. Each show call dismisses the dialog currently held before building a new one, so
 * only the newest dialog is kept. The list form keeps its entries in the items list, which is
 * handed to a freshly created adapter on every call. The confirm button on either layout only
 * dismisses.
 */
package app.command.dialog;

import android.content.Context;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbevel.utilslibrary.MineBaseViewHolder;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ww.TRACKINGBD.R;
import com.ww.appcore.bean.CommonKeyValueBean;
import com.ww.track.utils.recycler.adapter.AppCommonAdapter;
import com.ww.appcore.widget.CommonWebView;
import com.ww.tracknew.utils.AppContextHolder;
import com.ww.tracknew.utils.recyclerview.RecyclerViewAdapterHelper;

import app.dialog.CommonDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;

public final class AssociationLogDialog {

    private final Context context;

    private AppCommonAdapter<CommonKeyValueBean> adapter;
    /**
     * Reused across calls and passed to the adapter as its data list; it is cleared and refilled
     * rather than replaced.
     */
    private ArrayList<CommonKeyValueBean> items;
    private CommonDialog dialog;
    private RecyclerView recyclerView;

    public AssociationLogDialog(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    public final void showLogList(List<CommonKeyValueBean> logList) {
        // A null list keeps the entries from the previous call, so the old log is shown again.
        if (logList != null) {
            items.clear();
            items.addAll(logList);
        }
        // Dismissing before the field is overwritten matters, because afterwards nothing refers to
        // the old dialog and it could not be closed from here.
        if (dialog != null) dialog.dismiss();
        // Captured so the static click handler reads the dialog field at click time rather than at
        // build time.
        final var owner = this;
        dialog = new CommonDialog.DialogBuilder(context)
                .setDimAmount(0.7f)
                .setLayout(R.layout.dialog_association_log_detail_list)
                .setOnClickListener(R.id.btn_sure,  (view)->onSureClick(owner,view))
                .build();
        // If build returns null, recyclerView keeps the view from the previous dialog.
        if (dialog != null) recyclerView = (RecyclerView) dialog.getView(R.id.recycler_view);
        if (recyclerView != null) {
            ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
            // More than five entries caps the list at 240dp so it scrolls inside the dialog; five
            // or fewer wrap their content. For example, 6 entries give 240dp and 5 entries give
            // wrap content.
            if (items.size() > 5) {
                layoutParams.height = SizeUtils.dp2px(240f);
            } else {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            recyclerView.setLayoutParams(layoutParams);
        }
        // The adapter is rebuilt each time because the recycler view belongs to the layout just
        // inflated for this dialog.
        setupAdapter();
        if (adapter != null) adapter.notifyDataSetChanged();
        if (dialog != null) dialog.show();
    }

    private static void onSureClick(AssociationLogDialog owner, View it) {
        final var dialog = owner.dialog;
        if (dialog != null) dialog.dismiss();
    }

    private static void onCloseClick(AssociationLogDialog owner, View view) {
        final var dialog = owner.dialog;
        if (dialog != null) dialog.dismiss();
    }

    private void setupAdapter() {
        // Each row puts the entry name into the imei view and registers root_view for clicks. The
        // second callback receives the clicked entry, copies its name to the clipboard and shows a
        // short copied toast.
        adapter = RecyclerViewAdapterHelper.createAdapter(context, recyclerView, items, R.layout.adapter_association_list_info, new Function2<MineBaseViewHolder, CommonKeyValueBean, Unit>() {
            @Override
            public Unit invoke(MineBaseViewHolder holder, CommonKeyValueBean bean) {
                holder.setText(R.id.imei, bean.getName());
                holder.addOnClickListener(R.id.root_view);
                return Unit.INSTANCE;
            }
        }, new Function4<View, Integer, CommonKeyValueBean, AppCommonAdapter<CommonKeyValueBean>, Unit>() {
            @Override
            public Unit invoke(View view, Integer position, CommonKeyValueBean bean, AppCommonAdapter<CommonKeyValueBean> adapter) {
                ClipboardUtils.copyText(bean.getName());
                ToastUtils.showShort(AppContextHolder.Companion.getString(R.string.copied));
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * With a null string the web view stays empty but is still sized and shown.
     */
    public final void showLogHtml(String htmlString) {
        if (dialog != null) dialog.dismiss();
        final var owner = this;
        dialog = new CommonDialog.DialogBuilder(context)
                .setDimAmount(0.7f)
                .setLayout(R.layout.dialog_association_log_detail_html)
                .setOnClickListener(R.id.btn_sure, (view)->onCloseClick(owner,view))
                .build();

        if (dialog != null) {
            CommonWebView webView = (CommonWebView) dialog.getView(R.id.web_view);
            if (htmlString != null) {
                // Kotlin's encodeToByteArray produces UTF-8, matching the charset declared to
                // loadData. Passing the page as Base64 keeps characters such as '#' and '%' in the
                // raw HTML from being read as URL syntax.
                byte[] htmlBytes = StringsKt.encodeToByteArray(htmlString);
                String base64Html = Base64.encodeToString(htmlBytes, Base64.DEFAULT);
                webView.loadData(base64Html, "text/html; charset=utf-8", "base64");
            }
            ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
            // The height is fixed at 240dp whatever the length of the content, so long pages
            // scroll inside the view.
            layoutParams.height = SizeUtils.dp2px(240f);
            webView.setLayoutParams(layoutParams);
        }
        if (dialog != null) dialog.show();
    }
}
