/*
 * Runs the train search and selection flow: it reads the search criteria and passenger counts from
 * the launching intent into bookingInfo, posts a search request, and parses the departure and
 * return train lists. It then walks the user through a four-page pager that cannot be swiped.
 * Fragment callbacks (onTrainSelected, onSeatFareSelected, confirmSeats) write the chosen fare and
 * seat data into bookingInfo, move the pager on, and finally start TrainBookingActivity with
 * bookingInfo as an extra. bookingInfo and viewPager.currentItem are the shared state, and each
 * step reads currentItem to decide which leg it is handling. readIntentExtras must run before
 * searchTrains, because the request is built from bookingInfo.
 */
package com.valmetec.view.ui.train

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.android.volley.VolleyError
import com.google.gson.reflect.TypeToken
import com.valmetec.data.model.AddOnInfo
import com.valmetec.data.model.AddOnType
import com.valmetec.data.model.BookingTrain
import com.valmetec.data.model.Passenger
import com.valmetec.data.model.PassengerType
import com.valmetec.data.model.Train
import com.valmetec.data.model.TrainSeatFare
import com.valmetec.data.model.response.TrainSeatDetail
import com.valmetec.datvemaybay.AppUtils
import com.valmetec.datvemaybay.R
import com.valmetec.util.AppController
import com.valmetec.util.helper.NonSwipeableViewPager
import com.valmetec.view.ui.BaseActivityKt
import org.json.JSONException
import org.json.JSONObject
import app.binding.PagerBinding
import app.seat.SeatClassFragment as SeatClassListFragment
import app.seat.TrainListFragment
import app.seat.TrainSeatFragment as TrainCoachSelectFragment
import aircraft.svg.ApiRequester
import aircraft.svg.AppUtils as ErrorReporter
import app.adapter.TabPagerAdapter

/**
 * Pages are 0 departure trains, 1 departure seat classes, 2 return trains, 3 return seat classes,
 * and most methods branch on viewPager.currentItem using these indices. Pages 1 and 3 show the
 * coach seat map instead when the chosen train has no fare options.
 */
class TrainSelectActivity : BaseActivityKt<PagerBinding>() {
    lateinit var viewPager: NonSwipeableViewPager
    lateinit var adapter: TabPagerAdapter
    lateinit var mContext: Context
    override val layoutId: Int = R.layout.tabs_train_select_layout

    /**
     * Replaced with a fresh object on every searchTrains call, so no parameters are carried over
     * from an earlier search.
     */
    private var requestParams = JSONObject()

    /**
     * Filled only by parseTrainResults; page 0 is given this list straight away, while
     * returnTrains waits until the flow reaches page 2.
     */
    private var departureTrains: List<Train> = ArrayList()
    private var returnTrains: List<Train> = ArrayList()

    /**
     * The one accumulator for the whole flow: intent extras, passengers, the chosen fares and seat
     * add-ons all land here before it is handed to TrainBookingActivity.
     */
    val bookingInfo = BookingTrain()

    /**
     * Index 0 serves the departure leg and index 1 the return leg, picked with currentItem / 2 (0
     * / 2 = 0, 2 / 2 = 1). The same instances are reused each time a page is swapped back in.
     */
    private val seatClassPages = listOf(SeatClassListFragment(false), SeatClassListFragment(true))
    private val coachPages = listOf(TrainCoachSelectFragment(false), TrainCoachSelectFragment(true))


    /**
     * Closes this screen on any local "bookingInsert" broadcast, so the user does not return to
     * the selection pages once a booking exists.
     */
    private val bookingInsertReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            finish()
        }
    }

    /**
     * Order matters: bookingInfo must be filled before setupViewPager and searchTrains use it. Any
     * exception is reported and closes the screen. mContext is set before the asynchronous search
     * reply can read it in onError.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            viewPager = findViewById(R.id.viewpager)

            readIntentExtras()
            mContext = this

            firebaseAnalytics.setCurrentScreen(this, "train_booking_result", null)

            viewPager.setOnClickListener { Toast.makeText(this, "viewPager Select", Toast.LENGTH_SHORT).show() }
            setupViewPager(viewPager)
            searchTrains()

            // finish this screen when a booking is inserted
            LocalBroadcastManager.getInstance(this)
                    .registerReceiver(bookingInsertReceiver, IntentFilter("bookingInsert"))
        } catch (e: Exception) {
            ErrorReporter.reportError(e)
            finish()
        }
    }

    /**
     * Removes the receiver registered in onCreate, so it no longer fires for this activity.
     */
    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(bookingInsertReceiver)
        super.onDestroy()
    }

    // Lets go of every seat held on the coach page, so the seats can be chosen again.
    fun resetSelection() {
        // Assumes the current page holds the coach seat map; on a seat class or train list page
        // the cast throws.
        val fragment = viewPager.adapter!!.instantiateItem(viewPager, viewPager.currentItem) as TrainCoachSelectFragment
        // Iterates over a copy, so handleSeatClick may change selectedSeats while the loop runs.
        for (seat in ArrayList(fragment.selectedSeats)) fragment.handleSeatClick(seat, false)
    }

    /**
     * Continues only when exactly totalPax seats are chosen. On page 1 it goes through
     * proceedToBooking, which may first open the return train list. On any other page, in practice
     * page 3, it starts the booking screen directly.
     */
    fun confirmSeats(arraySelectedSeat: ArrayList<TrainSeatDetail>, isReturn: Boolean) {
        try {
            if (arraySelectedSeat.size != bookingInfo.totalPax) {
                Toast.makeText(this, "Vui lòng chọn đủ số lượng ghế", Toast.LENGTH_SHORT).show()
            } else {
                applySeatAddOns(arraySelectedSeat, isReturn)
                if (viewPager.currentItem == 1)
                    proceedToBooking()
                else {
                    val i = Intent(applicationContext, TrainBookingActivity::class.java)
                    i.putExtra("trainBookingInfo", bookingInfo)
                    startActivity(i)
                }
            }
        } catch (e: Exception) {
            ErrorReporter.reportError(e)
            e.printStackTrace()
        }
    }

    /**
     * Hands out the seats in list order to adults, then children, then older, then student
     * passengers. For example, with 2 adults and 1 child, seats 0 and 1 go to the adults and seat
     * 2 to the child. Each passenger's outbound or return add-on list is cleared and then holds
     * one SEAT entry, so confirming again replaces the earlier choice. Too few seats throws inside
     * the try; the error is reported, and passengers already handled keep their new seat.
     */
    fun applySeatAddOns(arraySelectedSeat: ArrayList<TrainSeatDetail>, isReturn: Boolean) {
        try {
            var count = 0
            for (p in bookingInfo.pax_info.adult) {
                val addOnInfo = AddOnInfo()
                addOnInfo.type = AddOnType.SEAT
                addOnInfo.text = "${arraySelectedSeat[count].seatNumber!!} Toa ${arraySelectedSeat[count].coachNum!!}"
                addOnInfo.value = arraySelectedSeat[count].selectKey!!
                addOnInfo.price = arraySelectedSeat[count].totalPrice!!
                if (isReturn) {
                    p.addOnReturn.clear()
                    p.addOnReturn.add(addOnInfo)
                } else {
                    p.addOn.clear()
                    p.addOn.add(addOnInfo)
                }
                count++
            }
            for (p in bookingInfo.pax_info.child) {
                val addOnInfo = AddOnInfo()
                addOnInfo.type = AddOnType.SEAT
                addOnInfo.text = "${arraySelectedSeat[count].seatNumber!!} Toa ${arraySelectedSeat[count].coachNum!!}"
                addOnInfo.value = arraySelectedSeat[count].selectKey!!
                addOnInfo.price = arraySelectedSeat[count].totalPrice!!
                if (isReturn) {
                    p.addOnReturn.clear()
                    p.addOnReturn.add(addOnInfo)
                } else {
                    p.addOn.clear()
                    p.addOn.add(addOnInfo)
                }
                count++
            }
            for (p in bookingInfo.pax_info.older) {
                val addOnInfo = AddOnInfo()
                addOnInfo.type = AddOnType.SEAT
                addOnInfo.text = "${arraySelectedSeat[count].seatNumber!!} Toa ${arraySelectedSeat[count].coachNum!!}"
                addOnInfo.value = arraySelectedSeat[count].selectKey!!
                addOnInfo.price = arraySelectedSeat[count].totalPrice!!
                if (isReturn) {
                    p.addOnReturn.clear()
                    p.addOnReturn.add(addOnInfo)
                } else {
                    p.addOn.clear()
                    p.addOn.add(addOnInfo)
                }
                count++
            }
            for (p in bookingInfo.pax_info.student) {
                val addOnInfo = AddOnInfo()
                addOnInfo.type = AddOnType.SEAT
                addOnInfo.text = "${arraySelectedSeat[count].seatNumber!!} Toa ${arraySelectedSeat[count].coachNum!!}"
                addOnInfo.value = arraySelectedSeat[count].selectKey!!
                addOnInfo.price = arraySelectedSeat[count].totalPrice!!
                if (isReturn) {
                    p.addOnReturn.clear()
                    p.addOnReturn.add(addOnInfo)
                } else {
                    p.addOn.clear()
                    p.addOn.add(addOnInfo)
                }
                count++
            }
        } catch (e: Exception) {
            ErrorReporter.reportError(e)
            e.printStackTrace()
        }
    }

    /**
     * The counts go out as numbers, but isRoundTrip is sent as the string "1" or "0". Origin and
     * destination codes become part of the path rather than the body.
     */
    fun searchTrains() {
        requestParams = JSONObject()
        try {
            requestParams.put("departureDate", bookingInfo.departure_date)
            requestParams.put("returnDate", bookingInfo.return_date)
            requestParams.put("adultCount", bookingInfo.adult)
            requestParams.put("childCount", bookingInfo.child)
            requestParams.put("studentCount", bookingInfo.student)
            requestParams.put("olderCount", bookingInfo.older)
            requestParams.put("isRoundTrip", if (bookingInfo.is_round_trip) "1" else "0")
        } catch (e: JSONException) {
            e.printStackTrace()
            ErrorReporter.reportError(e)
        }
        ApiRequester(this).post(false, "Trains/SearchTrainWeb/" + bookingInfo.origin_code + "/" + bookingInfo.destination_code, requestParams, object : ApiRequester.ResponseListener {
            override fun onError(er: VolleyError) {
                AppUtils.showAlertDialog(mContext, "Thông báo",
                        "Không tìm thấy chuyến đi phù hợp! Vui lòng chọn lại chuyến đi khác", true, false)
            }

            // A reply whose "data" is null or absent is ignored, so the train list simply stays
            // empty.
            override fun onResponse(response: JSONObject, cached: Boolean) {
                if (!response.isNull("data")) {
                    parseTrainResults(response)
                }
            }
        })
    }

    /**
     * Steps back one page without clearing what the later page holds; only page 0 leaves the
     * screen.
     */
    override fun onBackPressed() {
        if (viewPager.currentItem == 0) {
            super.onBackPressed()
        } else {
            // otherwise, select the previous step.
            viewPager.currentItem = viewPager.currentItem - 1
        }
    }

    /**
     * Subclassing TypeToken keeps the generic ArrayList<Train> type at runtime, which Gson needs
     * to build Train objects instead of generic maps.
     */
    private class TrainListType : TypeToken<ArrayList<Train>>()
    /**
     * Expects both "departure" and "return" arrays under "data". When no departure trains come
     * back, the alert is shown, but page 0 is still given the empty list.
     */
    fun parseTrainResults(response: JSONObject) {
        var listType = TrainListType().type
        departureTrains = AppController.instance.gson.fromJson<List<Train>>(response.getJSONObject("data").getJSONArray("departure").toString(), listType)
        returnTrains = AppController.instance.gson.fromJson<List<Train>>(response.getJSONObject("data").getJSONArray("return").toString(), listType)
        if (departureTrains.isEmpty()) AppUtils.showAlertDialog(this, "Thông báo",
                "Không tìm thấy chuyến đi phù hợp! Vui lòng chọn lại chuyến đi khác", true, false)
        showTrainList()
    }


    /**
     * Returns whatever handleSeatClick reports; like resetSelection, it needs the coach page to be
     * current.
     */
    fun selectSeat(trainSeatDetail: TrainSeatDetail, select: Boolean): Boolean {
        val fragment = viewPager.adapter!!.instantiateItem(viewPager,
                viewPager.currentItem) as TrainCoachSelectFragment

        return fragment.handleSeatClick(trainSeatDetail, select)
    }

    /**
     * Called from page 0 or 2. It stores the train's default fare for that leg, then fills the
     * next page with the seat class list when the train has fare options, or with the coach seat
     * map when it has none. It moves there and hands the train over. For example, from page 2 with
     * no fare options, page 3 becomes coachPages[1].
     */
    fun onTrainSelected(train: Train) {
        var noFareOptions = train.fareOptions.isEmpty()
        if (!noFareOptions) {
            if (viewPager.currentItem == 0) {
                bookingInfo.departure_f = train.trainSeatFare
            } else if (viewPager.currentItem == 2) {
                bookingInfo.return_f = train.trainSeatFare
            }
            // go to seat class and select
            adapter.replaceFragment(viewPager.currentItem + 1, seatClassPages[viewPager.currentItem / 2])
            viewPager.currentItem = viewPager.currentItem + 1
            val fragment = viewPager.adapter!!.instantiateItem(viewPager,
                    viewPager.currentItem) as SeatClassListFragment
            fragment.bindTrain(train)
        } else {
            if (viewPager.currentItem == 0) {
                bookingInfo.departure_f = train.trainSeatFare
            } else if (viewPager.currentItem == 2) {
                bookingInfo.return_f = train.trainSeatFare
            }
            // go to seat class and select
            adapter.replaceFragment(viewPager.currentItem + 1, coachPages[viewPager.currentItem / 2])
            viewPager.currentItem = viewPager.currentItem + 1
            val fragment = viewPager.adapter!!.instantiateItem(viewPager,
                    viewPager.currentItem) as TrainCoachSelectFragment
            fragment.onTrainLoaded(train)

            // After the move, currentItem is 1 for the departure leg or 3 for the return leg.
            var previewFare = if (viewPager.currentItem == 1) bookingInfo.departure_f else bookingInfo.return_f

            // The counts go onto the fare just stored in bookingInfo for this leg.
            previewFare.adultCount = bookingInfo.adult
            previewFare.childCount = bookingInfo.child
            previewFare.studentCount = bookingInfo.student
            previewFare.olderCount = bookingInfo.older
        }

    }

    /**
     * Fills only page 0, with departure trains; the return list is set when the flow reaches page
     * 2.
     */
    fun showTrainList() {
        val fragment = viewPager.adapter!!.instantiateItem(viewPager,
                0) as TrainListFragment
        fragment.setTrains(departureTrains)

    }

    /**
     * Stores the chosen fare for the current leg. In a round trip from page 1, it moves to page 2
     * with the return trains; the second check then fails because currentItem is 2. A one-way trip
     * from page 1, or any selection on page 3, starts the booking screen.
     */
    fun onSeatFareSelected(seatfare: TrainSeatFare) {
        seatfare.setPaxCount(bookingInfo)
        if (viewPager.currentItem == 1) {
            bookingInfo.departure_f = seatfare
        }
        if (viewPager.currentItem == 3) {
            bookingInfo.return_f = seatfare
        }
        if (viewPager.currentItem == 1 && bookingInfo.is_round_trip) {
            viewPager.currentItem = 2
            val fragment = viewPager.adapter!!.instantiateItem(viewPager, 2) as TrainListFragment
            fragment.setTrains(returnTrains)
        }
        if (viewPager.currentItem == 3 || !bookingInfo.is_round_trip) {
            val i = Intent(applicationContext, TrainBookingActivity::class.java)
            i.putExtra("trainBookingInfo", bookingInfo)
            startActivity(i)
        }
    }


    /**
     * Same navigation as onSeatFareSelected without storing a fare; used after seats are confirmed
     * on the coach map.
     */
    fun proceedToBooking() {
        if (viewPager.currentItem == 1 && bookingInfo.is_round_trip) {
            viewPager.currentItem = 2
            val fragment = viewPager.adapter!!.instantiateItem(viewPager, 2) as TrainListFragment
            fragment.setTrains(returnTrains)
        }
        if (viewPager.currentItem == 3 || !bookingInfo.is_round_trip) {
            val i = Intent(applicationContext, TrainBookingActivity::class.java)
            i.putExtra("trainBookingInfo", bookingInfo)
            startActivity(i)
        }
    }

    /**
     * Concatenating with "" turns a missing string extra into the text "null" rather than a null
     * reference. Counts default to one adult and none of the others. A count of 0 makes the 1..n
     * loop run zero times, so only the counted passengers are created.
     */
    private fun readIntentExtras() {
        bookingInfo.origin_code = "" + intent.getStringExtra("originCode")
        bookingInfo.destination_code = "" + intent.getStringExtra("destinationCode")
        bookingInfo.departure_date = "" + intent.getStringExtra("departureTime")
        bookingInfo.return_date = "" + intent.getStringExtra("returnTime")
        bookingInfo.adult = intent.getIntExtra("adult", 1)
        bookingInfo.child = intent.getIntExtra("child", 0)
        bookingInfo.student = intent.getIntExtra("student", 0)
        bookingInfo.older = intent.getIntExtra("older", 0)
        bookingInfo.is_round_trip = intent.getBooleanExtra("isRoundTrip", false)

        for (i in 1..bookingInfo.adult) {
            val p = Passenger()
            p.type = PassengerType.ADULT
            bookingInfo.pax_info.adult.add(p)
        }

        for (i in 1..bookingInfo.child) {
            val p = Passenger()
            p.type = PassengerType.CHILD
            bookingInfo.pax_info.child.add(p)
        }

        for (i in 1..bookingInfo.student) {
            val p = Passenger()
            p.type = PassengerType.STUDENT
            bookingInfo.pax_info.student.add(p)
        }

        for (i in 1..bookingInfo.older) {
            val p = Passenger()
            p.type = PassengerType.OLDER
            bookingInfo.pax_info.older.add(p)
        }
    }


    /**
     * Pages 1 and 3 start as seat class lists and may later be swapped for coach maps by
     * onTrainSelected. An offscreen limit of 4 keeps all four pages retained, so their fragments
     * stay in place when the page changes.
     */
    private fun setupViewPager(viewPager: NonSwipeableViewPager) {
        var manager = supportFragmentManager
        adapter = TabPagerAdapter(manager)
        adapter.addFragment(TrainListFragment(false), "SelectTrainFragment")
        adapter.addFragment(seatClassPages[0], "SeatClassFragment")
        adapter.addFragment(TrainListFragment(true), "SelectTrainFragment")
        adapter.addFragment(seatClassPages[1], "SeatClassFragment")
        viewPager.adapter = adapter
        viewPager.offscreenPageLimit = 4
    }
}
