/*
 * Builds and runs a filter dialog with four groups of radio buttons (license type, time range,
 * license duration, operation type) and start and end time pickers. showFilterDialog inflates the
 * layout, pairs each radio button with a string code in one of four lists, resets every group to
 * its default and wires the click handlers, after which show displays it. A click in a group
 * re-checks that group by code and stores the code; a time range click instead recomputes
 * startTime and endTime, and the pickers write those times through StartTimeListener and
 * EndTimeListener. Confirm dismisses and hands the five current values to onConfirm.
 */
package app.command.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.ww.TRACKINGBD.R;
import com.ww.tracknew.utils.AppContextHolder;

import app.datepicker.DateSelectListener;
import app.dialog.CommonDialog;
import app.picker.DatePickerDialog;
import app.time.TimeRanges;
import app.util.DateUtils;
import app.util.DialogUtils;
import app.view.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 记录过滤弹窗
 */
public final class RecordFilterDialog {
    public static final Companion Companion = new Companion(null);
    public final Context context;
    /**
     * Selected filter codes. They are null after resetFilters and hold the clicked button's code
     * once the user picks one, including "-1" when an all button is clicked.
     */
    public String licenseType;
    public String licenseDuration;
    public String operationType;
    /**
     * Time range code applied by resetFilters; resolveTimeRange maps "4" to TimeRanges.monthRange.
     */
    public final String defaultTimeRange = "4";
    /**
     * Null until showFilterDialog builds it. Every method outside showFilterDialog checks it for
     * null first, so label and click updates made before the first build are skipped.
     */
    public CommonDialog dialog;
    /**
     * Each pair links a radio button of the current dialog to its code. showFilterDialog clears
     * and refills these lists on every build, and updateChecked and bindListeners walk them.
     */
    public ArrayList<Pair<RadioButton, String>> licenseTypeOptions = new ArrayList<>();
    public ArrayList<Pair<RadioButton, String>> timeRangeOptions = new ArrayList<>();
    public ArrayList<Pair<RadioButton, String>> licenseDurationOptions = new ArrayList<>();
    public ArrayList<Pair<RadioButton, String>> operationOptions = new ArrayList<>();
    /**
     * Epoch milliseconds. Both start at construction time and are replaced by resetFilters, a time
     * range click or a picker selection.
     */
    public long startTime = System.currentTimeMillis();
    public long endTime = System.currentTimeMillis();
    /**
     * Receives licenseType, licenseDuration, operationType, startTime and endTime in that order
     * when confirm is clicked; while null, confirm only dismisses.
     */
    public Function5<? super String, ? super String, ? super String, ? super Long, ? super Long, Unit> onConfirm;

    public RecordFilterDialog(Context mContext) {
        this.context = mContext;
    }

    /**
     * These static helpers let StartTimeListener and EndTimeListener write the times and refresh
     * the labels from outside the instance.
     */
    public static final void setEndTime(RecordFilterDialog owner, long endTime) {
        owner.endTime = endTime;
    }

    public static final void setStartTime(RecordFilterDialog owner, long startTime) {
        owner.startTime = startTime;
    }

    public static final void refreshTimes(RecordFilterDialog owner) {
        owner.updateTimeLabels();
    }

    /**
     * Returns every group to its default: the "-1" button in the three code groups and the default
     * button in the time range group. It clears the three codes to null rather than "-1", then
     * recomputes the time span for the default range before redrawing the labels. Runs on every
     * build and on reset.
     */
    public final void resetFilters() {
        this.updateChecked(licenseTypeOptions, "-1");
        this.updateChecked(timeRangeOptions, defaultTimeRange);
        this.updateChecked(licenseDurationOptions, "-1");
        this.updateChecked(operationOptions, "-1");
        this.licenseType = null;
        this.licenseDuration = null;
        this.operationType = null;
        Long[] range = this.resolveTimeRange(defaultTimeRange);
        // The first array entry becomes the start and the last the end; any time picked by hand is
        // overwritten.
        this.startTime = ArraysKt.first(range);
        this.endTime = ArraysKt.last(range);
        this.updateTimeLabels();
    }

    /**
     * Checks only the buttons whose code equals defaultValue and unchecks the rest, using
     * null-safe equality. A code missing from the list leaves the whole group unchecked. Example:
     * with codes "-1", "0", "1" and defaultValue "0", only the second button ends up checked.
     */
    public final void updateChecked(ArrayList<Pair<RadioButton, String>> options, String defaultValue) {
        int index = 0;
        Iterator iterator = options.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            int i = index + 1;
            if (index < 0) CollectionsKt.throwIndexOverflow();
            Pair pair = (Pair) item;
            ((RadioButton) pair.getFirst()).setChecked(Intrinsics.areEqual(pair.getSecond(), defaultValue));
            index = i;
        }
    }

    /**
     * Maps a time range code to an array from TimeRanges whose first and last entries serve as
     * start and end: "-1" is today, "2" yesterday, "3" week and "4" month. Any other code keeps
     * the initial weekRange value, so an unknown code behaves like "3".
     */
    public final Long[] resolveTimeRange(String value) {
        TimeRanges.Companion companion = TimeRanges.Companion;
        Long[] range = companion.weekRange();
        switch (value) {
            case "2":
                range = companion.yesterdayRange();
                break;
            case "3":
                range = companion.weekRange();
                break;
            case "4":
                range = companion.monthRange();
                break;
            case "-1":
                range = companion.todayRange();
        }
        return range;
    }

    /**
     * Replaces any earlier listener. It may be set before or after the dialog is built, because it
     * is read only when confirm is clicked.
     */
    public final void setOnConfirm(Function5<? super String, ? super String, ? super String, ? super Long, ? super Long, Unit> listener) {
        this.onConfirm = listener;
    }

    /**
     * Writes both times into the dialog as yyyy-MM-dd HH:mm, so seconds are not shown. With no
     * dialog built it does nothing, and times set earlier appear only after a later call.
     */
    public final void updateTimeLabels() {
        CommonDialog dialog = this.dialog;
        if (dialog != null) {
            dialog.setTextById(R.id.start_time, DateUtils.format(startTime, new SimpleDateFormat("yyyy-MM-dd HH:mm")));
        }
        dialog = this.dialog;
        if (dialog != null) {
            dialog.setTextById(R.id.end_time, DateUtils.format(endTime, new SimpleDateFormat("yyyy-MM-dd HH:mm")));
        }
    }

    /**
     * Shows the dialog from the latest showFilterDialog call; before the first build it does
     * nothing, so showFilterDialog has to run first.
     */
    public final void show() {
        Dialog current = dialog;
        if (current != null) current.show();
    }

    /**
     * Opens a date picker preset to time, and its selections reach callback through
     * TimeSelectCallback. The confirm and cancel labels are set on the shared DateSelectListener
     * before the picker is created. The returned picker dialog then gets the same bottom
     * animation, gravity and dim amount as the filter dialog.
     */
    public final void showTimePicker(long time, Function1<? super Long, Unit> callback) {
        DateSelectListener.INSTANCE.setButtonTexts(R.string.replay_time_confirm, R.string.replay_time_cancel);
        CommonDialog pickerDialog = DatePickerDialog.Companion.showDialog(
                DatePickerDialog.Companion,
                this.context,
                R.style.by_notice_dialog_dark,
                time,
                (Boolean[])(new Boolean[]{true, true, true, true, true, false}),
                new TimeSelectCallback(callback), false, 0L, 96, null);
        pickerDialog.setAnimation(R.style.AnimBottom);
        pickerDialog.setGravity(80);
        pickerDialog.setDimAmount(0.7F);
    }

    public final long getEndTime() {
        return endTime;
    }

    public final long getStartTime() {
        return startTime;
    }


    /**
     * 显示过滤弹窗
     */
    public final void showFilterDialog() {
        // Dismisses the dialog left by a previous call so that only one is on screen, then builds
        // a fresh one from the layout. The buttons of the old dialog are dropped when the lists
        // are refilled below.
        Dialog previous = dialog;
        if (previous != null) previous.dismiss();
        dialog = (new CommonDialog.DialogBuilder(this.context, R.style.by_notice_dialog_dark))
                .setDimAmount(0.7F)
                .setWidth(DialogUtils.getScreenWidth())
                .setLayout(R.layout.dialog_card_record_filter)
                .setCancelable(false)
                .setOnClick(R.id.btn_sure, (view)-> onConfirmClick(this,view))
                .setOnClick(R.id.btn_cancel, (view)-> onCancelClick(this,view))
                .setOnClick(R.id.close, (view)-> onCloseClick(this,view))
                .setOnClick(R.id.btn_rest, (view)-> onResetClick(this,view))
                .setText(R.id.license_type, ViewUtils.normalizeText(AppContextHolder.Companion.getString(R.string.rs100462)))
                .setText(R.id.operation_type, ViewUtils.normalizeText( AppContextHolder.Companion.getString(R.string.rs10435))).build();
        if (dialog != null) {
            CommonDialog dialog = this.dialog;
            dialog.setGravity(80);
            dialog.setAnimation(R.style.AnimBottom);
            View scrollView = (View) dialog.findView(R.id.scroll_view);
            scrollView.measure(0,0);
            // Caps the scroll area at seven eighths of the screen height; measure(0, 0) asks for
            // its unconstrained size. Example: with a 1600 px screen and content measuring 1500
            // px, the height is set to 1400 px, while content of 1200 px is left as is.
            if (scrollView.getMeasuredHeight() > (DialogUtils.getScreenHeight() * 7f / 8f)) {
                int height = (int)(DialogUtils.getScreenHeight() * 7f / 8f);
                ViewGroup.LayoutParams params = scrollView.getLayoutParams();
                params.height = height;
                scrollView.setLayoutParams(params);
            }

            // Each list is cleared before it is filled, so buttons from a previous dialog are not
            // kept. The codes given here are what updateChecked matches and what onConfirm
            // receives.
            licenseTypeOptions.clear();
            CommonDialog dialog1 = dialog;
            Intrinsics.checkNotNull(dialog1);
            RadioButton  btn_all_type = (RadioButton) (View) dialog1.findView(R.id.btn_all_type);
            RadioButton btn_all = btn_all_type;
            licenseTypeOptions.add(new Pair<>(btn_all,"-1"));
            dialog1 = dialog;
            Intrinsics.checkNotNull(dialog1);
            RadioButton btn_purchased_type = (RadioButton) (View)dialog1.findView(R.id.btn_purchased_type);
            RadioButton btn_purchased = btn_purchased_type;
            licenseTypeOptions.add(new Pair<>(btn_purchased,"0"));
            dialog1 = dialog;
            Intrinsics.checkNotNull(dialog1);
            RadioButton btn_used = (RadioButton)(View) dialog1.findView(R.id.btn_used_type);
            licenseTypeOptions.add(new Pair<>(btn_used,"1"));
            timeRangeOptions.clear();
            dialog1 = dialog;
            Intrinsics.checkNotNull(dialog1);
            RadioButton btn_today_time = (RadioButton) (View)dialog1.findView(R.id.btn_today_time);
            RadioButton btn_today = btn_today_time;
            timeRangeOptions.add(new Pair<>(btn_today,"-1"));
            dialog1 = dialog;
            Intrinsics.checkNotNull(dialog1);
            RadioButton btn_yesterday_time = (RadioButton)(View) dialog1.findView(R.id.btn_yesterday_time);
            RadioButton btn_yesterday = btn_yesterday_time;
            timeRangeOptions.add(new Pair<>(btn_yesterday,"2"));
            dialog1 = dialog;
            Intrinsics.checkNotNull(dialog1);
            RadioButton btn_week_time = (RadioButton)(View) dialog1.findView(R.id.btn_week_time);
            RadioButton btn_week = btn_week_time;
            timeRangeOptions.add(new Pair<>(btn_week,"3"));
            dialog1 = dialog;
            Intrinsics.checkNotNull(dialog1);
            RadioButton btn_month_time = (RadioButton) (View)dialog1.findView(R.id.btn_month_time);
            RadioButton btn_month = btn_month_time;
            timeRangeOptions.add(new Pair<>(btn_month,"4"));
            licenseDurationOptions.clear();
            dialog1 = dialog;
            Intrinsics.checkNotNull(dialog1);
            RadioButton btn_all_license = (RadioButton) (View)dialog1.findView(R.id.btn_all_license);
            RadioButton btn_all_1 = btn_all_license;
            licenseDurationOptions.add(new Pair<>(btn_all_1,"-1"));
            dialog1 = dialog;
            Intrinsics.checkNotNull(dialog1);
            RadioButton btn_month_license = (RadioButton) (View)dialog1.findView(R.id.btn_month_license);
            RadioButton btn_month1 = btn_month_license;
            licenseDurationOptions.add(new Pair<>(btn_month1,"1"));
            dialog1 = dialog;
            Intrinsics.checkNotNull(dialog1);
            RadioButton btn_year_license = (RadioButton) (View)dialog1.findView(R.id.btn_year_license);
            RadioButton btn_year = btn_year_license;
            licenseDurationOptions.add(new Pair<>(btn_year,"12"));
            dialog1 = dialog;
            Intrinsics.checkNotNull(dialog1);
            RadioButton btn_lifetime_license = (RadioButton)(View) dialog1.findView(R.id.btn_lifetime_license);
            RadioButton btn_lifetime = btn_lifetime_license;
            licenseDurationOptions.add(new Pair<>(btn_lifetime,"120"));
            // Operation codes do not follow button order; they are passed through unchanged to
            // onConfirm.
            operationOptions.clear();
            dialog1 = dialog;
            Intrinsics.checkNotNull(dialog1);
            RadioButton btn_all_operation = (RadioButton) (View)dialog1.findView(R.id.btn_all_operation);
            RadioButton btn_all_2 = btn_all_operation;
            operationOptions.add(new Pair<>(btn_all_2,"-1"));
            dialog1 = dialog;
            Intrinsics.checkNotNull(dialog1);
            RadioButton btn_import_operation = (RadioButton) (View) dialog1.findView(R.id.btn_import_operation);
            RadioButton btn_import = btn_import_operation;
            operationOptions.add(new Pair<>(btn_import,"7"));
            dialog1 = dialog;
            Intrinsics.checkNotNull(dialog1);
            RadioButton btn_renew_operation = (RadioButton)(View) dialog1.findView(R.id.btn_renew_operation);
            RadioButton btn_renew = btn_renew_operation;
            operationOptions.add(new Pair<>(btn_renew,"8"));
            dialog1 = dialog;
            Intrinsics.checkNotNull(dialog1);
            RadioButton btn_target_operation = (RadioButton)(View) dialog1.findView(R.id.btn_target_operation);
            RadioButton btn_target = btn_target_operation;
            operationOptions.add(new Pair<>(btn_target,"1"));
            dialog1 = dialog;
            Intrinsics.checkNotNull(dialog1);
            RadioButton btn_original_operation = (RadioButton)(View) dialog1.findView(R.id.btn_original_operation);
            RadioButton btn_original = btn_original_operation;
            operationOptions.add(new Pair<>(btn_original,"2"));
            dialog1 = dialog;
            Intrinsics.checkNotNull(dialog1);
            RadioButton btn_delete_return_operation = (RadioButton)(View) dialog1.findView(R.id.btn_delete_return_operation);
            RadioButton btn_delete_return = btn_delete_return_operation;
            operationOptions.add(new Pair<>(btn_delete_return,"6"));
            dialog1 = dialog;
            Intrinsics.checkNotNull(dialog1);
            RadioButton btn_recharge_operation = (RadioButton)(View) dialog1.findView(R.id.btn_recharge_operation);
            RadioButton btn_recharge = btn_recharge_operation;
            operationOptions.add(new Pair<>(btn_recharge,"4"));
            dialog1 = dialog;
            Intrinsics.checkNotNull(dialog1);
            RadioButton btn_other_operation = (RadioButton)(View) dialog1.findView(R.id.btn_other_operation);
            RadioButton btn_other = btn_other_operation;
            operationOptions.add(new Pair<>(btn_other,"5"));
        }
        // The reset must follow the list building so that the default buttons can be checked, and
        // bindListeners needs the filled lists to attach handlers. If build returned null, both
        // run over whatever the lists already hold.
        resetFilters();
        bindListeners();
    }

    /**
     * Dismisses first, then passes the current field values to onConfirm. Codes the user has not
     * picked since the last reset arrive as null.
     */
    public static final void onConfirmClick(RecordFilterDialog this$0, View v) {
        Dialog dialog = this$0.dialog;
        if (dialog != null) dialog.dismiss();
        Function5 listener = this$0.onConfirm;
        if (listener != null) {
            String licenseType = this$0.licenseType;
            String licenseDuration = this$0.licenseDuration;
            String operationType = this$0.operationType;
            long startTime = this$0.startTime;
            long endTime = this$0.endTime;
            listener.invoke(licenseType,licenseDuration,operationType,startTime,endTime);
        }
    }

    /**
     * Cancel and close only dismiss. The selections stay in the fields, but the next
     * showFilterDialog resets them, so they are not restored.
     */
    public static final void onCancelClick(RecordFilterDialog this$0, View v) {
        Dialog dialog = this$0.dialog;
        if (dialog != null) dialog.dismiss();
    }

    public static final void onCloseClick(RecordFilterDialog this$0, View v) {
        Dialog dialog = this$0.dialog;
        if (dialog != null) dialog.dismiss();
    }

    /**
     * Restores the defaults without dismissing the dialog.
     */
    public static final void onResetClick(RecordFilterDialog this$0, View v) {
        this$0.resetFilters();
    }

    /**
     * Re-checks the clicked group by the button's code and stores that code; the duration and
     * operation handlers below follow the same pattern.
     */
    public static final void onLicenseTypeClick(RecordFilterDialog this$0, Pair it, View v) {

        this$0.updateChecked(this$0.licenseTypeOptions, (String)it.getSecond());
        this$0.licenseType = (String)it.getSecond();
    }


    /**
     * 时间范围选择
     */
    public static final void onTimeRangeClick(RecordFilterDialog this$0, Pair it, View v) {
        // Besides checking the button, it replaces startTime and endTime with the range for the
        // code and redraws them, discarding any times picked earlier.
        this$0.updateChecked(this$0.timeRangeOptions, (String)it.getSecond());
        Long[] range = this$0.resolveTimeRange((String)it.getSecond());
        this$0.startTime = ArraysKt.first(range);
        this$0.endTime = ArraysKt.last(range);
        this$0.updateTimeLabels();
    }

    /**
     * 授权时长选择
     */
    public static final void onLicenseDurationClick(RecordFilterDialog this$0, Pair it, View v) {
        this$0.updateChecked(this$0.licenseDurationOptions, (String)it.getSecond());
        this$0.licenseDuration = (String)it.getSecond();
    }


    /**
     * 操作类型 选择
     */
    public static final void onOperationClick(RecordFilterDialog this$0, Pair it, View v) {
        this$0.updateChecked(this$0.operationOptions, (String)it.getSecond());
        this$0.operationType = (String)it.getSecond();
    }

    /**
     * 绑定事件
     */
    public final void bindListeners() {
        // Attaches one click handler per radio button, each capturing its own pair so that it
        // knows its code. It must run after the lists are filled, because only buttons listed at
        // call time get a handler.
        int index = 0;
        Iterator iterator = this.licenseTypeOptions.iterator();
        while(iterator.hasNext()) {
            Object item = iterator.next();
            int idx = index++;
            if (idx < 0) CollectionsKt.throwIndexOverflow();
            Pair pair = (Pair)item;
            ((RadioButton)pair.getFirst()).setOnClickListener((view)-> onLicenseTypeClick(this,pair,view));
        }

        index = 0;
        iterator = this.timeRangeOptions.iterator();

        while(iterator.hasNext()) {
            Object item = iterator.next();
            int idx = index++;
            if (idx < 0) CollectionsKt.throwIndexOverflow();
            Pair pair = (Pair)item;
            ((RadioButton)pair.getFirst()).setOnClickListener((view)-> onTimeRangeClick(this,pair,view));
        }

        index = 0;
        iterator = this.licenseDurationOptions.iterator();

        while(iterator.hasNext()) {
            Object item = iterator.next();
            int idx = index++;
            if (idx < 0) CollectionsKt.throwIndexOverflow();
            Pair pair = (Pair)item;
            ((RadioButton)pair.getFirst()).setOnClickListener((view)-> onLicenseDurationClick(this,pair,view));
        }

        index = 0;
        iterator = this.operationOptions.iterator();

        while(iterator.hasNext()) {
            Object item = iterator.next();
            int idx = index++;
            if (idx < 0) CollectionsKt.throwIndexOverflow();
            Pair pair = (Pair)item;
            ((RadioButton)pair.getFirst()).setOnClickListener((view)-> onOperationClick(this,pair,view));
        }

        // The start and end rows open pickers seeded with the current times, and they are bound
        // only when a dialog exists.
        CommonDialog commonDialog = this.dialog;
        if (commonDialog != null) {
            commonDialog.setOnClick(R.id.layout_start,(view)->onStartTimeClick(this, view));
            commonDialog.setOnClick(R.id.layout_end,(view)->onEndTimeClick(this, view));
        }

    }

    /**
     * The picked value goes through StartTimeListener, which sets startTime and refreshes both
     * labels.
     */
    public static final void onStartTimeClick(RecordFilterDialog this$0, View v) {
        this$0.showTimePicker(this$0.startTime,new StartTimeListener(this$0));
    }

    public static final void onEndTimeClick(RecordFilterDialog this$0, View v) {
        this$0.showTimePicker(this$0.endTime,new EndTimeListener(this$0));
    }

    /**
     * Has no members; the marker constructor only delegates to the no-argument one.
     */
    public static final class Companion {


        public Companion() {
        }

        public Companion(final DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
