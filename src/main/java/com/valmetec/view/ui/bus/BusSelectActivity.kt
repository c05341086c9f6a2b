/*
 * Runs a four-page bus booking flow inside one non-swipeable pager: route list, seat map,
 * pickup/drop-off point selection and booking details. The trip parameters come from the intent,
 * and a route search runs on an IO thread, with its result shown on page 0. The page's fragment
 * then calls back into this activity to move forward, and each step jumps to a fixed page index.
 * It fetches that page's fragment from the adapter and casts it to the type placed at that index
 * by setupPager. The chosen route and the seat list are kept in fields so the booking page can
 * receive them together at the end.
 */
package com.valmetec.view.ui.bus

import app.adapter.TabPagerAdapter
import io.reactivex.disposables.Disposable
import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.viewpager.widget.PagerAdapter
import app.bus.BusBookingFragment
import app.bus.BusRoute
import app.bus.BusSeatMapFragment
import app.bus.BusSelectFragment as BusRouteListFragment
import app.bus.StationSelectFragment as BusPointSelectFragment
import com.valmetec.data.model.BookingBus
import com.valmetec.data.model.request.BusSearchRequest
import com.valmetec.data.model.response.BusSearchResponse
import com.valmetec.data.model.response.BusSeatMapInfo
import com.valmetec.data.model.response.StationPoints
import com.valmetec.datvemaybay.R
import com.valmetec.util.AppController
import com.valmetec.util.helper.NonSwipeableViewPager
import com.valmetec.view.ui.BaseActivityKt
import com.valmetec.view.ui.seatmap.SeatView
import app.binding.MainContentBinding
import org.json.JSONObject
import aircraft.svg.AppUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BusSelectActivity : BaseActivityKt<MainContentBinding>() {
    /**
     * Only the route codes, dates and round-trip flag are filled from the intent; adult and child
     * counts keep whatever BookingBus starts with.
     */
    private var booking: BookingBus = BookingBus()
    private var busRoutes: ArrayList<BusRoute> = ArrayList()
    private var seatViews: ArrayList<SeatView> = ArrayList()
    lateinit var adapter: TabPagerAdapter
    private lateinit var viewPager: NonSwipeableViewPager
    lateinit var context: Context
    private var json = JSONObject()
    override val layoutId: Int get() {
        return R.layout.activity_bus_select
    }

    /**
     * Passes the network error type to the booking fragment, which sits at index 3 in the order
     * setupPager adds pages.
     */
    override fun onNetworkEvent(type: AppUtils.ErrorType) {
        val pagerAdapter: PagerAdapter = viewPager.adapter!!
        val bookingFragment = pagerAdapter.instantiateItem(viewPager, 3) as BusBookingFragment
        bookingFragment.settingTypeChanged(type)
    }

    /**
     * Steps back one page, for example from page 3 to page 2, and only leaves the activity when
     * already on the first page.
     */
    override fun onBackPressed() {
        if (viewPager.currentItem == 0) {
            super.onBackPressed()
        } else {
            viewPager.currentItem = viewPager.currentItem - 1
        }
    }

    /**
     * Applies the same back-step rule as the back key, but as a public method.
     */
    fun goToPreviousPage() {
        if (viewPager.currentItem == 0) {
            super.onBackPressed()
        } else {
            viewPager.currentItem = viewPager.currentItem - 1
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Any exception during setup is reported and the activity finishes, so a bad intent or
        // layout never leaves a half-built screen.
        try {
            super.onCreate(savedInstanceState)
            viewPager = findViewById(R.id.viewpager)
            // Runs before searchBuses because the request reads the codes and dates stored here.
            readIntentExtras()
            context = this
            firebaseAnalytics.setCurrentScreen(this, "bus_booking_result", null)
            viewPager.setOnClickListener {
                Toast.makeText(
                    this, "viewPager Select", Toast.LENGTH_SHORT
                ).show()
            }
            setupPager(viewPager)
            searchBuses()
        } catch (e: Exception) {
            AppUtils.reportError(e)
            finish()
        }
    }

    fun readIntentExtras() {
        // A missing code becomes the string "0", and a missing date string becomes "null", since
        // toString on a null String? yields that text.
        booking.origin_code = intent.getIntExtra("originCode", 0).toString()
        booking.destination_code = intent.getIntExtra("destinationCode", 0).toString()
        booking.departure_date = intent.getStringExtra("departureTime").toString()
        booking.return_date = intent.getStringExtra("returnTime").toString()
        booking.is_round_trip = intent.getBooleanExtra("isRoundTrip", false)
    }

    fun setupPager(pager: NonSwipeableViewPager) {
        val manager = supportFragmentManager
        adapter = TabPagerAdapter(manager)
        adapter.addFragment(BusRouteListFragment(false), "SelectRouteFragment")
        adapter.addFragment(BusSeatMapFragment(), "SeatMapFragment")
        adapter.addFragment(BusPointSelectFragment(), "BusPointSelectFragment")
        adapter.addFragment(BusBookingFragment(), "BusBookingFragment")
        pager.adapter = adapter
        // With four pages and a limit of four, every page stays created, so the page-switching
        // methods can fetch any fragment by index.
        pager.offscreenPageLimit = 4
    }

    fun searchBuses() {
        val request = BusSearchRequest()
        request.departureDate = booking.departure_date
        request.adultCount = booking.adult
        request.childCount = booking.child
        AppUtils.log("request", request.departureDate)
        // Kept so onDestroy can dispose it, stopping the result callback from touching the pager
        // after the activity is gone.
        searchDisposable = AppController.instance.getApiService()
            .searchBusRoutes(
                booking.origin_code,
                booking.destination_code, request
            )
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response: BusSearchResponse ->
                    // Request success: switch to the first page and show the routes
                    val busRoutes: ArrayList<BusRoute>? = response.data
                    // A null list leaves the earlier routes and the current page as they are;
                    // request errors are printed and shown to the user.
                    if (busRoutes != null) {
                        // The list is stored as well as shown, replacing any earlier search
                        // result.
                        this.busRoutes = busRoutes
                        showRouteList(this.busRoutes)
                    }
                }, { error ->
                    error.printStackTrace()
                    com.valmetec.datvemaybay.AppUtils.showAlertDialog(this, "Thông báo",
                        "Không tìm thấy chuyến đi phù hợp! Vui lòng chọn lại chuyến đi khác", true, false)
                }
            )
    }


    /**
     * Needs selectRoute to have run first, because busRoute!! throws if no route was chosen. The
     * seat list is whatever showSeatMap stored last.
     */
    fun showBookingDetails(
        mPickUpPoint: StationPoints,
        mDropOffPoints: StationPoints
    ) {
        viewPager.currentItem = 3
        val pagerAdapter: PagerAdapter = viewPager.adapter!!
        // The cast assumes index 3 still holds the booking fragment; changing the order in
        // setupPager would make this throw.
        val bookingFragment = pagerAdapter.instantiateItem(
            viewPager, viewPager.currentItem
        ) as BusBookingFragment
        bookingFragment.setBookingData(
            busRoute!!,
            seatViews, mPickUpPoint, mDropOffPoints
        )
    }

    // Select a route and show its seat map
    fun selectRoute(
        mBusRoute: BusRoute
    ) {
        viewPager.currentItem = 1
        val pagerAdapter: PagerAdapter = viewPager.adapter!!
        val seatMapFragment = pagerAdapter.instantiateItem(
            viewPager, viewPager.currentItem
        ) as BusSeatMapFragment
        seatMapFragment.bindRoute(mBusRoute)
        // Stored after the seat map is bound, and it is later read by showBookingDetails and
        // showRouteInfo.
        busRoute = mBusRoute
    }

    /**
     * Reads the fragment manager's list directly rather than going through the pager adapter used
     * by the other methods.
     */
    val seatMapFragment: BusSeatMapFragment
        get() = this.supportFragmentManager.fragments[1] as BusSeatMapFragment
    private var busRoute: BusRoute? = null

    // The chosen route's company, vehicle, stations and times, from the booking page's route card
    fun showRouteInfo() {
        // Does nothing when no route has been chosen yet; null parts of a chosen route appear as
        // "null" in the message text.
        val route = busRoute ?: return
        AlertDialog.Builder(this)
            .setTitle(route.name)
            .setMessage("${route.company?.name} - ${route.schedules?.vehicleType}\n${route.from?.name} → ${route.to?.name}\n" +
                    "${route.departureTime} - ${route.formatDuration()}")
            .setPositiveButton("OK", null)
            .show()
    }

    private var searchDisposable: Disposable? = null

    override fun onDestroy() {
        searchDisposable?.dispose()
        super.onDestroy()
    }

    // Switch to the pickup/drop-off point selection page
    fun showStationPoints(
        stationPoints: StationPoints
    ) {
        // Page 2 is the point selection fragment, which receives the given station points.
        viewPager.currentItem = 2
        val pagerAdapter: PagerAdapter = viewPager.adapter!!
        val stationSelectFragment = pagerAdapter.instantiateItem(
            viewPager, viewPager.currentItem
        ) as BusPointSelectFragment
        stationSelectFragment.selectStation(stationPoints)
    }


    /**
     * Also resets the pager to the first page, so a new search result always brings the user back
     * to the list.
     */
    fun showRouteList(list: ArrayList<BusRoute>) {
        viewPager.currentItem = 0
        val pagerAdapter: PagerAdapter = viewPager.adapter!!
        val selectRoute = pagerAdapter.instantiateItem(
            viewPager, viewPager.currentItem
        ) as BusRouteListFragment
        selectRoute.showBusRoutes(list)
    }

    fun showSeatMap(
        mSeatViewList: ArrayList<SeatView>,
        seatMapInfo: BusSeatMapInfo
    ) {
        // Saved for the booking page; the flow then moves on to point selection (page 2) rather
        // than staying on the seat map, and resets that page's choices for the new seat map info.
        this.seatViews = mSeatViewList
        viewPager.currentItem = 2
        val pagerAdapter: PagerAdapter = viewPager.adapter!!
        val stationSelectFragment = pagerAdapter.instantiateItem(
            viewPager, viewPager.currentItem
        ) as BusPointSelectFragment
        stationSelectFragment.resetSelection(seatMapInfo, true)
    }
}
