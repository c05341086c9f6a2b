/*
 * Extensions for stopping an animator and for setting a view's height or width.
 */
package app.view

import android.animation.Animator
import android.view.View

/**
 * end() jumps to the final values and notifies listeners; removing them before cancel() keeps the
 * cancel silent.
 */
fun Animator.cancelAnimator() {
    end()
    removeAllListeners()
    cancel()
}

/**
 * Assigning layoutParams again makes the view request a new layout.
 */
fun View.setHeight(height: Int) {
    val params = this.layoutParams
    params.height = height
    this.layoutParams = params
}

fun View.setWidth(width: Int) {
    val params = this.layoutParams
    params.width = width
    this.layoutParams = params
}
