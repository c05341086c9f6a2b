/*
 * Builds a checkable state-list icon from a normal and a pressed IconicsDrawable plus an enabled
 * flag. Call initStates or the setters before createDrawable, which reads all three fields at call
 * time and passes them to IconicsUtils.
 */
package ui.drawable

import android.content.Context
import android.graphics.drawable.StateListDrawable
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.utils.IconicsUtils

class StateDrawableBuilder {
    private var normalState: IconicsDrawable? = null
    private var pressedState: IconicsDrawable? = null
    private var enabled = false

    /**
     * Replaces both states with fresh IconicsDrawable instances, discarding any set earlier.
     */
    fun initStates(ctx: Context) {
        normalState = IconicsDrawable(ctx)
        pressedState = IconicsDrawable(ctx)
    }

    fun createDrawable(ctx: Context): StateListDrawable {
        // The flag passed is false unless setEnabled was called beforehand.
        return IconicsUtils.getCheckableIconStateList(ctx, pressedState, normalState, enabled)
    }

    fun getNormalState(): IconicsDrawable? {
        return normalState
    }

    fun getPressedState(): IconicsDrawable? {
        return pressedState
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun setNormalState(normalState: IconicsDrawable?) {
        this.normalState = normalState
    }

    fun setPressedState(pressedState: IconicsDrawable?) {
        this.pressedState = pressedState
    }
}
