/*
 * Draws one round dot per page, each a plain View built in code with no layout file. Binding
 * paints the dot at selectedPosition in the primary colour and every other dot in the disabled
 * colour. Setting selectedPosition repaints nothing by itself. The caller must notify the rows
 * that changed, and no dot is coloured before binding.
 */
package ui.carousel

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import vn.wellaren.paymentsdk.R

/** One dot a page, the page on display in the SDK's colour. */
class IndicatorAdapter(private val count: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Index of the highlighted dot. A value outside 0 until count leaves every dot grey.
     */
    var selectedPosition = 0

    override fun getItemCount(): Int = count

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val density = parent.resources.displayMetrics.density
        val dot = View(parent.context).apply {
            // The dot is 8dp square with 4dp margins. At density 2.0 that gives 16px dots 8px
            // apart from each neighbour's margin.
            layoutParams = ViewGroup.MarginLayoutParams((8 * density).toInt(), (8 * density).toInt()).apply {
                setMargins((4 * density).toInt(), (4 * density).toInt(), (4 * density).toInt(), (4 * density).toInt())
            }
        }
        return object : RecyclerView.ViewHolder(dot) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val color = if (position == selectedPosition) R.color.py_colorPrimary else R.color.py_colorDisabled
        holder.itemView.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(ContextCompat.getColor(holder.itemView.context, color))
        }
    }
}
