/*
 * Lets the user pick a boarding point and a drop-off point for a bus trip, using two tabs over one
 * list. Tab 0 shows the pickupPoints of BusSeatMapInfo and tab 1 shows its dropOffPoints.
 * Switching tabs refills the shared stationPoints list that StationPointAdapter was given.
 * selectStation stores the chosen point for the current tab and shows its time and name in the
 * header. The continue button passes both points to BusSelectActivity once both are set.
 * showStations, resetSelection and selectStation use binding and mAdapter, so they need
 * onCreateView to have run first.
 */
package app.bus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.MainScreenBinding
import com.google.android.material.tabs.TabLayout
import com.valmetec.data.model.response.BusSeatMapInfo
import com.valmetec.data.model.response.StationPoints
import com.valmetec.datvemaybay.R
import com.valmetec.view.ui.bus.BusSelectActivity

class StationSelectFragment : Fragment() {

    private var _binding: MainScreenBinding? = null
    /**
     * Throws NullPointerException if used before onCreateView sets _binding.
     */
    private val binding get() = _binding!!

    lateinit var recyclerView: RecyclerView
    /**
     * Set only when a showStations call finds at least one point. Tab switches reload from this
     * value, and while it is null they change nothing.
     */
    private var seatMapInfo: BusSeatMapInfo? = null
    lateinit var mAdapter: StationPointAdapter
    /**
     * This same list instance is given to StationPointAdapter, so it is filled in place and never
     * reassigned.
     */
    private var stationPoints = ArrayList<StationPoints>()
    /**
     * Decides whether selectStation fills pickupPoint or dropOffPoint.
     */
    private var isPickup = true
    private var pickupPoint: StationPoints? = null
    private var dropOffPoint: StationPoints? = null

    /**
     * A null busInfo leaves the list and the views unchanged. When points exist, the shimmer and
     * bottom container are hidden and the header is shown. When the list is empty, the bottom
     * container is shown instead, and seatMapInfo keeps its old value.
     */
    fun showStations(busInfo: BusSeatMapInfo?, isPickup: Boolean) {
        this.isPickup = isPickup
        if (busInfo != null) {
            stationPoints.clear()
            if (this.isPickup) {
                stationPoints.addAll(busInfo.pickupPoints)
            } else {
                stationPoints.addAll(busInfo.dropOffPoints)
            }
            mAdapter.notifyDataSetChanged()
            if (stationPoints.size > 0) {
                seatMapInfo = busInfo
                binding.shimmerLayout.stopShimmer()
                binding.shimmerLayout.visibility = View.GONE
                binding.bottomContainer.visibility = View.GONE
                binding.headerContainer.visibility = View.VISIBLE
            } else {
                binding.bottomContainer.visibility = View.VISIBLE
                binding.shimmerLayout.stopShimmer()
                binding.shimmerLayout.visibility = View.GONE
            }
        }
    }

    // reset selection and show data
    fun resetSelection(busInfo: BusSeatMapInfo?, isPickup: Boolean) {
        // seatMapInfo is cleared first. If selecting tab 0 below fires onTabSelected, it then
        // calls showStations with null and changes nothing, and the final showStations call loads
        // busInfo.
        seatMapInfo = null
        pickupPoint = null
        dropOffPoint = null
        stationPoints.clear()
        // select tab pick up
        val tab = binding.tabLayout.getTabAt(0)
        tab?.select()

        // reset text view
        binding.headerContainer.findViewById<LinearLayout>(R.id.select_station_sheet)
            .findViewById<TextView>(R.id.txt_pick_up).text = "Vui lòng chọn"

        binding.headerContainer.findViewById<LinearLayout>(R.id.select_station_sheet)
            .findViewById<TextView>(R.id.txt_dropoff_select).text = "Vui lòng chọn"
        showStations(busInfo, isPickup)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false; the fragment manager attaches the returned root view itself.
        _binding = MainScreenBinding.inflate(inflater, container, false)
        binding.headerContainer.findViewById<Button>(R.id.btn_select_station_continue)
            .setOnClickListener { view -> onContinueClick(view) }

        binding.headerContainer.findViewById<Button>(R.id.btn_select_station_back)
            .setOnClickListener { view -> onBackClick(view) }

        binding.actionButton.setOnClickListener { view -> onCloseClick(view) }

        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("Điểm đón"))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("Điểm trả"))
        // Both branches reload from seatMapInfo. Reselecting the tab that is already selected does
        // nothing.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (binding.tabLayout.getSelectedTabPosition() == 0) {
                    showStations(seatMapInfo, true)
                } else {
                    showStations(seatMapInfo, false)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })

        binding.toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back_ios_24)
        binding.toolbar.setNavigationOnClickListener { view -> onNavigationClick(view) }
        binding.toolbar.setTitle("Chọn điểm lên xuống xe")

        recyclerView = binding.resultsList
        recyclerView.setHasFixedSize(true)
        recyclerView.setLayoutManager(LinearLayoutManager(activity))
        // The host must be an AppCompatActivity, or this cast throws. The adapter shares the
        // stationPoints list.
        mAdapter = StationPointAdapter(activity as AppCompatActivity, stationPoints)
        recyclerView.setAdapter(mAdapter)
        return binding.root
    }

    /**
     * Clears the selected flag on every other item. The passed item, matched by equals, keeps its
     * flag only if the flag is already true, and then it becomes the point for the current tab.
     * For example, with items A, B and C where B.selected is true, A and C are cleared and B
     * becomes the pickup or drop-off point. If the passed item's flag is false, every item is
     * cleared and neither point changes.
     */
    fun selectStation(stationPoints: StationPoints) {
        for (s in this.stationPoints) {
            if (s != stationPoints || !stationPoints.selected) {
                s.selected = false
            }
            if (s == stationPoints && stationPoints.selected) {
                if (isPickup) {
                    pickupPoint = stationPoints
                    // set text
                    binding.headerContainer.findViewById<LinearLayout>(R.id.select_station_sheet)
                        .findViewById<TextView>(R.id.txt_pick_up).text =
                        stationPoints.time + " " + stationPoints.name
                } else {
                    dropOffPoint = stationPoints
                    // set text
                    binding.headerContainer.findViewById<LinearLayout>(R.id.select_station_sheet)
                        .findViewById<TextView>(R.id.txt_dropoff_select).text =
                        stationPoints.time + " " + stationPoints.name
                }
            }
        }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Drop-off is checked before pickup, so with neither chosen the user is sent to tab 1 first.
     * Both points are non-null when the call below is reached.
     */
    private fun onContinueClick(view: View?) {
        if (dropOffPoint == null) {
            val tab: TabLayout.Tab? = binding.tabLayout.getTabAt(1)
            tab?.select()

            Toast.makeText(requireContext(), "Vui lòng chọn điểm xuống xe", Toast.LENGTH_SHORT)
                .show()
            return
        } else if (pickupPoint == null) {
            val tab: TabLayout.Tab? = binding.tabLayout.getTabAt(0)
            tab?.select()
            Toast.makeText(requireContext(), "Vui lòng chọn điểm đón", Toast.LENGTH_SHORT).show()
            return
        }
        (activity as BusSelectActivity).showBookingDetails(pickupPoint!!, dropOffPoint!!)

    }

    /**
     * Back and close both call goToPreviousPage. The cast throws ClassCastException unless the
     * host is a BusSelectActivity.
     */
    private fun onBackClick(view: View?) {
        (activity as BusSelectActivity).goToPreviousPage()
    }

    private fun onCloseClick(view: View?) {
        (activity as BusSelectActivity).goToPreviousPage()
    }

    /**
     * Reuses the close handler by simulating a click on actionButton.
     */
    private fun onNavigationClick(view: View?) {
        binding.actionButton.performClick()
    }
}
