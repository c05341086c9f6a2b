/*
 * Behaves exactly like AnimationEndListener: the optional callback runs only at animation end, and
 * start and repeat events are ignored.
 */
package ui.animation

import android.view.animation.Animation

class AnimationEndListenerAlt(private val callback: (() -> Unit)?) : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
        this.callback?.invoke()
    }

    override fun onAnimationStart(animation: Animation?) {
    }
}
