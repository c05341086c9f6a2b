package ui.carousel

import android.view.Gravity
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper

/** Keeps the chosen item of a sideways list in the middle of it. */
class CenterSnapHelper : GravitySnapHelper(Gravity.CENTER) {

    fun snapToPosition(position: Int, smooth: Boolean) {
        if (smooth) smoothScrollToPosition(position) else scrollToPosition(position)
    }
}
