/*
 * Shows station points as selectable cards in a RecyclerView, with each row filled through data
 * binding. Each StationPoints item goes to a holder whose click handlers live in its companion
 * object. Tapping the card clicks the radio button, which saves its checked state on the item and
 * passes the item to the hosting BusSelectActivity. The icon opens the station's location.
 */
package app.bus

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.binding.StationItemBinding
import aircraft.svg.AppUtils as AppLogger
import com.valmetec.datvemaybay.R
import com.valmetec.data.model.response.StationPoints
import com.valmetec.view.ui.bus.BusSelectActivity

class StationPointAdapter(private val context: Context,
                          private val stations: ArrayList<StationPoints>) : RecyclerView.Adapter<StationPointAdapter.StationViewHolder>() {

    /**
     * Because each position is its own view type, a recycled holder is only reused for the same
     * position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemCount(): Int {
        return this.stations.size
    }

    override fun onBindViewHolder(holder: StationViewHolder, position: Int) {
        val student = stations[position]
        holder.bind(student)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StationViewHolder {
        val binding: ViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.layout_station, parent, false)
        // The cast expects layout_station to generate StationItemBinding; any other binding class
        // would throw ClassCastException.
        return StationViewHolder(context, binding as StationItemBinding)
    }

    class StationViewHolder(val context: Context,
                            val binding: StationItemBinding) : RecyclerView.ViewHolder(binding.root){

        fun bind(station: StationPoints) {
            binding.station = station
            binding.radioButton.isChecked = station.selected
            // Tapping the card toggles the radio button
            binding.card.setOnClickListener { view -> clickSelection(this, view) }
            binding.radioButton.setOnClickListener { view -> onStationSelected(station, this, view) }
            binding.icon.setOnClickListener { view -> openLocation(station, this, view) }
            binding.executePendingBindings()
        }

        companion object {

            fun clickSelection(holder: StationViewHolder, view: View) {
                // performClick runs the radio button's own listener, so card taps follow the same
                // selection path.
                holder.binding.radioButton.performClick()
            }

            fun onStationSelected(station: StationPoints, holder: StationViewHolder, view: View) {
                // This reads the state after the click has toggled it; the context must be a
                // BusSelectActivity, or the cast throws.
                station.selected = holder.binding.radioButton.isChecked
                (holder.context as BusSelectActivity).showStationPoints(station)
            }

            fun openLocation(station: StationPoints, holder: StationViewHolder, view: View) {
                try {
                    AppLogger.log("station.location", station.location)
                    // Locations of five characters or fewer are skipped, NEW_TASK lets any Context
                    // start the activity, and any exception, such as no app handling the URI, is
                    // swallowed.
                    if(station.location != null && station.location!!.length > 5) {
                        holder.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(station.location)).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        })
                    }
                } catch (ex: Exception) { }
            }
        }
    }
}
