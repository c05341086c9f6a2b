/*
 * Shows a bus trip's seat map and lets the user pick seats before handing them to the hosting
 * BusSelectActivity. bindRoute stores the route, sets up the toolbar and starts loadSeatMap, which
 * fetches the map by the route's trip code. For each coach, it adds a full-width label and a grid
 * of seat views, built by buildSeatGroup, into one flexbox. Taps reach onSeatSelected, which
 * toggles the tapped seat within the limit checked by canSelectMoreSeats and then refreshes the
 * price bar through updateSummary. The seatViews list and seatMapInfo are the shared state that
 * the book button passes to the activity.
 */
package app.bus

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.valmetec.datvemaybay.AppUtils
import com.valmetec.datvemaybay.R
import com.valmetec.data.model.request.BusSearchRequest
import com.valmetec.data.model.response.BusSeatMapInfo
import com.valmetec.data.model.response.SeatGroups
import com.valmetec.util.AppController
import com.valmetec.view.ui.bus.BusSelectActivity
import com.valmetec.view.ui.seatmap.SeatView
import app.binding.FlightDetailsBinding
import app.binding.TextOnlyBinding
import aircraft.svg.AppUtils as ErrorLogger
import seatmap.SeatIdentifierTitle
import seatmap.SeatOption

class BusSeatMapFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so binding throws if it is read before the
     * view exists or after it is destroyed.
     */
    private var _binding: FlightDetailsBinding? = null
    private val binding get() = _binding!!
    /**
     * Holds the running seat-map request so that a reload or view destruction can cancel it.
     */
    private var disposable: Disposable? = null
    private var busRoute: BusRoute? = null

    private var seatMapInfo: BusSeatMapInfo? = null
    private var seatGroups = arrayListOf<SeatGroups>()
    /**
     * Holds every grid cell of every coach in build order, including cells with no seat data;
     * selection state lives on these views, not in a separate list.
     */
    private var seatViews: ArrayList<SeatView> = arrayListOf()

    private val requireBinding get() = binding


    override fun onDestroyView() {
        // Disposing before the binding is nulled stops a late response from reaching callbacks
        // that read requireBinding, which would then throw.
        disposable?.dispose()
        _binding = null
        super.onDestroyView()
    }

    @SuppressLint("SetTextI18n")
    fun bindRoute(busRoute: BusRoute) {
        // Needs the view to exist, since the toolbar is read through requireBinding. A null
        // company or vehicle type shows up as the text "null" in the subtitle template.
        this.busRoute = busRoute
        val toolBar = requireBinding.toolbar
        toolBar.setNavigationIcon(R.drawable.ic_arrow_back)
        toolBar.title = this.busRoute?.name
        toolBar.subtitle = "${this.busRoute?.company?.name} - ${this.busRoute?.schedules?.vehicleType}"
        toolBar.setNavigationOnClickListener { (activity as BusSelectActivity).goToPreviousPage() }

        loadSeatMap(true)
    }

    @SuppressLint("SetTextI18n")
    private fun loadSeatMap(showLoading: Boolean) {
        val request = BusSearchRequest()
        // With false the call does nothing at all, so no request is made and the old map stays.
        if (!showLoading) {
            return
        }

        disposable?.dispose()
        // The trip code is force-unwrapped, so a route without schedules or a trip code throws
        // here before any request starts.
        disposable = AppController.instance.getApiService().getBusSeatMap(busRoute!!.schedules!!.tripCode!!, request)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                // Runs when the subscription starts, before any result. It clears seats from a
                // previous load and resets the summary to its empty "please choose" state.
                requireBinding.shimmerLayout.startShimmer()
                requireBinding.shimmerLayout.setVisibility(View.VISIBLE)
                seatViews.clear()
                seatGroups.clear()
                requireBinding.fareFlexbox.removeAllViews()
                updateSummary()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.data != null) {
                    // The texts set below reuse unrelated labels: the origin name, the destination
                    // name and the seat limit.
                    seatGroups.addAll(response.data.seatGroups)
                    seatMapInfo = response.data
                    requireBinding.arrivalText.text = busRoute!!.from!!.name
                    requireBinding.noteText.text = busRoute!!.to!!.name
                    requireBinding.departureText.text = "${response.data.maxTotalSeats}"
                    val density = resources.displayMetrics.density
                    for (group in response.data.seatGroups) {
                        // Each coach is guarded on its own, so a bad group is logged and skipped
                        // while later coaches still render. A label or seats already added for
                        // that coach stay in the flexbox.
                        try {
                            val flexAddViewBinding =
                                TextOnlyBinding.inflate(LayoutInflater.from(requireContext()), null, false)
                            flexAddViewBinding.label.text = group.coachName
                            val layoutParams = FlexboxLayout.LayoutParams(
                                FlexboxLayout.LayoutParams.MATCH_PARENT,
                                FlexboxLayout.LayoutParams.MATCH_PARENT
                            ).apply {
                                // A flex basis of 100% puts the coach label on its own line above
                                // that coach's seats.
                                setFlexBasisPercent(1f)
                            }
                            flexAddViewBinding.root.layoutParams = layoutParams
                            requireBinding.fareFlexbox.addView(flexAddViewBinding.root)

                            buildSeatGroup(group)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ErrorLogger.reportError(e)
                        }
                    }
                    requireBinding.shimmerLayout.stopShimmer()
                    requireBinding.shimmerLayout.setVisibility(View.GONE)
                    requireBinding.tagContainer.visibility = View.GONE
                    requireBinding.headerLayout.visibility = View.VISIBLE
                } else {
                    // When data is null, tagContainer is shown and the header stays hidden; the
                    // error callback below does the same.
                    requireBinding.tagContainer.visibility = View.VISIBLE
                    requireBinding.shimmerLayout.stopShimmer()
                    requireBinding.shimmerLayout.setVisibility(View.GONE)
                }
            }) {
                requireBinding.tagContainer.visibility = View.VISIBLE
                requireBinding.shimmerLayout.stopShimmer()
                requireBinding.shimmerLayout.setVisibility(View.GONE)
                it.printStackTrace()
            }
    }

    /**
     * Rebuilds the bottom bar from the seats' own isSelect flags. For example, selected seats "A1"
     * at 100000 and "A2" at 150000 show a price of 250000 and the text "A1, A2".
     */
    private fun updateSummary() {
        try {
            val selectedSeats = seatViews.filter { it.isSelect }
            val totalCharges = selectedSeats.sumOf { it.seatOption!!.seatCharges }
            var seats = ""
            selectedSeats.forEach {
                seats += it.seatOption!!.text + ", "
            }
            seats = seats.removeSuffix(", ")
            // The branch depends on the total, not the count, so seats selected with zero charges
            // together still show the "please choose" placeholder.
            if (totalCharges > 0) {
                requireBinding.headerLayout.findViewById<TextView>(R.id.price).setText(AppUtils.formatPriceVnd(totalCharges))
                requireBinding.headerLayout.findViewById<TextView>(R.id.seats).setText(seats)
            } else {
                requireBinding.headerLayout.findViewById<TextView>(R.id.price).setText(AppUtils.formatPriceVnd(0))
                requireBinding.headerLayout.findViewById<TextView>(R.id.seats).setText("Vui lòng chọn")
                requireBinding.priceText.text = ""
                requireBinding.durationText.text = ""
            }
            (requireBinding.frameContainer.layoutParams as CoordinatorLayout.LayoutParams).let { coordinatorLayout ->
                (coordinatorLayout.behavior as HideBottomViewOnScrollBehavior<View>).slideUp(requireBinding.frameContainer)
            }
        } catch (e: Exception) {
            ErrorLogger.reportError(e)
            e.printStackTrace()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FlightDetailsBinding.inflate(inflater, container, false)
        // Before showing the next step, booking clears any earlier pickup and drop-off choices on
        // the shared seatMapInfo. It then passes the full seatViews list, not only the selected
        // seats.
        requireBinding.headerLayout.findViewById<Button>(R.id.bookNow).setOnClickListener {
            val selectedSeats = seatViews.filter { it.isSelect }
            if (selectedSeats.isNotEmpty()) {
                for (item in seatMapInfo!!.dropOffPoints) {
                    item.selected = false
                }
                for (item in seatMapInfo!!.pickupPoints) {
                    item.selected = false
                }
                (activity as BusSelectActivity).showSeatMap(seatViews, seatMapInfo!!)
            } else {
                Toast.makeText(requireContext(), "Vui lòng chọn chỗ ngồi", Toast.LENGTH_SHORT).show()
            }
        }
        requireBinding.headerLayout.findViewById<Button>(R.id.back).setOnClickListener {
            (activity as BusSelectActivity).goToPreviousPage()
        }
        requireBinding.button.setOnClickListener {
            (activity as BusSelectActivity).goToPreviousPage()
        }
        return binding.root
    }

    /**
     * First shows the tapped seat's details, then walks every seat. Other seats are cleared only
     * when the limit is one. The seat with the tapped id is toggled: deselecting restores its card
     * colour, and selecting needs canSelectMoreSeats.
     */
    fun onSeatSelected(seat: SeatView) {
        if (seat.seatOption != null) {
            requireBinding.priceText.text = seat.seatOption?.text
            requireBinding.durationText.text = AppUtils.formatPriceVnd(seat.seatOption!!.seatCharges)
            requireBinding.titleText.text = seat.seatOption?.rowIdentifier
            requireBinding.subtitleText.text = seat.seatOption?.seatIdentifier!!
        }
        seatViews.forEach {
            // Skips seats with an empty id, which buildSeatGroup never gives, since it always sets
            // an id.
            if (it.seatId != "") {
                if (it.seatId != seat.seatId) {
                    if (seatMapInfo!!.maxTotalSeats == 1) {
                        it.select(false)
                    }
                } else {

                    if (it.isSelect) {
                        // The stored colour has its "#" removed in buildSeatGroup, so it is added
                        // back here; a seat with no colour would give "#", which parseColor
                        // rejects.
                        seat.binding.cardView.setCardBackgroundColor(Color.parseColor("#" + seat.seatOption?.color))
                        seat.isSelect = false
                    } else if (canSelectMoreSeats()) {
                        seat.isSelect = true
                    }
                }
            }
        }
        updateSummary()
    }

    /**
     * Builds a full numRows by numCols grid for one coach and matches each cell to seat data by
     * coach, row and column. Cells with no matching seat are still added, only without seat info.
     */
    fun buildSeatGroup(seatGroup: SeatGroups) {
        val rowCount = seatGroup.numRows!!
        val seatCount = seatGroup.numCols!!

        // For example, 4 columns give 1/4 - 0.005 = 0.245 of the width per seat. Zero columns
        // would divide by zero, but the loop below then skips every row.
        val seatWidthPercentage = 1 / (seatCount + 0.0f) - 0.005f // leave a small margin between seats
        //Add rows
        for (row in 1..rowCount) {
            if (seatCount <= 0) {
                continue
            }
            for (seat in 1..seatCount) {
                val seatNumChar = row
                // Every seat in a row gets the row number as its label.
                val seatView = SeatView(requireContext(), SeatIdentifierTitle(), "${seatNumChar}", seatWidthPercentage, false, true)
                // For example, coach 2, row 3, column 1 gives the id "2-3-1", which must match the
                // key built from the seat data below.
                seatView.seatId = "${seatGroup.coachNum}-${seatNumChar}-$seat"
                seatViews.add(seatView)
                for (item in seatGroup.seats) {
                    if ("${seatGroup.coachNum}-${item.rowNum}-${item.colNum}" == seatView.seatId) {
                        val seatItemView = SeatOption()
                        seatItemView.available = item.isAvailable!!
                        if (seatItemView.available) {
                            // A colour such as "#FF0000" is stored as "FF0000"; unavailable seats
                            // get an empty colour.
                            seatItemView.color = item.seatColor!!.substringAfter("#")
                        } else {
                            seatItemView.color = ""
                        }
                        seatItemView.text = item.seatCode
                        seatItemView.selectionKey = item.seatValue!!
                        // Any missing field here throws, which ends the whole coach in the
                        // caller's try block.
                        seatItemView.seatCharges = item.fare!!
                        seatItemView.seatIdentifier = item.seatGroup!!
                        seatItemView.rowIdentifier = seatGroup.coachName!!
                        seatView.setSeatInfo(seatItemView)
                    }
                }
                requireBinding.fareFlexbox.addView(seatView)
            }
        }
    }

    /**
     * For example, with a limit of 3, two chosen seats allow another and three do not. A null
     * limit or a seat map that has not loaded throws.
     */
    fun canSelectMoreSeats(): Boolean {
        val seatsChosen = seatViews.count { it.isSelect }
        // With one seat allowed, a tap moves the choice: onSeatSelected frees the other seat.
        if (seatsChosen < seatMapInfo!!.maxTotalSeats!! || seatMapInfo!!.maxTotalSeats == 1) {
            return true
        }
        return false
    }

    companion object
}
