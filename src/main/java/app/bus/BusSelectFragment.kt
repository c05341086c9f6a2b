/*
 * Shows the bus routes the host activity hands in, and lets a shared sort view model filter, sort
 * and reverse them. showBusRoutes stores the full list in allRoutes and fills filteredRoutes,
 * which the adapter displays. Each sort change rebuilds filteredRoutes from one of those two lists
 * and refreshes the adapter. The host must be a BusSelectActivity for back handling, the toolbar
 * font and analytics.
 */
package app.bus

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListScreenBinding
import app.booking.ui2.TrainSortViewModel
import com.valmetec.datvemaybay.R
import com.valmetec.view.ui.bus.BusSelectActivity

class BusSelectFragment(var isRoundTrip: Boolean = false) : Fragment() {
    lateinit var recyclerView: RecyclerView
    private lateinit var mAdapter: BusRouteAdapter
    lateinit var toolbar: Toolbar
    lateinit var binding: ListScreenBinding
    var allRoutes: List<BusRoute> = ArrayList()



    private fun setupViewModel() {
        // Sort options are loaded before the model is bound to the layout, and each change of
        // sortActive reapplies the currently selected key.
        val viewModel = ViewModelProviders.of(this).get(TrainSortViewModel::class.java)
        viewModel.setTimeSortOptions()
        binding.screenModel = viewModel
        viewModel.sortActive.observe(viewLifecycleOwner) { active ->
            onRoutesChanged(viewModel, active)
        }

    }

    private fun onRoutesChanged(
        viewModel: TrainSortViewModel,
        active: Boolean?
    ) {
        applySortFilter(viewModel.selectedSortKey)
    }

    fun onToolbarNavigationClick(view: View) {
        (activity as BusSelectActivity).onBackPressed()
    }

    fun onBackButtonClick(view: View) {
        (activity as BusSelectActivity).onBackPressed()
    }

    fun setupToolbarFont() {
        toolbar.setSubtitleTextColor(Color.WHITE)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        // Only the toolbar's fourth child gets the icon font, and only if it is a TextView;
        // otherwise nothing changes.
        val closeIcon = toolbar.getChildAt(3)
        if (closeIcon is TextView) {
            closeIcon.typeface = Typeface.createFromAsset(
                (activity as BusSelectActivity).assets,
                "fonts/fontawesome-webfont.ttf"
            )
        }
    }

    /**
     * A "Desc" suffix sets the order and the rest of the key picks the operation: "durationDesc"
     * sorts the shown routes by duration, then reverses them. Filters start again from allRoutes,
     * sorts reorder only what filteredRoutes already holds, and an unknown key restores allRoutes.
     */
    private fun applySortFilter(sortKey: String) {
        // Map sort key to comparator
        val sortOption = sortKey.replace("Desc", "")
        var targetList: Collection<BusRoute> = this.allRoutes
        when (sortOption) {
            "allTrain" -> {
                // These filters unwrap with !!, so a null distance, or a null schedules or seat
                // count for availableTrain, throws NullPointerException.
                targetList = this.allRoutes.filter { route -> route.distance!! > 0}
            }
            "duration" -> targetList = this.filteredRoutes.sortedWith(
                DurationComparator()
            )

            "departureTime" -> targetList = this.filteredRoutes.sortedWith(
                DepartureTimeComparator()
            )

            "availableTrain" -> targetList = this.allRoutes.filter { route -> route.schedules!!.availableSeats!! > 0 }
        }
        // Any key containing "desc" in any letter case reverses the result, filter results
        // included.
        val isReverse = sortKey.lowercase().contains("desc")
        if (isReverse) {
            targetList = targetList.reversed()
        }
        // The result is built as a new list before this clear runs, so clearing does not empty it;
        // refilling in place keeps the adapter on the list it was given.
        this.filteredRoutes.clear()
        this.filteredRoutes.addAll(targetList)
        this.mAdapter.notifyDataSetChanged()

    }

    /**
     * Shared by reference with mAdapter, so this code only clears and refills it.
     */
    var filteredRoutes: ArrayList<BusRoute> = ArrayList()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            R.layout.fragment_layout_select_bus,
            container,
            false
        ) as ListScreenBinding
        val view = binding.root
        // Set up toolbar
        toolbar = binding.toolbar
        toolbar.inflateMenu(R.menu.menu_account_info)
        toolbar.setTitle("Chọn chuyến xe")

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        (activity as AppCompatActivity).setSupportActionBar(toolbar)
        (activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { view -> onToolbarNavigationClick(view) }
        // Sort callbacks reach applySortFilter, which uses mAdapter, so mAdapter must be assigned
        // before the first callback arrives.
        setupViewModel()
        setupToolbarFont()
        logScreenView()
        // Set up RecyclerView
        recyclerView = binding.recyclerView
        recyclerView.setHasFixedSize(true)
        recyclerView.setLayoutManager(LinearLayoutManager(activity))
        // Passes the activity as the adapter's context, which each row's BusRouteSelector later
        // casts to BusSelectActivity.
        mAdapter = BusRouteAdapter(
            activity as AppCompatActivity,
            filteredRoutes
        )
        recyclerView.setAdapter(mAdapter)
        binding.filterLayout.findViewById<Button>(R.id.btnBack)
            .setOnClickListener { view -> onBackButtonClick(view) }
        return view
    }

    fun showBusRoutes(busRoutes: ArrayList<BusRoute>) {
        allRoutes = busRoutes
        filteredRoutes.clear()
        // By default only routes with free seats are shown; if none have any, every route is
        // shown. A null schedules or seat count throws here.
        filteredRoutes.addAll( allRoutes.filter { route -> route.schedules!!.availableSeats!! > 0 })
        if(filteredRoutes.isEmpty()){
            filteredRoutes.addAll(allRoutes)
        }
        mAdapter.notifyDataSetChanged()
        binding.emptyState.titleText.performClick()
        // Both branches stop and hide the loading shimmer. A non-empty result shows emptyState and
        // hides filterLayout, and an empty one does the reverse, bringing its back button into
        // view.
        if (busRoutes.size > 0) {
            binding.shimmerLayout.stopShimmer()
            binding.shimmerLayout.setVisibility(View.GONE)
            binding.emptyState.root.setVisibility(View.VISIBLE)
            binding.filterLayout.setVisibility(View.GONE)
        } else {
            binding.shimmerLayout.stopShimmer()
            binding.shimmerLayout.setVisibility(View.GONE)
            binding.emptyState.root.setVisibility(View.GONE)
            binding.filterLayout.setVisibility(View.VISIBLE)
        }
    }


    fun logScreenView(){
        val mFirebaseAnalytics = (activity as BusSelectActivity).firebaseAnalytics
        mFirebaseAnalytics.setCurrentScreen(activity as BusSelectActivity, "bus_select", null)
    }
}
