package app.view;

import com.ww.appcore.constans.Cache;

import common.PreferenceManager;

import java.util.Locale;

/** Distances and speeds in the distance unit chosen on Mine's unit screen: kilometres or miles. */
public class StringUtils {
    private static final double KM_PER_MILE = 1.609344;

    private static boolean inMiles() {
        return PreferenceManager.getInstance().getInt(Cache.UNIT_TYPE) == 1;
    }

    /** A distance in km (or a speed in km/h) in the chosen unit; text that is no number stays as it is. */
    public static String formatNumber(String value) {
        try {
            return inMiles() ? String.format(Locale.US, "%.1f", Double.parseDouble(value) / KM_PER_MILE) : value;
        } catch (RuntimeException e) {
            return value;
        }
    }

    /** The unit for "km" or "km/h" in the chosen unit. */
    public static String formatUnit(String unit) {
        return inMiles() ? unit.replace("km/h", "mph").replace("km", "mi") : unit;
    }

    /** The chosen unit as the platform takes it: "0" kilometres, "1" miles. */
    public static String unitType() {
        return inMiles() ? "1" : "0";
    }

    /** A speed typed in the chosen unit, back in km/h, rounded to whole ones when asked. */
    public static String fromDisplaySpeed(String value, boolean round) {
        try {
            return inMiles() ? String.format(Locale.US, round ? "%.0f" : "%.1f", Double.parseDouble(value) * KM_PER_MILE) : value;
        } catch (RuntimeException e) {
            return value;
        }
    }
}
