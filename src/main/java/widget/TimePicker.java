/*
 * Picks a time range with two date dialogs, one after the other. The end dialog opens only after a
 * start has been picked; it opens at that start and is also given the start as its last argument,
 * where the start dialog is given 0. Both dialogs use the same style and mode flags. The listener
 * receives the pair, so it must be set before an end is picked.
 */
package widget;

import android.content.Context;
import android.view.View;

import com.ww.TRACKINGBD.R;

import picker.DatePickerDialog;

/** Picks a time range: the start first, then the end, each in the app's date picker. */
public class TimePicker {
    private final Context context;
    /**
     * Called directly once an end is picked, with no null check.
     */
    private OnTimeSelectedListener listener;

    public TimePicker(Context context) {
        this.context = context;
    }

    public void setOnTimeSelectedListener(OnTimeSelectedListener listener) {
        this.listener = listener;
    }

    public void show(View anchor) {
        // The same six flags go to both dialogs.
        Boolean[] modes = {true, true, true, true, true, false};
        // The start dialog opens at the current time.
        DatePickerDialog.Companion.showDatePicker(context, R.style.by_notice_dialog_dark, System.currentTimeMillis(), modes,
                start -> DatePickerDialog.Companion.showDatePicker(context, R.style.by_notice_dialog_dark, start, modes,
                        end -> listener.onTimeSelected(start, end), false, start).show(), false, 0L).show();
    }

    public interface OnTimeSelectedListener {
        void onTimeSelected(long start, long end);
    }
}
