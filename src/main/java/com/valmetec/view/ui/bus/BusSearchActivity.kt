/*
 * Lets the user pick a bus origin, destination and departure date, then opens a booking page for
 * that trip. Picker screens are started with request codes, and onActivityResult writes the
 * returned ids into originId and destinationId and the labels into the bound views. Tapping a
 * suggested trip fetched from the server fills the same fields. The search button checks those
 * ids, builds a booking URL from the ids, depDate, the user uid and the FCM token, and hands it to
 * BusSelectActivity. onCreate must assign depDate and retDate before setupListeners runs, because
 * setupListeners formats depDate right away.
 */
package com.valmetec.view.ui.bus

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.RotateAnimation
import android.widget.Toast

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil

import com.android.volley.VolleyError
import com.valmetec.data.model.SuggestTrip
import com.valmetec.datvemaybay.AirportSearch
import com.valmetec.datvemaybay.AppUtils
import com.valmetec.datvemaybay.R
import com.valmetec.util.AppController
import com.valmetec.util.amlich.AmLich
import com.valmetec.view.ui.BaseActivityKt

import app.binding.BaseSuggestTripBinding
import app.binding.ToolbarScreenBinding

import aircraft.svg.ApiRequester
import aircraft.svg.AppUtils as Logger

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import org.json.JSONObject

class BusSearchActivity : BaseActivityKt<ToolbarScreenBinding>() {

    /**
     * -1 means no place is chosen yet, and the search button stops with a toast while either id is
     * still -1.
     */
    var originId = -1
    var destinationId = -1
    /**
     * Origin and destination launch the same search intent, so only this code (0) versus
     * destinationRequestCode (1) tells onActivityResult which slot to fill.
     */
    var originRequestCode: Int = 0
    val destinationRequestCode = 1
    /**
     * Assigned in onCreate, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var depDate: Calendar
    /**
     * Only set to five days ahead in onCreate and never changed by any picker here; it is sent on
     * as returnTime.
     */
    lateinit var retDate: Calendar
    val dateRequestCode = 2
    val reservedRequestCode = 3
    /**
     * Gives a two-digit day and month with a four-digit year for the calendar screen; Locale.US
     * keeps the digits ASCII whatever the device locale is.
     */
    val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.US)
    override val layoutId = R.layout.screen_train_book


    /**
     * Inflates one row and attaches it to layout (attachToRoot true), so calling this once per
     * item appends rows in order. If inflation or binding fails, the stack trace is printed and no
     * row is added.
     */
    fun addSuggestTripView(item: SuggestTrip, layout: ViewGroup) {
        try {
            var binder: BaseSuggestTripBinding = DataBindingUtil.inflate(
                LayoutInflater.from(this@BusSearchActivity),
                R.layout.view_suggest_trip,
                layout,
                true
            )
            binder.suggestTrip = (item)
            binder.root.setOnClickListener(View.OnClickListener {
                // A tap copies the suggestion into the same id and label fields that the pickers
                // fill, so the search button treats it like a manual choice.
                originId = item.origin!!.id
                getViewBindding().valueView.text = item.origin!!.base
                getViewBindding().originCode.text = item.origin!!.name

                destinationId = item.destination!!.id
                getViewBindding().subtitleView.text = item.destination!!.base
                getViewBindding().destinationCode.text = item.destination!!.name

                // Copies the time into the existing Calendar, then redraws the label so the shown
                // date matches what the search will send.
                depDate.time = item.depatureDate
                setDepartDateText(depDate.time, false)

            })
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Runs only when connected. A null "data" field or any request error leaves the container
     * unchanged, and each call appends rows, so a second call would list the suggestions twice.
     */
    fun loadSuggestTrips() {
        if (isInternetConnected) {
            val requester = ApiRequester(this@BusSearchActivity)
            requester.get(
                false, "Bus/SuggestTrip", JSONObject(),
                object : ApiRequester.ResponseListener {
                    override fun onResponse(response: JSONObject, fromCache: Boolean) {
                        if (!response.isNull("data")) {
                            // The TypeToken subclass keeps the element type, which is erased at
                            // runtime, so Gson builds SuggestTrip objects instead of plain maps.
                            val arrayType = SuggestTripListType().getType()
                            val suggestTrips = AppController.instance.gson.fromJson<List<SuggestTrip>>(
                                response.getJSONArray("data")
                                    .toString(), arrayType
                            )
                            for (s in suggestTrips) {
                                addSuggestTripView(s, getViewBindding().suggestTripContainer)
                            }
                        }
                    }

                    override fun onError(er: VolleyError) {
                    }
                }
            )
        }
    }


    /**
     * Results other than RESULT_OK are ignored, and each branch also needs the expected extra
     * ("name" or "date") before it changes any state.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK && requestCode == originRequestCode) {
            if (data!!.hasExtra("name")) {
                originId = data.extras!!.getInt("id")
                getViewBindding().valueView.text = data.extras!!.getString("base")
                getViewBindding().originCode.text = data.extras!!.getString("name")
            }
        } else if (resultCode == RESULT_OK && requestCode == destinationRequestCode) {
            if (data!!.hasExtra("name")) {
                destinationId = data.extras!!.getInt("id")
                getViewBindding().subtitleView.text = data.extras!!.getString("base")
                getViewBindding().destinationCode.text = data.extras!!.getString("name")
            }
        } else if (resultCode == RESULT_OK && requestCode == dateRequestCode) {
            if (data!!.hasExtra("date")) {
                val depDateString = data.extras!!.getString("date")
                // The "date" extra is parsed by AppUtils and copied into depDate rather than
                // replacing the Calendar object.
                val depCalendar = AppUtils.parseDayMonthYear(depDateString)
                depDate.time = depCalendar.time
                setDepartDateText(depDate.time, false)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Replaced by the search handler in setupListeners()
        getViewBindding().actionButton.setOnClickListener {
            updateNetworkStatus("xxxx", true)
        }

        firebaseAnalytics.setCurrentScreen(
            this@BusSearchActivity,
            "bus_booking_search",
            null
        )

        // Defaults are three days ahead for departure and five for return, counted from the
        // current device time.
        depDate = Calendar.getInstance()
        retDate = Calendar.getInstance()
        depDate.add(Calendar.DAY_OF_MONTH, 3)
        retDate.add(Calendar.DAY_OF_MONTH, 5)

        toolbar.setTitle("Đặt vé xe khách")
        toolbar.setNavigationIcon(R.drawable.ic_bar_back)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        setupListeners()

        logSearchView()
    }

    public override fun onStart() {
        super.onStart()
    }

    /**
     * Logs the view event with an empty bundle and renames the screen, replacing the
     * "bus_booking_search" name set earlier in onCreate.
     */
    fun logSearchView() {
        val bundle = Bundle()
        firebaseAnalytics.logEvent("bus_search_view", bundle)
        firebaseAnalytics.setCurrentScreen(
            this@BusSearchActivity,
            "bus_search_view",
            null
        )
    }

    fun setupListeners() {
        // One intent is shared by both picker launches, so origin versus destination depends only
        // on the request code passed with it.
        val searchIntent = Intent(applicationContext, AirportSearch::class.java)
        searchIntent.putExtra("isSearchBus", true)

        getViewBindding().rightLayout.setOnClickListener {
            startActivityForResult(
                searchIntent,
                originRequestCode
            )
        }

        getViewBindding().leftLayout.setOnClickListener {
            startActivityForResult(
                searchIntent,
                destinationRequestCode
            )
        }
        // Shows the default departure date as soon as the listeners are wired.
        setDepartDateText(depDate.time, false)

        // Passes the current date and route labels to the calendar screen. Any exception from
        // building or starting it is swallowed, so the tap simply does nothing.
        getViewBindding().sectionLayout.setOnClickListener(View.OnClickListener {
            try {
                val dateIntent = Intent(applicationContext, AmLich::class.java)
                dateIntent.putExtra("isSearchTrain", true)
                dateIntent.putExtra("depDate", dateFormat.format(depDate.time))
                dateIntent.putExtra("origin", getViewBindding().originCode.text)
                dateIntent.putExtra("destination", getViewBindding().destinationCode.text)
                startActivityForResult(
                    dateIntent,
                    dateRequestCode
                )
                Logger.logEvent("depDate", dateFormat.format(depDate.time))
            } catch (ex: Exception) {

            }
        })

        // Both the status area and the icon trigger the same swap.
        getViewBindding().statusLayout.setOnClickListener { getViewBindding().iconView.performClick() }
        // Swap origin and destination, spinning the swap icon
        getViewBindding().iconView.setOnClickListener(View.OnClickListener {
            // The origin texts are saved first because the next lines overwrite them with the
            // destination values.
            val depCode = getViewBindding().originCode.text
            val depTitle = getViewBindding().valueView.text
            getViewBindding().valueView.text = getViewBindding().subtitleView.text
            getViewBindding().originCode.text = getViewBindding().destinationCode.text
            getViewBindding().destinationCode.text = depCode
            getViewBindding().subtitleView.text = depTitle
            val animSet = AnimationSet(true)
            animSet.interpolator = DecelerateInterpolator()
            // fillAfter keeps the end state, and a full 0 to 360 turn ends looking like the start,
            // so the icon only seems to spin.
            animSet.fillAfter = true
            animSet.isFillEnabled = true
            val rotate = RotateAnimation(
                0.0f,
                360.0f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )
            rotate.duration = 200
            rotate.fillAfter = true
            animSet.addAnimation(rotate)
            getViewBindding().iconView.startAnimation(animSet)
            // The ids are swapped along with the labels so each id stays matched to the text shown
            // beside it.
            val temp = destinationId
            destinationId = originId
            originId = temp
        })

        loadSuggestTrips()

        // Checks run in order: connectivity, origin chosen, destination chosen, and then different
        // places. That last check compares the trimmed name labels, not the ids.
        getViewBindding().actionButton.setOnClickListener {
            if (isInternetConnected) {
                if (originId == -1) {
                    Toast.makeText(this@BusSearchActivity, "Vui lòng chọn điểm đi !", Toast.LENGTH_SHORT).show()
                } else if (destinationId == -1) {
                    Toast.makeText(this@BusSearchActivity, "Vui lòng chọn điểm đến !", Toast.LENGTH_SHORT).show()
                } else if (getViewBindding().originCode.text.trim() == getViewBindding().destinationCode.text.trim()) {
                    Toast.makeText(
                        this@BusSearchActivity,
                        "Vui lòng chọn điểm đến và điểm đi khác nhau !",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    val intent =
                        Intent(this@BusSearchActivity, BusSelectActivity::class.java)
                    // For fromId 12 and toId 34 the URL becomes base +
                    // "/api/v1/Bus/Book/?fromId=12&toId=34&departDate=dd-MM-yyyy&uid=…&gcm=…". A
                    // null currentUser puts the text "null" in uid, because Kotlin string
                    // concatenation does that.
                    val url = ApiRequester.getBaseUrl() + "/api/v1" +
                            "/Bus/Book/?fromId=" + originId + "&toId=" + destinationId + "&departDate=" + AppUtils.formatDate(
                        depDate.time, "dd-MM-yyyy"
                    ) + "&uid=" + currentUser?.uid +
                            "&gcm=" + AppUtils.fcmToken
                    intent.putExtra("webLink", url)

                    val title: String = getViewBindding().originCode.text.toString() +
                            " - " + getViewBindding().destinationCode.text.toString()

                    intent.putExtra("webTitle", title)
                    intent.putExtra("webSubTitle", AppUtils.formatDate(depDate.time, "dd-MM-yyyy"))
                    // The same departure date is sent in two formats: dd-MM-yyyy for the subtitle
                    // and yyyy-MM-dd for departureTime.
                    intent.putExtra("departureTime", AppUtils.formatDate(depDate.time, "yyyy-MM-dd"))
                    // Buses are booked one way; the return date goes along as the next screen reads it.
                    intent.putExtra("returnTime", AppUtils.formatDate(retDate.time, "yyyy-MM-dd"))
                    intent.putExtra("isRoundTrip", false)
                    // The numeric ids go under the keys originCode and destinationCode.
                    intent.putExtra("originCode", originId)
                    intent.putExtra("destinationCode", destinationId)

                    startActivity(intent)
                    overridePendingTransition(R.anim.slide_up, R.anim.no_change)
                }
            } else {
                AppUtils.showAlertDialog(
                    this@BusSearchActivity,
                    "Không có Internet",
                    "Xin vui lòng kiểm tra lại Wifi/3G để tiếp tục", false, true
                )
            }
        }
    }

    /**
     * A null date clears the label. A formatting failure is logged and leaves the previous text in
     * place.
     */
    fun setDepartDateText(date: Date?, animated: Boolean?) {
        try {
            if (date == null) {
                getViewBindding().titleTextView.text = ""
                return
            }
            getViewBindding().titleTextView.text = AppUtils.formatDate(date, "DOWF, dd/MM/yyyy")
        } catch (e: Exception) {
            Logger.logEvent("setDepDateString ", e.toString())
        }
    }
}
