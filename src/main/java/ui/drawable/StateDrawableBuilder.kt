package ui.drawable

import android.content.Context
import android.graphics.drawable.StateListDrawable
import zg.e_2

class StateDrawableBuilder {
    private var normalState: e_2? = null
    private var pressedState: e_2? = null
    /**
     * False until setEnabled is called; createDrawable passes it on.
     */
    private var enabled = false

    /**
     * Overwrites any states given earlier through the setters.
     */
    fun initStates(ctx: Context) {
        normalState = e_2(ctx)
        pressedState = e_2(ctx)
    }

    fun createDrawable(ctx: Context): StateListDrawable {
        // Either state is still null unless initStates or its setter ran first.
        return fh.e_2.b(ctx, pressedState, normalState, enabled)
    }

    fun getNormalState(): e_2? {
        return normalState
    }

    fun getPressedState(): e_2? {
        return pressedState
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun setNormalState(normalState: e_2?) {
        this.normalState = normalState
    }

    fun setPressedState(pressedState: e_2?) {
        this.pressedState = pressedState
    }
}
