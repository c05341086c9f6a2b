/*
 * Shows a list of Flight objects in a vertically scrolling RecyclerView that is inflated through
 * data binding. onCreateView builds the list, layout manager and adapter. updateFlights can be
 * called before or after that, and refills the single backing list that the adapter also holds.
 */
package flights

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.FlightAdapter
import app.binding.RecyclerListBinding
import aircraft.svg.AppUtils as ErrorReporter
import com.valmetec.data.model.Flight
import com.valmetec.datvemaybay.R

class FlightListFragment : Fragment() {

    lateinit var recyclerView: RecyclerView
    lateinit var adapter: FlightAdapter
    /**
     * The adapter is given this list when it is created. The list is only changed in place and
     * never replaced, so the adapter sees each update.
     */
    private var flights = ArrayList<Flight>()
    lateinit var binding: RecyclerListBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_recyclerview_flight_watches,
            container,
            false
        )

        val view: View = binding.root
        recyclerView = binding.recyclerView

        recyclerView.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(getActivity())
        recyclerView.layoutManager = layoutManager

        adapter = FlightAdapter(getActivity(), flights, true)

        recyclerView.adapter = adapter
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun updateFlights(flights: List<Flight>?){
        try {
            this.flights.clear()
            // A null argument throws here after the clear, so the list ends up empty and the
            // exception goes to the reporter instead of propagating.
            this.flights.addAll(flights!!)
            // The list may arrive before the view has been created
            if(::adapter.isInitialized) {
                adapter.notifyDataSetChanged()
            }
        } catch (e: Exception){
            ErrorReporter.reportError(e)
        }
    }
}
