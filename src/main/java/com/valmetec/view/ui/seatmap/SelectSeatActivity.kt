/*
 * Lets the user pick seats for each passenger of a BookingV2 passed in through the intent.
 * SeatMapPagerAdapter supplies one SeatMapFragment tab per leg. Fragments read the current choices
 * through getPaxSeatStr and push new ones through applySeats. applySeats writes each chosen
 * SeatView into the passengers' SEAT add-ons for the outbound or return leg. SeatView finds its
 * fragment through getFragment. Leaving through the up button or the home item returns the updated
 * passenger list as the result.
 */
package com.valmetec.view.ui.seatmap

import aircraft.svg.AppUtils
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.ActionBar
import app.binding.TabsBinding2
import app.booking.ui2.FlightBookingViewModel
import com.valmetec.datvemaybay.R
import com.valmetec.data.model.AddOnInfo
import com.valmetec.data.model.AddOnType
import com.valmetec.data.model.Booking
import com.valmetec.data.model.BookingV2
import com.valmetec.data.model.Passenger
import com.valmetec.data.model.PaxInfoList
import com.valmetec.view.ui.BaseActivityKt
import com.valmetec.view.ui.RewardActivity
import androidx.core.content.ContextCompat
import q.rorbin.badgeview.QBadgeView
import seatmap.SeatMapFragment
import seatmap.SeatMapPagerAdapter

class SelectSeatActivity : BaseActivityKt<TabsBinding2>() {

    override val layoutId: Int
        get() = R.layout.activity_seat
    lateinit var viewModel: FlightBookingViewModel

    internal lateinit var adapter : SeatMapPagerAdapter
    lateinit var booking : BookingV2

    /**
     * The last list applied for each leg; order matters, because assignSeats gives the seat at
     * position i to passenger i.
     */
    var outboundSeats : ArrayList<SeatView> = ArrayList()
    var returnSeats : ArrayList<SeatView> = ArrayList()
    /**
     * Adults plus children for flight bookings; other booking types keep 1.
     */
    var paxCount = 1

    override fun onNetworkEvent(errorType: AppUtils.ErrorType) {
        // Only internet events update the view model, and only after it has been assigned.
        if(errorType == AppUtils.ErrorType.INTERNET && ::viewModel.isInitialized){
            viewModel.setInternetConnected(isInternetConnected)
        }
    }

    /**
     * Walks adults and then children as one sequence, with mIndex as the passenger position and
     * sIndex as the next unused seat. Both advance together, so passenger i gets seats[i]. Once
     * mIndex reaches seats.size, each later passenger's SEAT add-on for that leg is replaced with
     * an empty list. Example: two adults, one child and two seats give seats[0] and seats[1] to
     * the adults and clear the child's seat. A seat without a SeatOption throws at the !! access.
     */
    fun assignSeats(paxInfo: PaxInfoList, seats: ArrayList<SeatView>, isReturn: Boolean) : PaxInfoList {
        // Update seat info into passengers
        var mIndex = 0
        var sIndex = 0

        for (pax in paxInfo.adult){
            if(mIndex == sIndex && sIndex < seats.size){
                val seatView = seats.get(sIndex)
                val addOn = AddOnInfo()
                addOn.price = seatView.seatOption!!.seatCharges
                // The label is the row identifier followed by the seat identifier, so row 12 and
                // seat A give 12A.
                addOn.text = seatView.seatOption!!.rowIdentifier + seatView.seatOption!!.seatIdentifier
                addOn.value = seatView.seatOption!!.selectionKey

                val addOns = ArrayList<AddOnInfo>()
                addOns.add(addOn)
                pax.updateAddOn(AddOnType.SEAT, addOns, isReturn)
                sIndex++
            }else if(mIndex >= seats.size){
                pax.updateAddOn(AddOnType.SEAT, ArrayList(), isReturn)
            }
            mIndex++
        }

        for (pax in paxInfo.child){
            if(mIndex == sIndex && sIndex < seats.size){
                val seatView = seats.get(sIndex)
                val addOn = AddOnInfo()
                addOn.price = seatView.seatOption!!.seatCharges
                addOn.text = seatView.seatOption!!.rowIdentifier + seatView.seatOption!!.seatIdentifier
                addOn.value = seatView.seatOption!!.selectionKey

                val addOns = ArrayList<AddOnInfo>()
                addOns.add(addOn)
                pax.updateAddOn(AddOnType.SEAT, addOns, isReturn)
                sIndex++
            }else if(mIndex >= seats.size){
                pax.updateAddOn(AddOnType.SEAT, ArrayList(), isReturn)
            }
            mIndex++
        }

        return paxInfo
    }

    fun cancel() {
        finish()
    }

    /**
     * Sends pax_info back under bookingDetail with RESULT_OK; this is how applied seats reach the
     * caller.
     */
    fun returnBookingResult() {
        val resultIntent = Intent()
        resultIntent.putExtra("bookingDetail", booking.pax_info)
        setResult(RESULT_OK, resultIntent)

        finish()
    }
    
    fun navigateUp(): Boolean {
        returnBookingResult()
        return true
    }

    /**
     * Picks by position in the fragment manager's list, with index 0 as the outbound map and index
     * 1 as the return map. A return lookup therefore needs two added fragments.
     */
    fun getFragment(isReturn : Boolean) : SeatMapFragment {
        if(isReturn) {
            return supportFragmentManager.fragments.get(1) as SeatMapFragment
        }
        return supportFragmentManager.fragments.get(0) as SeatMapFragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        toolbar.setTitle("Chọn ghế ngồi")
        toolbar.setNavigationIcon(R.drawable.ic_back)
        val ab: ActionBar = supportActionBar!!
        ab.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { navigateUp() }

        // The launching intent must carry a BookingV2 under bookingDetail; anything else fails the
        // cast.
        booking  = intent.getSerializableExtra("bookingDetail") as BookingV2
        if (booking.type == Booking.BookingType.FLIGHT) {
            paxCount = booking.adult + booking.child
        }
        binding.setLifecycleOwner(this)
        adapter = SeatMapPagerAdapter(supportFragmentManager, booking)
        binding.viewPager.setAdapter(adapter)
        binding.tabs.setupWithViewPager(binding.viewPager)

        // Runs once here; the strings are only appended to and never cleared, so a second call
        // would repeat every seat.
        buildSeatStrings()

        setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false)
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.transparent_complete))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_home, menu)


        try {
            val activity = this
            // Binds a badge showing an exclamation mark to the reward points item 1000 ms after
            // the menu is inflated.
            Handler(Looper.getMainLooper()).postDelayed({
                val target = activity.findViewById<View>(R.id.rewardPoints)
                QBadgeView(activity.applicationContext).setGravityOffset(0.toFloat(), 0.toFloat(), true).bindTarget(target).setBadgeText("!")
                    .setOnDragStateChangedListener { _, _, _ -> }
            }, 1000)
        } catch (ignored: java.lang.Exception) {

        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Unknown items finish without setting a result, so chosen seats are not
            // returned.
            android.R.id.home -> return navigateUp()
            R.id.rewardPoints -> {
                startActivity(Intent(this, RewardActivity::class.java))
                return true
            }
            else -> {
                finish()
            }
        }

        // Reached only from the else branch, after finish().
        return false
    }

    override fun onResume() {

        super.onResume()
    }

    var paxSeatStr = ""
    var returnSeatStr = ""
    /**
     * Joins every SEAT add-on label with a dash before each one, adults first and then children,
     * so seats 12A and 12B give -12A-12B. Outbound labels come from addOn and return labels from
     * addOnReturn.
     */
    fun buildSeatStrings () {
        for(pax in booking.pax_info.adult){
            for (addOn in pax.addOn.filter { it.type == AddOnType.SEAT }) {
                paxSeatStr += "-"+addOn.text
            }
            for (addOn in pax.addOnReturn.filter { it.type == AddOnType.SEAT }) {
                returnSeatStr += "-"+addOn.text
            }
        }

        for(pax in booking.pax_info.child){
            for (addOn in pax.addOn.filter { it.type == AddOnType.SEAT }) {
                paxSeatStr += "-"+addOn.text
            }
            for (addOn in pax.addOnReturn.filter { it.type == AddOnType.SEAT }) {
                returnSeatStr += "-"+addOn.text
            }
        }
    }

    fun getPaxSeatStr(isReturn: Boolean) : String {
        AppUtils.logEvent("getPaxSeatStr", paxSeatStr.toString())

        if(isReturn){
            return returnSeatStr
        }else{
            return paxSeatStr
        }
    }

    /**
     * The list is stored before assignSeats runs, so it is kept even if assigning throws. A
     * failure is printed and reported, and pax_info is then not reassigned.
     */
    fun applySeats (list: ArrayList<SeatView>, isReturn: Boolean) {
        try {
            if (isReturn) {
                returnSeats = list
                booking.pax_info = assignSeats(booking.pax_info, returnSeats, true)
            } else {
                outboundSeats = list
                booking.pax_info = assignSeats(booking.pax_info, outboundSeats, false)
            }
        }catch (e: Exception) {
            e.printStackTrace()
            AppUtils.reportError(e)
        }
    }
}
