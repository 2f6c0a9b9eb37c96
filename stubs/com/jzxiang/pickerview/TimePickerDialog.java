package com.jzxiang.pickerview;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

/**
 * Stand-in for the JZXiang wheel time picker (com.jzxiang:TimePickerDialog), which is not served
 * here: the same builder, shown as the platform's date picker within the set range; the listener
 * is told the picked day at the time of day of the current value. The wheels' looks are not kept.
 */
public class TimePickerDialog extends DialogFragment {
    private OnDateSetListener callBack;
    private long min;
    private long max;
    private long current;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(current);
        DatePickerDialog dialog = new DatePickerDialog(requireContext(), (view, year, month, dayOfMonth) -> {
            day.set(year, month, dayOfMonth);
            callBack.onDateSet(this, day.getTimeInMillis());
        }, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMinDate(min);
        dialog.getDatePicker().setMaxDate(max);
        return dialog;
    }

    public static class Builder {
        private final TimePickerDialog dialog = new TimePickerDialog();

        public Builder setCallBack(OnDateSetListener listener) {
            dialog.callBack = listener;
            return this;
        }

        public Builder setMinMillseconds(long millis) {
            dialog.min = millis;
            return this;
        }

        public Builder setMaxMillseconds(long millis) {
            dialog.max = millis;
            return this;
        }

        public Builder setCurrentMillseconds(long millis) {
            dialog.current = millis;
            return this;
        }

        /**
         * This and the other text, colour, wheel and size setters ignore their argument, so the
         * dialog keeps the platform date picker's own labels and looks.
         */
        public Builder setCancelStringId(String text) {
            return this;
        }

        public Builder setSureStringId(String text) {
            return this;
        }

        public Builder setTitleStringId(String text) {
            return this;
        }

        public Builder setYearText(String text) {
            return this;
        }

        public Builder setMonthText(String text) {
            return this;
        }

        public Builder setDayText(String text) {
            return this;
        }

        public Builder setHourText(String text) {
            return this;
        }

        public Builder setMinuteText(String text) {
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            return this;
        }

        public Builder setThemeColor(int color) {
            return this;
        }

        /**
         * The type is ignored: the dialog is a day picker whatever wheel set is asked for.
         */
        public Builder setType(Type type) {
            return this;
        }

        public Builder setWheelItemTextNormalColor(int color) {
            return this;
        }

        public Builder setWheelItemTextSelectorColor(int color) {
            return this;
        }

        public Builder setWheelItemTextSize(int size) {
            return this;
        }

        public TimePickerDialog build() {
            return dialog;
        }
    }
}
