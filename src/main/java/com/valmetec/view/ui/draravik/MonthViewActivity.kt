/*
 * Shows a calendar of fares for one origin–destination pair, month by month, and turns a tapped
 * day into a flight search. fetchPrices posts one price-board request per month and route.
 * FetchPricesCallback appends the returned DatePrice entries to datePrices and calls
 * setupCalendarBinders, whose day binder looks up each cell's price by route and date. datePrices
 * and loadedKeys are shared by the fetch path, the airport pickers in onActivityResult and the
 * live countdown, and every route change or refresh clears both before fetching again. In one-way
 * mode a tap can open a second instance with the route swapped and departureDateTime set; there a
 * tap picks the return date, and the passenger sheet builds the SearchResult intent.
 */
package com.valmetec.view.ui.draravik

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton

import app.binding.CalendarBinding
import app.binding.RouteSummaryBinding
import app.binding.SingleLayoutBinding
import app.calendar.decor.LunarCalendar

import com.android.volley.VolleyError
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valmetec.data.model.DatePrice
import com.valmetec.data.model.DraraVikTable
import com.valmetec.datvemaybay.AirportSearch
import com.valmetec.datvemaybay.AppUtils
import com.valmetec.datvemaybay.R
import com.valmetec.datvemaybay.SearchResult
import com.valmetec.view.ui.BaseActivityKt
import com.mikepenz.iconics.view.IconicsImageView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.kizitonwose.calendarview.ui.ViewContainer

import java.time.DayOfWeek
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.ArrayList
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import aircraft.svg.ApiRequester
import aircraft.svg.AppUtils as AppLogger

class MonthViewActivity : BaseActivityKt<CalendarBinding>() {

    /**
     * Created once by startLiveCountdown and cancelled in onDestroy; non-null means a countdown is
     * already running.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Prices from every response received for the current route, appended month by month; the day
     * binder searches it by code.
     */
    var datePrices: ArrayList<DatePrice> = arrayListOf()
        private set
    var destinationCode: String = ""
        private set
    /**
     * Keys of the form month_route, e.g. "202403_HANSGN", for requests already sent. A key is
     * added before the post, so a month is requested at most once until the list is cleared, even
     * if that request fails.
     */
    val loadedKeys: ArrayList<String> = arrayListOf()
    var originCode: String = ""
        private set
    /**
     * False only when the activity was opened with departureDateTime, meaning the user is now
     * picking the return date.
     */
    var oneWay: Boolean = true
        private set
    /**
     * Outbound date as "yyyy-MM-dd" text taken from departureDateTime; empty in one-way mode.
     */
    var departureDate: String = ""
        private set
    /**
     * Month to show first, as "yyyyMM", e.g. "202403"; onCreate parses it with that pattern, so
     * another form would throw.
     */
    private var monthName: String = ""
    /**
     * Request codes that let onActivityResult tell the origin picker's result from the destination
     * picker's.
     */
    private val originRequestCode: Int = 2
    private val destinationRequestCode: Int = 3
    override val layoutId: Int = R.layout.activity_month_view
    /**
     * Only its year and month matter: the month scroll listener sets it to the first day of the
     * visible month, and fetchPrices derives the requested month from it.
     */
    var calendar: Calendar = Calendar.getInstance()
        private set
    /**
     * Renders a month as e.g. "03, 2024" for the header title.
     */
    private val monthFormatter = DateTimeFormatter.ofPattern("MM, yyyy")
    private val draraVikTable = DraraVikTable()
    /**
     * Cleared in onPause and set in onResume; fetchPrices sends nothing while it is false.
     */
    private var isActive = true

    /**
     * Footer binder that only creates the view holder; bind leaves the footer unchanged for every
     * month.
     */
    class MonthFooterBinder : MonthHeaderFooterBinder<MonthFooterViewHolder> {
        override fun create(view: View): MonthFooterViewHolder {
            return MonthFooterViewHolder(view)
        }

        override fun bind(container: MonthFooterViewHolder, month: CalendarMonth) = Unit
    }

    class MonthFooterViewHolder(view: View) : ViewContainer(view) {
        val binding = SingleLayoutBinding.bind(view)
    }

    class MonthHeaderViewHolder(view: View) : ViewContainer(view) {
        val binding: RouteSummaryBinding = RouteSummaryBinding.bind(view)
        val monthTitle: TextView = binding.exSixMonthText
        val nextButton: IconicsImageView = binding.nextWeek
        val previousButton: IconicsImageView = binding.previousWeek
    }

    /**
     * Cell holder for one day. The default lunar colours, price text and price background are read
     * once, when the cell view is created, so the day binder can restore them when a reused cell
     * shows a day without a price.
     */
    class DayViewHolder(view: View) : ViewContainer(view) {
        val dayText: TextView = view.findViewById(R.id.calendarDayText)
        val lunarText: TextView = view.findViewById(R.id.calendarDayLunarText)
        val dayContainer: LinearLayout = view.findViewById(R.id.day_background)
        val priceText: TextView = view.findViewById(R.id.cell_data)
        val priceBackground: LinearLayout = view.findViewById(R.id.cell_price_background)
        val defaultLunarColors = lunarText.textColors
        val defaultPriceText: CharSequence = priceText.text
        val defaultPriceBackground = priceBackground.background
    }

    /**
     * Handles the price-board response for one route code; keyRoute here is the bare code such as
     * "HANSGN", not the month key. Prices are added only when data.full holds a non-null entry
     * under that code. A missing "data" or "full" object throws JSONException, which is reported
     * and otherwise ignored, leaving the calendar as it was.
     */
    private class FetchPricesCallback(
        private val keyRoute: String,
        private val activity: MonthViewActivity
    ) : ApiRequester.ResponseListener {

        override fun onResponse(response: JSONObject, isCache: Boolean) {
            try {
                val data = response.getJSONObject("data")
                val full = data.getJSONObject("full")
                if (!full.isNull(keyRoute) && full.length() > 0) {
                    activity.datePrices.addAll(activity.draraVikTable.getDayListMonth(full.getJSONArray(keyRoute), keyRoute))
                    // Reassigns the day, header and footer binders after each successful response
                    // so the cells are bound again against the enlarged datePrices.
                    activity.setupCalendarBinders()
                }
            } catch (ex: JSONException) {
                AppLogger.reportError(ex)
                ex.printStackTrace()
            }
        }

        /**
         * Failed requests are only reported; the key stays in loadedKeys, so that month is not
         * asked for again until the list is cleared.
         */
        override fun onError(error: VolleyError) {
            AppLogger.reportError(error)
            error.printStackTrace()
        }
    }

    /**
     * Builds a java.util.Calendar for the cell's date, subtracting one from the month because
     * Calendar months start at zero, and formats it with AppUtils; e.g. 15 March 2024 with
     * "yyyyMMdd" gives "20240315". The time of day comes from the current moment, which the date
     * patterns used here do not show.
     */
    fun formatDate(day: CalendarDay, pattern: String): String {
        val calendar = Calendar.getInstance()
        calendar.set(day.date.year, day.date.monthValue - 1, day.date.dayOfMonth)
        val localDate = calendar.time
        return AppUtils.formatDate(localDate, pattern)
    }

    /**
     * Requests prices for the month held in calendar. With calendar in March 2024 and route HAN to
     * SGN, monthId is "202403", code is "HANSGN" and the key is "202403_HANSGN". A key already in
     * loadedKeys, or a paused activity, means no request is sent.
     */
    private fun fetchPrices(originCode: String?, destinationCode: String?) {
        val monthId = AppUtils.formatDate(calendar.time, "yyyyMM")
        val code = originCode + destinationCode
        val keyRoute = "${monthId}_$code"
        if (!this.loadedKeys.contains(keyRoute) && this.isActive) {
            this.loadedKeys.add(keyRoute)
            val data = JSONObject()
            val dataRoute = JSONArray()
            dataRoute.put(originCode + destinationCode)
            // In return-date mode the range starts at the outbound date with dashes removed, e.g.
            // "2024-03-15" becomes "20240315"; otherwise it starts at the first of the month,
            // "20240301".
            if (this.departureDate.isNotEmpty()) {
                data.put("startDate", this.departureDate.replace("-", ""))
            } else {
                data.put("startDate", "${monthId}01")
            }
            data.put("endDate", "${monthId}31")
            data.put("maxPrice", "0")
            data.put("minPrice", "10000")
            data.put("routes", dataRoute)
            data.put("source", "ANDROID")
            data.put("type", "date")
            data.put("key", AppUtils.buildDailyKey())
            data.put("ver", "243")
            // The callback gets only the route code, because the response groups prices under that
            // code.
            ApiRequester(this).post(false, "AirLines/PricesBoard", data, FetchPricesCallback(code, this))
        }
    }

    /**
     * Both fields open AirportSearch for a result, and the destination picker also receives the
     * current origin as "dep". The chosen code comes back through onActivityResult.
     */
    private fun setupClickListeners() {
        binding.txtOrigin.setOnClickListener {
            val intent = Intent(this, AirportSearch::class.java)
            intent.putExtra("PRICEBOARDMONTH_ORIGIN", true)
            startActivityForResult(intent, originRequestCode)
        }
        binding.txtDestination.setOnClickListener {
            val intent = Intent(this, AirportSearch::class.java)
            intent.putExtra("PRICEBOARDMONTH_ORIGIN", true)
            intent.putExtra("dep", originCode)
            startActivityForResult(intent, destinationRequestCode)
        }
    }

    /**
     * Lets the user choose passenger counts in a bottom sheet and then opens SearchResult for
     * departureTime. Counts start at one adult and no children or infants. Adults plus children
     * stay at nine or fewer, and infants never exceed adults. Any exception while building the
     * sheet falls back to showPassengerDialog.
     */
    fun showPassengerSheet(departureTime: String) {
        try {
            var inCountAdult = 1
            var inCountChild = 0
            var inCountBaby = 0
            val dialog = BottomSheetDialog(this)
            val view = layoutInflater.inflate(2131558777, null)
            dialog.setContentView(view)

            val txtAdult = view.findViewById<TextView>(R.id.sheet_adult_number)
            val txtChild = view.findViewById<TextView>(R.id.sheet_child_number)
            val txtInfant = view.findViewById<TextView>(R.id.sheet_infant_number)

            val btnInAdult = view.findViewById<LinearLayout>(R.id.btn_in_adult)
            val btnDeAdult = view.findViewById<LinearLayout>(R.id.btn_de_adult)
            val btnInChild = view.findViewById<LinearLayout>(R.id.btn_in_child)
            val btnDeChild = view.findViewById<LinearLayout>(R.id.btn_de_child)
            val btnInInfant = view.findViewById<LinearLayout>(R.id.btn_in_infant)
            val btnDeInfant = view.findViewById<LinearLayout>(R.id.btn_de_infant)
            (view.findViewById<View>(R.id.select_passenger_button) as AppCompatButton).setOnClickListener {
                if (dialog.isShowing) dialog.dismiss()
            }
            val fadeIn: Animation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in).apply { duration = 250 }

            btnInAdult.setOnClickListener {
                // Both limits apply: e.g. 5 adults and 4 children already total 9, so another
                // adult is refused with a toast.
                if (inCountAdult < 9 && inCountAdult + inCountChild < 9) {
                    txtAdult.text = (++inCountAdult).toString()
                    txtAdult.startAnimation(fadeIn)
                } else {
                    Toast.makeText(applicationContext, "Tối đa 9 hành khách (người lớn và trẻ em)", Toast.LENGTH_SHORT).show()
                }
            }
            btnDeAdult.setOnClickListener {
                // At least one adult always stays, and adults never drop below infants.
                if (inCountAdult > 1 && inCountAdult > inCountBaby) {
                    txtAdult.text = (--inCountAdult).toString()
                    txtAdult.startAnimation(fadeIn)
                }
            }
            btnInChild.setOnClickListener {
                // The same nine-person cap shared with adults, checked from the child side.
                if (inCountChild < 9 && inCountChild + inCountAdult < 9) {
                    txtChild.text = (++inCountChild).toString()
                    txtChild.startAnimation(fadeIn)
                } else {
                    Toast.makeText(applicationContext, "Tối đa 9 hành khách (người lớn và trẻ em)", Toast.LENGTH_SHORT).show()
                }
            }
            btnDeChild.setOnClickListener {
                if (inCountChild > 0) {
                    txtChild.text = (--inCountChild).toString()
                    txtChild.startAnimation(fadeIn)
                }
            }
            btnInInfant.setOnClickListener {
                // Infants may only rise up to the adult count; e.g. with 2 adults, a third infant
                // is refused.
                if (inCountBaby < inCountAdult) {
                    txtInfant.text = (++inCountBaby).toString()
                    txtInfant.startAnimation(fadeIn)
                } else {
                    Toast.makeText(applicationContext, "Số lượng em bé phải nhỏ hơn hoặc bằng người lớn", Toast.LENGTH_SHORT).show()
                }
            }
            btnDeInfant.setOnClickListener {
                if (inCountBaby > 0) {
                    txtInfant.text = (--inCountBaby).toString()
                    txtInfant.startAnimation(fadeIn)
                }
            }
            // Replaces the plain dismiss listener set above on the same button
            (view.findViewById<View>(R.id.select_passenger_button) as AppCompatButton).setOnClickListener { _ ->
                try {
                    // Analytics failures are recorded and do not stop the search from opening.
                    val bundle = Bundle()
                    bundle.putString("origin", originCode)
                    bundle.putString("destination", destinationCode)
                    bundle.putString("start_date", departureTime)
                    firebaseAnalytics!!.logEvent("price_board_month_click", bundle)
                } catch (e: Exception) {
                    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e)
                }
                val intent = Intent(applicationContext, SearchResult::class.java)
                // In return-date mode this activity's route is the swapped one. Swapping back
                // gives the outbound origin and destination, with departureDate as the outbound
                // day and the tapped day as the return.
                if (departureDate.isNotEmpty()) {
                    intent.putExtra("isRoundTrip", true)
                    intent.putExtra("originCode", destinationCode)
                    intent.putExtra("destinationCode", originCode)
                    intent.putExtra("departureTime", departureDate)
                    intent.putExtra("returnTime", departureTime)
                } else {
                    intent.putExtra("departureTime", departureTime)
                    intent.putExtra("isRoundTrip", false)
                    intent.putExtra("originCode", originCode)
                    intent.putExtra("destinationCode", destinationCode)
                    intent.putExtra("returnTime", "")
                }
                intent.putExtra("adult", inCountAdult)
                intent.putExtra("child", inCountChild)
                intent.putExtra("infant", inCountBaby)
                startActivity(intent)
                overridePendingTransition(2130771997, 2130771998)
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
            }
            dialog.show()
        } catch (e: Exception) {
            AppLogger.reportError(e)
            showPassengerDialog(departureTime)
        }
    }

    /**
     * Fallback passenger picker built from spinners. It always searches one way with departureTime
     * and reads each count by parsing the selected item's text as an integer. The child and infant
     * spinners share one adapter, and errors while building the dialog are only reported.
     */
    private fun showPassengerDialog(departureTime: String) {
        try {
            val adultAdapter = ArrayAdapter.createFromResource(
                this@MonthViewActivity, 2130903044, 2131558782
            ).apply { setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item) }
            val arrayAdapter = ArrayAdapter.createFromResource(
                this@MonthViewActivity, 2130903045, 2131558782
            )
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            val builder = AlertDialog.Builder(this)
            val inflater = baseContext.getSystemService("layout_inflater") as LayoutInflater
            val dialogView = inflater.inflate(2131558727, null)
            val adultSpinner = dialogView.findViewById<Spinner>(R.id.nguoiLon)
            val childSpinner = dialogView.findViewById<Spinner>(R.id.treEm)
            val infantSpinner = dialogView.findViewById<Spinner>(R.id.emBe)
            adultSpinner.adapter = adultAdapter
            childSpinner.adapter = arrayAdapter
            infantSpinner.adapter = arrayAdapter
            builder.setView(dialogView)
            builder.setTitle("Chọn số lượng hành khách")
            builder.setIcon(2131231153)

            builder.setPositiveButton("Đặt vé") { dialogInterface: DialogInterface, i: Int ->
                val intent = Intent(applicationContext, SearchResult::class.java)
                intent.putExtra("departureTime", departureTime)
                intent.putExtra("originCode", originCode)
                intent.putExtra("destinationCode", destinationCode)
                intent.putExtra("returnTime", "")
                intent.putExtra("adult", adultSpinner.selectedItem.toString().toInt())
                intent.putExtra("child", childSpinner.selectedItem.toString().toInt())
                intent.putExtra("infant", infantSpinner.selectedItem.toString().toInt())
                intent.putExtra("isRoundTrip", false)
                startActivity(intent)
                overridePendingTransition(2130771997, 2130771998)
            }

            builder.setNegativeButton("Làm lại") { dialogInterface: DialogInterface, i: Int -> }
            builder.setCancelable(true)
            val alertDialog = builder.create()
            if (!alertDialog.isShowing) {
                alertDialog.show()
            }
        } catch (e: Exception) {
            AppLogger.reportError(e)
        }
    }

    /**
     * Asks whether to add a return leg after an outbound day is tapped in one-way mode. Choosing a
     * return opens another MonthViewActivity with origin and destination swapped, the same
     * monthName and the tapped date as departureDateTime. Declining goes straight to the passenger
     * sheet for a one-way search.
     */
    fun showRoundTripDialog(departureDateSelect: String) {
        val mDialog: AlertDialog = AlertDialog.Builder(this).create()
        mDialog.apply {
            setTitle("Chú ý")
            setMessage("Lượt đi ngày $departureDateSelect, " + "Bạn có muốn chọn ngày về cho chuyến đi của mình?")
            setIcon(2131231086)
            setButton(AlertDialog.BUTTON_POSITIVE, "Chọn lượt về") { _, _ ->
                val intent = Intent(this@MonthViewActivity, MonthViewActivity::class.java)
                intent.putExtra("origin", destinationCode)
                intent.putExtra("destination", originCode)
                intent.putExtra("monthName", monthName)
                intent.putExtra("departureDateTime", departureDateSelect)
                startActivity(intent)
            }
            setButton(AlertDialog.BUTTON_NEGATIVE, "Tôi chỉ đi 1 chiều") { _, _ ->
                showPassengerSheet(departureDateSelect)
            }
            show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The price cache is cleared so the new route is fetched instead
        // of being skipped or mixed with the old route's prices.
        if (resultCode == RESULT_OK && requestCode == originRequestCode && data != null && data.hasExtra("code")) {
            originCode = data.getStringExtra("code").toString()
            binding.txtOrigin.text = AppUtils.getAirportName(this.originCode, false)
            datePrices.clear()
            loadedKeys.clear()
            fetchPrices(originCode, destinationCode)
        }
        if (resultCode == RESULT_OK && requestCode == destinationRequestCode && data != null && data.hasExtra("code")) {
            datePrices.clear()
            loadedKeys.clear()
            destinationCode = data.getStringExtra("code").toString()
            binding.txtDestination.text = AppUtils.getAirportName(destinationCode, false)
            fetchPrices(originCode, destinationCode)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLogger.logScreen("price_board_month_view")
        firebaseAnalytics!!.logEvent("price_board_month_click", Bundle())
        toolbar.title = "Chi tiết giá trong tháng"
        toolbar.setNavigationIcon(2131231058)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // When opened with "origin", "destination" must also be present, since both are forced
        // non-null before uppercasing.
        if (intent.hasExtra("origin")) {
            originCode = intent.getStringExtra("origin")!!.uppercase()
            destinationCode = intent.getStringExtra("destination")!!.uppercase()
            monthName = intent.getStringExtra("monthName").toString()
            binding.txtOrigin.text = AppUtils.getAirportName(this.originCode, false)
            binding.txtDestination.text = AppUtils.getAirportName(this.destinationCode, false)
        } else {
            // Without a route in the intent, the calendar opens on the current month, e.g.
            // "202403", and both airport codes stay empty strings.
            monthName = YearMonth.now().format(DateTimeFormatter.ofPattern("yyyyMM"))
        }
        // The presence of departureDateTime switches to return-date mode, and the subtitle shows
        // the outbound date.
        if (intent.hasExtra("departureDateTime")) {
            departureDate = intent.getStringExtra("departureDateTime")!!
            oneWay = false
            binding.toolbar.subtitle = "Lượt đi: $departureDate"
        }
        val currentMonth = YearMonth.parse(this.monthName, DateTimeFormatter.ofPattern("yyyyMM"))
        // The calendar spans the current month through ten months ahead, with weeks starting on
        // Monday.
        val firstMonth = YearMonth.now().minusMonths(0)
        val lastMonth = YearMonth.now().plusMonths(10)
        val daysOfWeek = DayOfWeek.MONDAY
        binding.calendarView.setup(firstMonth, lastMonth, daysOfWeek)
        binding.calendarView.scrollToMonth(currentMonth)
        setupCalendarBinders()

        // Each time the visible month changes, calendar moves to the first of that month and the
        // month is fetched; loadedKeys keeps repeat visits from sending repeat requests.
        binding.calendarView.monthScrollListener = {
            var userMonth = it.month
            var userYear = it.year
            calendar.set(userYear, userMonth - 1, 1)
            fetchPrices(originCode, destinationCode)
        }
        this.startLiveCountdown()
    }

    /**
     * While paused, fetchPrices sends nothing, including on the countdown's refresh, which still
     * clears datePrices and loadedKeys.
     */
    override fun onPause() {
        this.isActive = false
        super.onPause()
    }

    override fun onResume() {
        this.isActive = true
        super.onResume()
    }

    /**
     * Cancelling stops ticks from touching the binding once the activity is destroyed.
     */
    override fun onDestroy() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    /**
     * Shows the lunar day for a cell. The time zone's raw offset is turned into hours for the
     * conversion, e.g. 25,200,000 ms gives 7.0. Days 1 and 15 are shown as day/month, such as
     * "15/8", in red.
     */
    fun bindLunarText(day: CalendarDay, lunarText: TextView){
        val selectedCal = Calendar.getInstance()
        selectedCal.set(day.date.year, day.date.monthValue - 1, day.date.dayOfMonth)
        val timezone: TimeZone = selectedCal.getTimeZone()
        val offsetHours = TimeUnit.HOURS.convert(timezone.rawOffset.toLong(), TimeUnit.MILLISECONDS).toFloat()
        val lunarDate = LunarCalendar.fromGregorian(
            selectedCal.get(Calendar.YEAR),
            selectedCal.get(Calendar.MONTH) + 1,
            selectedCal.get(Calendar.DATE),
            offsetHours
        )
        var lunarDay = lunarDate.day.toString()
        if (lunarDate.day == 1|| lunarDate.day == 15) {
            lunarDay = lunarDate.day.toString() + "/" +lunarDate.month.toString()
            lunarText.setTextColor(Color.RED)
        }
        lunarText.text = lunarDay
    }

    // Reloads the prices every 30 ticks while the activity lives
    fun startLiveCountdown(): Boolean {
        // Returns false without starting a second timer when one exists; otherwise starts it and
        // returns true.
        return if (this.countDownTimer != null) {
            false
        } else {
            val calendar = Calendar.getInstance()
            // The timer lasts one day at one-second ticks.
            calendar.add(Calendar.DATE, 1)
            // This is the count shown in txtLive. The first tick shows 30. When a tick shows 0,
            // the prices are cleared and refetched and the count resets, so the next tick shows
            // 29. The first refresh comes on the 31st tick and every 30 ticks after that.
            var timer = 30
            countDownTimer = object : CountDownTimer(calendar.timeInMillis, 1000) {
                override fun onTick(it: Long) {
                    binding.txtLive.text = "Live " + timer
                    if (timer == 0) {
                        timer = 30
                        datePrices.clear()
                        loadedKeys.clear()
                        fetchPrices(originCode, destinationCode)
                    }
                    timer--
                }

                override fun onFinish() = Unit
            }.start()
            true
        }
    }

    /**
     * Installs the day, header and footer binders and the airport click listeners. It is called
     * from onCreate and again after each price response, so each call replaces the previous
     * binders and listeners.
     */
    fun setupCalendarBinders() {

        binding.calendarView.dayBinder = object : DayBinder<DayViewHolder> {
            override fun bind(container: DayViewHolder, day: CalendarDay) {
                // Days whose ISO weekday number is even, i.e. Tuesday, Thursday and Saturday, get
                // a separate background resource.
                if (day.date.dayOfWeek.value % 2 == 0) {
                    container.dayContainer.setBackgroundResource(2131230941)
                }

                // This format must match DatePrice.code, e.g. "HANSGN_20240315", and the first
                // matching entry wins.
                var dayKey = originCode+destinationCode+"_"+formatDate(day, "yyyyMMdd")
                val datePrice = this@MonthViewActivity.datePrices.firstOrNull { it -> it.code == dayKey }
                container.dayText.text = day.date.dayOfMonth.toString()

                // The colour is reset first because bindLunarText only sets red for days 1 and 15,
                // and cells are reused.
                container.lunarText.setTextColor(container.defaultLunarColors)
                bindLunarText(day, container.lunarText)

                // Prices show only for days of the displayed month; leading and trailing days of
                // neighbouring months fall back to the defaults captured in DayViewHolder.
                if (datePrice != null && day.owner == DayOwner.THIS_MONTH) {
                    container.priceText.text = datePrice.shortPrice
                    container.priceBackground.setBackgroundResource(datePrice.priceColor)
                } else {
                    container.priceText.text = container.defaultPriceText
                    container.priceBackground.background = container.defaultPriceBackground
                }

                if (day.owner == DayOwner.THIS_MONTH) {
                    container.dayText.setTextColor(Color.BLACK)
                } else {
                    container.dayText.setTextColor(Color.GRAY)
                }

                container.dayContainer.setOnClickListener{
                    val departureDateSelect = formatDate(day, "yyyy-MM-dd")
                    if (oneWay) {
                        showRoundTripDialog(departureDateSelect)
                    } else {
                        // Both dates are zero-padded "yyyy-MM-dd" text, so string order matches
                        // date order. With departureDate "2024-03-20", tapping "2024-03-15" is
                        // refused with a toast, while the same day is allowed.
                        if (departureDate > departureDateSelect){
                            Toast.makeText(applicationContext, "Ngày về phải sau hoặc bằng ngày khởi hành", Toast.LENGTH_SHORT).show()
                        }else{
                            showPassengerSheet(departureDateSelect)
                        }
                    }
                }
            }

            override fun create(view: View): DayViewHolder {
                return DayViewHolder(view)
            }
        }

        binding.calendarView.monthHeaderBinder = object : MonthHeaderFooterBinder<MonthHeaderViewHolder> {
            override fun bind(container: MonthHeaderViewHolder, month: CalendarMonth) {
                container.monthTitle.text = "Tháng " + monthFormatter.format(month.yearMonth)
                // The header buttons move one month forward or back from the month this header
                // belongs to.
                container.nextButton.setOnClickListener {
                    binding.calendarView.scrollToMonth(month.yearMonth.plusMonths(1))
                }
                container.previousButton.setOnClickListener {
                    binding.calendarView.scrollToMonth(month.yearMonth.plusMonths(-1))
                }
            }

            override fun create(view: View): MonthHeaderViewHolder {
                return MonthHeaderViewHolder(view)
            }
        }

        binding.calendarView.monthFooterBinder = MonthFooterBinder()
        this.setupClickListeners()
    }
}
