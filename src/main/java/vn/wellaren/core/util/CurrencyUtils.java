/*
 * Turns numeric amounts into display text: the whole number with dots as grouping marks, a space,
 * then the currency unit read from a string resource. Each public format overload calls the
 * private toCurrency of the same numeric type, and all of them share one DecimalFormat. getDouble,
 * reached through INSTANCE, parses text back to a double and falls back to zero.
 */
package vn.wellaren.core.util;

import android.content.res.Resources;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.core.text.HtmlCompat;

import java.text.DecimalFormat;

import vn.wellaren.core.R;

public final class CurrencyUtils {
    public static final CurrencyUtils INSTANCE = new CurrencyUtils();

    public static final int CURRENCY_UNIT =
        R.string.py_text_money_currency_unit;

    /**
     * The unit is parsed as legacy HTML, but String.format uses its toString, so only the plain
     * text is kept and any styling is dropped.
     */
    private static Spanned getCurrencyUnit(Resources resource) {
        return HtmlCompat.fromHtml(
            resource.getString(CURRENCY_UNIT),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        );
    }

    /**
     * The pattern has no fraction part, so amounts round to whole units in half-even mode:
     * 1234567.5 becomes 1,234,568 and 2.5 becomes 2. Symbols come from the default locale.
     */
    public static final DecimalFormat formatter =
        new DecimalFormat("#,###");

    /**
     * Only a comma separator is turned into a dot; other locale symbols pass through unchanged.
     */
    private static String toCurrency(double currency) {
        // Grouping separators are shown as dots
        return formatter.format(currency).replace(',', '.');
    }

    /**
     * Example: 1500000.0 gives "1.500.000" followed by a space and the unit text.
     */
    public static String format(Resources resource, double currency) {
        return String.format("%s %s", toCurrency(currency), getCurrencyUnit(resource));
    }

    /**
     * Widening to double keeps float precision limits, so 16777217f is already 16777216 and prints
     * as 16.777.216.
     */
    private static String toCurrency(float currency) {
        return formatter.format((double) currency).replace(',', '.');
    }

    public static String format(Resources resource, float currency) {
        return String.format("%s %s", toCurrency(currency), getCurrencyUnit(resource));
    }

    /**
     * Casting to long selects the integer format overload, so no floating-point conversion takes
     * place.
     */
    private static String toCurrency(int currency) {
        return formatter.format((long) currency).replace(',', '.');
    }

    public static String format(Resources resource, int currency) {
        return String.format("%s %s", toCurrency(currency), getCurrencyUnit(resource));
    }

    private static String toCurrency(long currency) {
        return formatter.format(currency).replace(',', '.');
    }

    public static String format(Resources resource, long currency) {
        return String.format("%s %s", toCurrency(currency), getCurrencyUnit(resource));
    }

    /**
     * Returns 0.0 for null, empty or unparsable text. Formatted output such as "1.234.568" throws
     * inside the try and also yields 0.0.
     */
    public double getDouble(String money) {
        try {
            if (!TextUtils.isEmpty(money)) {
                return Double.parseDouble(money);
            }
        } catch (Exception e) {
        }
        return 0.0;
    }

}
