/*
 * Shows one bus booking loaded from the server and lets the user refresh it or go on to payment.
 * onCreate takes a full booking or only its token from the intent, wires the view model, observers
 * and listeners, then posts the booking's email, id and token to the detail endpoint. A good
 * response is parsed into a BookingBus and pushed into the view model's bookingState, whose
 * observer replaces the booking field. It then drives the expiry countdown, the trip view and the
 * passenger views. The loading flag is set by a swipe or toolbar refresh and cleared by
 * finishLoading on every outcome, so a second refresh cannot start while one is in flight.
 */
package com.valmetec.view.ui.bus

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.volley.VolleyError
import com.valmetec.data.model.Booking
import com.valmetec.data.model.BookingBus
import com.valmetec.data.model.BusSeatFare
import com.valmetec.data.model.Passenger
import com.valmetec.datvemaybay.AppUtils
import com.valmetec.datvemaybay.PaymentActivity
import com.valmetec.datvemaybay.R
import com.valmetec.util.AppController
import com.valmetec.view.ui.BaseActivityKt
import com.valmetec.view.ui.payment.NewPaymentActivity
import aircraft.svg.ApiRequester
import aircraft.svg.AppUtils as AppHelper
import aircraft.svg.TravelDialogs
import app.booking.ui2.BusBookingViewModel
import app.binding.ScrollableListBinding
import java.util.Calendar
import org.json.JSONException
import org.json.JSONObject

class BusBookingViewActivity : BaseActivityKt<ScrollableListBinding>() {
    override val layoutId: Int = R.layout.scrollable_list

    // === UI and state members ===
    private var booking: Booking = Booking()
    /**
     * True from the moment a swipe or toolbar refresh starts until finishLoading runs. The initial
     * load from onCreate does not set it.
     */
    var loading: Boolean = false
    /**
     * lateinit, so onNetworkEvent checks isInitialized before touching it.
     */
    lateinit var viewModel: BusBookingViewModel

    // === CountDownTimer for expiry ===
    internal class BookingCountdownTimer(
        millisInFuture: Long,
        private val activity: BusBookingViewActivity,
        private val startMillis: Long
    ) : CountDownTimer(millisInFuture, 1000) {
        /**
         * Called about once a second with the milliseconds left, formatted against startMillis.
         * The activity passes 0 as startMillis.
         */
        override fun onTick(millisUntilFinished: Long) {
            activity.binding.emptyState.paymentStatus.text = AppUtils.fromHtmlText("Đợi thanh toán " + AppUtils.formatCountdown(millisUntilFinished, startMillis) + " \u23F1\uFE0F")
            activity.binding.emptyState.paymentStatus.setBackgroundColor(Color.parseColor("#ff0088cd"))
        }

        /**
         * Replaces the countdown text and colour once the expiry is reached, while the activity is
         * still alive.
         */
        override fun onFinish() {
            activity.binding.emptyState.paymentStatus.text = "Hết hạn thanh toán \u23F1\uFE0F"
            activity.binding.emptyState.paymentStatus.setBackgroundColor(Color.parseColor("#B1B1B1"))
        }
    }

    private var countDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbar.title = "Thông tin đặt chỗ"
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white)
        val actionBar = supportActionBar
        actionBar!!.setDisplayHomeAsUpEnabled(true)

        // Analytics
        firebaseAnalytics.setCurrentScreen(this, "bus_booking_view", null)

        // Get booking data from intent: either the full booking or only its token
        if (intent.hasExtra("BookingInfo")) {
            // The extra is cast straight to Booking, so a value of another type throws here.
            booking = intent.getSerializableExtra("BookingInfo") as Booking
        } else if (intent.hasExtra("BookingToken")) {
            booking.token = intent.getStringExtra("BookingToken").toString()
        }

        // Initialize ViewModel
        viewModel = ViewModelProvider.AndroidViewModelFactory(application).create(BusBookingViewModel::class.java)

        // Initialize ViewModel states
        viewModel.loginState.setValue(isLoggedIn())

        // Set initial data
        binding.model = viewModel
        // Needed so LiveData expressions in the layout update with this activity's lifecycle.
        binding.lifecycleOwner = this
        // Observers are registered before the first request, so the response's bookingState value
        // reaches onBookingUpdated.
        observeViewModel()
        loadBookingDetail(booking)

        // Bind listeners
        bindListeners()

        // Log screen view
        logScreenView()
    }


    // === Observe ViewModel ===
    private fun observeViewModel() {
        // Storing the loaded BookingBus in the booking field means later reloads, passenger
        // rendering and payment clicks all use the server's data, not the intent's.
        viewModel.bookingState.observe(this) { booking ->
            onBookingUpdated(booking)
        }
        viewModel.refreshState.observe(this) { isRefresh ->
            onFirstLoadChanged(isRefresh)
        }
        // Reassigning binding.model in each callback makes the binding re-evaluate against the
        // current view model state.
        viewModel.loginState.observe(this) { isLoading ->
            onSecondLoadChanged(isLoading)
        }
    }

    // === ViewModel callbacks ===
    private fun onBookingUpdated(booking: BookingBus) {
        this.booking = booking
        binding.model = viewModel

    }

    private fun onFirstLoadChanged(isRefresh: Boolean?) {
        binding.model = viewModel

    }

    private fun onSecondLoadChanged(isLoading: Boolean?) {
        binding.model = viewModel

    }

    // === Network event handling ===
    override fun onNetworkEvent(errorType: AppHelper.ErrorType) {
        // The isInitialized guards avoid UninitializedPropertyAccessException if an event arrives
        // before onCreate assigns viewModel.
        if (errorType === AppHelper.ErrorType.INTERNET) {
            if (::viewModel.isInitialized) {
                viewModel.updateInternetState(isInternetConnected)
            }
        }
        if (errorType === AppHelper.ErrorType.USER) {
            if (::viewModel.isInitialized) {
                viewModel.updateLoginState(isLoggedIn())
            }
        }
        if (errorType === AppHelper.ErrorType.BOOKING) {
            showSnackbarWithColor("Trạng thái đơn hãng đã cập nhật", R.color.colorAccent1, 3000, 2)
            // This reload skips startRefresh, so it neither sets loading nor shows the shimmer.
            loadBookingDetail(booking)
        }
    }

    // === UI logic and helpers ===
    private fun showBooking(booking: BookingBus) {
        toolbar.subtitle = "Mã đơn hàng #" + booking.id
        // If expired_date does not parse, date is null and the else branch cancels any running
        // timer.
        var date = AppUtils.parseDateTime(booking.expired_date)

        // Countdown timer for expiry
        if (booking.status == "waiting_payment" && date != null && date.after(Calendar.getInstance().time)) {
            binding.content.expiredDate.setText(AppUtils.formatDate(date, "HH:mm dd/MM/yyyy"))

            // Start or restart countdown timer
            val millis = date.time
            val nowMillis = System.currentTimeMillis()
            // Each reload replaces the timer with one that runs until the expiry, so only one
            // timer ever updates paymentStatus. The remaining time is the duration, counted to 0.
            countDownTimer?.cancel()
            // Example: an expiry 15 minutes ahead gives a 900000 ms timer that ticks every second.
            countDownTimer = BookingCountdownTimer(millis - nowMillis, this, 0).also { it.start() }
        } else {
            countDownTimer?.cancel()
        }

        // Show trip info
        binding.content.tripContainer.removeAllViews()
        // Only the departure leg is drawn, and the container is cleared first so reloads don't
        // stack trip views.
        val adultBookFlight: BusSeatFare = booking.departure_f
        TravelDialogs.createBusTripView(adultBookFlight, this, binding.content.tripContainer, true)
    }


    private fun showPassengers() {
        // Cleared on every load so a refresh does not duplicate passenger rows.
        binding.content.paxInPut.removeAllViews()

        // Show adult passengers
        for (i in 0 until booking.adult) {
            // Each count must not exceed the size of its list in pax_info, since elements are read
            // by index. A count of 0 draws nothing for that group. Groups are drawn in the order
            // adult, child, student, senior.
            val passenger: Passenger = booking.pax_info.adult[i]
            TravelDialogs.createPassengerView(false, passenger, false, this, binding.content.paxInPut, false)
        }

        // Show child passengers
        for (i in 0 until booking.child) {
            val passenger: Passenger = booking.pax_info.child[i]
            TravelDialogs.createPassengerView(false, passenger, false, this, binding.content.paxInPut, false)
        }

        // Show student passengers
        for (i in 0 until booking.student) {
            val passenger: Passenger = booking.pax_info.student[i]
            TravelDialogs.createPassengerView(false, passenger, false, this, binding.content.paxInPut, false)
        }

        // Show senior passengers
        for (i in 0 until booking.older) {
            val passenger: Passenger = booking.pax_info.older[i]
            TravelDialogs.createPassengerView(false, passenger, false, this, binding.content.paxInPut, false)
        }
    }

    private fun loadBookingDetail(booking: Booking) {
        // Sent even if a put fails, carrying only the fields added before the failure.
        val `object` = JSONObject()
        try {
            `object`.put("email", booking.contact_email)
            `object`.put("id", booking.id)
            `object`.put("token", booking.token)
        } catch (e: Exception) {
            AppHelper.reportError(e)
            e.printStackTrace()
        }

        ApiRequester(this)
            .post(
                true, "AirLines/Bookings/Detail", `object`, object : ApiRequester.ResponseListener {
                    // Restores the content view and clears both the loading flag and the swipe
                    // spinner. It is reached on error, on a missing data field, on a parse
                    // exception, and after success.
                    fun finishLoading() {
                        binding.shimmerLayout.stopShimmer()
                        binding.shimmerLayout.setVisibility(View.GONE)
                        binding.contentLayout.setVisibility(View.VISIBLE)
                        loading = false
                        binding.refreshLayout.setRefreshing(false)
                    }

                    override fun onError(error: VolleyError) {
                        AppHelper.logEvent("TG", "Error: " + error.message)
                        AppUtils.showAlertDialog(this@BusBookingViewActivity, "Thông báo !", "Không tìm thấy đơn hàng \nVui lòng liên lạc chúng tôi để được hỗ trợ", false, false)
                        finishLoading()
                    }

                    override fun onResponse(obj: JSONObject, isJSONArray: Boolean) {
                        try {
                            AppHelper.logEvent("JSON==>", obj.toString())
                            if (!obj.isNull("data")) {
                                val jsonObject = obj.getJSONObject("data")
                                val booking: BookingBus = AppController.instance.gson
                                    .fromJson(jsonObject.toString(), BookingBus::class.java)
                                // showPassengers below reads the booking field, which the
                                // bookingState observer replaces with this value, so setValue
                                // comes first.
                                viewModel.bookingState.setValue(booking)
                                showBooking(booking)
                                showPassengers()
                                logCampaignDetails(booking)
                                // On success, finishLoading runs here, after the content views are
                                // rebuilt. It clears loading and swaps the shimmer for the
                                // content.
                                Handler(Looper.getMainLooper()).postDelayed({ finishLoading() }, 800)
                            } else {
                                // A response with a null or missing data field is treated like
                                // "booking not found".
                                AppUtils.showAlertDialog(this@BusBookingViewActivity, "Thông báo !", "Không tìm thấy đơn hàng \nVui lòng liên lạc chúng tôi để được hỗ trợ", false, false)
                                finishLoading()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            AppHelper.reportError(e)
                            // If anything in the success path throws before the delayed post,
                            // finishLoading still runs here, so loading is never left set.
                            finishLoading()
                        }
                    }
                })
    }

    private fun logScreenView() {
        val params = Bundle()
        firebaseAnalytics.logEvent("bus_booking_view", params)
        firebaseAnalytics.setCurrentScreen(this, "bus_booking_view", null)
    }

    private fun logCampaignDetails(bookingBus: BookingBus) {
        val eventParams = Bundle()
        eventParams.putString("origin", bookingBus.departure_f.originCode)
        eventParams.putString("destination", bookingBus.departure_f.destinationCode)
        // start_date and end_date both come from the arrival time.
        eventParams.putString("start_date", bookingBus.departure_f.arrivalDateTime.toString())
        eventParams.putString("end_date", bookingBus.departure_f.arrivalDateTime.toString())
        eventParams.putString("flight_number", bookingBus.departure_f.trainNumber)
        // Concatenated with no separator. Example: origin "A", destination "B", number "7" gives
        // "AB7".
        eventParams.putString("item_name", bookingBus.departure_f.originCode + bookingBus.departure_f.destinationCode + bookingBus.departure_f.trainNumber)
        // The four passenger counts are summed, then turned into a string. Example: 2 adults, 1
        // child, 0 students, 0 seniors gives "3".
        eventParams.putString("number_of_passengers", "" + (bookingBus.departure_f.adultCount + bookingBus.departure_f.student + bookingBus.departure_f.childCount + bookingBus.departure_f.older))
        firebaseAnalytics.logEvent("campaign_details", eventParams)
        firebaseAnalytics.setCurrentScreen(this, "bus_booking_view", null)
    }

    private fun startRefresh() {
        // Show shimmer loading, hide content
        binding.shimmerLayout.setVisibility(View.VISIBLE)
        binding.shimmerLayout.startShimmer()
        binding.contentLayout.setVisibility(View.GONE)
        // The shimmer is shown for 500 ms before the request. finishLoading later reverses these
        // visibility changes.
        Handler(Looper.getMainLooper()).postDelayed({ loadBookingDetail(booking) }, 500)
    }

    private fun bindListeners() {
        // Payment button click
        binding.content.paymentButton.setOnClickListener { view -> onPaymentClick(view) }

        // Action button click
        binding.actionButton.setOnClickListener { view -> onActionButtonClick(view) }

        // Refresh layout
        binding.refreshLayout.setColorSchemeResources(
            R.color.colorAccent1,
            R.color.colorPrimary,
            R.color.main_accent_blue
        )
        binding.refreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Ignores swipes while a refresh is running. finishLoading also stops the spinner
                // this gesture started.
                if (!loading) {
                    loading = true
                    startRefresh()
                }
            }
        })

        // Toolbar click
        binding.toolbar.setOnClickListener { view -> onRefreshStatusClick(view) }

        // Wallet click
        binding.content.walletButton.setOnClickListener { view -> onWalletClick(view) }
    }

    /**
     * Proceeds to payment only when booking.payment.status is true. Otherwise it shows the booking
     * sheet instead.
     */
    private fun onPaymentClick(clickedView: View) {
        if (booking.payment.status) {
            // With no connection the click does nothing.
            if (isInternetConnected) {
                try {
                    var intent: Intent
                    // A boolean from AppHelper's apiService picks the payment screen. A
                    // JSONException from this lookup is reported, and no screen opens.
                    if (AppHelper.getInstance().apiService.getBoolean("open_payment_in_webview")) {
                        intent = Intent(applicationContext, PaymentActivity::class.java)
                    } else {
                        intent = Intent(applicationContext, NewPaymentActivity::class.java)
                    }

                    // The URL is set both as intent data and as the paymentUrl extra that
                    // PaymentActivity's web view loads.
                    intent.setData(Uri.parse(booking.payment.url))
                    intent.putExtra("token", booking.token)
                    intent.putExtra("paymentUrl", booking.payment.url)
                    intent.putExtra("orderId", booking.id)
                    startActivity(intent)
                } catch (e: JSONException) {
                    AppHelper.reportError(e)
                    e.printStackTrace()
                }
            }
        } else {
            TravelDialogs.showBookingSheet(this, booking)
        }
    }

    /**
     * Routes the action button through the payment button, so both take the same path.
     */
    private fun onActionButtonClick(clickedView: View) {
        // Forward to the payment button
        binding.content.paymentButton.performClick()
    }

    private fun onRefreshStatusClick(clickedView: View) {
        if (!loading) {
            loading = true
            startRefresh()
        }
    }

    private fun onWalletClick(clickedView: View) {
        startSignIn()
    }

    override fun onDestroy() {
        // Stops the timer so it no longer writes to this activity's binding after destruction.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }
}
