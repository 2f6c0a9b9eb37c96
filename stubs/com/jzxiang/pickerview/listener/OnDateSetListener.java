package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.TimePickerDialog;

/** Stand-in for the JZXiang time picker's listener (com.jzxiang:TimePickerDialog): told the picked time. */
public interface OnDateSetListener {
    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
