package app.button.morph

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable

/**
 * The button that ProgressButtonController drives: it morphs into a spinning circle, shows a done
 * image on a fill colour, and goes back to its idle look.
 */
interface MorphButton {
    var isClickable: Boolean

    fun setCompoundDrawables(left: Drawable?, top: Drawable?, right: Drawable?, bottom: Drawable?)

    fun setBitmap(fillColor: Int, bitmap: Bitmap)

    fun resetProgress()

    fun showDone()

    fun resetButton()

    fun hideContent()

    fun drawIdle()

    fun drawMorphStart()

    fun drawMorphing(canvas: Canvas)

    fun drawProgress(canvas: Canvas)

    fun cancelMorph()

    fun stopAnimation()
}
