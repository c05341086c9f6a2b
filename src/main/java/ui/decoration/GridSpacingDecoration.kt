package ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps of spacing pixels between the cells of a grid of spanCount columns (rows, when the
 * grid scrolls sideways), and around its edges too when includeEdge is set.
 */
class GridSpacingDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val includeEdge: Boolean,
    private val toScrollHorizontal: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position < 0) return
        val line = position % spanCount
        val across: Int
        val acrossEnd: Int
        var along = 0
        var alongEnd = 0
        if (includeEdge) {
            across = spacing - line * spacing / spanCount
            acrossEnd = (line + 1) * spacing / spanCount
            if (position < spanCount) along = spacing
            alongEnd = spacing
        } else {
            across = line * spacing / spanCount
            acrossEnd = spacing - (line + 1) * spacing / spanCount
            if (position >= spanCount) along = spacing
        }
        if (toScrollHorizontal) outRect.set(along, across, alongEnd, acrossEnd)
        else outRect.set(across, along, acrossEnd, alongEnd)
    }
}
