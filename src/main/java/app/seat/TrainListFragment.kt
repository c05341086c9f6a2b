/*
 * Shows train search results for one leg of a trip inside TrainSelectActivity, which must host it
 * because the code casts its activity to that type. onCreateView sets up the toolbar, the sort
 * view model and a RecyclerView whose adapter reads the mutable trains list. The host later passes
 * the full results to setTrains, which keeps them in allTrains. Each sort change re-runs
 * applySort, which refills trains in place.
 */
package app.seat

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.adapter.TrainAdapter
import app.binding.SearchResultsBinding
import app.booking.ui2.TrainSortViewModel

import com.valmetec.datvemaybay.R

import com.google.firebase.analytics.FirebaseAnalytics
import com.valmetec.data.model.Train
import com.valmetec.view.ui.train.TrainSelectActivity

import java.util.Locale

class TrainListFragment() : Fragment() {
    // Kept in the arguments, so the fragment the system restores keeps it.
    constructor(isReturnTrip: Boolean) : this() { arguments = Bundle().apply { putBoolean("isReturnTrip", isReturnTrip) } }
    /**
     * Throws if the fragment was built without arguments.
     */
    private val isReturnTrip get() = requireArguments().getBoolean("isReturnTrip")
    lateinit var recyclerView: RecyclerView
    private lateinit var mAdapter: TrainAdapter
    lateinit var toolbar: Toolbar
    /**
     * Rows currently shown; handed to TrainAdapter and only cleared and refilled, never replaced.
     */
    private var trains: ArrayList<Train> = ArrayList()
    /**
     * Unfiltered results from the last setTrains call.
     */
    private var allTrains: List<Train> = ArrayList()
    lateinit var binding: SearchResultsBinding




    /**
     * Binds the sort view model and re-sorts the list whenever sorting is triggered.
     */
    fun initViewModel() {
        val viewModel = ViewModelProviders.of(this)[TrainSortViewModel::class.java]
        viewModel.setTimeSortOptions()
        binding.viewModel = viewModel
        // Each emission sorts by the key held in the view model, not by the emitted value.
        viewModel.sortActive.observe(viewLifecycleOwner, Observer {
            this.applySort(viewModel.selectedSortKey)
        })
    }

    fun updateSubtitle() {
        // For origin A, destination B, 2 adults and 1 child this gives "A-B <date> -  2<adult>
        // 1<child>"; zero counts are left out.
        var subtitle = "${(activity as TrainSelectActivity).bookingInfo.origin_code}-" + (activity as TrainSelectActivity).bookingInfo.destination_code
        subtitle += " ${(activity as TrainSelectActivity).bookingInfo.departure_date} - "
        if ((activity as TrainSelectActivity).bookingInfo.adult >0) subtitle += " " +  (activity as TrainSelectActivity).bookingInfo.adult + getString(R.string.adult)
        if ((activity as TrainSelectActivity).bookingInfo.child >0) subtitle += " " +  (activity as TrainSelectActivity).bookingInfo.child + getString(R.string.child)
        if ((activity as TrainSelectActivity).bookingInfo.student >0) subtitle += " " +  (activity as TrainSelectActivity).bookingInfo.student + getString(R.string.student)
        if ((activity as TrainSelectActivity).bookingInfo.older >0) subtitle += " " +  (activity as TrainSelectActivity).bookingInfo.older + getString(R.string.senior)
        toolbar.setSubtitle(subtitle)
        // Only a TextView at child index 3 gets the icon font and 16sp; anything else is left as
        // is.
        val c = toolbar.getChildAt(3)
        if(c is TextView){
            val iconFont = Typeface.createFromAsset(((activity as TrainSelectActivity).assets), "fonts/fontawesome-webfont.ttf")
            c.textSize = 16f
            c.typeface = iconFont
        }
    }

    /**
     * "Desc" is removed before matching, and any case of "desc" reverses the result, so
     * "durationDesc" lists the longest trips first and missing durations last. The time and
     * duration keys reorder only the rows already shown. "allTrain" keeps the trains in allTrains
     * with destinationKm above 0, and "availableTrain" keeps those with remainSeat above 0, with
     * null counting as 0. Any other key shows allTrains unfiltered.
     */
    fun applySort(sortKey: String) {
        var sortedTrains: Collection<Train> = allTrains
        when (sortKey.replace("Desc","")) {
            "departureTime" -> sortedTrains = trains.sortedWith(DepartureTimeComparator())
            "duration" -> sortedTrains = trains.sortedWith(DurationComparator())
            "allTrain" -> sortedTrains = allTrains
                .filter { train -> train.destinationKm ?: 0 > 0 }
            "availableTrain" -> sortedTrains = allTrains
                .filter { train -> train.remainSeat ?: 0 > 0 }
        }

        if (sortKey.lowercase(Locale.ROOT).contains("desc")) sortedTrains = sortedTrains.reversed()
        // The new list must exist before clearing, since the time and duration cases read from
        // trains.
        trains.clear()
        trains.addAll(sortedTrains)

        mAdapter.notifyDataSetChanged()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View ? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_train_list, container, false)
        val view: View = binding.root
        toolbar = binding.toolbar
        toolbar.inflateMenu(R.menu.main_menu)
        toolbar.setTitle(if(isReturnTrip) "Chọn tàu về" else "Chọn tàu đi")
        toolbar.setNavigationIcon(R.drawable.baseline_arrow_back_white_48)
        (activity as AppCompatActivity).setSupportActionBar(toolbar)
        val actionBar = (activity as AppCompatActivity).supportActionBar!!
        actionBar.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener {
            (activity as TrainSelectActivity).onBackPressed()
        }

        // The sort observer registered here fires only once the view lifecycle starts, which is
        // after mAdapter below is set.
        initViewModel()
        updateSubtitle()
        logScreenView()

        recyclerView = binding.recyclerView

        recyclerView.setHasFixedSize(true)
        recyclerView.setLayoutManager(LinearLayoutManager(activity))

        mAdapter = TrainAdapter((activity as AppCompatActivity), trains)

        recyclerView.setAdapter(mAdapter)


        styleToolbarTitle()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Shows only trains with seats left, or every train when none has any, so seat filtering alone
     * never empties the list. It needs binding, so call it only after onCreateView.
     */
    fun setTrains(trains: List<Train>) {
        allTrains = trains
        this.trains.clear()
        this.trains.addAll(allTrains.filter { train -> train.remainSeat ?: 0 > 0 })
        if (this.trains.isEmpty()) {
            this.trains.addAll(allTrains)
        }
        binding.includedLayout.titleText.performClick()

        binding.shimmerLayout.stopShimmer()
        binding.shimmerLayout.setVisibility(View.GONE)
        binding.includedLayout.root.setVisibility(View.VISIBLE)
    }

    /**
     * Treats toolbar child 1 as the title and gives it 18sp, one line and an endless marquee. It
     * is also selected, because a marquee scrolls only when selected or focused. Exceptions are
     * printed, not rethrown.
     */
    fun styleToolbarTitle() {
        try {
            val title =  toolbar.getChildAt(1)
            if(title!=null && title is TextView) {
                title.textSize = 18f
                title.ellipsize = TextUtils.TruncateAt.MARQUEE

                title.marqueeRepeatLimit = -1
                title.setSingleLine(true)
                title.isSelected= true
            }
            val window: Window? = activity?.window
            // Affects the whole host window.
            window?.statusBarColor = Color.TRANSPARENT

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun logScreenView() {
        val mFirebaseAnalytics: FirebaseAnalytics = (activity as TrainSelectActivity).firebaseAnalytics
        // The null override keeps the activity's own class name as the screen class.
        mFirebaseAnalytics.setCurrentScreen(activity as TrainSelectActivity, "train_select_train", null /* class override */)
    }
}
