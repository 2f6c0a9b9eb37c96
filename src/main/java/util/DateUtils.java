package util;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Dates as the app shows them. */
public class DateUtils {
    /** The time (milliseconds since 1970) in this format. */
    public static String formatMillis(long millis, SimpleDateFormat format) {
        return format.format(new Date(millis));
    }
}
