/*
 * Adds a top gap to every list item except the first, so space appears only between items.
 */
package decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves heightPx pixels between the items of a list (8 dp when not given).
 */
class ItemSpacingDecoration @JvmOverloads constructor(
    context: Context? = null,
    heightPx: Float = -1f
) : RecyclerView.ItemDecoration() {
    /**
     * A negative heightPx means 8 dp from the context; with no context either, spacing is null and
     * getItemOffsets works out 8 dp from the view's resources.
     */
    private val spacing: Float? = if (heightPx >= 0) heightPx else context?.let { 8 * it.resources.displayMetrics.density }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = (spacing ?: 8 * view.resources.displayMetrics.density).toInt()
        }
    }
}
