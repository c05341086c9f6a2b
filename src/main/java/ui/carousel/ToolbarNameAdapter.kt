/*
 * Lists page names as padded TextViews built in code. Binding shows the name at selectedPosition
 * in bold and the primary colour, and every other name plain in the dark text colour. A tap only
 * reports the item's position to onItemClick; the adapter never moves selectedPosition itself. The
 * caller updates selectedPosition and notifies the old and new rows.
 */
package ui.carousel

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import vn.wellaren.paymentsdk.R

/** The names of the pages in a sideways list; the page on display is in bold and the SDK's colour. */
class ToolbarNameAdapter(
    private val names: MutableList<String>,
    private val onItemClick: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var selectedPosition = 0

    override fun getItemCount(): Int = names.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val padding = (12 * parent.resources.displayMetrics.density).toInt()
        val name = TextView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(padding, padding, padding, padding)
            textSize = 16f
        }
        return object : RecyclerView.ViewHolder(name) {}.also { holder ->
            name.setOnClickListener {
                // The position is read when the tap happens, not when the row was bound, so it
                // stays right after items move. It is NO_POSITION while a row is being removed,
                // and such taps are dropped.
                if (holder.adapterPosition != RecyclerView.NO_POSITION) onItemClick(holder.adapterPosition)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val selected = position == selectedPosition
        (holder.itemView as TextView).apply {
            text = names[position]
            setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
            setTextColor(ContextCompat.getColor(context, if (selected) R.color.py_colorPrimary else R.color.textDark))
        }
    }
}
