/*
 * Shrinks a view's layout height linearly from the given height toward zero as the animation runs.
 * On the final frame it hides the view instead of setting a height.
 */
package ui.animation

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation
import vn.wellaren.core.ext.gone

class CollapseAnimation(private val view: View, private val height: Int) : Animation() {
    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        // For example, height 200 at interpolatedTime 0.25 gives 200 - 50 = 150; at exactly 1 the
        // view is hidden instead.
        if (interpolatedTime == 1f) {
            view.gone()
        } else {
            view.layoutParams.apply {
                this.height = this@CollapseAnimation.height - (this@CollapseAnimation.height * interpolatedTime).toInt()
            }
            // Needed on every frame so the changed height is measured and drawn.
            view.requestLayout()
        }
    }
}
