/*
 * Lists flight history items through data binding, one card per flight. Tapping a card of a live
 * flight opens MapViewActivity; for a flight that is not live, TravelDialogs shows a flight status
 * dialog instead. The adapter passes its context to every holder, and it must be an Activity,
 * because the live path casts it to set the slide transition.
 */
package app.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.valmetec.data.model.FlightHistoryItem
import com.valmetec.datvemaybay.R
import com.valmetec.view.ui.flighthistory.MapViewActivity
import aircraft.svg.TravelDialogs
import app.binding.FlightHistoryItemBinding

class FlightHistoryAdapter(mContext: Context, contents: List<FlightHistoryItem>) : RecyclerView.Adapter<FlightHistoryAdapter.FlightHistoryViewHolder>() {
    var context: Context = mContext
    var flights: List<FlightHistoryItem> = contents

    override fun onBindViewHolder(holder: FlightHistoryViewHolder, position: Int) {
        holder.bind(flights[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FlightHistoryAdapter.FlightHistoryViewHolder {
        return FlightHistoryViewHolder(context,
                DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.flight_history_item, parent, false))
    }

    override fun getItemCount(): Int {
        return flights.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Every position gets its own view type, so holders are only reused for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    class FlightHistoryViewHolder(private var context: Context, private val binding: FlightHistoryItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(flightHistoryItem: FlightHistoryItem) {
            // executePendingBindings applies the item at once rather than on the next frame, so a
            // recycled card does not briefly show the previous flight.
            binding.historyItem = flightHistoryItem
            binding.executePendingBindings()
            // The listener is set on each bind and replaces the one from the previous item, so a
            // tap always acts on the flight now shown.
            binding.card.setOnClickListener { view: View? ->
                if(flightHistoryItem.status.live) {
                    // The map screen gets the flight id with onMoveCamera set to true. It starts
                    // in a new task, and the push-left animations are applied right after the
                    // start.
                    val intent = Intent(context, MapViewActivity::class.java)
                    intent.putExtra("flightId", flightHistoryItem.id)
                    intent.putExtra("onMoveCamera", true)
                    if(!flightHistoryItem.status.live)
                        intent.putExtra("isHistory", true)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                    (context as Activity).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out)
                }
                else
                    TravelDialogs.showFlightStatus(context, flightHistoryItem, false)
            }
        }
    }
}
