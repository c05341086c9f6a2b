/*
 * Shows supported apps as grid cells with a logo and a name, and fills the last row with blank
 * cells. The caller fills items and sets selection directly. Binding reads selection to highlight
 * one cell. A click on a cell that holds an app passes that app to itemClick as the receiver.
 */
package app.methods

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import vn.wellaren.core.widget.WellarenImageView
import vn.wellaren.core.widget.WellarenTextView
import vn.wellaren.paymentsdk.R
import vn.wellaren.paymentsdk.data.model.SupportedApp

internal class AppListAdapter(
    private val spanCount: Int,
    autopay: Boolean = false,
    private val itemClick: SupportedApp.() -> Unit = { }
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = mutableListOf<Pair<SupportedApp, Bitmap?>>()
    // The first value is a position and the second says whether it is highlighted; -1 to false
    // highlights nothing.
    var selection: Pair<Int, Boolean> = -1 to false

    // Pads the count up to a full last row of the grid
    override fun getItemCount(): Int = if (items.size % spanCount != 0) {
        // For example, 5 items with spanCount 3 gives 5 + 3 - 2 = 6, which is one blank cell; 0
        // items gives 0.
        items.size + spanCount - (items.size % spanCount)
    } else {
        items.size
    }

    override
    fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as AppViewHolder
        // Positions at or beyond items.size are blank padding cells. Text, image and background
        // are cleared because holders are recycled from real cells.
        if(items.isEmpty() || position < 0 || position >= items.size){
            h.name.text = ""
            h.logo.setImageBitmap(null)
            h.itemView.setBackgroundResource(R.drawable.bg_bank)
        } else{
            //app
            val app = items[position].first
            // Stored so the click listener knows which app this cell shows.
            h.app = app
            h.name.text = app?.appName

            //logo
            val logo = items[position].second
            if (logo != null) {
                h.logo.setImageBitmap(logo)
            } else {
                h.logo.setImageResource(R.drawable.ic_placeholder_wrapped)
            }

            h.itemView.setBackgroundResource(if (position == selection.first && selection.second) R.drawable.bg_bank_selected else R.drawable.bg_bank)
        }
    }

    override
    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_app, parent, false)
        return AppViewHolder(view, itemClick)
    }

    inner class AppViewHolder constructor(
        itemView: View,
        itemClick: SupportedApp.() -> Unit)
        : RecyclerView.ViewHolder(itemView){

        val logo: WellarenImageView = itemView.findViewById(R.id.iv_app_logo)
        val name: WellarenTextView = itemView.findViewById(R.id.tv_app_name)

        var app: SupportedApp? = null

        init {
            itemView.setOnClickListener {
                // Blank cells never reset app, so a recycled holder may still hold one; the
                // position check keeps blank cells from reporting it.
                if(app != null && adapterPosition < items.size){
                    itemClick.invoke(app!!)
                }
            }
        }
    }

}
