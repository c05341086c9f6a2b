/*
 * Drives a MorphButton through the ButtonState phases: outside calls (morph start, progress
 * request, bitmap arrival, stop) change state and tell the view what to show, and draw picks what
 * to paint from the current state. Call order matters: a progress request before the first draw is
 * held as WAITING_PROGRESS, and a bitmap that arrives mid-morph is held as WAITING_DONE until
 * stopDelayed runs.
 */
package app.button.morph

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import app.button.morph.ButtonState.*

class ProgressButtonController(private val view: MorphButton) {

    private var state = ButtonState.BEFORE_DRAW

    // Any state other than the three listed becomes DONE without showDone being called.
    fun onBitmapReady(width: Int, bitmap: Bitmap) {
        view.setBitmap(width, bitmap)
        state = when (state) {
            WAITING_PROGRESS -> {
                view.resetProgress()
                view.showDone()
                DONE
            }
            // Still morphing: finish once the morph has ended
            MORPHING -> WAITING_DONE
            PROGRESS -> {
                view.showDone()
                DONE
            }
            else -> DONE
        }
    }

    fun getState() = state

    // Handler() binds to the calling thread's Looper, so this must run on a Looper thread such as
    // the main one; any state besides the two waiting ones falls back to PROGRESS.
    fun stopDelayed() {
        state = when (state) {
            WAITING_TO_STOP -> ButtonState.STOPPED
            WAITING_DONE -> {
                Handler().postDelayed({ view.showDone() }, 50)
                DONE
            }
            else -> PROGRESS
        }
    }

    fun reset() {
        view.isClickable = true
        view.resetButton()
        state = IDLE
    }

    fun startMorph() {
        view.isClickable = false
        state = MORPHING
    }

    // Unlike startMorph, this also hides the content and clears the compound drawables before
    // morphing.
    fun prepareMorph() {
        view.hideContent()
        view.isClickable = false
        view.setCompoundDrawables(null, null, null, null)
        state = MORPHING
    }

    fun draw(canvas: Canvas) {
        when (state) {
            PROGRESS -> view.drawProgress(canvas)
            MORPHING_REVERT -> {
                // State is switched before drawing so the revert paints only once; later frames
                // see IDLE and draw nothing.
                state = IDLE
                view.drawIdle()
            }
            MORPHING -> view.drawMorphing(canvas)
            WAITING_PROGRESS -> {
                view.drawIdle()
                view.drawMorphStart()
            }
            else -> Unit
        }
    }


    // Only stops work in the view; the state itself is left unchanged.
    fun revertMorph() {
        when (state) {
            MORPHING -> {
                view.cancelMorph()
                view.stopAnimation()
            }
            PROGRESS,
            WAITING_DONE,
            WAITING_TO_STOP -> view.stopAnimation()
            WAITING_PROGRESS -> {
                view.resetProgress()
                view.stopAnimation()
            }
            else -> Unit
        }
    }

    fun startProgressWhenReady() {
        when (state) {
            // Not drawn yet: start once the first draw happens
            BEFORE_DRAW -> state = WAITING_PROGRESS
            IDLE -> view.drawMorphStart()
            else -> Unit
        }
    }

    // WAITING_DONE and DONE count as not in progress.
    fun isInProgress() = when (state) {
        PROGRESS, MORPHING, WAITING_PROGRESS -> true
        else -> false
    }
}
