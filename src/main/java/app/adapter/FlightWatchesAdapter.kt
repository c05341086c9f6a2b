/*
 * Lists watched flights through data binding. Each holder sets itself as the layout's handler, so
 * the layout can open a popup menu for its watch. Tapping a card opens FlightWachesViewActivity
 * with the whole watch and a fromList flag. Choosing delete in the popup calls deleteWatch on the
 * hosting FlightWachesList. The shared context must therefore be an Activity for the card tap and
 * a FlightWachesList for delete.
 */
package app.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.valmetec.data.model.FlightWatches
import com.valmetec.datvemaybay.R
import com.valmetec.view.ui.flightwaches.FlightWachesList
import com.valmetec.view.ui.flightwaches.FlightWachesViewActivity
import app.binding.FlightWatchBinding

class FlightWatchesAdapter(mContext: Context, contents: List<FlightWatches>) : RecyclerView.Adapter<FlightWatchesAdapter.FlightWatchesViewHolder>() {

    var context: Context = mContext
    var watches: List<FlightWatches> = contents

    override fun onBindViewHolder(holder: FlightWatchesViewHolder, position: Int) {
        holder.bind(watches[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FlightWatchesAdapter.FlightWatchesViewHolder {
        return FlightWatchesViewHolder(context,
                DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.flight_watches_item, parent, false))
    }

    override fun getItemCount(): Int {
        return watches.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    class FlightWatchesViewHolder(private var context: Context, val binding: FlightWatchBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(flightWatches: FlightWatches) {
            // The handler is always this holder and never changes, so it is set only on the first
            // bind.
            if(binding.handler == null)
                binding.handler = this
            binding.flightWatches = flightWatches
            // Applies the new watch at once, so a recycled card does not show the previous one.
            binding.executePendingBindings()
            // The listener is replaced on each bind, so a tap opens the watch now shown.
            binding.cardView.setOnClickListener { view: View? ->
                val intent = Intent(context, FlightWachesViewActivity::class.java)
                intent.putExtra("flightWatch", flightWatches)
                intent.putExtra("fromList", true)
                context.startActivity(intent)
                (context as Activity).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out)
            }
        }

        /**
         * The binding passes the watch's own id, which goes unchanged to deleteWatch. The context
         * must be a FlightWachesList, or the cast throws.
         */
        fun showPopupMenu(view: View, watchId: Int) {
            val popupMenu = PopupMenu(context, view)
            popupMenu.menuInflater.inflate(R.menu.menu_flight_watches_item, popupMenu.menu)
            // Returns true for every item, which marks the click as handled; only action_delete
            // does anything.
            popupMenu.setOnMenuItemClickListener { item ->
                if (item.itemId == R.id.action_delete) {
                    (context as FlightWachesList).deleteWatch(watchId)
                }
                true
            }

            popupMenu.show()
        }
    }

}
