/*
 * Shows one flight leg's seat map inside SelectSeatActivity: it fetches the map with RxJava,
 * inflates legend cards and a grid of SeatView cells into flexbox layouts, and reports selections
 * back to the activity. createInstance stores the arguments and posts loadSeatMap one second later
 * on the main looper, while onCreateView reloads only when restoring saved state. Cells are keyed
 * by "row-label" strings, which applySeatOptions matches to each option to attach seat data. Taps
 * flow through onSeatSelected, canSelectMoreSeats and updateSummary, which totals the charges and
 * hands the selected views to the activity.
 */
package seatmap

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import app.binding.CardItemBinding
import app.binding.ShimmerListBinding
import app.binding.TextOnlyBinding
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.valmetec.data.model.request.GetSeatMap
import com.valmetec.datvemaybay.AppUtils
import com.valmetec.datvemaybay.R
import com.valmetec.util.AppController
import com.valmetec.view.ui.seatmap.SeatView
import com.valmetec.view.ui.seatmap.SelectSeatActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import aircraft.svg.AppUtils as ErrorReporter

class SeatMapFragment : Fragment() {
    /**
     * Set in onCreateView; requireBinding and binding2 both unwrap it with !!, so they throw while
     * it is still null.
     */
    var binding: ShimmerListBinding? = null
    private val requireBinding get() = binding!!
    private val binding2 get() = binding!!
    /**
     * Held so onDestroyView can dispose the pending request.
     */
    var seatSubscription: Disposable? = null
    /**
     * Replaced with the groups of each successful response, cleared first so repeated loads don't
     * duplicate them.
     */
    private var seatGroups = ArrayList<SeatGroup>()
    /**
     * Every cell made by createSeatViews, in creation order across all groups; applySeatOptions
     * relies on that order to reach the cell just before a seat.
     */
    private val seatViews = ArrayList<SeatView>()
    /**
     * Next row number to draw; it persists across groups, so each group continues numbering after
     * the rows earlier groups already drew.
     */
    private var rowCounter = 1
    private var isReturnLeg = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The stored flag wins, and the current field value is kept only when the argument is
        // absent.
        arguments?.let { args -> isReturnLeg = args.getBoolean(ARG_RETURN_LEG, isReturnLeg) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ShimmerListBinding.inflate(inflater, container, false)
        // All three buttons cast the host to SelectSeatActivity, so any other host activity throws
        // ClassCastException on tap.
        binding2.headerLayout.findViewById<Button>(R.id.backButton).setOnClickListener { (activity as SelectSeatActivity).navigateUp() }
        binding2.headerLayout.findViewById<Button>(R.id.cancelButton).setOnClickListener { (activity as SelectSeatActivity).cancel() }
        binding2.actionButton.setOnClickListener { (activity as SelectSeatActivity).cancel() }
        // On recreation no delayed load was posted for this instance, so the map is requested
        // here; the !! calls require both string arguments to be present.
        if (savedInstanceState != null) {
            arguments?.let { args -> loadSeatMap(args.getString(ARG_PROVIDER)!!, args.getString(ARG_FLIGHT_KEY)!!) }
        }
        return requireBinding.root
    }

    override fun onDestroyView() {
        // Disposing stops the pending callbacks from writing into the binding of a destroyed view.
        seatSubscription?.dispose()
        super.onDestroyView()
    }

    companion object {
        private const val ARG_PROVIDER = "provider"
        private const val ARG_FLIGHT_KEY = "flight_key"
        private const val ARG_RETURN_LEG = "return_leg"

        fun createInstance(provider: String, flightKey: String, returnLeg: Boolean): SeatMapFragment {
            val fragment = SeatMapFragment()
            // Arguments carry all three values so recreation can restore them; isReturnLeg is also
            // set directly because the posted load reads it.
            fragment.arguments = Bundle().apply { putString(ARG_PROVIDER, provider); putString(ARG_FLIGHT_KEY, flightKey); putBoolean(ARG_RETURN_LEG, returnLeg) }
            fragment.isReturnLeg = returnLeg
            // The posted load captures this instance and expects its view to exist after one
            // second, since the success path dereferences the binding.
            Handler(Looper.getMainLooper()).postDelayed({ fragment.loadSeatMap(provider, flightKey) }, 1000)
            return fragment
        }
    }

    private fun loadSeatMap(provider: String, flightKey: String) {
        val seatMapRequest = GetSeatMap()
        seatMapRequest.flightKey = flightKey
        // For the return leg the calling thread, the main thread on both paths here, blocks for
        // 500 ms before subscribing.
        if (isReturnLeg) Thread.sleep(500)
        // The request runs on the io scheduler and results arrive on the main thread; only status
        // == true counts as success, so false or null shows tagsLayout just as an error does.
        seatSubscription = AppController.instance.getApiService()
                .getSeatMap(provider, seatMapRequest)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { seatResponse ->
                            if (seatResponse.status == true) {
                                seatGroups.clear()
                                seatResponse.data!!.seatGroups.let {
                                    seatGroups.addAll(it)
                                }
                                // A key "ABCDEF" fills the header with "ABC" and the footer with
                                // "DEF"; a key shorter than six characters makes substring throw.
                                binding2.headerTextView.text = flightKey.substring(0, 3)
                                binding2.footerView.text = flightKey.substring(3, 6)
                                binding2.titleView.text = seatResponse.data!!.airCraft

                                // Each legend entry becomes a card at half width, so two fit per
                                // flex line; the per-entry try keeps one bad color from stopping
                                // the rest.
                                for (it in seatResponse.data!!.seatType) {
                                    try {
                                        val dialogSeatLegendCardBinding = CardItemBinding.inflate(LayoutInflater.from(requireContext()), null, false)
                                        dialogSeatLegendCardBinding.titleText.text = it.text
                                        // A color "A9A9A9" becomes "#A9A9A9"; a malformed value
                                        // makes parseColor throw into the catch below.
                                        dialogSeatLegendCardBinding.cardView.setCardBackgroundColor(Color.parseColor("#${it.color}"))
                                        val flexParams = FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.MATCH_PARENT, FlexboxLayout.LayoutParams.MATCH_PARENT).apply {
                                            flexBasisPercent = 0.5f
                                        }

                                        dialogSeatLegendCardBinding.root.layoutParams = flexParams
                                        binding2.secondFlexLayout.addView(dialogSeatLegendCardBinding.root)
                                    } catch (ex: Exception) {
                                        ex.printStackTrace()
                                        ErrorReporter.reportError(ex)
                                    }
                                }
                                // Each group adds a full-width title, then its rows of cells;
                                // createSeatViews must run before applySeatOptions because
                                // matching only finds cells already in seatViews.
                                for (it in seatResponse.data!!.seatGroups) {
                                    try {
                                        val seatGroupTitleBinding = TextOnlyBinding.inflate(LayoutInflater.from(requireContext()), null, false)
                                        seatGroupTitleBinding.label.text = it.title
                                        val flexParams = FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.MATCH_PARENT, FlexboxLayout.LayoutParams.MATCH_PARENT).apply {
                                            flexBasisPercent = 1f
                                        }
                                        seatGroupTitleBinding.root.layoutParams = flexParams
                                        binding2.firstFlexLayout.addView(seatGroupTitleBinding.root)
                                        createSeatViews(it.seatOptions, seatResponse.data!!.seatIdentifierTitles)
                                        applySeatOptions(it)
                                    } catch (ex: Exception) {
                                        ex.printStackTrace()
                                        ErrorReporter.reportError(ex)
                                    }

                                }
                                // The loading shimmer and the tags view are hidden, and the header
                                // is shown, only after both loops finish.
                                binding2.shimmerLayout.stopShimmer()
                                binding2.shimmerLayout.visibility = View.GONE
                                binding2.tagsLayout.visibility = View.GONE
                                binding2.headerLayout.visibility = View.VISIBLE
                            } else {
                                // A failed status and the error callback below end in the same
                                // view state: the tags view shown and the shimmer stopped and
                                // hidden.
                                binding2.tagsLayout.visibility = View.VISIBLE
                                binding2.shimmerLayout.stopShimmer()
                                binding2.shimmerLayout.visibility = View.GONE
                            }

                        },
                        {
                            binding2.tagsLayout.visibility = View.VISIBLE
                            binding2.shimmerLayout.stopShimmer()
                            binding2.shimmerLayout.visibility = View.GONE
                            it.printStackTrace()
                        }
                )
    }

    /**
     * For each option, every cell is scanned for seatId "rowIndex-seatIdentifier" (row 12 with
     * seat "C" gives "12-C"), which matches the key createSeatViews builds from the row counter
     * and label value.
     */
    private fun applySeatOptions(seatGroup: SeatGroup) {
        // Seats already held by passengers come from the activity for this leg and drive the
        // pre-selection below.
        val paxSeatStr = (activity as SelectSeatActivity).getPaxSeatStr(isReturnLeg)
        seatGroup.seatOptions.forEach { option ->
            val seatKey = "${option.rowIndex}-${option.seatIdentifier}"
            seatViews.forEachIndexed { index, seatView ->
                if (seatView.seatId == seatKey) {
                    seatView.setSeatInfo(option)
                    // The index > 0 guard avoids reading position -1; a preceding cell flagged
                    // isIndex shows the row label.
                    if (index > 0 && seatViews[index - 1].isIndex) {
                        seatViews[index - 1].binding.messageText.text = option.rowIdentifier
                    }
                    // This is a substring test, so "-12C" anywhere in the passenger string
                    // pre-selects seat 12C.
                    if (paxSeatStr.contains("-" + option.rowIdentifier + option.seatIdentifier)) {
                        seatView.select(true)
                    }
                }
            }
        }
    }

    /**
     * Builds the summary from all selected cells, pushes it into the header, slides the content
     * frame into view and passes a copy of the selection to the activity; any exception, including
     * a failed cast, is reported and skips the rest.
     */
    fun updateSummary() {
        try {
            val selectedItems = seatViews.filter { it.isSelect }
            // The !! requires every selected cell to carry a seat option.
            val totalCharges = selectedItems.sumOf { it.seatOption!!.seatCharges }
            var seatSummary = ""
            // Selections 12A and 12B build "12A, 12B, ", which removeSuffix trims to "12A, 12B".
            selectedItems.forEach { seatSummary += "${it.seatOption!!.rowIdentifier}${it.seatOption!!.seatIdentifier}, " }
            seatSummary = seatSummary.removeSuffix(", ")
            // When the total is zero, even with free seats selected, the header shows a zero price
            // and fixed prompt text, and the single-seat texts are cleared.
            if (totalCharges > 0) {
                binding2.headerLayout.findViewById<TextView>(R.id.priceText).text = AppUtils.formatPriceVnd(totalCharges)
                binding2.headerLayout.findViewById<TextView>(R.id.dateText).text = seatSummary
            } else {
                binding2.headerLayout.findViewById<TextView>(R.id.priceText).text = AppUtils.formatPriceVnd(0)
                binding2.headerLayout.findViewById<TextView>(R.id.dateText).text = "Vui lòng chọn"
                binding2.summaryView.text = ""
                binding2.emptyView.text = ""
            }
            val params = binding2.contentFrame.layoutParams as CoordinatorLayout.LayoutParams
            (params.behavior as HideBottomViewOnScrollBehavior).slideUp(binding2.contentFrame)
            (activity as SelectSeatActivity).applySeats(ArrayList(selectedItems), isReturnLeg)
        } catch (ex: Exception) {
            ErrorReporter.reportError(ex)
            ex.printStackTrace()
        }
    }

    /**
     * Appends cells for rows rowCounter through the group's highest rowIndex, one per column
     * label; a group whose highest row was already drawn adds nothing.
     */
    private fun createSeatViews(seatOptions: ArrayList<SeatOption>, seatIdentifierTitles: ArrayList<SeatIdentifierTitle>) {
        // maxOf throws on an empty option list, which the caller's try catches, skipping that
        // group's options.
        val maxRowIndex = seatOptions.maxOf { it.rowIndex }
        // Width fraction per cell: four labels give 0.25, and the 0.005 taken off below leaves
        // 0.245; with no labels the value is infinite, but no cell is built.
        val mul = 1.0f / (seatIdentifierTitles.size.toFloat() + 0.0f)
        for (row in rowCounter..maxRowIndex) {
            if (seatIdentifierTitles.size > 0) {
                // col equals the loop row because rowCounter advances once per pass while labels
                // exist.
                val col = rowCounter
                seatIdentifierTitles.forEach { seatIdentifierTitle ->
                    val seatView = SeatView(requireContext(), seatIdentifierTitle, col.toString(), mul - 0.005f, isReturnLeg, false)
                    // Row 7 with label value "A" gives key "7-A".
                    seatView.seatId = "${col}-${seatIdentifierTitle.value}"
                    seatViews.add(seatView)
                    binding2.firstFlexLayout.addView(seatView)
                }
                rowCounter++
            }
        }
    }

    /**
     * Returns false only when at least paxCount seats are selected and paxCount isn't 1; with one
     * passenger, selection replaces the previous seat instead, so it stays true.
     */
    fun canSelectMoreSeats(): Boolean =
            !(seatViews.count { it.isSelect } >= (activity as SelectSeatActivity).paxCount && (activity as SelectSeatActivity).paxCount != 1)

    /**
     * Shows the tapped seat's label and price, clears other cells for a single passenger, toggles
     * the tapped cell within the seat limit, then refreshes the summary.
     */
    fun onSeatSelected(seat: SeatView) {
        if (seat.seatOption != null) {
            binding2.summaryView.text =
                    "${seat.seatOption?.rowIdentifier}${seat.seatOption?.seatIdentifier}"
            binding2.emptyView.text =
                    AppUtils.formatPriceVnd(seat.seatOption!!.seatCharges)
        }
        // Cells with an empty seatId are skipped.
        seatViews.forEach {
            if (it.seatId != "") {
                if (it.seatId != seat.seatId) {
                    if ((activity as SelectSeatActivity).paxCount == 1) {
                        it.select(false)
                    }
                } else {
                    if (it.isSelect) {
                        // Deselecting restores the option's own color, prefixed with "#".
                        seat.binding.cardView.setCardBackgroundColor(Color.parseColor("#${seat.seatOption?.color}"))
                        seat.isSelect = false
                    } else if (canSelectMoreSeats()) {
                        seat.isSelect = true
                    }
                }
            }
        }
        // Runs after every tap, even when nothing changed, so the activity always receives the
        // current selection.
        updateSummary()
    }
}
