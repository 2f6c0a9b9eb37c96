/*
 * A bottom sheet of status checkboxes keyed by integer codes 2 to 6. Code 4 is present only when
 * the app config does not hide the expire filter. Each box's listener adds or removes its code in
 * selectedStatuses, so the set follows the boxes as they change. showDialog first syncs the boxes
 * to a given list. The confirm button dismisses the sheet and passes the set, as a list, to
 * confirmListener.
 */
package app.command.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;

import com.ww.TRACKINGBD.R;

import app.dialog.CommonDialog;

import config.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import util.DialogUtils;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

public final class StatusFilterDialog {

    public CommonDialog dialog;

    public final Context context;

    /**
     * Codes of the ticked boxes. Because this is a set, each code is held once no matter how often
     * its box is ticked.
     */
    public final HashSet<Integer> selectedStatuses;

    /**
     * Maps each code to its box. A value is null when the dialog did not build, and binding and
     * selecting skip such entries.
     */
    public HashMap<Integer, CheckBox> checkBoxes;

    /**
     * Called by onSureClick with the selected codes; it stays null until setConfirmListener runs.
     */
    public Function1<? super List<Integer>, Unit> confirmListener;

    public StatusFilterDialog(Context mContext) {
        this.context = mContext;
        this.selectedStatuses = new HashSet<>();
        this.checkBoxes = new HashMap<>();
        buildDialog();
    }

    public final void buildDialog() {
        // Cleared so that a rebuild does not keep boxes from a former dialog.
        checkBoxes.clear();
        StatusFilterDialog statusFilterDialog = this;
        dialog = new CommonDialog.DialogBuilder(context, R.style.by_notice_dialog_dark)
                .setContentView(R.layout.dialog_tab_more)
                .setDimAmount(0.4f)
                .addOnClickListener(R.id.close, view -> onCloseClick(statusFilterDialog, view))
                .addOnClickListener(R.id.btn_sure, view -> onSureClick(statusFilterDialog, view))
                .setCanceledOnTouchOutside(true).build();
        checkBoxes.put(2, dialog != null ? (CheckBox) dialog.findView(R.id.online) : null);
        checkBoxes.put(3, dialog != null ? (CheckBox) dialog.findView(R.id.offline) : null);
        // When the expire filter is hidden, code 4 gets no entry, so setSelected ignores it and no
        // listener can add it.
        if (!AppConfig.isExpireFilterHidden()) {
            checkBoxes.put(4, dialog != null ? (CheckBox) dialog.findView(R.id.expire) : null);
            if (dialog != null) {
                dialog.setVisibility(R.id.expire, View.VISIBLE);
            }
            if (dialog != null) {
                dialog.setVisibility(R.id.expire_line, View.VISIBLE);
            }
        } else {
            if (dialog != null) {
                dialog.setVisibility(R.id.expire, View.GONE);
            }
            if (dialog != null) {
                dialog.setVisibility(R.id.expire_line, View.GONE);
            }
        }
        checkBoxes.put(5, dialog != null ? (CheckBox) dialog.findView(R.id.lock) : null);
        checkBoxes.put(6, dialog != null ? (CheckBox) dialog.findView(R.id.park_lock) : null);
        if (dialog != null) {
            dialog.setGravity(Gravity.BOTTOM);
        }
        if (dialog != null) {
            dialog.setAnimation(R.style.by_AnimBottom);
        }
        if (dialog != null) {
            dialog.setWidth(DialogUtils.getScreenWidth());
        }
        // Listeners are bound last, once the map is complete, so every non-null box gets one.
        bindCheckListeners();
    }

    public static final void onCloseClick(StatusFilterDialog statusFilterDialog, View v) {
        Dialog dialog = statusFilterDialog.dialog;
        if (dialog != null) dialog.dismiss();
    }

    /**
     * The list is copied from a HashSet, so its order is not defined.
     */
    public static final void onSureClick(StatusFilterDialog statusFilterDialog, View v) {
        Dialog dialog = statusFilterDialog.dialog;
        if (dialog != null) dialog.dismiss();
        Function1 listener = statusFilterDialog.confirmListener;
        if (listener != null) {
            listener.invoke(CollectionsKt.toList(statusFilterDialog.selectedStatuses));
        }
    }

    public final void bindCheckListeners() {
        for (Map.Entry<Integer, CheckBox> it : this.checkBoxes.entrySet()) {
            CheckBox checkBox = it.getValue();
            if (checkBox != null) {
                // Android fires this only when the checked state changes, so setting a box to the
                // state it already has leaves the set untouched.
                checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (isChecked) {
                        StatusFilterDialog.this.selectedStatuses.add(it.getKey());
                    } else {
                        StatusFilterDialog.this.selectedStatuses.remove(it.getKey());
                    }
                });
            }
        }
    }

    /**
     * Boxes whose key is not in the list are unchecked, and the listed ones are checked. The
     * bound listener keeps selectedStatuses in step. A null list does nothing, and keys with no
     * box are skipped.
     */
    public final void setSelected(ArrayList<Integer> list) {
        if (list != null) {
            for (Map.Entry<Integer, CheckBox> entry : this.checkBoxes.entrySet()) {
                if (entry.getValue() != null && !list.contains(entry.getKey())) {
                    entry.getValue().setChecked(false);
                }
            }
            // For a list holding 2 and 5, the first loop unticks 3, 4 (when present) and 6, and
            // this loop ticks 2 and 5, leaving selectedStatuses as {2, 5}.
            for (Integer num : list) {
                CheckBox checkBox = this.checkBoxes.get(Integer.valueOf(num.intValue()));
                if (checkBox == null) {
                    continue;
                }
                checkBox.setChecked(true);
            }
        }
    }

    public final void setConfirmListener(Function1<? super List<Integer>, Unit> function1) {
        this.confirmListener = function1;
    }

    /**
     * Syncs the boxes to the given list before showing; a null list keeps the last ticks.
     */
    public final void showDialog(ArrayList<Integer> arrayList) {
        setSelected(arrayList);
        Dialog dialog = this.dialog;
        if (dialog != null) {
            dialog.show();
        }
    }
}
