/*
 * Binds each FareData in the given list to a freshly inflated FlightCardBinding and sends taps
 * back to the owning activity. The list is held as passed and read only by position and size.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.FlightCardBinding
import app.flight.model.FareData
import com.valmetec.datvemaybay.R
import com.valmetec.view.ui.flightSearch.FlightSearchActivity

/**
 * The fares of FlightSearchActivity, one list_fare_data_item card each. A tap opens the fare's
 * sheet through showFareDetail.
 */
class FareListAdapter(private val activity: FlightSearchActivity, private val fares: List<FareData>) :
    RecyclerView.Adapter<FareListAdapter.FareViewHolder>() {

    class FareViewHolder(val binding: FlightCardBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FareViewHolder =
        FareViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.list_fare_data_item, parent, false))

    override fun onBindViewHolder(holder: FareViewHolder, position: Int) {
        val fare = fares[position]
        holder.binding.setFlight(fare)
        /**
         * Applies the fare to the views now instead of at the next frame, so a recycled card never
         * shows the previous fare for a frame.
         */
        holder.binding.executePendingBindings()
        /**
         * The listener captures this position's fare and replaces the one a recycled holder
         * carried from its last bind.
         */
        holder.binding.root.setOnClickListener { activity.showFareDetail(fare) }
    }

    override fun getItemCount(): Int = fares.size
}
