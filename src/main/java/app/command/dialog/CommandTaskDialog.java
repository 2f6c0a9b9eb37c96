/*
 * Builds two bottom dialogs for a command-task list: a filter sheet and a resend sheet. The filter
 * sheet collects an IMEI text, a status from radio buttons and a start/end time range. The resend
 * sheet asks for a password for a given sequence index. Filter state lives in the status,
 * startTime and endTime fields. The radio listener, the date pickers and reset change that state,
 * and the confirm button reads it for the five-argument callback. showFilterDialog must run before
 * showFilterInput, and showResendDialog before showResendDetails, because the show methods only
 * act on a dialog that is already built.
 */
package app.command.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.ww.TRACKINGBD.R;
import com.ww.tracknew.utils.AppContextHolder;

import app.dialog.CommonDialog;

import helper.PasswordUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function5;
import kotlin.text.StringsKt;

import com.blankj.utilcode.util.TimeUtils;
import util.DialogUtils;

import picker.DatePickerDialog;

import pickerconfig.DatePickerConfig;

import callback.DateSelectListener;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class CommandTaskDialog {
    private final Context context;

    /**
     * Epoch milliseconds picked by the user; 0 means no bound, and both start at 0 by default.
     */
    private long startTime;
    private long endTime;

    public CommandTaskDialog(Context context) {
        this.context = context;
        // -1 stands for all statuses, the same value the all radio button maps to.
        status = -1;
    }

    private CommonDialog filterDialog;

    public final void showFilterDialog(final Function5<? super String, ? super Integer, ? super Long, ? super Long, ? super Boolean, Unit> result) {
        // Each call builds a new filter dialog and overwrites the field without dismissing the
        // previous one.
        filterDialog = new CommonDialog.DialogBuilder(context, R.style.by_notice_dialog_dark)
                .setLayout(R.layout.dialog_command_task_filter)
                .setDimAmount(0.3f)
                .setCancelable(false)
                .setBackground(DialogUtils.getDialogBackground())
                .setWindowAnimations(R.style.AnimBottom)
                .setCanceledOnTouchOutside(true)
                .build();
        if (filterDialog != null) filterDialog.setGravity(Gravity.BOTTOM);
        final var dialog = filterDialog;
        if (dialog != null) {
            // The handlers receive both this owner and the dialog, so they can update fields and
            // change the button labels.
            dialog.setOnClickListener(R.id.btn_start_date, (view)->onStartDateClick(this,dialog,view));
            dialog.setOnClickListener(R.id.btn_end_date, (view)->onEndDateClick(this,dialog,view));

            dialog.setOnClickListener(R.id.btn_rest, (view)->onResetClick(dialog,this,view));

            ((RadioButton) dialog.getView(R.id.btn_all)).setChecked(true);
            ((RadioGroup) dialog.getView(R.id.rg)).setOnCheckedChangeListener((group, checkedId)->onFilterChecked(this,group,checkedId));
            // The all button is checked before the group listener is attached, so that check does
            // not run onFilterChecked. Status keeps whatever value it already had.
            dialog.setOnClickListener(R.id.btn_sure, (view)->onSureClick(dialog,this,result,view));
        }
    }

    /**
     * Status codes set by onFilterChecked: -1 all, 0 done, 1 in progress, 2 cancelled.
     */
    private int status;

    /**
     * Does nothing if showFilterDialog has not built the filter dialog yet.
     */
    public final void showFilterInput(String imeiFilter) {
        if (filterDialog != null) filterDialog.setText(R.id.input, imeiFilter);
        if (filterDialog != null) filterDialog.show();
    }

    private CommonDialog resendDialog;

    /**
     * Builds the resend sheet, labels each field with a trailing colon and wires its buttons, but
     * does not show it; showResendDetails does that.
     */
    public final void showResendDialog(final String seqIndex, final Function2<? super String, ? super String, Unit> result) {
        if (resendDialog != null) resendDialog.dismiss();
        resendDialog = new CommonDialog.DialogBuilder(context, R.style.by_notice_dialog_dark)
                .setLayout(R.layout.dialog_command_resend)
                .setDimAmount(0.3f)
                .setCancelable(false)
                .setBackground(DialogUtils.getDialogBackground())
                .setWindowAnimations(R.style.AnimBottom)
                .setCanceledOnTouchOutside(true)
                .build();
        final var dialog = resendDialog;
        if (dialog != null) {
            final var appContextHolder = AppContextHolder.Companion;
            dialog.setText(R.id.label_command, appContextHolder.getString(R.string.rs10109) + ":");
            dialog.setText(R.id.label_status, appContextHolder.getString(R.string.rs10116) + ":");
            dialog.setText(R.id.label_summary, appContextHolder.getString(R.string.rs10388) + ":");
            dialog.setText(R.id.label_pwd, appContextHolder.getString(R.string.rs10184) + ":");

            dialog.setOnClickListener(R.id.btn_rest, view->onDismissClick(dialog,view));
            dialog.setOnClickListener(R.id.btn_close, view->onCloseClick(dialog,view));
            dialog.setOnClickListener(R.id.btn_sure, v->onResendSureClick(dialog,result,seqIndex,v));
        }

        if (resendDialog != null) resendDialog.setGravity(Gravity.BOTTOM);
    }

    private static long getEndTime(final CommandTaskDialog owner) {
        return owner.endTime;
    }

    private static long getStartTime(final CommandTaskDialog owner) {
        return owner.startTime;
    }

    /**
     * showSumTime is written as its decimal string, so 3 shows as "3".
     */
    public final void showResendDetails(String time, String status, int showSumTime) {
        if (resendDialog != null) {
            resendDialog.setText(R.id.txt_command, time);
            resendDialog.setText(R.id.txt_status, status);
            resendDialog.setText(R.id.txt_summary, String.valueOf(showSumTime));
        }
        if (resendDialog != null) resendDialog.show();
    }

    private static void setEndTime(final CommandTaskDialog owner, final long it) {
        owner.endTime = it;
    }

    private static void setStartTime(final CommandTaskDialog owner, final long it) {
        owner.startTime = it;
    }

    /**
     * The imei argument is not consulted. A filter counts as active only if status is not -1 or
     * either time bound is nonzero. For example, status -1, start 0 and end 5000 return true,
     * while -1, 0 and 0 return false.
     */
    public final boolean hasActiveFilter(String imei, int status, long start, long end) {
        if (status != -1) {
            return true;
        }
        if (start != 0L) {
            return true;
        }
        if (end != 0L) {
            return true;
        }
        return false;
    }

    /**
     * 显示时间选择器
     *
     * @param time     时间
     * @param listener 回调函数
     */
    public final void showTimePicker(long time, final Function1<? super Long, Unit> listener) {
        // An unset time of 0 opens the picker at the current moment instead of the epoch.
        if (time == 0) time = System.currentTimeMillis();
        // The confirm and cancel texts are set on the shared picker config before every picker is
        // shown.
        DatePickerConfig.Companion.setButtonTexts(R.string.replay_time_confirm, R.string.replay_time_cancel);
        DatePickerDialog.Companion companion = DatePickerDialog.Companion;
        var timeSelectionModes = new Boolean[]{true, true, true, true, true, false};
        CommonDialog dialog = companion.showDatePicker(context, R.style.by_notice_dialog_dark, time, timeSelectionModes, new DateSelectListener() {
            @SuppressLint({"SimpleDateFormat", "NotifyDataSetChanged"})
            @Override
            public void onDateSelected(long date) {
                // Forwards the picked epoch milliseconds unchanged to the caller.
                listener.invoke(date);
            }

        }, false, 0L);
        dialog.setWindowAnimations(R.style.AnimBottom);
        dialog.setDismissible(true);
        dialog.setGravity(Gravity.BOTTOM);
        dialog.setDimAmount(0.3f);
        dialog.show();
    }

    /**
     * Opens the picker at the current start, or now if the start is unset, stores the pick and
     * shows it in the button label.
     */
    private static void onStartDateClick(final CommandTaskDialog owner, final CommonDialog dialog, final View v) {
        owner.showTimePicker(owner.startTime, new Function1<Long, Unit>() {
            @Override
            public Unit invoke(Long time) {
                setStartTime(owner, time);
                // The label is formatted as yyyy-MM-dd HH:mm:ss in the device's default locale.
                dialog.setText(R.id.btn_start_date, TimeUtils.millis2String(getStartTime(owner), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())));
                return Unit.INSTANCE;
            }
        });
    }

    private static void onEndDateClick(final CommandTaskDialog owner, final CommonDialog dialog, final View v) {
        owner.showTimePicker(owner.endTime, new Function1<Long, Unit>() {
            @Override
            public Unit invoke(Long time) {
                setEndTime(owner, time);
                dialog.setText(R.id.btn_end_date, TimeUtils.millis2String(getEndTime(owner), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())));
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Clears the input, the date labels and both time bounds. Checking the all button fires
     * onFilterChecked through the group listener when another button was checked, which resets
     * status to -1.
     */
    private static void onResetClick(final CommonDialog dialog, final CommandTaskDialog owner, final View v) {
        dialog.setText(R.id.input, "");
        ((RadioButton) dialog.getView(R.id.btn_all)).setChecked(true);
        dialog.setText(R.id.btn_start_date, "");
        dialog.setText(R.id.btn_end_date, "");
        owner.endTime = 0;
        owner.startTime = 0;
    }

    /**
     * An id that matches no case leaves status unchanged.
     */
    private static void onFilterChecked(final CommandTaskDialog owner, final RadioGroup group, final int checkedId) {
        switch (checkedId) {
            case R.id.btn_all:
                owner.status = -1;
                break;
            case R.id.btn_cancel:
                owner.status = 2;
                break;
            case R.id.btn_in_progress:
                owner.status = 1;
                break;
            case R.id.btn_done:
                owner.status = 0;
                break;
        }
    }

    private static void onSureClick(final CommonDialog dialog, final CommandTaskDialog owner, final Function5<? super String, ? super Integer, ? super Long, ? super Long, ? super Boolean, Unit> result, final View v) {
        // The input is trimmed before it is reported. The fields are not reset here, so they carry
        // over to the next filter dialog.
        String imeiFilter = StringsKt.trim(((TextView) dialog.getView(R.id.input)).getText().toString()).toString();
        boolean activeFilter = owner.hasActiveFilter(imeiFilter, owner.status, owner.startTime, owner.endTime);
        result.invoke(imeiFilter, owner.status, owner.startTime, owner.endTime, activeFilter);

        dialog.dismiss();
    }

    private static void onDismissClick(final CommonDialog dialog, final View v) {
        dialog.dismiss();
    }

    private static void onCloseClick(final CommonDialog dialog, final View v) {
        dialog.dismiss();
    }

    /**
     * A password that is empty after trimming shows a hint toast and leaves the dialog open.
     * Otherwise the encoded password is passed with seqIndex, and the dialog closes.
     */
    private static void onResendSureClick(CommonDialog dialog, Function2<? super String, ? super String, Unit> result, String seqIndex, final View view) {
        String trim = StringsKt.trim(((EditText) dialog.getView(R.id.txt_pwd)).getText().toString()).toString();
        if (TextUtils.isEmpty(trim)) {
            ToastUtils.showShort(AppContextHolder.Companion.getString(R.string.hint_user_pwd));
            return;
        }
        result.invoke(seqIndex, PasswordUtils.encode(trim));
        dialog.dismiss();

    }
}
