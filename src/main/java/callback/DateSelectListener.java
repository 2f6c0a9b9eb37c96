package callback;

/** Told the time picked in a date picker (milliseconds since 1970). */
public interface DateSelectListener {
    void onTimeSelected(long time);
}
