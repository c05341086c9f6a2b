/*
 * Shows the seat fares of one train in a list and lets a sort menu narrow or reorder them.
 * bindTrain loads a train's fares into allFares, fills the adapter-backed seatFares list, hides
 * the loading shimmer and logs an analytics event. Later, the view model's sortActive signal
 * passes its selected key to applyFilter, which rewrites seatFares in place. binding and mAdapter
 * are only set in onCreateView, so bindTrain and applyFilter need the view to exist first. The
 * host activity is cast to TrainSelectActivity for analytics and back navigation.
 */
package app.seat

import aircraft.svg.TravelDialogs
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.SeatClassAdapter
import app.binding.SearchResultsBinding
import app.booking.ui2.TrainSortViewModel
import com.valmetec.data.model.Train
import com.valmetec.data.model.TrainSeatFare
import com.valmetec.datvemaybay.R
import com.valmetec.view.ui.train.TrainSelectActivity

class SeatClassFragment() : Fragment() {
    // Kept in the arguments, so the fragment the system restores keeps it.
    constructor(roundTrip: Boolean) : this() { arguments = Bundle().apply { putBoolean("roundTrip", roundTrip) } }
    /**
     * requireArguments throws if the fragment has no arguments, which is the case when only the
     * no-arg constructor was used.
     */
    private val roundTrip get() = requireArguments().getBoolean("roundTrip")

    /**
     * The adapter holds this same list instance, so the list is only ever cleared and refilled,
     * never reassigned.
     */
    private val seatFares = ArrayList<TrainSeatFare>()
    /**
     * Holds every fare of the bound train, including sold-out ones. The filter keys start from
     * this list, while the sort keys reorder the seatFares currently shown.
     */
    private var allFares: List<TrainSeatFare> = mutableListOf()

    lateinit var recyclerView: RecyclerView
    private lateinit var mAdapter: SeatClassAdapter
    lateinit var toolbar: Toolbar
    lateinit var binding: SearchResultsBinding

    // The sort key may end in "Desc", which reverses the resulting order
    fun applyFilter(filter: String) {
        var filtered = allFares
        // Filter keys rebuild the list from allFares, and sort keys reorder what is shown now. An
        // unknown key keeps allFares unfiltered. For example, seatClassDesc strips to seatClass,
        // is sorted ascending, and is then reversed by the check below.
        when (filter.replace("Desc", "")) {
            "allTrain" -> {
                filtered = allFares.filter { fare -> fare.destinationKm > 0 }
            }
            "availableTrain" -> {
                filtered = allFares.filter { fare -> fare.seatCount > 0 }
            }
            "fare" -> {
                filtered = seatFares.sortedWith(AdultCountComparator())
            }
            "seatClass" -> {
                filtered = seatFares.sortedWith(SeatClassComparator())
            }
            else -> {}
        }

        if (filter.lowercase().contains("desc")) {
            filtered = filtered.reversed()
        }

        // filtered is always a list separate from seatFares, so clearing seatFares first loses
        // nothing.
        seatFares.clear()
        seatFares.addAll(filtered)
        mAdapter.notifyDataSetChanged()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate layout using DataBinding
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_train_list, container, false)
        val view = binding.root
        toolbar = binding.toolbar
        toolbar.inflateMenu(R.menu.menu_seat_fragment)
        toolbar.title = if (roundTrip) "Chọn loại ghế lượt về" else "Chọn loại ghế"
        toolbar.setNavigationIcon(R.drawable.back)
        (activity as AppCompatActivity).setSupportActionBar(toolbar)
        (activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { this.onNavigationClick(it) }

        // Setup RecyclerView
        recyclerView = binding.recyclerView
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        // The adapter must exist before initViewModel runs, because its observer may call
        // applyFilter, which notifies mAdapter.
        mAdapter = SeatClassAdapter(activity as AppCompatActivity, seatFares)
        recyclerView.adapter = mAdapter

        initViewModel()

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * compareValues orders nulls first, so fares without an adult value come first in the fare
     * sort.
     */
    class AdultCountComparator : Comparator<TrainSeatFare> {
        override fun compare(s1: TrainSeatFare, s2: TrainSeatFare): Int {
            return compareValues(s1.adult, s2.adult)
        }
    }

    class SeatClassComparator : Comparator<TrainSeatFare> {
        override fun compare(s1: TrainSeatFare, s2: TrainSeatFare): Int {
            return compareValues(s1.seatClass, s2.seatClass)
        }
    }

    fun bindTrain(train: Train) {
        allFares = train.fareOptions
        binding.layoutTrainInfo.removeAllViews()
        TravelDialogs.createTrainView(
            train,
            binding.layoutTrainInfo,
            requireContext().applicationContext
        )
        binding.layoutTrainInfo.setVisibility(View.VISIBLE)
        seatFares.clear()
        // Sold-out fares are hidden unless every fare is sold out, in which case all of them are
        // listed.
        seatFares.addAll(train.fareOptions.filter { fare -> fare.seatCount > 0 })
        if(seatFares.isEmpty()){
            seatFares.addAll(allFares)
        }
        binding.includedLayout.titleText.performClick()
        // Hide the loading shimmer and show the content
        binding.shimmerLayout.stopShimmer()
        binding.shimmerLayout.visibility = View.GONE
        binding.includedLayout.root.visibility = View.VISIBLE
        logViewItemEvent(train)
    }

    fun logViewItemEvent(train: Train) {
        val params = Bundle()
        params.putString("origin", train.originCode)
        params.putString("destination", train.destinationCode)
        params.putString("start_date", train.arrivalDateTime.toString())
        params.putString("end_date", train.arrivalDateTime.toString())
        params.putString("flight_number", train.trainNumber)
        params.putString("item_name", train.originCode + train.destinationCode + train.trainNumber)
        // The passenger count is the sum of the four counts on the first fare. For example, 2
        // adults, 1 student, 1 child and 0 older give 4. The count is omitted when there are no
        // fares.
        if (!train.fareOptions.isEmpty()) {
            params.putString(
                "number_of_passengers",
                "" + (train.fareOptions.get(0).adultCount + train.fareOptions.get(0).student + train.fareOptions.get(
                    0
                ).childCount + train.fareOptions.get(0).older)
            )
        }
        (activity as TrainSelectActivity).firebaseAnalytics.logEvent("view_item", params)
        (activity as TrainSelectActivity).firebaseAnalytics.setCurrentScreen(
            activity as TrainSelectActivity,
            "train_select_seat_class",
            null
        )
    }

    private fun initViewModel() {
        val viewModel = ViewModelProviders.of(this).get(
            TrainSortViewModel::class.java
        )
        viewModel.setSeatSortOptions()
        binding.setViewModel(viewModel)

        // Observing with viewLifecycleOwner ties the observer to this view, so a recreated view
        // registers a fresh observer. Each change reapplies the view model's current sort key,
        // whatever value active holds.
        viewModel.sortActive.observe(
            viewLifecycleOwner
        ) { active: Boolean? ->
            onFilterChanged(
                viewModel,
                active
            )
        }
    }

    private fun onFilterChanged(
        viewModel: TrainSortViewModel,
        active: Boolean?
    ) {
        applyFilter(
            viewModel.selectedSortKey
        )
    }

    fun onNavigationClick(view: View) {
        (activity as TrainSelectActivity).onBackPressed()
    }
}
