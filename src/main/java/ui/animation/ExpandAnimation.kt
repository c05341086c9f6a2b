/*
 * Grows a view's layout height from zero toward the given height as the animation runs. On the
 * final frame it switches to WRAP_CONTENT so the view settles at its own measured size.
 */
package ui.animation

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation

class ExpandAnimation(private val view: View, private val height: Int) : Animation() {
    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        view.layoutParams.apply {
            // For example, height 300 at interpolatedTime 0.5 gives 150; at exactly 1 the fixed
            // height gives way to WRAP_CONTENT.
            this.height = if (interpolatedTime == 1f)
                ViewGroup.LayoutParams.WRAP_CONTENT
            else (this@ExpandAnimation.height * interpolatedTime).toInt()
        }
        view.requestLayout()
    }
}
