package app.iconanim

import android.view.View
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.animation.IconicsAnimatedDrawable as AnimatedDrawable

/**
 * Attaches the drawable's animation processors to this view if the drawable
 * is an [AnimatedDrawable].
 *
 * @param drawable The drawable to attach to the view.
 */
fun View.attachDrawable(drawable: IconicsDrawable?): IconicsDrawable? {
    // Any other drawable, or null, is returned untouched and not attached.
    if (drawable is AnimatedDrawable) {
        drawable.animateIn(this)
    }
    return drawable
}

/**
 * Attaches every [AnimatedDrawable] among the given drawables to this view.
 *
 * @param drawables The drawables to attach to the view.
 */
fun View.attachAll(vararg drawables: IconicsDrawable) {
    drawables
        .filterIsInstance<AnimatedDrawable>()
        .forEach { drawable -> drawable.animateIn(this) }
}
