/*
 * Collects a route, travel dates, passenger counts and an optional maximum price on one screen,
 * keeps them in a FlightWatches object, and posts that object as JSON to the "FlightWatches/Store"
 * endpoint. Airport and date choices come back from separate picker activities through
 * onActivityResult. That method writes them into the bound views or into flightWatches, then
 * redraws the date line with updateDateText. Passenger counts live in activity fields and are
 * edited in a bottom sheet whose buttons keep the form text in step. saveWatch validates the form,
 * copies view state into flightWatches and calls submitWatch; on success FlightWatchSaveCallback
 * closes the progress dialog and finishes the activity a second later. While the activity is
 * started it also shows local "bookingupdate" broadcasts as a snackbar.
 */
package com.valmetec.view.ui.flightwaches

import android.app.Activity
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.view.animation.RotateAnimation
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatButton
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.android.volley.VolleyError
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.valmetec.data.model.FlightWatches
import com.valmetec.datvemaybay.AirportSearch
import com.valmetec.datvemaybay.AppUtils
import com.valmetec.datvemaybay.PnrActivity
import com.valmetec.datvemaybay.R
import com.valmetec.util.AppController
import com.valmetec.util.amlich.AmLich
import com.valmetec.view.ui.BaseActivityKt

import app.booking.ui2.FlightWatchViewModel

import app.binding.SettingsFormBinding

import aircraft.svg.ApiRequester
import aircraft.svg.AppUtils as AppConfigs

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

class NewFlightWatchesActivity : BaseActivityKt<SettingsFormBinding>() {
    /**
     * Passenger bottom sheet, assigned in setupPassengerDialog. onCreate must call that before the
     * passenger picker can be tapped, because showPassengerDialog reads this field.
     */
    lateinit var dialog: BottomSheetDialog
    /**
     * Passenger counts are the source of truth that saveWatch copies into the request. The bottom
     * sheet keeps the total at nine or fewer and never lets infants outnumber adults. Intent
     * extras in onCreate may override these defaults.
     */
    var adultCount = 1
    var childCount = 0
    var infantCount = 0
    /**
     * Request codes let onActivityResult tell which picker answered. The origin and destination
     * pickers start the same AirportSearch intent and differ only by their code.
     */
    private val destinationRequestCode = 1
    private val departureDateRequestCode = 2
    private val returnDateRequestCode = 3
    private val rangeDateRequestCode = 4

    /**
     * Holds 0, which still differs from the four fixed codes above, so the origin branch of
     * onActivityResult is reached only for this picker.
     */
    var originRequestCode = 0
    /**
     * Set by selectRoundTrip and cleared by selectOneWay. saveWatch uses it both for the
     * date-order check and as is_round_trip.
     */
    var roundTrip = false

    /**
     * Format for the date strings handed to the calendar picker as "depDate", "reDate" and
     * "depDateEnd". Locale.US keeps the digits ASCII whatever the device locale is.
     */
    val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.US)
    /**
     * Form state shared by the date handlers, updateDateText, saveWatch and submitWatch. The same
     * instance is posted to the view model and serialized into the request.
     */
    private var flightWatches = FlightWatches()
    override val layoutId: Int
        get() = R.layout.activity_new_flight_watches
    /**
     * Bottom-sheet content, inflated in onCreate before setupPassengerDialog looks up its counters
     * and buttons.
     */
    lateinit var selectPassengerView : View

    override fun onBackPressed() {
        super.onBackPressed()
    }

    lateinit var coordinatorLayout: CoordinatorLayout
    lateinit var viewModel: FlightWatchViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        coordinatorLayout = findViewById(R.id.coordinatorLayout)
        selectPassengerView = layoutInflater.inflate(R.layout.select_passenger_layout,null)
        // The view model becomes the binding's handler. Setting lifecycleOwner lets bound LiveData
        // such as watches refresh the layout.
        viewModel = ViewModelProviders.of(this).get(FlightWatchViewModel::class.java)
        getViewBindding().handler = viewModel
        getViewBindding().lifecycleOwner = this

        firebaseAnalytics.setCurrentScreen(this, "flight_watches_add", null /* class override */)
        // Default dates used when nothing is prefilled: departure three days ahead and return five
        // days ahead. For example, opening the screen on the 1st gives the 4th and the 6th.
        val calendar = Calendar.getInstance()
        val nextWeek = Calendar.getInstance()
        calendar.add(Calendar.DATE, 3)
        nextWeek.add(Calendar.DATE, 5)

      // Prefill path: the route, an optional departure date in yyyy-MM-dd, and the passenger
      // counts come from the intent. The return date is not set here, so a later selectRoundTrip
      // fills it with departure plus three days if it is null.
      if (intent.hasExtra("origin")) {
              getViewBindding().originCode.text = intent.getStringExtra("origin")
              getViewBindding().destinationCode.text = intent.getStringExtra("destination")
              if (intent.hasExtra("departureDate"))
              flightWatches.departure_date.timestamp = AppUtils.parseCalendar(intent.getStringExtra("departureDate"), "yyyy-MM-dd").time
              adultCount = intent.getIntExtra("adult",1)
              getViewBindding().titleText.text = adultCount.toString()
              childCount = intent.getIntExtra("child",0)
              getViewBindding().hintText.text = childCount.toString()
              infantCount = intent.getIntExtra("infant",0)
              getViewBindding().infantText.text = infantCount.toString()
              // With "autoSaved" the watch is submitted at once, before the listeners and the
              // passenger dialog exist. roundTrip is still false here, so this submission is
              // one-way. saveWatch reads only the fields filled above and the bound views.
              if (intent.hasExtra("autoSaved"))
                  saveWatch()
      } else {
              flightWatches.departure_date.timestamp = calendar.time
              flightWatches.return_date.timestamp = nextWeek.time
      }

        // Published only after the defaults or prefilled values are in place, so observers see the
        // final starting dates.
        viewModel.watches.postValue(flightWatches)
        toolbar.title = "Tạo thông báo giá vé"
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        val actionBar = supportActionBar
        actionBar!!.setDisplayHomeAsUpEnabled(true)

        setupListeners()

        setupPassengerDialog()

        // The form stays open while sign-in starts. saveWatch checks currentUser again before
        // anything is sent.
        if (!isLoggedIn()) {
            showSnackbarWithColor("Vui lòng đăng nhập để tiếp tục", R.color.colorKayak, 3000, 4)
            startSignIn()
        }

    }

    /**
     * Several handlers only forward a click to another button, so two controls share one code
     * path. The updateDateText(false) call draws the first departure line before any picker is
     * used.
     */
    fun setupListeners() {
        getViewBindding().passengerPicker.setOnClickListener{ view -> showPassengerDialog(view) }
        // One AirportSearch intent serves both airport pickers; only the request code tells the
        // results apart.
        val intent = Intent(applicationContext, AirportSearch::class.java)
        getViewBindding().originPicker.setOnClickListener { view -> openOriginPicker(intent, view) }
        getViewBindding().destinationPicker.setOnClickListener { view -> openDestinationPicker(intent, view) }
        updateDateText(false)
        getViewBindding().cancelButton.setOnClickListener { view -> selectOneWay(view) }
        getViewBindding().zaloCheckbox.setOnClickListener { view -> followZaloPage(view) }
        getViewBindding().rangeCheckbox.setOnClickListener { view -> onRangeCheckboxClick(view) }
        getViewBindding().roundTripButton.setOnClickListener{ view -> selectRoundTrip(view) }
        getViewBindding().departureDatePicker.setOnClickListener{ view -> openDepartureDatePicker(view) }
        getViewBindding().returnDatePicker.setOnClickListener{ view -> openReturnDatePicker(view) }
        getViewBindding().roundTripTrigger.setOnClickListener{ view -> triggerRoundTripClick(view) }
        getViewBindding().swapButton.setOnClickListener{ view -> swapAirports(view) }
        getViewBindding().saveButton.setOnClickListener{ view -> onSaveClicked(view) }

    }

    /**
     * The hint toast appears on every tap, but the page is opened with ACTION_VIEW only when the
     * tap leaves the checkbox checked.
     */
    private fun followZaloPage(view: View) {
        Toast.makeText(this, "Quan Tâm Zalo Page để nhận thông báo", Toast.LENGTH_SHORT).show()
        if (getViewBindding().zaloCheckbox.isChecked) {
            val uri = Uri.parse("https://zalo.me/1234567890123456789")

            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        }
    }

    private fun onSaveClicked(view: View) {
        saveWatch()
    }

    /**
     * A tap on roundTripTrigger runs swapButton's listener, so it swaps the two airports.
     */
    private fun triggerRoundTripClick(view: View) {
        getViewBindding().swapButton.performClick()
    }


    /**
     * Toggling range mode clicks cancelButton. That runs selectOneWay, and its updateDateText call
     * rereads the checkbox to choose RANGE or TREND.
     */
    private fun onRangeCheckboxClick(view: View) {
        getViewBindding().cancelButton.performClick()
    }

    /**
     * Sends the current departure date, plus the range end in range mode, to the AmLich picker.
     * The request code decides whether onActivityResult reads one date or a start and an end. Any
     * exception, such as a null date reaching !!, is caught and ignored, and the tap then does
     * nothing.
     */
    private fun openDepartureDatePicker(view: View) {
        try {
            AppConfigs.logEvent("flightWatches.departure_date.value", "${flightWatches.departure_date.timestamp}")
            val intent = Intent(applicationContext, AmLich::class.java)
            intent.putExtra("isSearchTrain", true)
            intent.putExtra("depDate", dateFormat.format(flightWatches.departure_date.timestamp!!.time))
            intent.putExtra("origin", getViewBindding().originCode.text)
            intent.putExtra("destination", getViewBindding().destinationCode.text)
            // In range mode departure_date_end has been filled by updateDateText, which runs when
            // the range box is toggled through selectOneWay.
            if (getViewBindding().rangeCheckbox.isChecked()) {
                intent.putExtra("act", "RANGEDATE")
                intent.putExtra(
                    "depDateEnd",
                    dateFormat.format(flightWatches.departure_date_end.timestamp!!.time)
                )
                startActivityForResult(intent, rangeDateRequestCode)
            } else {
                startActivityForResult(intent, departureDateRequestCode)
            }
        } catch (e: Exception) {
        }

    }

    /**
     * Clicks the round-trip button first so that selectRoundTrip ensures a return date later than
     * departure before it is formatted. updateDateText(true) then redraws the return line straight
     * after launch, before any result arrives.
     */
    private fun openReturnDatePicker(view: View) {
        try {
            getViewBindding().roundTripButton.performClick()
                val intent = Intent(applicationContext, AmLich::class.java)
            intent.putExtra("depDate",
                dateFormat.format(
                    flightWatches.departure_date.timestamp!!.time
                )
            )
            intent.putExtra("reDate", dateFormat.format(flightWatches.return_date.timestamp!!.time))
                intent.putExtra("origin", getViewBindding().originCode.text)
                intent.putExtra("destination", getViewBindding().destinationCode.text)
                startActivityForResult(intent, returnDateRequestCode)


                updateDateText(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Switches to round trip: range mode is turned off, and the return date is kept only if it is
     * later than departure; otherwise it becomes departure plus three days. For example, departure
     * 10/05 with return 09/05 gives 13/05, while departure 10/05 with return 15/05 keeps 15/05.
     */
    private fun selectRoundTrip(view: View) {
        getViewBindding().rangeCheckbox.isChecked = false
        if (flightWatches.return_date.timestamp == null) {
            flightWatches.return_date.timestamp = AppUtils.addDays(flightWatches.departure_date.timestamp, 3)
        }
        if (flightWatches.return_date.timestamp != null) {
            if (flightWatches.return_date.timestamp!!.after(flightWatches.departure_date.timestamp))
                updateDateText(true)
            else {
                flightWatches.return_date.timestamp = AppUtils.addDays(flightWatches.departure_date.timestamp, 3)
                updateDateText(true)
            }
        } else {
            flightWatches.return_date.timestamp = AppUtils.addDays(flightWatches.departure_date.timestamp, 3)
            updateDateText(true)
        }
        // Restyles the toggle so the round-trip half is filled and the one-way half is outlined.
        roundTrip = true
        getViewBindding().roundTripButton.background = AppCompatResources.getDrawable(this, R.drawable.rounded_border_blue_right)
        getViewBindding().roundTripButton.setTextColor(Color.parseColor("#FFFFFF"))
        getViewBindding().cancelButton.setBackgroundColor(resources.getColor(R.color.colorTextBackground))
        getViewBindding().cancelButton.setTextColor(Color.parseColor("#00a2e3"))
    }

    /**
     * One-way mode leaves return_date stored. updateDateText(false) blanks the return text unless
     * flightWatches.is_round_trip, which only saveWatch sets, is true.
     */
    private fun selectOneWay(view: View) {
        roundTrip = false
        updateDateText(false)
        getViewBindding().cancelButton.background = resources.getDrawable(R.drawable.rounded_border_blue_left)
        getViewBindding().cancelButton.setTextColor(Color.parseColor("#FFFFFF"))
        getViewBindding().roundTripButton.setBackgroundColor(resources.getColor(R.color.colorTextBackground))
        getViewBindding().roundTripButton.setTextColor(Color.parseColor("#00a2e3"))
    }

    /**
     * Swaps codes and names between origin and destination. valueText holds the destination name,
     * as onActivityResult writes it there.
     */
    private fun swapAirports(view: View) {
        val code = getViewBindding().originCode.text
        val name = getViewBindding().originName.text
        getViewBindding().originName.text = getViewBindding().valueText.text
        getViewBindding().originCode.text = getViewBindding().destinationCode.text
        getViewBindding().destinationCode.text = code
        getViewBindding().valueText.text = name

        // Spins the swap button once, 360 degrees about its centre over 200 ms with deceleration;
        // fillAfter keeps the final state.
        val set = AnimationSet(true)
        val interpolator = DecelerateInterpolator()
        set.interpolator = interpolator
        set.fillAfter = true
        set.isFillEnabled = true

        var animation: Animation = RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        animation.duration = 200
        animation.fillAfter = true
        set.addAnimation(animation)

        getViewBindding().swapButton.startAnimation(set)
    }

    private fun openDestinationPicker(intent: Intent, view: View) {
        startActivityForResult(intent, destinationRequestCode)
    }

    private fun openOriginPicker(intent: Intent, view: View) {
        startActivityForResult(intent, originRequestCode)
    }


    /**
     * Shows only group 1 of the sheet. Each counter button changes the activity count and mirrors
     * it both in the sheet and in the form's titleText, hintText and infantText. Any lookup or
     * setup exception is reported rather than escaping onCreate. The dialog is assigned first, so
     * showing it still works after a later failure.
     */
    fun setupPassengerDialog() {
        try {
            dialog = BottomSheetDialog(this)
            dialog.setContentView(selectPassengerView)

            val adultsValueView = selectPassengerView.findViewById<TextView>(R.id.tvAdultAmount)
            val kidsValueView = selectPassengerView.findViewById<TextView>(R.id.tvChildrenAmount)
            val babiesValueView = selectPassengerView.findViewById<TextView>(R.id.tvInfantAmount)

            selectPassengerView.findViewById<LinearLayout>(R.id.llFromGroup2).visibility = View.GONE
            selectPassengerView.findViewById<LinearLayout>(R.id.llFromGroup4).visibility = View.GONE
            selectPassengerView.findViewById<LinearLayout>(R.id.llFromGroup1).visibility = View.VISIBLE

            //Get views
            val btnIncreaseAdults = selectPassengerView.findViewById<LinearLayout>(R.id.btnIncreaseAdult)
            val btnDecreaseAdults = selectPassengerView.findViewById<LinearLayout>(R.id.btnDecreaseAdult)
            val btnIncreaseKids = selectPassengerView.findViewById<LinearLayout>(R.id.btnIncreaseChild)
            val btnDecreaseKids = selectPassengerView.findViewById<LinearLayout>(R.id.btnDecreaseChild)
            val btnIncreaseBabies = selectPassengerView.findViewById<LinearLayout>(R.id.btnIncreaseInfant)
            val btnDecreaseBabies = selectPassengerView.findViewById<LinearLayout>(R.id.btnDecreaseInfant)

            val btnDone = selectPassengerView.findViewById<AppCompatButton>(R.id.btnDone)
            btnDone.setOnClickListener { dismissPassengerDialog(it) }

            val animFadeIn = AnimationUtils.loadAnimation(this, android.R.anim.fade_in)
            animFadeIn.duration = 250

            //Add click listeners
            btnIncreaseAdults.setOnClickListener {
                if ((infantCount+adultCount+childCount)<9)
                {
                    adultsValueView.text = (++adultCount).toString()
                    getViewBindding().titleText.text = adultCount.toString()
                    adultsValueView.startAnimation(animFadeIn)
                }
                else
                    Toast.makeText(
                        applicationContext,
                        "Tối đa 4 hành khách",
                        Toast.LENGTH_SHORT
                    ).show()
            }
            // An adult can be removed only while more than one remains and adults outnumber
            // infants. For example, 2 adults with 2 infants cannot drop to 1 adult until an infant
            // is removed.
            btnDecreaseAdults.setOnClickListener {
                if (adultCount > 1 && adultCount > infantCount && (infantCount+adultCount+childCount)<=9) {
                    adultsValueView.text = (--adultCount).toString()
                    getViewBindding().titleText.text = adultCount.toString()
                    adultsValueView.startAnimation(animFadeIn)
                }

            }

            btnIncreaseKids.setOnClickListener {
                if ((infantCount+adultCount+childCount)<9){
                    kidsValueView.text = (++childCount).toString()
                    getViewBindding().hintText.text = childCount.toString()
                    kidsValueView.startAnimation(animFadeIn)
                }
                else
                    Toast.makeText(
                        applicationContext,
                        "Tối đa 9 hành khách ",
                        Toast.LENGTH_SHORT
                    ).show()
            }

            // Children can go down to zero; the total condition holds whenever the increase
            // buttons have kept the total at nine or fewer.
            btnDecreaseKids.setOnClickListener {
                if (childCount > 0  && (infantCount+adultCount+childCount)<=9) {
                    kidsValueView.text = (--childCount).toString()
                    getViewBindding().hintText.text = childCount.toString()
                    kidsValueView.startAnimation(animFadeIn)
                }

            }

            // Infants are capped by adults as well as by the total. For example, 2 adults with 1
            // infant allow a second infant but not a third.
            btnIncreaseBabies.setOnClickListener {
                if ((infantCount+adultCount+childCount)<9 && infantCount<adultCount) {
                    getViewBindding().infantText.text = (++infantCount).toString()
                    babiesValueView.text = (infantCount).toString()
                    babiesValueView.startAnimation(animFadeIn)
                }

            }

            btnDecreaseBabies.setOnClickListener {
                if (infantCount > 0  && (infantCount+adultCount+childCount)<=9) {
                    getViewBindding().infantText.text = (--infantCount).toString()
                    babiesValueView.text = (infantCount).toString()
                    babiesValueView.startAnimation(animFadeIn)
                }

            }
        } catch (e: Exception) {
            AppConfigs.reportError(e)
        }

    }

    /**
     * The isShowing checks make repeated taps on Done or on the picker harmless.
     */
    private fun dismissPassengerDialog(view: View) {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

    private fun showPassengerDialog(view: View) {
        if (!dialog.isShowing) {
            dialog.show()
        }
    }


    /**
     * The range checkbox decides the watch type. In RANGE mode the return picker is hidden, and
     * the end date is reset to departure plus three days when it is null or earlier than
     * departure. For example, departure 10/05 with end 08/05 gives 13/05, while an equal date is
     * kept. In TREND mode, toogle true redraws only the return line and false redraws the
     * departure line. Failures are logged, not thrown.
     */
    fun updateDateText(toogle: Boolean) {
        try {

            if (getViewBindding().rangeCheckbox.isChecked()) {
                flightWatches.type = "RANGE"
                getViewBindding().returnDatePicker.visibility = View.GONE
                if (flightWatches.departure_date_end.timestamp == null) flightWatches.departure_date_end.timestamp =  AppUtils.addDays(flightWatches.departure_date.timestamp, 3)
                else {
                    if (flightWatches.departure_date.timestamp!!.after(flightWatches.departure_date_end.timestamp))
                        flightWatches.departure_date_end.timestamp = AppUtils.addDays(flightWatches.departure_date.timestamp, 3)
                }

                getViewBindding().dateText.setText(AppUtils.formatDate(flightWatches.departure_date.timestamp, "DOW, dd/MM/yy") + " - " + AppUtils.formatDate(flightWatches.departure_date_end.timestamp, "DOW, dd/MM/yy"))
            } else {
                flightWatches.type = "TREND"
                if (toogle) {
                    getViewBindding().returnDateText.text = AppUtils.formatDate(flightWatches.return_date.timestamp, "DOW, dd/MM/yy")
                } else {
                    getViewBindding().dateText.text = AppUtils.formatDate(flightWatches.departure_date.timestamp, "DOW, dd/MM/yy")
                    if (!flightWatches.is_round_trip) getViewBindding().returnDateText.text = ""
                }
                getViewBindding().returnDatePicker.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            AppConfigs.logEvent("setDepDateString ", e.toString())
        }
    }

   /**
    * Checks run in this order: connectivity, return not before departure in round trip, a
    * three-character origin, a three-character destination, distinct codes, and a signed-in user.
    * The first failure shows a toast and nothing is sent. Equal departure and return dates pass
    * the date check.
    */
   fun saveWatch() {
        if (isInternetConnected) {
            if (roundTrip) if (flightWatches.departure_date.timestamp!!.after(flightWatches.return_date.timestamp)) {
                Toast.makeText(this, "Ngày chuyến bay lượt về phải sau ngày lượt đi !", Toast.LENGTH_SHORT).show()
                return
            }
            if (getViewBindding().originCode.length() != 3) {
                Toast.makeText(this, "Vui lòng chọn điểm đi !", Toast.LENGTH_SHORT).show()
            } else if (getViewBindding().destinationCode.length() != 3) {
                Toast.makeText(this, "Vui lòng chọn điểm đến !", Toast.LENGTH_SHORT).show()
            } else if (getViewBindding().originCode.text.trim() == getViewBindding().destinationCode.text.trim()) {
                Toast.makeText(this, "Vui lòng chọn điểm đến và điểm đi khác nhau !", Toast.LENGTH_SHORT).show()
            } else if (currentUser == null) {
                Toast.makeText(this, "Vui đăng nhập để tiếp tục !", Toast.LENGTH_SHORT).show()
            } else {
                // Outside range mode the end date is cleared, so the request carries no range end.
                if (!getViewBindding().rangeCheckbox.isChecked()) flightWatches.departure_date_end.timestamp = null
                flightWatches.origin_code = getViewBindding().originCode.text.toString()
                flightWatches.destination_code = getViewBindding().destinationCode.text.toString()
                flightWatches.adult = adultCount
                flightWatches.child = childCount
                flightWatches.infant = infantCount
                flightWatches.is_round_trip = roundTrip
                flightWatches.uid = currentUser!!.uid
                // A blank or whitespace-only maximum price is sent as 0; otherwise the digits are
                // parsed by AppUtils.parseDigitsToInt.
                if (getViewBindding().maxPriceInput.text?.trim().isNullOrEmpty()){
                    flightWatches.max_price = 0
                } else {
                    flightWatches.max_price = AppUtils.parseDigitsToInt(getViewBindding().maxPriceInput.text.toString())
                }

                submitWatch()
                overridePendingTransition(R.anim.slide_from_right_lag, R.anim.slide_to_left_lag)
            }
        } else {
            AppUtils.showAlertDialog(this, "Không có Internet", "Xin vui lòng kiểm tra lại Wifi/3G để tiếp tục", false, true)
        }
    }

    /**
     * The spinner cannot be cancelled by the user, so it stays until one of the callback paths
     * dismisses it.
     */
    fun submitWatch() {
        val dialog = ProgressDialog(this)
        dialog.setMessage("Đang tạo thông báo giá vé ...\n" + "Vui lòng đợi giây lát!")
        dialog.isIndeterminate = false
        dialog.max = 100
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        dialog.show()

        var jsonObject = JSONObject()
        try {
            // flightWatches is serialized with the app's Gson and the token in AppUtils.fcmToken
            // is added as "gcm". If building the JSON fails, the empty object created above is
            // posted instead.
            jsonObject = JSONObject(AppController.instance.gson.toJson(flightWatches, FlightWatches::class.java))
            jsonObject.put("gcm", AppUtils.fcmToken)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // Analytics for the new watch: item_name joins the two codes, so SGN and HAN give
        // "SGNHAN", and the passenger count comes from paxCount.
        val bundle = Bundle()
        bundle.putString("currency", "VND")
        bundle.putInt("price", flightWatches.max_price)

        bundle.putInt("price", flightWatches.max_price)
        bundle.putString("origin", flightWatches.origin_code)
        bundle.putString("destination", flightWatches.destination_code)
        bundle.putString("item_name", flightWatches.origin_code + flightWatches.destination_code)
        bundle.putInt("number_of_passengers", flightWatches.paxCount)
        firebaseAnalytics.logEvent("add_to_wishlist", bundle)

        val apiRequest = ApiRequester(this)
        apiRequest.post(false, "FlightWatches/Store", jsonObject, FlightWatchSaveCallback(dialog, this))
    }


    /**
     * Receives the store result. It holds the progress dialog to close and the activity to notify
     * and finish.
     */
    class FlightWatchSaveCallback internal constructor(private val dialog: ProgressDialog, private val activity: NewFlightWatchesActivity) : ApiRequester.ResponseListener {
        override fun onError(e: VolleyError) {
            dialog.dismiss()
            // The error text includes the support number read from the "hotline" key of the API
            // service configuration.
            Toast.makeText(activity.getApplicationContext(), "Thật xin lỗi :( \nCó lỗi xảy ra khi kết nối máy chủ \n Vui lòng thử lại hoặc gọi " + AppConfigs.getInstance().getApiService().getString("hotline") + " để được hỗ trợ!", Toast.LENGTH_SHORT).show()
            AppConfigs.reportError(e)
            e.printStackTrace()
        }

        /**
         * Only a response containing "data" counts as success. The snackbar lasts 1000 ms, and
         * finishing is posted on the main looper after the same 1000 ms so the message is seen
         * first. A missing "data" key or a JSON failure closes the dialog and shows the hotline
         * toast instead.
         */
        override fun onResponse(response: JSONObject, raw: Boolean) {
            try {
                if (response.has("data")) {
                    val `object` = response.getJSONObject("data")
                    val watch = AppController.instance.gson.fromJson(`object`.toString(), FlightWatches::class.java)
                    dialog.dismiss()
                    activity.showSnackbarWithColor("Tạo theo dõi giá thành công", R.color.colorKayak, 1000, 4)

                    Handler(Looper.getMainLooper()).postDelayed({ finishActivity(activity) }, 1000)
                } else {
                    dialog.dismiss()
                    Toast.makeText(activity.applicationContext, "Thật xin lỗi :( \nCó lỗi xảy ra khi kết nối máy chủ đặt chỗ \n Vui lòng thử lại hoặc gọi " + AppConfigs.getInstance().getApiService().getString("hotline") + " để được hỗ trợ!", Toast.LENGTH_SHORT).show()
                }
            } catch (e: JSONException) {
                dialog.dismiss()
                Toast.makeText(activity.applicationContext, "Thật xin lỗi :( \nCó lỗi xảy ra khi kết nối máy chủ đặt chỗ \n Vui lòng thử lại hoặc gọi " + AppConfigs.getInstance().getApiService().getString("hotline") + " để được hỗ trợ!", Toast.LENGTH_SHORT).show()
                AppConfigs.reportError(e)
            }
        }

        private fun finishActivity(activity: NewFlightWatchesActivity) {
            activity.finish()
        }
    }

    /**
     * Only RESULT_OK results are handled, and each branch needs its extra: "code" and "name" for
     * airports, "date" for dates, plus "dateEnd" for a range. Dates arrive as day-month-year
     * strings.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && requestCode == originRequestCode) {
            if (data!!.hasExtra("code")) {
                getViewBindding().originName.text = data.extras!!.getString("name")
                getViewBindding().originCode.text = data.extras!!.getString("code")
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == destinationRequestCode) {
            if (data!!.hasExtra("code")) {
                getViewBindding().valueText.text = data.extras!!.getString("name")
                getViewBindding().destinationCode.text = data.extras!!.getString("code")
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == departureDateRequestCode) {
            if (data!!.hasExtra("date")) {
                flightWatches.departure_date.timestamp = AppUtils.parseDayMonthYear(data.extras!!.getString("date")).time
                updateDateText(false)
                // After a new departure, if round trip is on and the return date is still later,
                // clicking the round-trip button reruns selectRoundTrip, which redraws the return
                // line and the toggle style.
                if (flightWatches.return_date.timestamp!!.after(flightWatches.departure_date.timestamp!!) && roundTrip)
                    getViewBindding().roundTripButton.performClick()

            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == returnDateRequestCode) {
            if (data!!.hasExtra("date")) {
                flightWatches.return_date.timestamp = AppUtils.parseDayMonthYear(data.extras!!.getString("date")).time
                updateDateText(true)
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == rangeDateRequestCode) {
            if (data!!.hasExtra("date")) {
                flightWatches.departure_date.timestamp = AppUtils.parseDayMonthYear(data.extras!!.getString("date")).time
                flightWatches.departure_date_end.timestamp = AppUtils.parseDayMonthYear(data.extras!!.getString("dateEnd")).time
                updateDateText(false)
            }
        }
    }

    /**
     * Shows each broadcast "message" in a 10-second snackbar anchored to coordinatorLayout. Its
     * action opens PnrActivity with FLAG_ACTIVITY_CLEAR_TOP.
     */
    private  val mMessageReceiver: BroadcastReceiver  = object :BroadcastReceiver()
    {
        override fun onReceive(context: Context, intent: Intent) {
            val message = intent.getStringExtra("message").toString()

            val snack = Snackbar.make(coordinatorLayout, message, 10000)
            .setAction("XEM CHI TIẾT") {v-> openPnrActivity(v)}
            snack.show()
        }



        private fun openPnrActivity(v: View) {

            val intent = Intent(applicationContext, PnrActivity::class.java).apply { addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) }
            startActivity(intent)
        }
    }

    /**
     * Registered in onStart and unregistered in onStop, so booking updates appear only while the
     * screen is visible and the receiver is never left registered.
     */
    override fun onStart() {
        super.onStart()
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(mMessageReceiver, IntentFilter("bookingupdate"))
    }

    override fun onStop() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver)
        super.onStop()
    }


}
