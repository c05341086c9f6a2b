/*
 * Shows the add-on catalogue for one flight leg and keeps the chosen add-ons in step with the host
 * SelectAddOnActivity. newInstance stores the flight key, leg flag and passenger count, then
 * schedules loadAddOns. The response handler inflates one row per add-on, and each row's two tap
 * targets call addAddOn and removeAddOn. Each change to selectedAddOns runs updateSummary, which
 * redraws the total and item count and hands the paid items back to the activity. The host
 * activity is cast to SelectAddOnActivity in every button handler and in updateSummary, so the
 * fragment must be hosted there.
 */
package app.booking.ui

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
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
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.valmetec.data.model.AddOnInfo
import com.valmetec.data.model.request.GetAddOnRequest
import com.valmetec.data.model.response.GetAddOnResponse
import com.valmetec.datvemaybay.AppUtils
import com.valmetec.datvemaybay.R
import com.valmetec.util.AppController
import com.valmetec.view.ui.addon.SelectAddOnActivity
import app.binding.AddOnBinding
import app.binding.ContentBinding
import aircraft.svg.AppUtils as ErrorReporter

class AddOnFragment : Fragment() {
    /**
     * Mirrors the data list of the last response whose status was true, replaced as a whole on
     * each such load.
     */
    private val allAddOns: ArrayList<AddOnInfo> = ArrayList()
    private var _binding: ContentBinding? = null
    /**
     * Holds one entry per unit chosen, so repeats encode quantity, and entries are matched by
     * their value field rather than by identity.
     */
    private var selectedAddOns = ArrayList<AddOnInfo>()
    private var roundTrip = false
    /**
     * Multiplied by four in addAddOn to give the per-add-on cap, and defaults to 1 when no
     * argument is given.
     */
    private var passengerCount = 1
    /**
     * Both getters assert non-null, so reading them before onCreateView has inflated the layout
     * throws NullPointerException.
     */
    val bindingChecked: ContentBinding
        get() {
            return _binding!!
        }
    val binding: ContentBinding
        get() {
            return _binding!!
        }

    private var disposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Argument values override whatever the setters stored, and a missing key keeps the
        // current field value as its default.
        arguments?.let { args ->
            roundTrip = args.getBoolean(ARG_ROUND_TRIP, roundTrip)
            passengerCount = args.getInt(ARG_PASSENGER_COUNT, passengerCount)
        }
    }

    override fun onDestroy() {
        // Cancels any request still in flight, so its callbacks cannot reach views once the
        // fragment is gone.
        disposable?.dispose()
        disposable = null
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = ContentBinding.inflate(inflater, container, false)

        // Confirm first passes the full selection, including free items, to the activity and only
        // then calls confirmSelection.
        val confirmButton = binding!!.contentLayout.findViewById<Button>(R.id.confirmButton)
        confirmButton.setOnClickListener { view: View? ->
            (activity as SelectAddOnActivity).updateAddOns(
                selectedAddOns,
                roundTrip
            )
            (activity as SelectAddOnActivity).confirmSelection()
        }
        binding!!.contentLayout.findViewById<Button>(R.id.cancelButton)
            .setOnClickListener { view: View? -> (activity as SelectAddOnActivity).exitScreen() }
        binding!!.actionButton.setOnClickListener { view: View? -> (activity as SelectAddOnActivity).exitScreen() }

        // The selection is reseeded from the activity each time the view is created, and
        // updateSummary then draws it and sends the paid subset back.
        selectedAddOns = (activity as SelectAddOnActivity).collectMealAddOns(roundTrip)
        updateSummary()
        // A fragment restored from saved state is built without newInstance, so no delayed load
        // was scheduled for it, and the catalogue is fetched again from the stored key.
        if (savedInstanceState != null) {
            arguments?.getString(ARG_FLIGHT_KEY)?.let { loadAddOns(it) }
        }
        return bindingChecked!!.getRoot()
    }


    fun loadAddOns(flightKey: String) {
        try {
            val getAddOnRequest = GetAddOnRequest()
            getAddOnRequest.flightKey = flightKey
            // For the return leg, the calling thread waits 500 ms before the request is built.
            if (roundTrip == true) Thread.sleep(500)
            // The request runs on the io scheduler and results are delivered on the main thread;
            // the disposable is kept for onDestroy.
            disposable = AppController.instance.getApiService().getAddOn("VJ", getAddOnRequest)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { d: Disposable? ->
                    onRequestStart(
                        d
                    )
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { getAddOnResponse: GetAddOnResponse? ->
                        onAddOnsLoaded(
                            this,
                            getAddOnResponse
                        )
                    },
                    { e: Throwable? ->
                        onAddOnsError(
                            this,
                            e
                        )
                    }
                )
        } catch (e: Exception) {
            // A failure while building or subscribing is reported and closes the host activity.
            ErrorReporter.reportError(e)
            activity?.finish()
        }
    }

    /**
     * Recomputes the total price and item count from selectedAddOns, for example two units of a
     * 30000 add-on plus one free item give 60000 and "3 Món". Any exception, including a failed
     * cast, is reported and printed rather than thrown.
     */
    fun updateSummary() {
        try {
            var addonsDetail = ""
            // Only items with a positive price go into this list, and only this list is sent to
            // the activity at the end.
            val paidAddOns = selectedAddOns.filter { add: AddOnInfo -> add.price > 0 }.toMutableList()
            val price = selectedAddOns.stream()
                .mapToInt { s: AddOnInfo -> s.price }
                .sum()
            val count = selectedAddOns.size
            // Each distinct paid item adds a "name x quantity" line, with the quantity counted by
            // value across the whole selection, free entries included.
            for (add in paidAddOns.distinct()) {
                val addName = add.text
                val quantity = selectedAddOns.stream()
                    .filter { addOn: AddOnInfo -> addOn.value == add.value }
                    .count().toInt()
                addonsDetail += addName + " x " + quantity + "\n"
            }
            addonsDetail = addonsDetail.removeSuffix("\n")
            val countDisplay = count.toString() + " Món"
            // A zero total, whether nothing is chosen or only free items are chosen, shows 0 and
            // the prompt text instead of the count.
            if (price > 0) {
                binding!!.contentLayout.findViewById<TextView>(R.id.summary).setText(
                    AppUtils.formatPriceVnd(price)
                )
                binding!!.contentLayout.findViewById<TextView>(R.id.quantity).setText(
                    countDisplay
                )
            } else {
                binding!!.contentLayout.findViewById<TextView>(R.id.summary)
                    .setText(AppUtils.formatPriceVnd(0))
                binding!!.contentLayout.findViewById<TextView>(R.id.quantity)
                    .setText("Vui lòng chọn")
            }

            // Forces the bottom frame back into view after each change; the cast requires
            // frameRoot's layout behavior to be HideBottomViewOnScrollBehavior.
            val behavior =
                (binding!!.frameRoot.getLayoutParams() as CoordinatorLayout.LayoutParams).behavior
            (behavior as HideBottomViewOnScrollBehavior<View>).slideUp(binding!!.frameRoot)

            (this.activity as SelectAddOnActivity).updateAddOns(
                ArrayList(paidAddOns),
                roundTrip
            )
        } catch (e: Exception) {
            ErrorReporter.reportError(e)
            e.printStackTrace()
        }
    }

    private fun onRequestStart(disposable: Disposable?) {
    }

    fun setRoundTrip(roundTrip: Boolean) {
        this.roundTrip = roundTrip
    }

    fun setPassengerCount(passengerCount: Int) {
        this.passengerCount = passengerCount
    }

    /**
     * Adds one unit unless the cap is reached: with 2 passengers the cap is 8, so a ninth tap
     * changes nothing and returns 8. The return value is the count after the call.
     */
    fun addAddOn(addOn: AddOnInfo): Int {
        val count = selectedAddOns.stream()
            .filter { add: AddOnInfo -> add.value == addOn.value }
            .count().toInt()
        // At most four of each add-on per passenger
        if (count < passengerCount * 4) {
            selectedAddOns.add(addOn)
            updateSummary()
        }
        return selectedAddOns.stream()
            .filter { add: AddOnInfo -> add.value == addOn.value }
            .count().toInt()
    }

    /**
     * Removes only the first entry with a matching value, leaves the list unchanged when none
     * matches, and returns the count left, for example 0.
     */
    fun removeAddOn(addOn: AddOnInfo): Int {
        val found = selectedAddOns.firstOrNull { add: AddOnInfo -> add.value == addOn.value }
        for (index in 0 until selectedAddOns.size) {
            if (selectedAddOns[index].value == addOn.value) {
                selectedAddOns.removeAt(index)
                break
            }
        }
        updateSummary()
        return selectedAddOns.stream()
            .filter { addon: AddOnInfo -> addon.value == addOn.value }
            .count().toInt()
    }

    companion object {
        private const val ARG_FLIGHT_KEY = "flight_key"
        private const val ARG_ROUND_TRIP = "round_trip"
        private const val ARG_PASSENGER_COUNT = "passenger_count"
        
        /**
         * The leg flag and passenger count are both stored in the arguments and set directly, so
         * they hold before onCreate reads them back.
         */
        fun newInstance(flightK: String, roundTrip: Boolean, takePassenger: Int): AddOnFragment {
            val addOnFragment: AddOnFragment = AddOnFragment()
            val args = Bundle()
            args.putString(ARG_FLIGHT_KEY, flightK)
            args.putBoolean(ARG_ROUND_TRIP, roundTrip)
            args.putInt(ARG_PASSENGER_COUNT, takePassenger)
            addOnFragment.arguments = args
            addOnFragment.setRoundTrip(roundTrip)
            // The catalogue load runs one second later on the main looper, on this instance.
            Handler(Looper.getMainLooper()).postDelayed({
                addOnFragment.loadAddOns(
                    flightK
                )
            }, 1000)
            addOnFragment.setPassengerCount(takePassenger)
            return addOnFragment
        }

    }


    private fun onAddOnsLoaded(
        addOnFragment: AddOnFragment,
        getAddOnResponse: GetAddOnResponse?
    ) {
        try {
            // A null response or null data throws here, and the exception is caught and reported
            // below.
            if (getAddOnResponse!!.status == true) {
                allAddOns.clear()
                allAddOns.addAll(getAddOnResponse.data!!)

                for (add_on in getAddOnResponse.data!!) {
                    val addOnBinding =
                        AddOnBinding.inflate(
                            LayoutInflater.from(addOnFragment.requireContext()),
                            null,
                            false
                        )

                    addOnBinding.setAddOn(add_on)
                    // Each row's starting quantity comes from the current selection, so add-ons
                    // seeded from the activity show their counts.
                    val qty = selectedAddOns.stream()
                        .filter { add: AddOnInfo -> add.value == add_on.value }
                        .count().toInt()
                    addOnBinding.setQuantity(qty)
                    // The row shows the count returned by addAddOn or removeAddOn, so a tap
                    // refused at the cap leaves the displayed number unchanged.
                    addOnBinding.childContainer.setOnClickListener { v: View? ->
                        addOnBinding.setQuantity(
                            addAddOn(add_on)
                        )
                    }
                    addOnBinding.adultContainer.setOnClickListener { v: View? ->
                        addOnBinding.setQuantity(
                            removeAddOn(add_on)
                        )
                    }
                    binding!!.addOnContainer.addView(addOnBinding.getRoot())
                }

                // On success the shimmer and listLayout are hidden and the content becomes
                // visible.
                binding!!.shimmerLayout.stopShimmer()
                binding!!.shimmerLayout.setVisibility(View.GONE)
                binding!!.listLayout.setVisibility(View.GONE)
                binding!!.contentLayout.setVisibility(View.VISIBLE)
            } else {
                // A status other than true shows listLayout in place of the content.
                binding!!.listLayout.setVisibility(View.VISIBLE)
                binding!!.shimmerLayout.stopShimmer()
                binding!!.shimmerLayout.setVisibility(View.GONE)
            }
        } catch (e: Exception) {
            ErrorReporter.reportError(e)
        }
    }

    /**
     * Shows the same state as a response whose status is not true.
     */
    private fun onAddOnsError(addOnFragment: AddOnFragment, e: Throwable?) {
        binding!!.listLayout.setVisibility(View.VISIBLE)
        binding!!.shimmerLayout.stopShimmer()
        binding!!.shimmerLayout.setVisibility(View.GONE)
        e!!.printStackTrace()
    }
}
