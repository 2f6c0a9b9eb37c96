/*
 * Builds a bottom-sheet report filter with a quick time-range picker and a report-type row. The
 * chosen range and type live in fields and are pushed to the time and type listeners when they
 * change. The type comes back from ReportTypeSelectActivity through an activity-result launcher.
 * Callers register the launcher with registerTypeLauncher, set the listeners, then call
 * createDialog and show; show does nothing until createDialog has built the dialog.
 */
package app.command.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;

import app.dialog.CommonDialog;

import app.view.ViewUtils;
import util.DialogUtils;

import com.replayinfolibrary.widget.QuicklyTimeSelectButtonView;
import com.replayinfolibrary.widget.QuicklyTimeSelectView;
import com.ww.TRACKINGBD.R;
import com.ww.tracknew.utils.AppContextHolder;
import com.ww.tracknew.wkactivity.ReportTypeSelectActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class ReportFilterDialog {
    public final Context context;

    /**
     * An empty string means no type is chosen and is what reset restores; a result without extras
     * leaves null instead.
     */
    public String typeName = "";

    public String typeId = "";

    /**
     * Both times are epoch milliseconds; they equal the construction time until the picker reports
     * a range.
     */
    public long startTime;

    public long endTime;
    public CommonDialog dialog;
    public Function2<? super String, ? super String, Unit> typeChangeListener;
    public Function2<? super Long, ? super Long, Unit> timeChangeListener;
    public View.OnClickListener typeClickListener;
    /**
     * Stays null until registerTypeLauncher runs; openTypeSelect passes it on as is.
     */
    public ActivityResultLauncher<Intent> typeSelectLauncher;

    public ReportFilterDialog(Context mContext) {
        this.context = mContext;

        this.startTime = System.currentTimeMillis();
        this.endTime = System.currentTimeMillis();
    }

    public final void setTypeChangeListener(Function2<? super String, ? super String, Unit> it) {
        this.typeChangeListener = it;
    }

    public final void setTimeChangeListener(Function2<? super Long, ? super Long, Unit> it) {
        this.timeChangeListener = it;
    }

    public final void createDialog() {
        // A repeated call closes the earlier dialog before building a new one.
        CommonDialog commonDialog = this.dialog;
        if (commonDialog != null) {
            commonDialog.dismiss();
        }
        // Outside-touch cancelling is off here but is turned back on at the end of createDialog,
        // so a tap outside the built dialog does close it.
        this.dialog = new CommonDialog.DialogBuilder(this.context, R.style.by_notice_dialog_dark)
                .setLayout(R.layout.dialog_report_record_filter)
                .setCancelable(false)
                .setWidth(DialogUtils.getScreenWidth())
                .setCanceledOnTouchOutside(false)
                .setDimAmount(0.4f)
                .build();
        final CommonDialog builtDialog = this.dialog;
        if (builtDialog != null) {
            QuicklyTimeSelectButtonView timeSelectButton = (QuicklyTimeSelectButtonView) builtDialog.getView(R.id.quick_time_select_button);
            QuicklyTimeSelectView timeSelectView = (QuicklyTimeSelectView) builtDialog.getView(R.id.quick_time_select_view);
            if (timeSelectView != null) {
                // The picker view receives the context before the button is bound to it.
                timeSelectView.setContext(context);
            }
            if (timeSelectButton != null) {
                // Stores the picked time range and forwards it to the time listener
                final class TimeRangeCallback extends Lambda<Unit> implements Function3<Long, Long, Boolean, Unit> {
                    TimeRangeCallback() {
                        super(3);
                    }

                    @Override
                    public Unit invoke(Long startTime, Long endTime, Boolean isEndTimeOutOfRange) {
                        invoke(startTime.longValue(), endTime.longValue(), isEndTimeOutOfRange.booleanValue());
                        return Unit.INSTANCE;
                    }

                    /**
                     * The fields are updated before the listener runs, so the listener and later
                     * reads see the same range; isEndTimeOutOfRange is not used.
                     */
                    public final void invoke(long startTime, long endTime, boolean isEndTimeOutOfRange) {
                        ReportFilterDialog.this.startTime = startTime;
                        ReportFilterDialog.this.endTime = endTime;
                        Function2<? super Long, ? super Long, Unit> t = ReportFilterDialog.this.timeChangeListener;
                        if (t != null) {
                            t.invoke(Long.valueOf(ReportFilterDialog.this.startTime), Long.valueOf(ReportFilterDialog.this.endTime));
                        }
                    }
                }
                // Binding links the button row to the picker view, so a picked range arrives in
                // TimeRangeCallback.
                timeSelectButton.bind(timeSelectView, new TimeRangeCallback());
            }
            if (timeSelectView != null) {
                timeSelectView.setStartLabel(AppContextHolder.Companion.getString(R.string.rs10255) + ":");
            }
            if (timeSelectView != null) {
                timeSelectView.setEndLabel(AppContextHolder.Companion.getString(R.string.rs10256) + ":");
            }
            if (timeSelectButton != null) {
                // Index 3 matches the fourth text set below, and resetFilter returns to the same
                // index.
                timeSelectButton.setDefaultIndex(3);
            }
            if (timeSelectButton != null) {
                timeSelectButton.setButtonTexts(R.string.rs10232, R.string.time_yesterday, R.string.rs10234, R.string.rs10235);
            }
            // Close only dismisses; no listener is told.
            builtDialog.setOnClickListener(R.id.close, (it) -> dismissDialog(builtDialog, it));
            // Confirm dismisses and then forwards the click to typeClickListener.
            builtDialog.setOnClickListener(R.id.btn_sure, (it) -> confirmSelection(builtDialog, this, it));
            // Reset clears the type and restores the default time button.
            builtDialog.setOnClickListener(R.id.btn_rest, (it) -> resetFilter(this, timeSelectButton, it));
            builtDialog.setOnClickListener(R.id.layout_report_type, (it) -> openTypeSelect(this, it));
        }
        CommonDialog commonDialog2 = this.dialog;
        if (commonDialog2 != null) {
            // Together with full screen width and AnimBottom, this makes the sheet rise from the
            // bottom edge.
            commonDialog2.setGravity(Gravity.BOTTOM);
        }
        Dialog dialog = this.dialog;
        if (dialog != null) {
            // Both the dismiss and show handlers are empty.
            dialog.setOnDismissListener(dialogInterface -> onDialogDismiss(dialogInterface));
        }
        Dialog dialog2 = this.dialog;
        if (dialog2 != null) {
            dialog2.setOnShowListener(dialogInterface -> onDialogShow(dialogInterface));
        }
        Dialog dialog3 = this.dialog;
        if (dialog3 != null) {
            // Re-enabling this overrides the false set on the builder above.
            dialog3.setCanceledOnTouchOutside(true);
        }
        CommonDialog commonDialog3 = this.dialog;
        if (commonDialog3 != null) {
            commonDialog3.setWindowAnimations(R.style.AnimBottom);
        }
    }

    public final void show() {
        Dialog dialog = this.dialog;
        if (dialog != null) {
            dialog.show();
        }
    }

    public final void registerTypeLauncher(Activity mActivity) {
        // The activity must be a FragmentActivity, or the cast throws. androidx requires
        // registerForActivityResult to run before the activity reaches STARTED, so this belongs in
        // early setup.
        this.typeSelectLauncher = ((FragmentActivity) mActivity).registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), it -> onTypeSelected(this, it));
    }

    public final void setTypeClickListener(View.OnClickListener it) {
        this.typeClickListener = it;
    }

    public static final void onDialogDismiss(DialogInterface dialogInterface) {
    }

    public static final void onDialogShow(DialogInterface dialogInterface) {
    }

    public static final void dismissDialog(CommonDialog commonDialog, View it) {
        commonDialog.dismiss();
    }

    /**
     * The clicked view is passed to typeClickListener; no values are sent here, since listeners
     * already received them as the picks happened.
     */
    public static final void confirmSelection(CommonDialog commonDialog, ReportFilterDialog filterDialog, View it) {
        commonDialog.dismiss();
        View.OnClickListener onClickListener = filterDialog.typeClickListener;
        if (onClickListener != null) {
            onClickListener.onClick(it);
        }
    }

    /**
     * The type is reset to empty strings, the picker returns to index 3 and the label is blanked.
     * The type listener then gets ("", ""), with the id first.
     */
    public static final void resetFilter(ReportFilterDialog filterDialog, QuicklyTimeSelectButtonView timeSelectButton, View view) {
        filterDialog.typeName = "";
        filterDialog.typeId = "";
        if (timeSelectButton != null) {
            timeSelectButton.setDefaultIndex(3);
        }
        CommonDialog currentDialog = filterDialog.dialog;
        if (currentDialog != null) {
            currentDialog.setText(R.id.report_type, filterDialog.typeName);
        }
        Function2<? super String, ? super String, Unit> listener = filterDialog.typeChangeListener;
        if (listener != null) {
            listener.invoke(filterDialog.typeId, filterDialog.typeName);
        }
    }

    /**
     * The current type goes in the bundle under typeName and typeId, so the selection screen
     * receives the existing choice; the result returns through typeSelectLauncher.
     */
    public static final void openTypeSelect(ReportFilterDialog filterDialog, View it) {
        ViewUtils navigator = ViewUtils.INSTANCE;
        Bundle bundle = new Bundle();
        bundle.putString("typeName", filterDialog.typeName);
        bundle.putString("typeId", filterDialog.typeId);
        navigator.startActivityWith(filterDialog.context, ReportTypeSelectActivity.class, bundle, filterDialog.typeSelectLauncher);
    }

    public static final void onTypeSelected(ReportFilterDialog filterDialog, ActivityResult result) {
        // A cancelled pick keeps the previous type. Missing extras leave typeId or typeName null
        // rather than empty.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent intent = result.getData();
            filterDialog.typeId = intent != null ? intent.getStringExtra("typeId") : null;
            Intent resultData = result.getData();
            filterDialog.typeName = resultData != null ? resultData.getStringExtra("typeName") : null;
            CommonDialog commonDialog = filterDialog.dialog;
            if (commonDialog != null) {
                commonDialog.setText(R.id.report_type, filterDialog.typeName);
            }
            Function2<? super String, ? super String, Unit> listener = filterDialog.typeChangeListener;
            if (listener != null) {
                // The listener receives (typeId, typeName), the same order as in resetFilter.
                listener.invoke(filterDialog.typeId, filterDialog.typeName);
            }
        }
    }
}
