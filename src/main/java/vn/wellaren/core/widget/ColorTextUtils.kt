package vn.wellaren.core.widget

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * The colours the SDK's widgets take from the host's theme: its main colour (colorPrimary) and
 * its highlight colour (colorAccent).
 */
class ColorTextUtils {

    companion object {

        /** The colour named by a py_textColor value: 1 is the highlight colour, anything else the main colour. */
        fun getColor(context: Context, textColor: Int): Int =
            if (textColor == 1) getThemeHighlightColor(context) else getThemeMainColor(context)

        fun getThemeMainColor(context: Context): Int = themeColor(context, androidx.appcompat.R.attr.colorPrimary)

        fun getThemeHighlightColor(context: Context): Int = themeColor(context, androidx.appcompat.R.attr.colorAccent)

        fun getResourceColor(context: Context, @ColorRes colorResId: Int): Int = ContextCompat.getColor(context, colorResId)

        /** Throws when the theme doesn't set the attribute, so a missing colour shows at once. */
        private fun themeColor(context: Context, @AttrRes attr: Int): Int {
            val value = TypedValue()
            require(context.theme.resolveAttribute(attr, value, true)) { "The theme sets no colour for this attribute" }
            return if (value.resourceId != 0) ContextCompat.getColor(context, value.resourceId) else value.data
        }
    }
}
