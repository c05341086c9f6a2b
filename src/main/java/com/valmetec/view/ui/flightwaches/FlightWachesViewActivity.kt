/*
 * Shows one saved fare watch. readIntentExtras builds a first FlightWatches from a notification
 * id, a serialized list item or a deep link. fetchWatchDetails then posts that id, and
 * loadWatchDetails replaces the object with the parsed server data. A TREND watch is drawn as one
 * or two fare trend line charts, and its flights fill the tab lists directly. Any other type is
 * drawn as a bar chart with one bar per date, and tapping a bar fills the first tab. The
 * flightWatches field, the two FlightListFragment tabs in viewAdapter and the view model's watches
 * and active values are shared by every step, and a switch toggles adult-only or total prices and
 * redraws everything.
 */
package com.valmetec.view.ui.flightwaches

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.adapter.TabPagerAdapter
import app.binding.ChartScreenBinding
import app.booking.ui2.FlightWatchViewModel
import aircraft.svg.ApiRequester
import aircraft.svg.AppUtils as CrashReporter
import chart.ChartItem
import com.android.volley.VolleyError
import com.bayvn.charts.androidcharts.LineView
import com.valmetec.data.model.FareRange
import com.valmetec.data.model.FlightWatches
import com.valmetec.datvemaybay.AppUtils
import com.valmetec.datvemaybay.R
import com.valmetec.datvemaybay.SearchResult
import com.valmetec.util.AppController
import com.valmetec.util.HeightWrappingViewPager
import com.valmetec.view.ui.BaseActivityKt
import com.valmetec.view.ui.HomeActivity
import flights.FlightListFragment
import org.json.JSONException
import org.json.JSONObject

/**
 * Screen bound to the chart_screen layout through ChartScreenBinding; currentUser, toolbar,
 * firebaseAnalytics and showSnackbarWithColor come from BaseActivityKt.
 */
class FlightWachesViewActivity : BaseActivityKt<ChartScreenBinding>() {

    /**
     * Assigned in readIntentExtras during onCreate before any listener can fire, replaced in
     * loadWatchDetails, and changed in place by applyRangeDate.
     */
    lateinit var flightWatches: FlightWatches
    /**
     * After setupViewPager it holds two FlightListFragment items: index 0 for departure flights
     * and index 1 for return flights, which is only read for round trips.
     */
    lateinit var viewAdapter: TabPagerAdapter
    lateinit var viewModel: FlightWatchViewModel

    override val layoutId: Int = R.layout.chart_screen
    /**
     * Sends uid, email and the current watch id to FlightWatches/Show; with an id of -1 from a
     * missing extra, the request still goes out.
     */
    private fun fetchWatchDetails() {
        val params = JSONObject()

        try {
            val id = flightWatches.id
            params.put("uid", currentUser?.uid)
            params.put("email", currentUser?.email)
            params.put("id", id)
        } catch (e: JSONException) {
            e.printStackTrace()
            CrashReporter.reportError(e)
        }

        // A network error and a reply whose data is JSON null or missing both end in the same
        // alert; only a real data object reaches loadWatchDetails.
        ApiRequester(this).post(false,"FlightWatches/Show", params, object : ApiRequester.ResponseListener {
                    override fun onError(er: VolleyError) {
                        AppUtils.showAlertDialog(
                                this@FlightWachesViewActivity, "Thông báo",
                                "Thông báo giá đã bị xóa hoặc hết hạn.\nVui lòng chọn thông báo khác", true, false)
                    }

                    override fun onResponse(response: JSONObject, fromCache: Boolean) {
                        if (!response.isNull("data")) {
                            val data = response.getJSONObject("data")
                            loadWatchDetails(data)
                        } else {
                            AppUtils.showAlertDialog(
                                    this@FlightWachesViewActivity, "Thông báo",
                                    "Thông báo giá đã bị xóa hoặc hết hạn.\nVui lòng chọn thông báo khác", true, false)
                        }
                    }
                })
    }

    /**
     * Parses the data with the shared Gson and rebuilds the toolbar title and subtitle the same
     * way readIntentExtras does. Any exception, from parsing or from the views, is printed and
     * stops the remaining steps, including the delayed chart work.
     */
    fun loadWatchDetails(data: JSONObject) {
        try {
            flightWatches = AppController.instance.gson.fromJson(data.toString(), FlightWatches::class.java)

            toolbar.title = flightWatches.tripDetail
            var sub = AppUtils.formatDate(flightWatches.departure_date.timestamp,"DOW, dd/MM/yy")

            // The subtitle grows in steps: the departure date, then " - " and the end date for
            // RANGE, then " ⇄ " and the return date for round trips, so a round-trip RANGE watch
            // shows all three dates.
            if (flightWatches.type == "RANGE") {
                sub += " - " + AppUtils.formatDate(flightWatches.departure_date_end.timestamp,"DOW, dd/MM/yy")
            }

            if (flightWatches.is_round_trip) {
                sub += " ⇄ " + AppUtils.formatDate(flightWatches.return_date.timestamp,"DOW, dd/MM/yy")
            }

            toolbar.subtitle = sub
            // For one-way watches the second tab is removed and swiping is locked, so the pager
            // stays on the first page; the adapter still holds both fragments.
            if (!flightWatches.is_round_trip) {
                getViewBindding().tabs.removeTabAt(1)
                getViewBindding().viewpager.setSwipeLocked(true)
                val oneTabWay = getViewBindding().tabs.getTabAt(0)
                if (oneTabWay != null) {
                    oneTabWay.setText("Chuyến bay")
                }
            }
            // The list and chart updates run on the main thread 500 ms after this call returns,
            // not inside it.
            Handler(Looper.getMainLooper()).postDelayed({
                // Only TREND takes this branch; every other type, RANGE included, goes to the bar
                // chart. Here the shimmer is hidden at once, while in the bar chart path it is
                // hidden only by the bar click listener.
                if (flightWatches.type == "TREND") {
                    val departureFragment = viewAdapter.getItem(0) as FlightListFragment
                    departureFragment.updateFlights(flightWatches.last_fare_in_day)

                    if (flightWatches.is_round_trip) {
                        val arrivalFragment = viewAdapter.getItem(1) as FlightListFragment
                        arrivalFragment.updateFlights(flightWatches.last_fare_in_day_return)
                    }

                    drawFareTrendCharts(flightWatches)
                    viewModel.active.value = false
                    viewModel.watches.value = flightWatches
                    getViewBindding().shimmerLayout.stopShimmer()
                    getViewBindding().shimmerLayout.visibility = View.GONE
                }
                else {
                    viewModel.active.value = false
                    viewModel.watches.value = flightWatches
                    drawFareRangeChart(flightWatches)
                }
            },500)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The order matters here. The view model must exist before readIntentExtras, because the
     * fromList branch writes viewModel.watches. Also, setupViewPager must add the fragments before
     * fetchWatchDetails starts the delayed updates that cast viewAdapter items.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        firebaseAnalytics.setCurrentScreen(this@FlightWachesViewActivity, "flight_watches_view", null)

        toolbar.title = "Theo dõi giá vé"
        toolbar.setNavigationIcon(R.drawable.back_button)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)


        viewAdapter = TabPagerAdapter(supportFragmentManager)

        viewModel = ViewModelProvider(this).get(FlightWatchViewModel::class.java)
        getViewBindding().viewModel = viewModel

        getViewBindding().lifecycleOwner = this@FlightWachesViewActivity

        // Runs before the listeners below are set, so flightWatches is initialized by the time
        // either listener can run.
        readIntentExtras()
        // AppUtils.showAdultPrice is kept as the inverse of totalPriceMode.
        AppUtils.showAdultPrice = !totalPriceMode
        // When checked, totalPriceMode becomes false and showAdultPrice true. Here only RANGE is
        // redrawn as a bar chart and any other type as trend charts, and the lists are refreshed
        // after the flag changes so the rows pick up the new price mode.
        getViewBindding().toggleSwitch.setOnCheckedChangeListener { _, isChecked ->

            totalPriceMode = !isChecked
            if (flightWatches.type == "RANGE") {
                drawFareRangeChart(flightWatches)
            }
            else {
                drawFareTrendCharts(flightWatches)
            }

            AppUtils.showAdultPrice = !totalPriceMode
            refreshFragments()
        }


        // Does nothing for an inactive watch; otherwise it opens SearchResult with the watch's
        // route, passengers and dates.
        getViewBindding().actionButton.setOnClickListener {
            if (flightWatches.isActive) {
                // check active

                val intent = Intent(applicationContext, SearchResult::class.java)
                intent.putExtra("originCode", flightWatches.origin_code)
                intent.putExtra("destinationCode", flightWatches.destination_code)
                intent.putExtra("departureTime", AppUtils.formatDate(flightWatches.departure_date.timestamp,"yyyy-MM-dd"))

                // The returnTime extra is always sent; without a return date it repeats the
                // departure date.
                if (flightWatches.return_date != null) {
                    intent.putExtra("returnTime", AppUtils.formatDate(flightWatches.return_date.timestamp,"yyyy-MM-dd"))
                } else {
                    intent.putExtra("returnTime", AppUtils.formatDate(flightWatches.departure_date.timestamp,"yyyy-MM-dd"))
                }

                intent.putExtra("adult", flightWatches.adult)
                intent.putExtra("child", flightWatches.child)
                intent.putExtra("infant", flightWatches.infant)
                intent.putExtra("isRoundTrip",  flightWatches.is_round_trip)
                startActivity(intent)
                val enter = R.anim.rtl_start_search_result
                val exit = R.anim.rtl_exit_search_result
                overridePendingTransition(enter, exit)
            }
        }

        val viewPager: HeightWrappingViewPager = getViewBindding().viewpager
        setupViewPager(viewPager)

        fetchWatchDetails()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.flight_watches, menu)
        return true
    }

    /**
     * Delete starts deleteWatch and consumes the event; the home item is consumed with no further
     * action here; any other item returns false.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        return when (id) {
            R.id.action_delete_watches -> {
                deleteWatch()
                true
            }

            android.R.id.home -> {
               true
            }

            else -> {
                false
            }
        }
    }

    /**
     * When this activity is alone in its task, it opens HomeActivity and finishes instead of just
     * closing. If the normal back step throws, it falls back to HomeActivity as well.
     */
    override fun onBackPressed() {
        if (isTaskRoot) {
            startActivity(Intent(this@FlightWachesViewActivity, HomeActivity::class.java))
            finish()
        } else {
            try {
                super.onBackPressed()
                val enterReverse = R.anim.ltr_start_main
                val exitReverse = R.anim.ltr_exit_main
                overridePendingTransition(enterReverse, exitReverse)
            } catch (e: Exception) {
                startActivity(Intent(this@FlightWachesViewActivity, HomeActivity::class.java))
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Goes through the button's own click handler, so the isActive check still applies.
     */
    fun clickActionButton() {
        getViewBindding().actionButton.performClick()
    }


    /**
     * Shows a progress snackbar, then posts the same uid, email and id to FlightWatches/Delete.
     * Any reply leaves the screen through onBackPressed, while an error shows an alert and keeps
     * the screen open.
     */
    private fun deleteWatch() {
        // delete watch then back
        val params = JSONObject()
        try {
            val id = flightWatches.id
            params.put("uid", currentUser!!.uid)
            params.put("email", currentUser!!.email)
            params.put("id", id)
        } catch (e: JSONException) {
            e.printStackTrace()
            CrashReporter.reportError(e)
        }
        showSnackbarWithColor("Đang xóa thông báo giá", R.color.colorAccent, 1000, 4)
        ApiRequester(this).post(false,"FlightWatches/Delete", params, object : ApiRequester.ResponseListener {
            override fun onError(er: VolleyError) {
                AppUtils.showAlertDialog(
                        this@FlightWachesViewActivity, "Thông báo",
                        "Không tìm thấy dữ liệu! Vui lòng thực hiện lại", true, false)
            }

            override fun onResponse(response: JSONObject, fromCache: Boolean) {
                // finish
                onBackPressed()
            }
        })
    }

    /**
     * false means adult-only prices; it starts false and is changed only by the toggle switch.
     */
    private var totalPriceMode = false



    /**
     * -1 until a bar is tapped; after that, it keeps the tapped bar selected when the chart is
     * redrawn.
     */
    private var selectedBarIndex = -1


    /**
     * Builds one ChartItem per fare_in_range entry in list order, labelled dd/MM, with the price
     * chosen by totalPriceMode as its value. The highest price sets the chart scale, and after a
     * 500 ms delay a bar is selected.
     */
    private fun drawFareRangeChart(flightWatches: FlightWatches) {
        try {
            val lines: ArrayList<ChartItem> = ArrayList()
            var maxPrice = Int.MIN_VALUE
            var minPrice = Int.MAX_VALUE
            var closestPriceIndex = 0
            // bar positions are counted from 0, as selectBar counts them
            var position = 0

            for (fareRange in flightWatches.fare_in_range) {
                // min_price is used in total mode and min_adult_price in adult mode, so the bar
                // heights and the minimum both change with the toggle.
                val price = if (totalPriceMode) fareRange.min_price else fareRange.min_adult_price
                val timestamp = fareRange.date!!.timestamp
                val label = AppUtils.formatDate(timestamp,"dd/MM")

                val line = ChartItem(label,  price.toFloat(),  AppUtils.formatPriceVnd(price))
                lines.add(line)

                if (price > maxPrice) {
                    maxPrice = price
                }

                // Strict less-than keeps the first bar among equal minimums. For prices 900, 700,
                // 700 this gives closestPriceIndex 1 and maxPrice 900. With an empty
                // fare_in_range, maxPrice stays Int.MIN_VALUE and closestPriceIndex stays 0.
                if (price < minPrice) {
                    closestPriceIndex = position
                    minPrice = price
                }
                position++
            }

            // Captured once so every later bar tap updates the first tab's list.
            val fragment0 = viewAdapter.getItem(0) as FlightListFragment
            getViewBindding().progressChart.setDataList(lines)
            getViewBindding().progressChart.setMaxValue(maxPrice.toFloat())
            getViewBindding().progressChart.setIshowDashLine(true)

            // A tap saves the bar index and shows that date's flights in the first tab. It also
            // moves the watch's dates to that date through applyRangeDate and hides the shimmer.
            getViewBindding().progressChart.setOnBarClickedListener { i ->
                if (flightWatches.fare_in_range.size > 0) {
                    // update chosen flight here
                    selectedBarIndex = i
                    fragment0.updateFlights(flightWatches.fare_in_range[i].flight_detail)
                    applyRangeDate(flightWatches.fare_in_range[i])
                    getViewBindding().shimmerLayout.stopShimmer()
                    getViewBindding().shimmerLayout.visibility = View.GONE
                }
            }

            getViewBindding().progressChart.build()

            // With no tap yet, the cheapest bar is selected; after a tap on bar 2, a redraw from
            // the toggle reselects bar 2 instead.
            Handler(Looper.getMainLooper()).postDelayed({
                if (selectedBarIndex == -1) {
                    getViewBindding().progressChart.selectBar(closestPriceIndex)
                }
                else {
                    getViewBindding().progressChart.selectBar(selectedBarIndex)
                }
            },500)
        } catch (e: Exception) {
            CrashReporter.reportError(e)
            e.printStackTrace()
        }
    }


    /**
     * Each chart gets one series built by AppUtils.toFareTrendItems from the trend data in the
     * current price mode. The departure trend goes on fareTrendChart, and the return trend on
     * fareTrendChartRt only for round trips.
     */
    private fun drawFareTrendCharts(flightWatches: FlightWatches) {
        val lineViews: ArrayList<ArrayList<ChartItem>> = ArrayList()

        val departureItems = AppUtils.toFareTrendItems(flightWatches.fare_trend, totalPriceMode)

        lineViews.add(departureItems)

        // draw on first line view
        val dataLists = lineViews
        val lineView = getViewBindding().fareTrendChart

        styleLineChart(lineView,dataLists)

        if (flightWatches.is_round_trip) {
            val lineViews2: ArrayList<ArrayList<ChartItem>> = ArrayList()
            val returnItems = AppUtils.toFareTrendItems(flightWatches.fare_trend_return, totalPriceMode)
            lineViews2.add(returnItems)

            // draw on second line view
            val lineView2 = getViewBindding().fareTrendChartRt
            val dataLists2 = lineViews2

            styleLineChart(lineView2, dataLists2)
        }
    }

    /**
     * Sets both departure and return dates to the tapped date, then republishes the watch so
     * observers of watches see the change. Afterwards the action button searches on that date,
     * with returnTime equal to it.
     */
    private fun applyRangeDate(fareRange: FareRange) {
        flightWatches.departure_date = fareRange.date!!
        flightWatches.return_date = fareRange.date!!
        viewModel.watches.value = flightWatches
    }

    /**
     * Applies the same display options to both trend charts and sets the data last, after the
     * styling calls.
     */
    private fun styleLineChart(lineView: LineView, dataLists: ArrayList<ArrayList<ChartItem>>) {
        lineView.setShowGrid(false)
        lineView.setDrawDotLine(true)
        lineView.setShowPopup(4)
        lineView.setShowBackgroundLine(true)
        lineView.setColorArray(intArrayOf(
                Color.parseColor("#03a1e4"),
                Color.GREEN,
                Color.GRAY,
                Color.CYAN
        ))
        lineView.setDataList(dataLists)
    }

    /**
     * Adds the departure and return lists in that fixed order, which the index 0 and 1 casts
     * elsewhere depend on, then links the tab strip to the pager.
     */
    private fun setupViewPager(viewPager: HeightWrappingViewPager) {
        viewAdapter.addFragment(FlightListFragment(), "LƯỢT ĐI")
        viewAdapter.addFragment(FlightListFragment(), "LƯỢT VỀ")
        viewPager.adapter = viewAdapter
        viewPager.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        getViewBindding().tabs.setupWithViewPager(viewPager)
    }

    /**
     * Handles three intent cases. A notification sets only the id, which is -1 when the extra is
     * missing. A list item supplies the whole serialized watch and shows it at once, before
     * fetchWatchDetails refreshes it. Any other intent is treated as a deep link.
     */
    private fun readIntentExtras() {
        // read extra and find data
        flightWatches = FlightWatches()
        if (intent.getBooleanExtra("fromNoti", false)) {
            flightWatches.id = intent.getIntExtra("flightWatchId", -1)
        } else if (intent.getBooleanExtra("fromList", false)) {
            flightWatches = intent.getSerializableExtra("flightWatch") as FlightWatches
            viewModel.watches.value = flightWatches
            toolbar.title = flightWatches.tripDetail
            var sub = AppUtils.formatDate(flightWatches.departure_date.timestamp,"DOW, dd/MM/yy")

            if (flightWatches.type == "RANGE") {
                sub += " - " + AppUtils.formatDate(flightWatches.departure_date_end.timestamp,"DOW, dd/MM/yy")
            }

            if (flightWatches.is_round_trip) {
                sub += " ⇄ " + AppUtils.formatDate(flightWatches.return_date.timestamp,"DOW, dd/MM/yy")
            }

            toolbar.subtitle = sub

            // An inactive watch opened from the list gets a red snackbar one second later.
            if (!flightWatches.isActive) {
                Handler(Looper.getMainLooper()).postDelayed({ showSnackbarWithColor("Chuyến bay đã qua ngày", R.color.accent_red, 10000, 4) }, 1000)
            }
        } else {
            // case deep link

            val deepLink = intent.extras?.getString("action_link", null)
            // Expects the link to end in the numeric watch id once the fixed prefix is stripped;
            // any other remainder gives -1, as a missing notification id does.
            if (!deepLink.isNullOrEmpty()) {
                val stringID = deepLink.replace("https://booking.example/theo-doi-gia/", "")
                flightWatches.id = stringID.toIntOrNull() ?: -1
            }

        }
    }

    /**
     * Redraws the list rows so they use the current AppUtils.showAdultPrice; the return list is
     * refreshed only for round trips.
     */
    private fun refreshFragments() {
        val departureFragment = viewAdapter.getItem(0) as FlightListFragment
        departureFragment.adapter.notifyDataSetChanged()
        if (flightWatches.is_round_trip) {
            val arrivalFragment = viewAdapter.getItem(1) as FlightListFragment
            arrivalFragment.adapter.notifyDataSetChanged()
        }
    }


}
