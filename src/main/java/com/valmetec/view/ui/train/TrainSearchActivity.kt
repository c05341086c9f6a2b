/*
 * Collects the inputs for a train search and hands them to TrainSelectActivity. Station name and
 * code pairs come back from AirportSearch, and dates come back from the AmLich calendar;
 * onActivityResult routes each result by its request code. Passenger counts are edited in a bottom
 * sheet and capped at four in total. depDate, retDate, isRoundTrip and the four counts are shared
 * by every handler, and onSearchClick reads them all. onCreate must set both Calendars before
 * setupClickListeners, which displays depDate, and must inflate selectPassengerView before
 * setupPassengerView builds the dialog. While the screen is started, a local "bookingupdate"
 * broadcast shows a snackbar that opens PnrActivity.
 */
package com.valmetec.view.ui.train

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.view.animation.RotateAnimation
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.valmetec.datvemaybay.AirportSearch
import com.valmetec.datvemaybay.AppUtils
import com.valmetec.datvemaybay.PnrActivity
import com.valmetec.datvemaybay.R
import com.valmetec.util.amlich.AmLich
import com.valmetec.view.ui.BaseActivityKt

import app.binding.BaseBookingBinding
import aircraft.svg.AppUtils as AppLog

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Binds to the R.layout.template_booking layout through BaseBookingBinding, and reaches every view
 * through getViewBindding().
 */
class TrainSearchActivity : BaseActivityKt<BaseBookingBinding>() {

    /**
     * Inflated in onCreate with no parent, then used as the content of dialog, so its counters
     * live outside the main layout.
     */
    lateinit var selectPassengerView: View
    /**
     * Built once in setupPassengerView; calling showPassengerDialog before that throws because the
     * property is lateinit.
     */
    lateinit var dialog: BottomSheetDialog

    /**
     * Both come from Calendar.getInstance(), so they keep the current time of day as well as the
     * date, and the millisecond comparison in onSearchClick sees that time.
     */
    lateinit var depDate: Calendar
    lateinit var retDate: Calendar
    /**
     * The four counts start at a total of 1, and every increase method refuses to push the total
     * past 4.
     */
    var adultCount = 1
    var childCount = 0
    var studentCount = 0
    var olderCount = 0
    /**
     * Written only by selectOneWay and selectRoundTrip, and read by onActivityResult and
     * onSearchClick.
     */
    var isRoundTrip = false



        /**
         * onActivityResult tells the pickers apart only by these values, so the four must stay
         * distinct.
         */
        var originRequestCode =  0

        val destinationRequestCode =  1
        val trainRequestCode =  2
        val returnRequestCode =  3

    /**
     * Anchor for the booking-update snackbar in mMessageReceiver.
     */
    lateinit var coordinatorLayout: CoordinatorLayout

    override val layoutId: Int = R.layout.template_booking
    /**
     * Formats the dates sent to AmLich as day/month/year; the fixed locale keeps the output
     * independent of the device locale.
     */
    private val simpleDateFormat = SimpleDateFormat("dd/MM/yyyy",
        Locale.US
    )

    /**
     * Each request code routes one picker result. The chosen station's name goes to amountText or
     * subtitleText, and its code goes to statusText or labelText.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only RESULT_OK results are acted on, so a cancelled picker leaves every field as it was;
        // with RESULT_OK, a null data throws at the !! below.
        if (resultCode == RESULT_OK && requestCode == originRequestCode) {
            // A result without a "code" extra is ignored, leaving the previous station in place.
            if (data!!.hasExtra("code")) {
                getViewBindding().amountText.setText(data.getExtras()!!.getString("name"))
                getViewBindding().statusText.setText(data.getExtras()!!.getString("code"))
            }
        } else if (resultCode == RESULT_OK && requestCode == destinationRequestCode) {
            if (data!!.hasExtra("code")) {
                getViewBindding().subtitleText.setText(data.getExtras()!!.getString("name"))
                getViewBindding().labelText.setText(data.getExtras()!!.getString("code"))
            }
        } else if (resultCode == RESULT_OK && requestCode == trainRequestCode) {
            if (data!!.hasExtra("date")) {
                // setTime copies the parsed instant into the existing Calendar, so other code that
                // holds depDate sees the new value.
                depDate.setTime(AppUtils.parseDayMonthYear(data.getExtras()!!.getString("date")).getTime())
                updateDateViews(depDate.getTime(), false)
                // For example, with a round trip, retDate on the 18th and a new departure on the
                // 20th, the click runs selectRoundTrip, which moves retDate to the 22nd. In
                // one-way mode retDate stays behind and is not shown.
                if (depDate.after(retDate) && isRoundTrip) {
                    getViewBindding().cancelButton.performClick()
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == returnRequestCode) {
            if (data!!.hasExtra("date")) {
                // The return date is not compared with departure here; onSearchClick rejects a
                // return earlier than departure.
                retDate.setTime(AppUtils.parseDayMonthYear(data.getExtras()!!.getString("date")).getTime())
                updateDateViews(retDate.getTime(), true)
            }
        }
    }

    /**
     * Fills one of two view groups. The return group is totalText, infoText, valueText, titleText
     * and statusIcon; the departure group is feeText, headerTitle, priceText and taxText. A null
     * date clears the return group whatever the flag, and selectOneWay relies on this.
     */
    fun updateDateViews(date: Date?, isRetDate: Boolean?) {
        try {
            if (date == null) {
                getViewBindding().totalText.setText("")
                getViewBindding().infoText.setText("")
                getViewBindding().valueText.setText("")
                getViewBindding().titleText.setText("")
                getViewBindding().statusIcon.setVisibility(View.GONE)
            } else {
                // A null flag with a non-null date throws here; the catch below logs it and
                // changes no views.
                if (isRetDate!!) {
                    getViewBindding().statusIcon.setVisibility(View.VISIBLE)
                    getViewBindding().totalText.setText(AppUtils.formatDate(date, "dd/MM"))
                    getViewBindding().infoText.setText(AppUtils.getVietnameseWeekday(date))
                    getViewBindding().valueText.setText(AppUtils.formatDate(date, "yyyy"))
                    // Each group shows the day/month, the weekday, the year and a prefixed short
                    // lunar date, all taken from the same Date.
                    getViewBindding().titleText.setText("Âm lịch " + AppUtils.formatLunarDateShort(date))
                } else {
                    getViewBindding().feeText.setText(AppUtils.formatDate(date, "dd/MM"))
                    getViewBindding().headerTitle.setText(AppUtils.getVietnameseWeekday(date))
                    getViewBindding().priceText.setText(AppUtils.formatDate(date, "yyyy"))
                    getViewBindding().taxText.setText("Âm lịch " + AppUtils.formatLunarDateShort(date))
                }
            }
        } catch (e: Exception) {
            // Formatting failures are logged, not thrown, so a group can be left partly updated.
            AppLog.logEvent("setDepDateString ", e.toString())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        coordinatorLayout = findViewById(R.id.coordinatorLayout)
        // The dialog content comes from this inflated view, so it must exist before
        // setupPassengerView runs.
        selectPassengerView = getLayoutInflater().inflate(R.layout.select_passenger_train_layout, null)
        firebaseAnalytics.setCurrentScreen(this, "train_booking_search", null)
        depDate = Calendar.getInstance()
        retDate = Calendar.getInstance()
        // Opened on the 10th, the screen starts with departure on the 13th and return on the 15th,
        // the same two-day gap that selectRoundTrip and openRoundTripCalendar apply.
        depDate!!.add(Calendar.DATE, 3)
        retDate!!.add(Calendar.DATE, 5)
        toolbar.setTitle("Đặt vé tàu hỏa")
        toolbar.setNavigationIcon(R.drawable.ic_chevron_left_white)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // This must run after both Calendars are set, because it calls updateDateViews with
        // depDate.
        setupClickListeners()
        setupPassengerView()
    }

    override fun onStart() {
        super.onStart()
        // The receiver is registered only between onStart and onStop, so broadcasts sent while the
        // screen is stopped are not shown.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
            IntentFilter("bookingupdate")
        )
    }

    override fun onStop() {
        // Unregisters before super.onStop, so it mirrors the registration in onStart.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver)
        super.onStop()
    }

    private val mMessageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The concatenation turns a missing "message" extra into the text "null" instead of a
            // null String.
            val msg = "" + intent.getStringExtra("message")
            // The duration is 10000 ms.
            val snackbar = Snackbar.make(
                coordinatorLayout,
                msg, 10000
            )
            snackbar.setAction("XEM CHI TIẾT", object : View.OnClickListener {
                override fun onClick(v: View) {
                    val intent = Intent(
                        applicationContext,
                        PnrActivity::class.java
                    )
                    // If PnrActivity is already in the task, CLEAR_TOP removes the activities
                    // above it instead of stacking a new copy on top.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(intent)
                }
            })
            snackbar.show()
        }
    }


    /**
     * Both station pickers share one Intent that carries "isSearchTrain"; only the request code
     * tells the two results apart.
     */
    fun setupClickListeners() {
        getViewBindding().fifthRow.setOnClickListener { v -> showPassengerDialog(v) }
        val airportSearch = Intent(
            applicationContext, AirportSearch::class.java
        )
        airportSearch.putExtra("isSearchTrain", true)
        getViewBindding().fourthRow.setOnClickListener { v -> launchOriginSearch(v, airportSearch) }
        getViewBindding().thirdRow.setOnClickListener { v -> launchDestinationSearch(v, airportSearch) }
        // At start-up only the departure group is filled, and the return group is left as the
        // layout defines it.
        updateDateViews(depDate.getTime(), false)
        // saveButton selects one-way and cancelButton selects round trip; other code triggers
        // these modes through performClick.
        getViewBindding().saveButton.setOnClickListener { v ->  selectOneWay(v)}
        getViewBindding().cancelButton.setOnClickListener {  v -> selectRoundTrip(v)}
        getViewBindding().secondRow.setOnClickListener {  v -> openDepartureCalendar(v) }
        getViewBindding().sixthRow.setOnClickListener { v -> openRoundTripCalendar(v) }
        // footerLayout forwards to arrowIcon, so both views run swapLocations.
        getViewBindding().footerLayout.setOnClickListener { v -> onSwapClick(v) }
        getViewBindding().arrowIcon.setOnClickListener { v -> swapLocations(v) }
        getViewBindding().confirmButton.setOnClickListener { v ->onSearchClick(v) }
    }

    fun showPassengerDialog(v :View) {
        // The isShowing check keeps repeated taps from calling show on a dialog that is already
        // visible.
        if (!dialog!!.isShowing()) dialog!!.show()
    }


    fun launchOriginSearch(v :View, airportSearch :Intent) {
        startActivityForResult(airportSearch,originRequestCode)
    }

    fun launchDestinationSearch(v :View, airportSearch :Intent) {
        startActivityForResult(airportSearch, destinationRequestCode)
    }

    /**
     * retDate is kept but hidden, and onSearchClick still sends it as "returnTime".
     */
    fun  selectOneWay(v :View ) {
        isRoundTrip = false
        updateDateViews(null, true)
        // The filled style goes on the selected button and the plain style on the other;
        // selectRoundTrip reverses them.
        getViewBindding().saveButton.setBackground(resources.getDrawable(R.drawable.simple_round_btn))
        getViewBindding().saveButton.setTextColor(Color.parseColor("#FFFFFF"))
        getViewBindding().cancelButton.setBackgroundColor(resources.getColor(R.color.window_bg_color))
        getViewBindding().cancelButton.setTextColor(Color.parseColor("#00a2e3"))
    }


    /**
     * For example, with departure on the 13th at 09:00 and return on the 13th at 18:00, the return
     * is later but on the same day, so it moves to the 15th; a return on the 12th moves too.
     */
    fun selectRoundTrip(v :View) {
        // Keep the return date only if it falls on a later day than departure
        if (retDate.after(depDate) && (retDate.get(Calendar.YEAR) != depDate.get(Calendar.YEAR) || retDate.get(Calendar.DAY_OF_YEAR) != depDate.get(Calendar.DAY_OF_YEAR))) {
            updateDateViews(retDate.getTime(), true)
        } else {
            retDate.setTime(depDate.getTime())
            retDate!!.add(Calendar.DATE, 2)
            updateDateViews(retDate.getTime(), true)
        }
        // The flag is set after the date is settled, so onSearchClick never sees round-trip mode
        // with a stale return date from this path.
        isRoundTrip = true
        getViewBindding().cancelButton.setBackground(resources.getDrawable(R.drawable.simple_round_btn_invert))
        getViewBindding().cancelButton.setTextColor(Color.parseColor("#FFFFFF"))
        getViewBindding().saveButton.setBackgroundColor(resources.getColor(R.color.window_bg_color))
        getViewBindding().saveButton.setTextColor(Color.parseColor("#00a2e3"))
    }


    /**
     * Exceptions are swallowed without logging, so a failed launch does nothing visible.
     */
    fun openDepartureCalendar(v :View) {
        // Choose departure date
        try {
            val intentDate = Intent(applicationContext, AmLich::class.java)
            intentDate.putExtra("isSearchTrain", true)
            intentDate.putExtra("depDate", simpleDateFormat.format(depDate.getTime()))
            // Sends the station codes from statusText and labelText, not the displayed names.
            intentDate.putExtra("origin", getViewBindding().statusText.getText())
            intentDate.putExtra("destination", getViewBindding().labelText.getText())
            startActivityForResult(intentDate, trainRequestCode)
            AppLog.logEvent("depDate", simpleDateFormat.format(depDate.getTime()))
        } catch (e: Exception) {
        }
    }

    fun openRoundTripCalendar(v :View) {
        try {
            // Switches to round-trip mode first; selectRoundTrip may already move retDate before
            // the check below.
            getViewBindding().cancelButton.performClick()
            // This keeps the return date sent to the calendar strictly after departure, at
            // departure plus two days.
            if (!retDate.after(depDate)) {
                retDate.setTime(depDate.getTime())
                retDate!!.add(Calendar.DATE, 2)
            }
            val returnDateIntent = Intent(applicationContext, AmLich::class.java)
            returnDateIntent.putExtra("depDate", simpleDateFormat.format(depDate.getTime()))
            // The return date goes under the key "reDate", so the calendar screen must read that
            // key.
            returnDateIntent.putExtra("reDate", simpleDateFormat.format(retDate.getTime()))
            returnDateIntent.putExtra("origin", getViewBindding().statusText.getText())
            returnDateIntent.putExtra("destination", getViewBindding().labelText.getText())
            startActivityForResult(returnDateIntent, returnRequestCode)
            // The return view is updated right after launch, before any result comes back from the
            // calendar.
            updateDateViews(retDate.getTime(), true)
        } catch (e: Exception) {
        }
    }

    fun onSwapClick(v: View) {
        getViewBindding().arrowIcon.performClick()
    }

    /**
     * Swaps the name pair (amountText and subtitleText) and the code pair (statusText and
     * labelText). tempOrigin holds the origin code and tempDestination the origin name.
     */
    fun swapLocations(v :View) {
        val tempOrigin = getViewBindding().statusText.getText()
        val tempDestination = getViewBindding().amountText.getText()
        getViewBindding().amountText.setText(getViewBindding().subtitleText.getText())
        getViewBindding().statusText.setText(getViewBindding().labelText.getText())
        getViewBindding().labelText.setText(tempOrigin)
        getViewBindding().subtitleText.setText(tempDestination)
        // One full turn around the icon's centre in 200 ms; fillAfter holds the end angle, which
        // looks the same as the start.
        val animationSet = AnimationSet(true)
        animationSet.setInterpolator(DecelerateInterpolator())
        animationSet.setFillAfter(true)
        animationSet.setFillEnabled(true)
        val animate = RotateAnimation(
            0f,
            360f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        animate.setDuration(200)
        animate.setFillAfter(true)
        animationSet.addAnimation(animate)
        getViewBindding().arrowIcon.startAnimation(animationSet)
    }


    /**
     * The checks run in order: connectivity, then round-trip date order, then origin code, then
     * destination code, then distinct stations. The first one that fails shows its message and
     * stops the search.
     */
    fun onSearchClick(v: View) {
            if (isInternetConnected) {
                if (isRoundTrip) {
                    val timeStart = depDate.timeInMillis
                    val timeEnd = retDate.timeInMillis
                    // The comparison is on milliseconds, so a return equal to departure, or later
                    // on the same day, passes.
                    if (timeStart > timeEnd) {
                        Toast.makeText(
                            this@TrainSearchActivity,
                            "Ngày chuyến bay lượt về phải sau ngày lượt đi !",
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                }
                // A station counts as chosen only when its code text is exactly three characters,
                // so empty or placeholder text fails.
                if (getViewBindding().statusText.getText().length != 3) {
                    Toast.makeText(
                        this@TrainSearchActivity, "Vui lòng chọn điểm đi !",
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (getViewBindding().labelText.getText().length != 3) {
                    Toast.makeText(
                        this@TrainSearchActivity, "Vui lòng chọn điểm đến !",
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (getViewBindding().statusText.getText().trim() == getViewBindding().labelText.getText()
                        .trim()
                ) {
                    Toast.makeText(
                        this@TrainSearchActivity,
                        "Vui lòng chọn điểm đến và điểm đi khác nhau !",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // The ISO-style pattern uses the device's default locale, unlike
                    // simpleDateFormat; "returnTime" is sent even for one-way searches.
                    val dateTimeFormatter: DateFormat =
                        SimpleDateFormat("yyyy-MM-dd")
                    val depDateString = dateTimeFormatter.format(depDate.time)
                    val retDateString = dateTimeFormatter.format(retDate.time)
                    val selectTrainActivity = Intent(this@TrainSearchActivity, TrainSelectActivity::class.java)
                    selectTrainActivity.putExtra("originCode", getViewBindding().statusText.getText().toString())
                    selectTrainActivity.putExtra(
                        "destinationCode",
                        getViewBindding().labelText.getText().toString()
                    )
                    selectTrainActivity.putExtra("departureTime", depDateString)
                    selectTrainActivity.putExtra("returnTime", retDateString)
                    selectTrainActivity.putExtra("adult", adultCount)
                    selectTrainActivity.putExtra("child", childCount)
                    selectTrainActivity.putExtra("student", studentCount)
                    selectTrainActivity.putExtra("older", olderCount)
                    selectTrainActivity.putExtra("isRoundTrip", isRoundTrip)
                    startActivity(selectTrainActivity)
                    overridePendingTransition(
                        R.anim.slide_in_up,
                        R.anim.slide_in_up_second
                    )
                }
            } else {
                // Shown when isInternetConnected is false, and nothing is launched.
                AppUtils.showAlertDialog(
                    this@TrainSearchActivity, "Không có Internet",
                    "Xin vui lòng kiểm tra lại Wifi/3G để tiếp tục", false, true
                )
            }
        }



/**
 * Builds the passenger bottom sheet once: it shows two sections, hides ContactDetails_layout, and
 * wires the plus/minus pairs for the four counts. Any failure, such as a missing id, goes to
 * AppLog.reportError and leaves the dialog partly wired.
 */
fun setupPassengerView() {
    try {
         dialog = BottomSheetDialog(
            this
        )
        dialog!!.setContentView(selectPassengerView)
        val tvAdult: TextView = selectPassengerView.findViewById(R.id.txt_no_of_adult)
        val tvChild: TextView = selectPassengerView.findViewById(R.id.txt_no_of_child)
        val tvStudent: TextView = selectPassengerView.findViewById(R.id.txt_no_of_student)
        val tvOlder: TextView = selectPassengerView.findViewById(R.id.txt_no_of_person_over_age)
        (selectPassengerView.findViewById(R.id.contact_layout) as LinearLayout).visibility =
            View.VISIBLE
        (selectPassengerView.findViewById(R.id.numOfBaby_layout) as LinearLayout).visibility =
            View.VISIBLE
        (selectPassengerView.findViewById(R.id.ContactDetails_layout) as LinearLayout).visibility =
            View.GONE
        val increaseAdult: LinearLayout = selectPassengerView.findViewById(R.id.layout_plus1)
        val decreaseAdult: LinearLayout = selectPassengerView.findViewById(R.id.layout_minus1)
        val increaseChild: LinearLayout = selectPassengerView.findViewById(R.id.layout_plus2)
        val decreaseChild: LinearLayout = selectPassengerView.findViewById(R.id.layout_minus2)
        val increaseStudent: LinearLayout = selectPassengerView.findViewById(R.id.layout_plus_student)
        val decreaseStudent: LinearLayout = selectPassengerView.findViewById(R.id.layout_minus_student)
        val increaseOlder: LinearLayout = selectPassengerView.findViewById(R.id.layout_plus_person_over_age)
        val decreaseOlder: LinearLayout = selectPassengerView.findViewById(R.id.layout_minus_person_over_age)
        val btnDone: AppCompatButton = selectPassengerView.findViewById(R.id.apply_btn)
        btnDone.setOnClickListener { v -> dismissPassengerDialog(v) }
        // One fade-in Animation with its duration reset to 250 ms is shared by all eight counter
        // buttons.
        val scaleAnimation: Animation =
            AnimationUtils.loadAnimation(this, android.R.anim.fade_in)
        scaleAnimation.setDuration(250)
        // Each listener passes in its own count label, so the increase and decrease methods never
        // look views up again.
        increaseAdult.setOnClickListener{ v -> this.increaseAdult(tvAdult, scaleAnimation)}
        decreaseAdult.setOnClickListener { v -> this.decreaseAdult(tvAdult, scaleAnimation)}
        increaseChild.setOnClickListener { v -> this.increaseChild(tvChild, scaleAnimation)}
        decreaseChild.setOnClickListener { v -> this.decreaseChild(tvChild, scaleAnimation)}
        increaseStudent.setOnClickListener { v -> this.increaseStudent(tvStudent, scaleAnimation)}
        decreaseStudent.setOnClickListener { v -> this.decreaseStudent(tvStudent, scaleAnimation) }
        increaseOlder.setOnClickListener { v -> this.increaseOlder(tvOlder, scaleAnimation) }
        decreaseOlder.setOnClickListener { v -> this.decreaseOlder(tvOlder, scaleAnimation)}
    } catch (e: java.lang.Exception) {
        AppLog.reportError(e)
    }
}

    /**
     * Checks isShowing first, so the Done button is harmless on a dialog that is already closed.
     */
    fun dismissPassengerDialog(v :View) {
        if (dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }

    /**
     * The total includes all four categories. For example, 1 adult, 2 children and 1 student make
     * 4, so another adult is refused with a toast.
     */
    fun increaseAdult(tvAdult: TextView, scaleAnimation: Animation) {
        if (olderCount + studentCount +adultCount + childCount < 4) {
            adultCount++
            tvAdult.text = adultCount.toString()
            // discountText mirrors the adult count outside the dialog. dateText, grandTotalText and
            // noteText do the same for child, student and older.
            getViewBindding().discountText.text = adultCount.toString()
            tvAdult.startAnimation(scaleAnimation)
        } else {
            Toast.makeText(applicationContext, "Tối đa 4 hành khách", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Adults can drop to 0. Every increase keeps the total at or below 4, so the second condition
     * always holds and only the lower bound can stop a decrease.
     */
    fun decreaseAdult(tvAdult: TextView, scaleAnimation: Animation) {
        if (adultCount > 0 && olderCount + studentCount +adultCount + childCount <= 4) {
            adultCount--
            tvAdult.text = adultCount.toString()
            getViewBindding().discountText.text = adultCount.toString()
            tvAdult.startAnimation(scaleAnimation)


        }
    }

    /**
     * Uses the same shared four-passenger cap as increaseAdult; the mirrored view outside the
     * dialog is dateText.
     */
    fun increaseChild(tvChild: TextView, scaleAnimation: Animation) {
        if (olderCount + studentCount +adultCount + childCount < 4) {
            childCount++
            tvChild.text = childCount.toString()
            getViewBindding().dateText.text = childCount.toString()
            tvChild.startAnimation(scaleAnimation)
        } else {
            Toast.makeText(applicationContext, "Tối đa 4 hành khách ", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Stops at zero; below it, the label, dateText and the count stay as they are.
     */
    fun decreaseChild(tvChild: TextView, scaleAnimation: Animation) {
        if (childCount > 0 && olderCount + studentCount +adultCount + childCount<= 4) {
            childCount--
            tvChild.text = childCount.toString()
            getViewBindding().dateText.text = childCount.toString()
            tvChild.startAnimation(scaleAnimation)

        }
    }

    /**
     * Uses the shared cap, and updates grandTotalText before the dialog label.
     */
    fun increaseStudent(tvStudent: TextView, scaleAnimation: Animation) {
        if (olderCount + studentCount +adultCount + childCount < 4) {
            studentCount++
            getViewBindding().grandTotalText.text = studentCount.toString()
            tvStudent.text = studentCount.toString()
            tvStudent.startAnimation(scaleAnimation)
        } else {
            Toast.makeText(applicationContext, "Tối đa 4 hành khách ", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Stops at zero, so studentCount is never sent negative to TrainSelectActivity.
     */
    fun decreaseStudent(tvStudent: TextView, scaleAnimation: Animation) {
        if (studentCount > 0 && olderCount + studentCount +adultCount + childCount<= 4) {
            studentCount--
            tvStudent.text = studentCount.toString()
            getViewBindding().grandTotalText.text = studentCount.toString()
            tvStudent.startAnimation(scaleAnimation)
        }
    }

    /**
     * Uses the shared cap, and mirrors the new count into noteText.
     */
    fun increaseOlder(tvOlder: TextView, scaleAnimation: Animation) {
        if (olderCount + studentCount +adultCount + childCount < 4) {
            olderCount++
            getViewBindding().noteText.text = olderCount.toString()
            tvOlder.text = olderCount.toString()
            tvOlder.startAnimation(scaleAnimation)
        } else {
            Toast.makeText(applicationContext, "Tối đa 4 hành khách ", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Stops at zero; on a change it updates the dialog label, noteText and the animation together.
     */
    fun decreaseOlder(tvOlder: TextView, scaleAnimation: Animation) {
        if (olderCount > 0 && olderCount + studentCount +adultCount + childCount<= 4) {
            olderCount--
            tvOlder.text = olderCount.toString()
            getViewBindding().noteText.text = olderCount.toString()
            tvOlder.startAnimation(scaleAnimation)
        }
    }


}
