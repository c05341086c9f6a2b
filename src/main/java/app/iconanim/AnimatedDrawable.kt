package app.iconanim

import android.content.res.Resources
import android.graphics.Canvas
import android.view.View
import com.mikepenz.iconics.animation.IconicsAnimationProcessor
import java.lang.ref.WeakReference
import androidx.core.view.ViewCompat
import com.mikepenz.iconics.IconicsDrawable

/**
 * A Drawable which runs its animation processors before and after
 * each draw call.
 */
open class AnimatedDrawable(
    res: Resources,
    theme: Resources.Theme?
) : IconicsDrawable(res, theme) {

    // holds the currently defined animation processors
    private val processors = ArrayList<IconicsAnimationProcessor>()

    /**
     * Every processor gets its pre-draw hook before super.draw and its post-draw hook after it, so
     * together they wrap the actual drawing.
     */
    override fun draw(canvas: Canvas) {
        for (processor in processors) {
            processor.processPreDraw(canvas, iconBrush, contourBrush, backgroundBrush, backgroundContourBrush)
        }
        super.draw(canvas)
        for (processor in processors.reversed()) {
            processor.processPostDraw(canvas)
        }
    }

    /**
     * Each call makes a new helper; keep it to detach later.
     */
    fun attachToView(view: View): AttachToView {
        val attach = AttachToView()
        attach.attach(view, this)
        return attach
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun addProcessor(processor: IconicsAnimationProcessor): AnimatedDrawable {
        // The processor is linked to this drawable before it joins the list.
        processor.drawable = this
        processors.add(processor)
        return this
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun addProcessors(vararg processors: IconicsAnimationProcessor): AnimatedDrawable {
        if (processors.isEmpty()) {
            return this
        }

        for (processor in processors) {
            addProcessor(processor)
        }
        return this
    }

    /**
     * A small helper which keeps track of an attached view to be able to properly interact with the
     * currently attached drawable
     */
    class AttachToView {
        /**
         * Held weakly so this helper never keeps the view alive.
         */
        private var view: WeakReference<View>? = null
        private var drawable: AnimatedDrawable? = null
        private var attached: Boolean = false

        private val attachListener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) {
                attached = true
                // keeps invalidating the drawable and reposting itself while the view stays attached
                ViewCompat.postOnAnimation(view, object : Runnable {
                    override fun run() {
                        // Reposting stops once the view is detached or collected, or detach() has
                        // cleared the drawable.
                        if (attached && this@AttachToView.view?.get() != null) {
                            val d = drawable
                            if (null != d) {
                                view.invalidateDrawable(d)
                                ViewCompat.postOnAnimation(view, this)
                            }
                        }
                    }
                })
            }

            override fun onViewDetachedFromWindow(view: View) {
                attached = false
            }
        }

        fun attach(view: View, drawable: AnimatedDrawable) {
            // Unhooks any earlier view first, so one helper only ever listens to a single view.
            detach()
            this.view = WeakReference(view)
            this.drawable = drawable
            // call the listener directly when the view already counts as attached
            if (ViewCompat.isAttachedToWindow(view)) {
                attachListener.onViewAttachedToWindow(view)
            }
            view.addOnAttachStateChangeListener(attachListener)
        }

        fun detach() {
            // Clearing the drawable also stops a runnable that is already posted.
            drawable = null
            view?.let {
                it.get()?.removeOnAttachStateChangeListener(attachListener)
                // remove the stored view
                it.clear()
            }
            view = null
            attached = false
        }
    }
}
