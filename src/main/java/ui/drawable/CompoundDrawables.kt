package ui.drawable

import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import zg.e_2

class CompoundDrawables {

    /**
     * Each side stays null until set; null keeps the view's current drawable.
     */
    private var start: e_2? = null
    private var top: e_2? = null
    private var end: e_2? = null
    private var bottom: e_2? = null

    fun getBottom(): e_2? {
        return bottom
    }

    fun getEnd(): e_2? {
        return end
    }

    fun getStart(): e_2? {
        return start
    }

    fun getTop(): e_2? {
        return top
    }

    fun setBottom(bottom: e_2?) {
        this.bottom = bottom
    }

    fun setEnd(end: e_2?) {
        this.end = end
    }

    fun apply(textView: TextView) {
        // The array is ordered start, top, end, bottom, matching the indices read below.
        val compoundDrawablesRelative =
            TextViewCompat.getCompoundDrawablesRelative(textView)

        // Sides without a drawable of their own keep the one already set
        val previousStart: Drawable? = compoundDrawablesRelative[0]
        val previousTop: Drawable? = compoundDrawablesRelative[1]
        val previousEnd: Drawable? = compoundDrawablesRelative[2]
        val previousBottom: Drawable? = compoundDrawablesRelative[3]
        // These locals shadow the fields; the fields are never changed here.
        val start = (start ?: previousStart)
        val top = (top ?: previousTop)
        val end = (end ?: previousEnd)
        val bottom = (bottom ?: previousBottom)

        // All four sides are written at once, so a side cannot be cleared through this class.
        TextViewCompat.k(
            textView,
            start,
            top,
            end,
            bottom
        )
    }

    fun setStart(start: e_2?) {
        this.start = start
    }

    fun setTop(top: e_2?) {
        this.top = top
    }
}
