/*
 * Formats a millisecond time with whichever SimpleDateFormat the caller passes.
 */
package util;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Dates as text. */
public class DateUtils {
    public static String format(long millis, SimpleDateFormat format) {
        return format.format(new Date(millis));
    }
}
