package com.jzxiang.pickerview.data;

/** Stand-in for the JZXiang time picker's wheel set (com.jzxiang:TimePickerDialog): the one the app asks for. */
public enum Type {
    YEAR_MONTH_DAY
}
