package views

import android.view.View
import androidx.recyclerview.widget.RecyclerView

object RecyclerViewUtils {

    /** The item view laid out at adapter position [position]; it throws when that row is not on screen. */
    @JvmStatic
    fun childAt(recyclerView: RecyclerView, position: Int): View =
        recyclerView.findViewHolderForAdapterPosition(position)!!.itemView
}
