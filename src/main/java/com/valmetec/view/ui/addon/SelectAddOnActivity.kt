/*
 * Lets the user pick hot-meal add-ons for a booking shown in tabs, then hands the edited passenger
 * list back to the caller. onCreate reads a BookingV2 from the "bookingDetail" intent extra and
 * gives that same booking to a BookingPagerAdapter, which backs the ViewPager and its tabs.
 * collectMealAddOns reads MEAL add-ons out of the booking's passengers, and updateAddOns writes a
 * new outbound or return list back through applyAddOnsToPax. confirmSelection returns
 * booking.pax_info as the result and closes the screen, so updates must be made before it is
 * called to be included.
 */
package com.valmetec.view.ui.addon

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import aircraft.svg.AppUtils
import app.binding.TabbedScreenBinding
import app.booking.ui.BookingPagerAdapter
import app.booking.ui2.FlightBookingViewModel
import com.valmetec.data.model.AddOnInfo
import com.valmetec.data.model.AddOnType
import com.valmetec.data.model.Booking
import com.valmetec.data.model.BookingV2
import com.valmetec.data.model.Passenger
import com.valmetec.data.model.PaxInfoList
import com.valmetec.datvemaybay.R
import com.valmetec.view.ui.BaseActivityKt
import com.valmetec.view.ui.RewardActivity
import q.rorbin.badgeview.Badge
import q.rorbin.badgeview.QBadgeView

class SelectAddOnActivity : BaseActivityKt<TabbedScreenBinding>() {

    /**
     * Stays 1 unless onCreate finds a FLIGHT booking.
     */
    var passengerCount = 1
    var selectedCode = ""
    var selectedName = ""

    // params chung
    lateinit var booking: BookingV2

    /**
     * Not assigned in this class, so onNetworkEvent checks isInitialized first, because reading an
     * unset lateinit throws.
     */
    lateinit var viewModel: FlightBookingViewModel

    lateinit var adapter: BookingPagerAdapter

    /**
     * The last list passed to updateAddOns for each leg; both start empty.
     */
    var outboundAddOns = arrayListOf<AddOnInfo>()
    var returnAddOns = arrayListOf<AddOnInfo>()

    override val layoutId: Int get() {
        return R.layout.tabbed_screen
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        toolbar.setTitle("Chọn suất ăn nóng")
        toolbar.setNavigationIcon(R.drawable.ic_back_bar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // get data
        booking = intent.getSerializableExtra("bookingDetail") as BookingV2

        // For a FLIGHT booking with 2 adults and 1 child, passengerCount becomes 3; infants are
        // not counted.
        if (booking.type == Booking.BookingType.FLIGHT) {
            passengerCount = booking.adult + booking.child
        }

        binding.setLifecycleOwner(this)

        adapter = BookingPagerAdapter(supportFragmentManager, booking)
        binding.viewPager.adapter = adapter
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.bg_gradient2)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_select_addon, menu)

        try {
            // The badge is added one second later on the main looper so that the menu_info view
            // looked up by showMealBadge has been laid out; the try block covers only creating and
            // posting the task, not the delayed call itself.
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                showMealBadge(this)
            }, 1000)
        } catch (e: Exception) {
        }

        return true
    }


    /**
     * Home and any other item close the screen and return false; only menu_info returns true,
     * after opening RewardActivity.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
            R.id.menu_info -> {
                startActivity(Intent(this, RewardActivity::class.java))
                return true
            }
            else -> {
                finish()
            }
        }
        return false
    }

    /**
     * Always returns true once the result has been set and finish has been requested.
     */
    fun confirmSelection(): Boolean {
        returnBookingResult()
        return true
    }

    override fun onResume() {
        super.onResume()
    }



    override fun onNetworkEvent(type: AppUtils.ErrorType) {
        // Only INTERNET errors are forwarded, and only when a view model has been set.
        if (type == AppUtils.ErrorType.INTERNET && this::viewModel.isInitialized) {
            viewModel.setInternetConnected(isInternetConnected)
        }
    }


    /**
     * Walks adults first and then children in list order, reading addOn for the outbound leg or
     * addOnReturn for the return leg and keeping only MEAL entries. For example, an adult holding
     * a meal and a bag plus a child holding a meal gives a list of two meals; with no passengers
     * the list is empty.
     */
    fun collectMealAddOns(isReturn: Boolean): ArrayList<AddOnInfo> {
        val addOns = arrayListOf<AddOnInfo>()

        booking.pax_info.adult.forEach {
            if (!isReturn) {
                it.addOn.forEach { addon ->
                    if (addon.type == AddOnType.MEAL) {
                        addOns.add(addon)
                    }
                }
            } else {
                it.addOnReturn.forEach { addon ->
                    if (addon.type == AddOnType.MEAL) {
                        addOns.add(addon)
                    }
                }
            }
        }

        booking.pax_info.child.forEach {
            if (!isReturn) {
                it.addOn.forEach { addon ->
                    if (addon.type == AddOnType.MEAL) {
                        addOns.add(addon)
                    }
                }
            } else {
                it.addOnReturn.forEach { addon ->
                    if (addon.type == AddOnType.MEAL) {
                        addOns.add(addon)
                    }
                }
            }
        }

        return addOns
    }

    fun returnBookingResult() {
        val intent = Intent()
        // The result uses the same "bookingDetail" key the screen read, but it holds only the
        // PaxInfoList rather than the whole BookingV2.
        intent.putExtra("bookingDetail",  booking.pax_info)
        setResult(RESULT_OK, intent)
        finish()
    }

    fun exitScreen() {
        finish()
    }


    /**
     * The leg's list field is replaced before pax_info is rewritten, so it holds the new list even
     * if the pax update is reported as failed.
     */
    fun updateAddOns(addOns: ArrayList<AddOnInfo>, isReturn: Boolean) {

        try {
            if (isReturn) {
                returnAddOns = addOns
                booking.pax_info = applyAddOnsToPax(booking.pax_info, addOns, true)
            } else {
                outboundAddOns = addOns
                booking.pax_info = applyAddOnsToPax(booking.pax_info, addOns, false)
            }

        } catch (e: Exception) {
            e.printStackTrace()
            AppUtils.reportError(e)
        }

    }

    /**
     * Only the first adult is updated, through updateAddOn with type MEAL. An empty adult list
     * makes the index throw, which is reported here, and the same unchanged PaxInfoList instance
     * is returned.
     */
    fun applyAddOnsToPax(paxInfoList: PaxInfoList, addOns: ArrayList<AddOnInfo>, isReturn: Boolean): PaxInfoList {
        try {
            (paxInfoList.adult[0] as Passenger).updateAddOn(AddOnType.MEAL, addOns, isReturn)
        } catch (e: Exception) {
            AppUtils.reportError(e)
            e.printStackTrace()
        }

        return paxInfoList

    }




    companion object {


        /**
         * Attaches a QBadgeView showing "!" to the menu_info item's view, built on the application
         * context, and sends drag-state changes to onBadgeClick.
         */
        fun showMealBadge(activity: SelectAddOnActivity) {
            val singleMenuItemView = activity.findViewById<View>(R.id.menu_info) as View

            QBadgeView(activity.applicationContext)
                .setGravityOffset(0f, 0f, true)
                .bindTarget(singleMenuItemView) // menuItemview or any view
                .setBadgeText("!") // Set text using QBadgeView instance
                .setOnDragStateChangedListener { dragState, badge, targetView ->
                    onBadgeClick(dragState, badge, targetView)
                }
        }

        fun onBadgeClick(dragState: Int, badge: Badge?, targetView: View?) {

        }
    }

}
