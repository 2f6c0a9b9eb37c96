/*
 * Collects a filter from a bottom sheet: a trimmed keyword, a status chosen in a radio group, and
 * a start and end time chosen in a date picker. It hands all of these to a five-argument callback,
 * together with a flag saying whether any filter is set. showFilterDialog builds the dialog,
 * resets the shared status and time fields and wires every control. showWithText must run after it
 * to fill in the keyword and show the dialog. The static helpers take the instance as a parameter
 * so the click lambdas and the two date listener classes read and write the same fields.
 */
package app.command.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ww.TRACKINGBD.R;

import app.dialog.CommonDialog;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function5;

import util.DialogUtils;
import util.KeyboardHelper;

import picker.DatePickerDialog;

import callback.DateSelectListener;

import kotlin.Unit;

import pickerconfig.DatePickerConfig;

import kotlin.text.StringsKt;

public final class AssociationFilterDialog {

    /**
     * Set by showFilterDialog and replaced on each call; while it is null, showWithText does
     * nothing.
     */
    public CommonDialog dialog;
    /**
     * -1 means all, and 0 and 1 follow the off and on radio buttons, as mapped in onStatusChanged.
     */
    public int status;
    /**
     * The picked times are epoch milliseconds, and 0 means not chosen: pickDate then opens at the
     * current time, and hasFilter treats it as no filter.
     */
    public long startTime;
    public long endTime;

    public final Context context;

    public AssociationFilterDialog(Context context) {
        this.context = context;
        this.status = -1;
    }

    /**
     * True when status is not -1 or when either time is non-zero; status -1 with both times 0
     * gives false, while status 0 with both times 0 gives true.
     */
    public final boolean hasFilter(String keyword, int status, long startTime, long endTime) {
        if (status != -1) {
            return true;
        } else if (startTime != 0) {
            return true;
        } else {
            return endTime != 0;
        }
    }

    public static final long getEndTime(AssociationFilterDialog associationFilterDialog) {
        return associationFilterDialog.endTime;
    }

    public static final long getStartTime(AssociationFilterDialog associationFilterDialog) {
        return associationFilterDialog.startTime;
    }

    public static final void setEndTime(AssociationFilterDialog associationFilterDialog, long endTime) {
        associationFilterDialog.endTime = endTime;
    }

    public static final void setStartTime(AssociationFilterDialog associationFilterDialog, long startTime) {
        associationFilterDialog.startTime = startTime;
    }

    /**
     * Opens the picker at the current start time; StartDateListener stores the pick and writes it
     * onto the start button.
     */
    public static final void onStartDateClick(AssociationFilterDialog associationFilterDialog, CommonDialog commonDialog, View view) {
        associationFilterDialog.pickDate(associationFilterDialog.startTime, new StartDateListener(associationFilterDialog, commonDialog));
    }

    /**
     * Same as the start date, but the pick goes through EndDateListener to endTime and the end
     * button.
     */
    public static final void onEndDateClick(AssociationFilterDialog associationFilterDialog, CommonDialog commonDialog, View view) {
        associationFilterDialog.pickDate(associationFilterDialog.endTime, new EndDateListener(associationFilterDialog, commonDialog));
    }

    /**
     * Clears the keyword and both date labels and zeroes both times. Status is not set here:
     * checking btn_all makes the group listener run onStatusChanged, which sets -1 when the
     * checked button changes.
     */
    public static final void onResetClick(CommonDialog commonDialog, AssociationFilterDialog associationFilterDialog, View view) {
        commonDialog.setText(R.id.input, "");
        ((RadioButton) commonDialog.getView(R.id.btn_all)).setChecked(true);
        commonDialog.setText(R.id.btn_start_date, "");
        commonDialog.setText(R.id.btn_end_date, "");
        associationFilterDialog.endTime = 0;
        associationFilterDialog.startTime = 0;
    }

    public static final void onStatusChanged(AssociationFilterDialog associationFilterDialog, RadioGroup radioGroup, int checkId) {
        switch (checkId) {
            case R.id.btn_all:
                associationFilterDialog.status = -1;
                break;
            case R.id.btn_off:
                associationFilterDialog.status = 0;
                break;
            case R.id.btn_on:
                associationFilterDialog.status = 1;
                break;
            // An unknown id leaves status as it was.
            default:
                return;
        }
    }

    public static final void onSureClick(CommonDialog commonDialog, AssociationFilterDialog associationFilterDialog, Function5 result, View view) {
        KeyboardHelper.hideKeyboard((View) commonDialog.getView(R.id.input));
        // The keyword is trimmed, so input made only of spaces reaches the callback as an empty
        // string.
        String keyword = StringsKt.trim(((TextView) commonDialog.getView(R.id.input)).getText().toString()).toString();
        boolean filtered = associationFilterDialog.hasFilter(keyword, associationFilterDialog.status, associationFilterDialog.startTime, associationFilterDialog.endTime);
        // Arguments are boxed in the order keyword, status, start time, end time, filtered flag.
        result.invoke(keyword, Integer.valueOf(associationFilterDialog.status), Long.valueOf(associationFilterDialog.startTime), Long.valueOf(associationFilterDialog.endTime), Boolean.valueOf(filtered));
        commonDialog.dismiss();
    }

    public final void pickDate(long time, Function1<? super Long, Unit> callback) {
        long pickTime = time;
        // An unset time of 0 opens the picker at the current moment.
        if (time == 0) {
            pickTime = System.currentTimeMillis();
        }
        DatePickerConfig.Companion.setButtonTexts(R.string.replay_time_confirm, R.string.replay_time_cancel);
        CommonDialog dialog = DatePickerDialog.Companion.showDatePicker(context, R.style.by_notice_dialog_dark, pickTime, new Boolean[]{true, true, true, true, true, false}, new DateSelectListener() {
            @SuppressLint({"SimpleDateFormat", "NotifyDataSetChanged"})
            @Override
            public void onDateSelected(long timestamp) {
                // The chosen timestamp goes straight to the given callback, which for the two date
                // buttons is a StartDateListener or an EndDateListener.
                callback.invoke(timestamp);
            }
        }, false, 0L);
        dialog.setWindowAnimations(R.style.AnimBottom);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setGravity(Gravity.BOTTOM);
        dialog.setDimAmount(0.3f);
        dialog.show();
    }

    public final void showFilterDialog(Function5<? super String, ? super Integer, ? super Long, ? super Long, ? super Boolean, Unit> result) {
        AssociationFilterDialog associationFilterDialog = this;
        // A new dialog is built on every call and stored in the field, so showWithText afterwards
        // acts on this newest one.
        CommonDialog newDialog = new CommonDialog.DialogBuilder(this.context, R.style.by_notice_dialog_dark).setLayout(R.layout.dialog_association_filter).setDimAmount(0.3f).setFullScreen(false).setWidth(DialogUtils.getScreenWidth()).setWindowAnimations(R.style.AnimBottom).setAdjustResize(true).build();
        dialog = newDialog;
        if (newDialog != null) {
            newDialog.setGravity(Gravity.BOTTOM);
        }
        CommonDialog filterDialog = dialog;
        if (filterDialog != null) {
            filterDialog.setOnClickListener(R.id.btn_start_date, view -> onStartDateClick(associationFilterDialog, filterDialog, view));
            filterDialog.setOnClickListener(R.id.btn_end_date, view -> onEndDateClick(associationFilterDialog, filterDialog, view));
            filterDialog.setOnClickListener(R.id.btn_rest, view -> onResetClick(filterDialog, associationFilterDialog, view));
            ((RadioButton) filterDialog.getView(R.id.btn_all)).setChecked(true);
            // btn_all is checked before the group listener is attached, so onStatusChanged does
            // not run for it. That is why status and both times are reset by hand here.
            associationFilterDialog.status = -1;
            associationFilterDialog.startTime = 0;
            associationFilterDialog.endTime = 0;
            ((RadioGroup) filterDialog.getView(R.id.rg)).setOnCheckedChangeListener((group, checkId) -> onStatusChanged(associationFilterDialog, group, checkId));
            // result is invoked only from onSureClick, so it is not called unless the sure button
            // is pressed.
            filterDialog.setOnClickListener(R.id.btn_sure, view -> onSureClick(filterDialog, associationFilterDialog, result, view));
        }
    }

    /**
     * Prefills the keyword and clears its focus before showing. showFilterDialog must have run
     * first, since a null dialog is skipped and nothing is shown.
     */
    public final void showWithText(String text) {
        CommonDialog filterDialog = this.dialog;
        if (filterDialog != null) {
            filterDialog.setText(R.id.input, text);
            ((EditText) this.dialog.getView(R.id.input)).clearFocus();
        }
        Dialog shownDialog = this.dialog;
        if (shownDialog != null) {
            shownDialog.show();
        }
    }
}
