/*
 * Converts between dp and pixels using the system display density, not the density of any app or
 * activity configuration.
 */
package vn.wellaren.core.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import kotlin.math.MathKt;

public final class ViewUtilsKt {

    // 160 dpi is the baseline density; results are rounded to whole pixels
    public static float dpToPx(float value) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // At 480 dpi, 10 dp gives 10 * 3 = 30; the result is rounded to an int and returned as a
        // float.
        return MathKt.roundToInt(value * (metrics.densityDpi / 160f));
    }

    public static float pxToDp(float value) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // This is the inverse of dpToPx: at 480 dpi, 31 px is 10.33 dp, which rounds to 10.
        return MathKt.roundToInt(value / (metrics.densityDpi / 160f));
    }
}
