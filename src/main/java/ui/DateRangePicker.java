/*
 * Keeps a start and end time in milliseconds, starting from today's range, and shows them as
 * editable text in a dialog. The OK button gets its own click handler after show(), so a refused
 * entry leaves the dialog open. Only a well-formed pair with the end after the start replaces the
 * stored range, closes the dialog and goes to the listener.
 */
package ui;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.time.TimeRanges;

import com.ww.TRACKINGBD.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/** A dialog that takes a start and an end time ("yyyy-MM-dd HH:mm") and hands on the range. */
public class DateRangePicker {
    private final Context context;
    /**
     * setLenient(false) in the constructor makes a day past the month's end, such as a 31st in a
     * 30-day month, fail to parse rather than roll into the next month.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private long start;
    private long end;
    private OnRangeSelectedListener listener;

    public interface OnRangeSelectedListener {
        void onRangeSelected(long startMs, long endMs);
    }

    /** Starts with today's range. */
    public DateRangePicker(Context context) {
        this.context = context;
        Long[] today = TimeRanges.Companion.todayRange();
        start = today[0];
        end = today[1];
        format.setLenient(false);
    }

    public void setOnRangeSelectedListener(OnRangeSelectedListener listener) {
        this.listener = listener;
    }

    /** Shows the range last chosen; an end not after the start, or a malformed time, is refused. */
    public void show(View anchor) {
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_date_range, null);
        EditText startInput = layout.findViewById(R.id.start_time);
        EditText endInput = layout.findViewById(R.id.end_time);
        // The fields show the stored range, so the first dialog opens on today's range and each
        // later one on the last range accepted.
        startInput.setText(format.format(start));
        endInput.setText(format.format(end));
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(R.string.date_range).setView(layout)
                .setNegativeButton(android.R.string.cancel, null).setPositiveButton(android.R.string.ok, null).show();
        // Setting this listener after show() replaces the dialog's own dismiss-on-click, which is
        // what keeps the dialog up while an entry is refused.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            try {
                // A field whose text does not begin with a match for the pattern throws
                // ParseException, which skips straight to the toast with start and end unchanged.
                long from = format.parse(startInput.getText().toString().trim()).getTime();
                long to = format.parse(endInput.getText().toString().trim()).getTime();
                // An end equal to or before the start, for example both at 10:00, falls through to
                // the toast without changing start or end.
                if (to > from) {
                    start = from;
                    end = to;
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onRangeSelected(start, end);
                    }
                    return;
                }
            } catch (ParseException e) {
                // told below
            }
            Toast.makeText(context, R.string.date_range_invalid, Toast.LENGTH_SHORT).show();
        });
    }
}
