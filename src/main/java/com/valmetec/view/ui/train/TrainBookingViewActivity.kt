/*
 * Shows one train booking loaded from the server and lets the user pay for it. onCreate takes the
 * Booking from the intent, sets up the view model and binding, then calls fetchBookingDetail. A
 * successful response is parsed into bookingTrain and pushed to the view model, then the trips,
 * passengers and analytics event are rendered, and the content is revealed after a short delay.
 * Pull-to-refresh and BOOKING network events run the same fetch again, and isLoading is cleared on
 * each way a fetch can end. One countDownTimer at a time drives the payment banner until expiry,
 * and it is cancelled in onDestroy.
 */
package com.valmetec.view.ui.train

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
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valmetec.data.model.Booking
import com.valmetec.data.model.BookingTrain
import com.valmetec.datvemaybay.AppUtils
import com.valmetec.datvemaybay.PaymentActivity
import com.valmetec.datvemaybay.R
import com.valmetec.util.AppController
import com.valmetec.view.ui.BaseActivityKt
import com.valmetec.view.ui.payment.NewPaymentActivity
import aircraft.svg.ApiRequester
import aircraft.svg.AppUtils as AppHelper
import aircraft.svg.TravelDialogs
import app.binding.AppBarContentBinding
import java.util.Calendar
import org.json.JSONException
import org.json.JSONObject
import app.booking.ui2.TrainBookingViewModel

class TrainBookingViewActivity : BaseActivityKt<AppBarContentBinding>() {

    /**
     * Booking passed in the intent; its email, id and token are the request key for every fetch,
     * including refetches.
     */
    lateinit var booking: Booking
    var isLoading: Boolean = false
    lateinit var viewModel: TrainBookingViewModel
    /**
     * Set only when the intent asks for showLoading, and cancelled when a BOOKING network event
     * arrives.
     */
    var loadingDialog: BottomSheetDialog? = null
    override val layoutId: Int
        get() = R.layout.activity_train_booking

    /**
     * Empty until the first successful response replaces it; the bookingData observer assigns it
     * as well.
     */
    var bookingTrain: BookingTrain = BookingTrain()

    var countDownTimer: CountDownTimer? = null

    /**
     * Cancelling the timer first keeps onTick from writing to the views of a destroyed activity.
     */
    override fun onDestroy() {
        countDownTimer?.cancel()
        super.onDestroy()
    }


    private fun setupListeners() {
        binding.stateBinding.purchaseButton.setOnClickListener {
            // When payment.status is true, the payment screen opens only while connected; offline,
            // the tap does nothing.
            if (bookingTrain.payment.status) {
                if (isInternetConnected) {
                    try {
                        // This flag picks between the two payment activities; both get the same
                        // data URI and the same extras.
                        val paymentIntent: Intent = if (AppHelper.getInstance().apiService.getBoolean("open_payment_in_webview")) {
                            Intent(applicationContext, PaymentActivity::class.java)
                        } else {
                            Intent(applicationContext, NewPaymentActivity::class.java)
                        }
                        paymentIntent.data = Uri.parse(bookingTrain.payment.url)
                        paymentIntent.putExtra("token", bookingTrain.token)
                        paymentIntent.putExtra("paymentUrl", bookingTrain.payment.url)
                        paymentIntent.putExtra("orderId", bookingTrain.id)

                        startActivity(paymentIntent)
                    } catch (e: JSONException) {
                        AppHelper.reportError(e)
                        e.printStackTrace()
                    }
                }
            } else {
                TravelDialogs.showBookingSheet(this, bookingTrain)
            }
        }

        binding.bottomPayButton.setOnClickListener {
            // Delegates to the purchase button so both buttons share the same payment logic.
            binding.stateBinding.purchaseButton.performClick()
        }

        binding.swipeRefresh.setColorSchemeResources(
            R.color.md_blue_700,
            R.color.primaryColor,
            R.color.md_green_500
        )

        binding.swipeRefresh.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // isLoading blocks overlapping refreshes. It is cleared when the load finishes or
                // fails.
                if (!isLoading) {
                    // Set before showLoadingState so a second pull during the 500 ms delay or the
                    // request is ignored.
                    isLoading = true
                    showLoadingState()
                }
            }
        })

        binding.toolbar.setOnClickListener {
            viewModel.loginState.postValue(true)
        }
    }

    /**
     * Each LiveData change rebinds the view model to the layout. bookingData also copies the value
     * into bookingTrain, which the fetch has already assigned to that same object.
     */
    private fun observeViewModel() {
        viewModel.bookingData.observe(this) {
            bookingTrain = it
            binding.setData(viewModel)
        }
        viewModel.internetState.observe(this) {
            binding.setData(viewModel)
        }
        viewModel.loginState.observe(this) {
            binding.setData(viewModel)
        }
    }

    // Updates the payment status banner every second while the booking awaits payment.
    class PaymentCountDown(
        millisInFuture: Long,
        private val activity: TrainBookingViewActivity,
        private val startTime: Long
    ) :
        CountDownTimer(millisInFuture, 1000) {
        /**
         * startTime is 0 from renderBooking, so the text shows the time left as passed to
         * formatCountdown.
         */
        override fun onTick(millisUntilFinished: Long) {
            activity.binding.headerBinding.paymentStatus.text = AppUtils.fromHtmlText(
                "Đợi thanh toán ${
                    AppUtils.formatCountdown(
                        millisUntilFinished,
                        startTime
                    )
                } ⏱️"
            )
            activity.binding.headerBinding.paymentStatus.setBackgroundColor(Color.parseColor("#ff0088cd"))
        }

        /**
         * At expiry the banner switches to the expired text on a grey background.
         */
        override fun onFinish() {
            activity.binding.headerBinding.paymentStatus.text = "Hết hạn thanh toán ⏱️"
            activity.binding.headerBinding.paymentStatus.setBackgroundColor(Color.parseColor("#B1B1B1"))
        }

    }

    /**
     * Sets the order subtitle, starts or stops the payment countdown, and rebuilds the trip views
     * from scratch.
     */
    private fun renderBooking(bookingInfo: BookingTrain) {
        toolbar.subtitle = "Mã đơn hàng #" + bookingInfo.id
        val haveExpiredPayment = bookingInfo.expired_date
        val date = AppUtils.parseDateTime(haveExpiredPayment)

        // The countdown runs only for waiting_payment with an expiry that parses and is still in
        // the future. Example: expiry 10 minutes ahead gives millis - now = 600000, about 600
        // ticks at 1000 ms.
        if (bookingInfo.status == "waiting_payment" && date != null && date.after(Calendar.getInstance().time)) {
            binding.stateBinding.txtExpiredDate.text = AppUtils.formatDate(date, "HH:mm dd/MM/yyyy")
            val millis = date.time
            val now = System.currentTimeMillis()
            // Each fetch replaces the timer with one that runs until the expiry, so only one
            // timer updates the banner. The remaining time is the duration, counted down to 0.
            countDownTimer?.cancel()
            countDownTimer = PaymentCountDown(
                millis - now,
                this,
                0
            ).start()
        } else {
            // Any other status, or an expiry that is missing or already past, stops a timer left
            // from an earlier fetch.
            countDownTimer?.cancel()
        }
        // Clearing first keeps repeated fetches from stacking duplicate seat views.
        binding.stateBinding.tripContainer.removeAllViews()
        TravelDialogs.createTrainSeatView(
            bookingInfo.departure_f,
            this,
            binding.stateBinding.tripContainer,
            true
        ).setOnClickListener {
            // Tapping the departure view scrolls the scroll view to its left edge; the return view
            // scrolls it to the right.
            binding.stateBinding.scrollView.fullScroll(View.FOCUS_LEFT)
        }
        // The return container is cleared and filled only for round trips.
        if (bookingInfo.is_round_trip) {
            binding.stateBinding.tripContainerRt.removeAllViews()
            TravelDialogs.createTrainSeatView(
                bookingInfo.return_f,
                this,
                binding.stateBinding.tripContainerRt,
                true
            ).setOnClickListener {
                binding.stateBinding.scrollView.fullScroll(View.FOCUS_RIGHT)
            }
        }
    }

    /**
     * Adds passenger views in the order adult, child, student, older. Each count is used as an
     * index bound into its pax_info list, so a count larger than its list throws.
     */
    private fun renderPassengers() {
        binding.stateBinding.paxInPut.removeAllViews()
        val adults = bookingTrain.adult
        for (i in 0 until adults) {
            val passenger = bookingTrain.pax_info.adult[i]
            TravelDialogs.createPassengerView(true, passenger, false, this, binding.stateBinding.paxInPut, false)
        }
        val children = bookingTrain.child
        for (i in 0 until children) {
            val passenger = bookingTrain.pax_info.child[i]
            TravelDialogs.createPassengerView(true, passenger, false, this, binding.stateBinding.paxInPut, false)
        }
        val students = bookingTrain.student
        for (i in 0 until students) {
            val passenger = bookingTrain.pax_info.student[i]
            TravelDialogs.createPassengerView(true, passenger, false, this, binding.stateBinding.paxInPut, false)
        }
        val older = bookingTrain.older
        for (i in 0 until older) {
            val passenger = bookingTrain.pax_info.older[i]
            TravelDialogs.createPassengerView(true, passenger, false, this, binding.stateBinding.paxInPut, false)
        }
    }

    /**
     * INTERNET and USER events are forwarded only once viewModel is set, because they can arrive
     * before onCreate assigns it and reading an unset lateinit throws.
     */
    public override fun onNetworkEvent(type: AppHelper.ErrorType) {
        if (type == AppHelper.ErrorType.INTERNET && ::viewModel.isInitialized) {
            viewModel.updateInternetState(isInternetConnected)
        }

        if (type == AppHelper.ErrorType.USER && ::viewModel.isInitialized) {
            viewModel.updateLoginState(isLoggedIn())
        }

        // A BOOKING event shows a snackbar, fetches the booking again and closes the loading sheet
        // if it is showing.
        if (type == AppHelper.ErrorType.BOOKING) {
            showSnackbarWithColor(
                "Trạng thái đơn hãng đã cập nhật",
                R.color.md_blue_700,
                3000,
                2
            )
            fetchBookingDetail(booking)
            try {
                if (loadingDialog != null) {
                    if (loadingDialog!!.isShowing) {
                        loadingDialog?.cancel()
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbar.title = "Thông tin đặt chỗ"
        toolbar.setNavigationIcon(R.drawable.ic_back)
        val actionBar = supportActionBar
        actionBar!!.setDisplayHomeAsUpEnabled(true)
        firebaseAnalytics.setCurrentScreen(this, "train_booking_view", null /* class override */)

        // The intent must carry a Booking under BookingInfo; if it is absent, the cast throws.
        val oldBooking = intent.getSerializableExtra("BookingInfo") as Booking
        this.booking = oldBooking

        if (intent.getBooleanExtra("showLoading", false)) {
            loadingDialog = TravelDialogs.showSupportSheet(this)
        }

        // The view model must exist before observeViewModel and fetchBookingDetail, because the
        // response handler writes bookingData.
        viewModel = ViewModelProvider(this).get(
            TrainBookingViewModel::class.java
        )
        viewModel.loginState.setValue(isLoggedIn())
        this.binding.setData(viewModel)
        binding.setLifecycleOwner(this)

        observeViewModel()
        // booking is assigned above this call because fetchBookingDetail and every later refresh
        // read it.
        fetchBookingDetail(booking)
        setupListeners()
    }

    /**
     * Posts the booking's email, id and token. Every outcome clears isLoading and the refresh
     * spinner: an error, a missing data field, an exception, or success after a delay.
     */
    fun fetchBookingDetail(oldBooking: Booking) {
        val param = JSONObject()
        try {
            param.put("email", oldBooking.contact_email)
            param.put("id", oldBooking.id)
            param.put("token", oldBooking.token)
        } catch (e: Exception) {
            AppHelper.reportError(e)
            e.printStackTrace()
        }

        val activity = this
        ApiRequester(this).post(
            true, "AirLines/Bookings/Detail",
            param,
            object : ApiRequester.ResponseListener {
                override fun onError(e: VolleyError) {
                    AppHelper.logEvent("TG", "Error: " + e.message)
                    AppUtils.showAlertDialog(
                        activity,
                        "Thông báo !",
                        "Không tìm thấy đơn hàng \nVui lòng liên lạc chúng tôi để được hỗ trợ",
                        false,
                        false
                    )
                    isLoading = false
                    binding.swipeRefresh.isRefreshing = false
                }

                override fun onResponse(btw: JSONObject, isCached: Boolean) {
                    try {
                        // A missing or null data field is treated like a booking that was not
                        // found.
                        if (!btw.isNull("data")) {
                            val jsonObject = btw.getJSONObject("data")

                            this@TrainBookingViewActivity.bookingTrain =
                                AppController.instance.gson.fromJson(
                                    jsonObject.toString(),
                                    BookingTrain::class.java
                                )

                            // The view model gets the booking before rendering so the bound layout
                            // and the rendered views use the same data.
                            activity.viewModel.bookingData
                                .setValue(activity.bookingTrain)
                            renderBooking(bookingTrain)
                            renderPassengers()
                            trackCampaignEvent(bookingTrain)

                            // Content is revealed 800 ms later, and isLoading stays true until
                            // then, so a pull in that window is ignored.
                            val handler = Handler(Looper.getMainLooper())
                            handler.postDelayed(Runnable {
                                binding.shimmerLayout.stopShimmer()
                                binding.shimmerLayout.visibility = View.GONE
                                binding.contentLayout.visibility = View.VISIBLE
                                isLoading = false
                                binding.swipeRefresh.isRefreshing = false
                            }, 800)
                        } else {
                            AppUtils.showAlertDialog(
                                activity,
                                "Thông báo !",
                                "Không tìm thấy đơn hàng \nVui lòng liên lạc chúng tôi để được hỗ trợ",
                                false,
                                false
                            )
                            isLoading = false
                            binding.swipeRefresh.isRefreshing = false
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        AppHelper.reportError(e)
                        isLoading = false
                        binding.swipeRefresh.isRefreshing = false
                    }
                }
            })
    }

    /**
     * Logs a campaign_details event built from the departure leg only.
     */
    private fun trackCampaignEvent(bookingInfo: BookingTrain) {
        val params = Bundle()
        params.putString("origin", bookingInfo.departure_f.originCode)
        params.putString("destination", bookingInfo.departure_f.destinationCode)
        params.putString("start_date", bookingInfo.departure_f.arrivalDateTime.toString())
        params.putString("end_date", bookingInfo.departure_f.arrivalDateTime.toString())
        params.putString("flight_number", bookingInfo.departure_f.trainNumber)
        params.putString(
            "item_name",
            bookingInfo.departure_f.originCode + bookingInfo.departure_f.destinationCode + bookingInfo.departure_f.trainNumber
        )
        // Sums the departure counts, for example 2 adults + 1 student + 1 child + 0 older gives
        // "4".
        params.putString(
            "number_of_passengers",
            "" + (bookingInfo.departure_f.adultCount + bookingInfo.departure_f.student + bookingInfo.departure_f.childCount + bookingInfo.departure_f.older)
        )
        firebaseAnalytics.logEvent("campaign_details", params)
        firebaseAnalytics.setCurrentScreen(this, "train_booking_view", null /* class override */)
    }

    /**
     * Shows the shimmer and hides the content, then fetches after 500 ms. From a pull to the
     * visible content takes at least 500 ms, plus the request, plus 800 ms.
     */
    private fun showLoadingState() {
        binding.shimmerLayout.visibility = View.VISIBLE
        binding.shimmerLayout.startShimmer()
        binding.contentLayout.visibility = View.GONE
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(Runnable {
            fetchBookingDetail(booking)
        }, 500)
    }
}
