package callback;

/** Hears the time picked in a date picker. */
public interface DateSelectListener {
    void onDateSelected(long time);
}
