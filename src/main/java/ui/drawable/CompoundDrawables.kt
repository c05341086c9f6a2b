/*
 * Holds up to four optional icon drawables, one per relative side, and applies them to a TextView
 * in a single call. The setters only record drawables, and nothing changes on screen until apply
 * runs. Apply merges them with the view's current drawables, so sides left unset keep what they
 * show.
 */
package ui.drawable

import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.mikepenz.iconics.IconicsDrawable

class CompoundDrawables {

    private var start: IconicsDrawable? = null
    private var top: IconicsDrawable? = null
    private var end: IconicsDrawable? = null
    private var bottom: IconicsDrawable? = null

    fun getBottom(): IconicsDrawable? {
        return bottom
    }

    fun getEnd(): IconicsDrawable? {
        return end
    }

    fun getStart(): IconicsDrawable? {
        return start
    }

    fun getTop(): IconicsDrawable? {
        return top
    }

    fun setBottom(bottom: IconicsDrawable?) {
        this.bottom = bottom
    }

    fun setEnd(end: IconicsDrawable?) {
        this.end = end
    }

    fun apply(textView: TextView) {
        // The returned array is ordered start, top, end, bottom, and the indexes below rely on
        // that order.
        val compoundDrawablesRelative =
            TextViewCompat.getCompoundDrawablesRelative(textView)

        // Sides without a drawable of their own keep the one already set
        val previousStart: Drawable? = compoundDrawablesRelative[0]
        val previousTop: Drawable? = compoundDrawablesRelative[1]
        val previousEnd: Drawable? = compoundDrawablesRelative[2]
        val previousBottom: Drawable? = compoundDrawablesRelative[3]
        // A null field cannot clear a side; it always falls back to the drawable already on the
        // view.
        val start = (start ?: previousStart)
        val top = (top ?: previousTop)
        val end = (end ?: previousEnd)
        val bottom = (bottom ?: previousBottom)

        // Each drawable is given its intrinsic width and height as bounds before it is set.
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
            textView,
            start,
            top,
            end,
            bottom
        )
    }

    fun setStart(start: IconicsDrawable?) {
        this.start = start
    }

    fun setTop(top: IconicsDrawable?) {
        this.top = top
    }
}
