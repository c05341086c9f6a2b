/*
 * Converts dp values to pixels using the screen density and truncates toward zero: 1 dp at density
 * 1.5 gives 1.5, which is returned as 1.
 */
package app.util.dimen

import android.content.Context
import android.util.TypedValue

object DimensUtil {

    fun dpToPx(context: Context, dp: Float): Int =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics
        ).toInt()


    fun dpToPxInt(context: Context, dp: Int): Int =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            context.resources.displayMetrics
        ).toInt()

}
