/*
 * Formats a count of hours as a localized plural string: 48 gives the day plural with 2, and 30
 * gives the hour plural with 30.
 */
package vn.wellaren.core.util;

import android.content.res.Resources;

import vn.wellaren.core.R;

public final class UiUtils {
    public static final UiUtils INSTANCE = new UiUtils();

    // Whole days are shown in days, anything else in hours
    public static String formatDays(Resources resources, int time) {
        // Zero is treated as whole days, so it uses the day plural with 0; -24 gives the day
        // plural with -1.
        if (time % 24 == 0) {
            return resources.getQuantityString(R.plurals.py_var_day, time / 24, time / 24);
        } else {
            return resources.getQuantityString(R.plurals.py_var_hour, time, time);
        }
    }
}
