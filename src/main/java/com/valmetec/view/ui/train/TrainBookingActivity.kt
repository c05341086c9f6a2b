/*
 * Collects contact details and per-passenger input for a train booking, then applies a voucher and
 * posts the booking to the server. onCreate reads the BookingTrain from the launching intent and
 * prefills its contact fields. It then seeds a TrainBookingViewModel with it, builds the trip
 * cards and passenger views, wires the buttons and finally loads contact info. The mutable booking
 * field is the shared state: contact prefill and a successful voucher response change it. The
 * purchase path validates it, serializes it with Gson and sends it to "Trains/Booking". On success
 * the activity hands the server's booking to TrainBookingViewActivity and finishes.
 */
package com.valmetec.view.ui.train

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.android.volley.VolleyError
import com.google.firebase.analytics.FirebaseAnalytics
import com.valmetec.data.model.BookingTrain
import com.valmetec.data.model.Passenger
import com.valmetec.data.model.PassengerType
import com.valmetec.datvemaybay.AppUtils as Common
import com.valmetec.datvemaybay.R
import com.valmetec.util.AppController
import com.valmetec.view.ui.BaseActivityKt
import app.binding.AppBarContentBinding
import app.booking.ui2.TrainBookingViewModel
import aircraft.svg.ApiRequester
import aircraft.svg.AppUtils
import aircraft.svg.PrefsCache
import aircraft.svg.TravelDialogs
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

/**
 * The layout binding is typed as AppBarContentBinding, and the form fields live under
 * binding.stateBinding.
 */
class TrainBookingActivity : BaseActivityKt<AppBarContentBinding>() {
    /**
     * Assigned first in onCreate from the intent, then replaced each time viewModel.bookingData
     * emits; the voucher, validation and submit code all read whichever instance is current.
     */
    lateinit var booking: BookingTrain
    /**
     * Assigned in onCreate; the isInitialized checks in onNetworkEvent skip events that arrive
     * before that assignment.
     */
    lateinit var viewModel: TrainBookingViewModel

    override val layoutId: Int = R.layout.activity_train_booking

    /**
     * An INTERNET event only pushes the connection flag into the view model. A USER event also
     * refreshes login state, rebinds the layout and reruns onDataLoaded, which switches between
     * the sign-in prompt and the reward layout.
     */
    override fun onNetworkEvent(type: AppUtils.ErrorType) {
        if (type == AppUtils.ErrorType.INTERNET && ::viewModel.isInitialized) {
            viewModel.updateInternetState(isInternetConnected)
        }

        if (type == AppUtils.ErrorType.USER && ::viewModel.isInitialized) {
            viewModel.updateLoginState(isLoggedIn())
            binding.data = viewModel
            onDataLoaded()
        }
    }

    /**
     * Applies only when both isLoggedIn() and the AppController user are set. It then fetches
     * saved passengers for the user's uid, hides the sign-in prompt and prefills name, phone and
     * email. Any exception is reported and swallowed, so a partly filled form can remain.
     */
    override fun onDataLoaded() {
        try {
            if (isLoggedIn() && AppController.getController().user != null) {
                val user = currentUser
                TravelDialogs.fetchPassengers(this, user?.uid)
                binding.stateBinding.layoutG.visibility = View.GONE
                binding.stateBinding.rewardPointLayout.visibility = View.VISIBLE
                val clearFormattedName: String = Common.removeVietnameseAccents(
                        AppController.getController().user?.userName
                    )
                // The name is uppercased with the device's default locale after passing through
                // Common.removeVietnameseAccents.
                val upperCase = clearFormattedName.uppercase(Locale.getDefault())
                binding.stateBinding.nameInput.setText(upperCase)
                // A phone number on the signed-in account means the app user's stored number is used
                val phone = (if (currentUser?.phoneNumber != null && !currentUser?.phoneNumber.equals("", ignoreCase = true))
                        AppController.getController().user?.phoneNumber
                    else
                        (PrefsCache.getInstance().get("phone", String::class.java).toString()))
                    ?.replace("+84", "0")

                // The replace acts on every occurrence of "+84", for example "+84912345678"
                // becomes "0912345678".
                binding.stateBinding.phoneInput.setText(phone)
                binding.stateBinding.emailInput.setText(AppController.getController().user?.userEmail)
            } else {
                binding.stateBinding.layoutG.visibility = View.VISIBLE
                binding.stateBinding.rewardPointLayout.visibility = View.GONE
            }
        } catch (e: Exception) {
            AppUtils.reportError(e)
            e.printStackTrace()
        }
    }

    /**
     * Clears the container and rebuilds it in a fixed order: adults, children, students, then
     * older passengers. count runs across all four groups, so each passenger gets a distinct
     * index. For example, 2 adults and 1 student get indexes 0, 1 and 2.
     */
    fun addPassengerInputs() {
        binding.stateBinding.paxInPut.removeAllViews()
        var count = 0
        for (pax in booking.pax_info.adult) {
            val passenger: Passenger = pax
            passenger.startInput(PassengerType.ADULT, count)
            TravelDialogs.createPassengerView(true, passenger, false, this@TrainBookingActivity, binding.stateBinding.paxInPut, true)
            count++
        }
        for (pax in booking.pax_info.child) {
            val passenger: Passenger = pax
            passenger.startInput(PassengerType.CHILD, count)
            TravelDialogs.createPassengerView(true, passenger, false, this@TrainBookingActivity, binding.stateBinding.paxInPut, true)
            count++
        }
        for (pax in booking.pax_info.student) {
            val passenger: Passenger = pax
            passenger.startInput(PassengerType.STUDENT, count)
            TravelDialogs.createPassengerView(true, passenger, false, this@TrainBookingActivity, binding.stateBinding.paxInPut, true)
            count++
        }
        for (pax in booking.pax_info.older) {
            val passenger: Passenger = pax
            passenger.startInput(PassengerType.OLDER, count)
            TravelDialogs.createPassengerView(true, passenger, false, this@TrainBookingActivity, binding.stateBinding.paxInPut, true)
            count++
        }
    }

    /**
     * Posts {"voucher": booking.voucher} to "AirLines/Voucher/Use" behind a spinner the user can
     * cancel. A missing "data" object, a JSON parsing failure and a network error each end in an
     * alert dialog rather than a change to the booking.
     */
    fun applyVoucher() {
        val pd = ProgressDialog(this@TrainBookingActivity)
        pd.setMessage("Đang tải dữ liệu ...")
        pd.isIndeterminate = false
        pd.max = 100
        pd.setCanceledOnTouchOutside(true)
        pd.setCancelable(true)
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        pd.show()
        val objFactor = JSONObject()
        objFactor.put("voucher", booking.voucher)
        val service = ApiRequester(this@TrainBookingActivity)
        service.post(
            false,
            "AirLines/Voucher/Use",
            objFactor,
            object : ApiRequester.ResponseListener {
                override fun onResponse(data: JSONObject, silent: Boolean) {
                    try {
                        if (!data.isNull("data")) {
                            val dataObj = data.getJSONObject("data")
                            val voucher = dataObj.getString("voucher")
                            val discount = dataObj.getInt("discount")
                            val text = dataObj.getString("text")
                            // Only a positive discount is stored. A zero or negative discount
                            // leaves booking untouched but still shows the server's text.
                            if (discount > 0) {
                                booking.discount = discount
                                booking.voucher = voucher
                                binding.stateBinding.purchaseButton.requestFocus()
                                // Refreshing the view model lets the bound layout pick up the new
                                // discount and voucher.
                                viewModel.refresh()
                            }
                            Toast.makeText(this@TrainBookingActivity, text, Toast.LENGTH_SHORT)
                                .show()
                        } else {
                            Common.showAlertDialog(
                                this@TrainBookingActivity,
                                "Thật tiếc",
                                "Mã giảm giá không đúng!",
                                false,
                                false
                            )
                        }
                        // The dialog is cancelable, so it may already be closed when the response
                        // arrives.
                        if (pd.isShowing) pd.dismiss()
                    } catch (e: JSONException) {
                        if (pd.isShowing) pd.dismiss()
                        Common.showAlertDialog(
                            this@TrainBookingActivity,
                            "Thật tiếc",
                            "Mã giảm giá không đúng!",
                            false,
                            false
                        )
                        AppUtils.reportError(e)
                        e.printStackTrace()
                    }
                }

                override fun onError(error: VolleyError) {
                    if (pd.isShowing) pd.dismiss()
                    Common.showAlertDialog(
                        this@TrainBookingActivity,
                        "Thông báo !",
                        "Không tìm thấy voucher \nVui lòng liên lạc chúng tôi để được hỗ trợ",
                        false,
                        false
                    )
                }
            }
        )
    }

    /**
     * Order matters: booking must be set before the view model is seeded and before bindTrips,
     * addPassengerInputs and loadContactInfo read it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        toolbar.title = "Điền thông tin"
        toolbar.setNavigationIcon(com.valmetec.datvemaybay.R.drawable.ic_arrow_back_white_24dp)

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // The launching intent must carry a BookingTrain under "trainBookingInfo"; the non-null
        // cast throws if the extra is absent.
        booking = intent.getSerializableExtra("trainBookingInfo") as BookingTrain

        // These values come from currentUser and may be overwritten moments later by
        // loadContactInfo with the AppController user's name and email.
        if (isLoggedIn() && currentUser != null) {
            booking.contact_name = currentUser!!.displayName.toString()
            booking.contact_email = currentUser!!.email.toString()
        }

        // Logged once per creation of the activity, before any input is taken.
        logBookingEvent(booking, "begin_checkout")

        // AndroidViewModelFactory.create builds a new instance on each call instead of taking one
        // from the activity's ViewModelStore.
        viewModel = ViewModelProvider.AndroidViewModelFactory(application).create(TrainBookingViewModel::class.java)
        viewModel.bookingData.setValue(booking)
        viewModel.loginState.setValue(isLoggedIn())

        // booking is reassigned whenever bookingData emits, so later handlers read the latest
        // instance. The trip cards and passenger views are not rebuilt here.
        viewModel.bookingData.observe(this) { train -> booking = train }

        binding.data = viewModel
        // A lifecycle owner is required for LiveData-backed binding expressions in the layout to
        // update.
        binding.lifecycleOwner = this

        bindTrips(booking)
        addPassengerInputs()
        setupClickListeners()
        TravelDialogs.fetchPassengers(this, currentUser?.uid)
        // Runs last because it may call onDataLoaded, which writes into the binding's input
        // fields.
        loadContactInfo()
    }


    /**
     * When signed in, it copies name, email and phone from the AppController user into booking.
     * Each !! throws on null and the catch stops the copy. For example, a null phone leaves name
     * and email already assigned and the phone unchanged. Signed-out users get the form filled
     * from the "12BAY-APP-CONFIG" preferences; signed-in users go through onDataLoaded.
     */
    fun loadContactInfo() {
        try {
            if (isLoggedIn() && AppController.getController().user != null) {
                booking.contact_name = AppController.getController().user?.userName!!
                booking.contact_email = AppController.getController().user?.userEmail!!
                booking.contact_phone = AppController.getController().user?.phoneNumber!!
            }
        } catch (e: Exception) {
            // Missing user details leave the contact fields unset
        }
        val pre = getSharedPreferences("12BAY-APP-CONFIG", Context.MODE_PRIVATE)
        if (!isLoggedIn()) {
            binding.stateBinding.phoneInput.setText(
                pre.getString(
                    "phone",
                    ""
                ).toString().replace("+84", "0")
            )
            binding.stateBinding.nameInput.setText(
                pre.getString(
                    "name",
                    ""
                ).toString()
            )
            // The email field falls back in order: the "email" key, then the "Uemail" value, then
            // an empty string.
            val emailDefault: String = pre.getString("Uemail", "").toString()
            binding.stateBinding.emailInput.setText(
                pre.getString(
                    "email",
                    emailDefault
                ).toString()
            )
        } else onDataLoaded()
    }

    /**
     * Checks name before phone and stops at the first empty one, showing a toast and focusing that
     * input. Email is not checked.
     */
    fun validateContact(): Boolean {
        if (booking.contact_name.isEmpty()) {
            Toast.makeText(
                applicationContext,
                "Vui lòng điền tên liên hệ",
                Toast.LENGTH_SHORT
            ).show()
            binding.stateBinding.nameInput.requestFocus()
            return false
        } else if (booking.contact_phone.isEmpty()) {
            Toast.makeText(
                applicationContext,
                "Vui lòng điền số điện thoại liên hệ",
                Toast.LENGTH_SHORT
            ).show()
            binding.stateBinding.phoneInput.requestFocus()
            return false
        }
        return true
    }

    /**
     * Uses a spinner that cannot be cancelled, so the user stays on the form until the server
     * answers or the request fails.
     */
    fun submitBooking() {
        val pd = ProgressDialog(this@TrainBookingActivity)
        pd.setMessage("Đang thực hiện đặt chỗ ...\nVui lòng đợi giây lát!")
        pd.isIndeterminate = false
        pd.max = 100
        pd.setCanceledOnTouchOutside(false)
        pd.setCancelable(false)
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        pd.show()
        var objFactor = JSONObject()
        try {
            val objContact = JSONObject()
            objContact.put("fullname", booking.contact_name)
            objContact.put("phone", booking.contact_phone)
            objContact.put("email", booking.contact_email)
            // The Gson output is parsed back into a JSONObject so that the "contact" and "gcm"
            // keys can be added beside the booking's own fields.
            objFactor =
                JSONObject(AppController.getController().gson.toJson(booking, BookingTrain::class.java))
            objFactor.put("contact", objContact)
            objFactor.put("gcm", Common.fcmToken)
        } catch (e: JSONException) {
            // If building fails, the request still goes out with whatever objFactor holds at that
            // point.
            e.printStackTrace()
        }
        val service = ApiRequester(this@TrainBookingActivity)
        service.post(
            false,
            "Trains/Booking",
            objFactor,
            object : ApiRequester.ResponseListener {
                // Needs a "data" object whose id is not empty; anything else shows the hotline
                // toast and keeps the user on the form. The local booking here shadows the
                // activity's field and is the server's version, which is passed on.
                override fun onResponse(data: JSONObject, silent: Boolean) {
                    try {
                        if (data.has("data")) {
                            val dataObj = data.getJSONObject("data")
                            val booking: BookingTrain =
                                AppController.getController().gson.fromJson(dataObj.toString(), BookingTrain::class.java)
                            if (booking.id.isEmpty()) {
                                Toast.makeText(
                                    applicationContext,
                                    "Thật xin lỗi :( \nCó lỗi xảy ra khi kết nối máy chủ đặt chỗ \n Vui lòng thử lại hoặc gọi " + AppUtils.getInstance().apiService.getString("hotline") + " để được hỗ trợ!",
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else {
                                val i = Intent(
                                    applicationContext,
                                    TrainBookingViewActivity::class.java
                                )
                                i.putExtra(
                                    "BookingType",
                                    "TRAIN"
                                )
                                i.putExtra("BookingInfo", booking)
                                i.putExtra("showLoading", false)
                                startActivity(i)
                                // Tells local receivers that a booking was inserted, before this
                                // activity finishes.
                                val broadcast = Intent("bookingInsert")
                                LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(broadcast)
                                finish()
                            }
                        } else {
                            Toast.makeText(
                                applicationContext,
                                "Thật xin lỗi :( \nCó lỗi xảy ra khi kết nối máy chủ đặt chỗ \n Vui lòng thử lại hoặc gọi " + AppUtils.getInstance().apiService.getString("hotline") + " để được hỗ trợ!",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        pd.dismiss()
                    } catch (e: JSONException) {
                        pd.dismiss()
                        Toast.makeText(
                            applicationContext,
                            "Thật xin lỗi :( \nCó lỗi xảy ra khi kết nối máy chủ đặt chỗ \n Vui lòng thử lại hoặc gọi " + AppUtils.getInstance().apiService.getString(
                                "hotline"
                            ) + " để được hỗ trợ!",
                            Toast.LENGTH_SHORT
                        ).show()
                        AppUtils.reportError(e)
                        e.printStackTrace()
                    }
                }

                // Network failures dismiss the spinner, show the same hotline message and report
                // the error.
                override fun onError(error: VolleyError) {
                    pd.dismiss()
                    Toast.makeText(
                        applicationContext,
                        "Thật xin lỗi :( \nCó lỗi xảy ra khi kết nối máy chủ đặt chỗ \n Vui lòng thử lại hoặc gọi " + AppUtils.getInstance().apiService.getString(
                            "hotline"
                        ) + " để được hỗ trợ!",
                        Toast.LENGTH_SHORT
                    ).show()
                    AppUtils.reportError(error)
                    error.printStackTrace()
                }
            }
        )
    }

    /**
     * Wires three buttons: voucher, purchase and the sign-in prompt.
     */
    fun setupClickListeners() {
        binding.stateBinding.voucherButton.setOnClickListener {
            // The refresh runs before booking.voucher is read, so the check sees the view model's
            // latest data.
            viewModel.refresh()
            if (booking.voucher.isNullOrEmpty()) {
                Toast.makeText(
                    applicationContext,
                    "Vui lòng nhập mã giảm giá!",
                    Toast.LENGTH_SHORT
                ).show()
                binding.stateBinding.voucherInput.requestFocus()
            } else applyVoucher()
        }

        binding.stateBinding.purchaseButton.setOnClickListener {
            // Passenger validation comes before contact validation, so contact errors appear only
            // once every passenger is complete.
            if (!booking.pax_info.isValidated()) {
                Toast.makeText(
                    applicationContext,
                    "Vui lòng nhập đầy đủ thông tin hành khách",
                    Toast.LENGTH_SHORT
                ).show()
                // Scrolls to 200 px above the bottom of scrollView, for example to y=1300 when its
                // bottom is at 1500.
                binding.stateBinding.contentScroll.smoothScrollTo(
                    0,
                    binding.stateBinding.scrollView.bottom - 200
                )
            } else if (validateContact()) {
                AppUtils.logEvent(
                    "BOOKING JSON",
                    AppController.getController().gson.toJson(booking, BookingTrain::class.java)
                )
                submitBooking()
                // The purchase event is logged right after the request starts, not when the server
                // confirms the booking.
                logBookingEvent(booking, "purchase")
            }
        }

        // The layoutG prompt is visible only to signed-out users.
        binding.stateBinding.layoutG.setOnClickListener { startSignIn() }
    }

    /**
     * Reads only departure_f, even for round trips. START_DATE and END_DATE both use
     * arrivalDateTime. ITEM_NAME concatenates origin, destination and train number, so "HAN",
     * "SGN" and "SE1" give "HANSGNSE1".
     */
    fun logBookingEvent(flights: BookingTrain, event: String) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ORIGIN, flights.departure_f.originCode)
        bundle.putString(FirebaseAnalytics.Param.DESTINATION, flights.departure_f.destinationCode)
        bundle.putString(
            FirebaseAnalytics.Param.START_DATE,
            flights.departure_f.arrivalDateTime.toString()
        )
        bundle.putString(
            FirebaseAnalytics.Param.END_DATE,
            flights.departure_f.arrivalDateTime.toString()
        )
        bundle.putString(FirebaseAnalytics.Param.FLIGHT_NUMBER, flights.departure_f.trainNumber)
        bundle.putString(
            FirebaseAnalytics.Param.ITEM_NAME,
            flights.departure_f.originCode +
                flights.departure_f.destinationCode +
                flights.departure_f.trainNumber
        )
        // The four passenger counts are summed before being turned into text, so 2 adults, 1
        // student, 0 children and 0 older passengers give "3".
        bundle.putString(
            FirebaseAnalytics.Param.NUMBER_OF_PASSENGERS,
            (
                (
                    flights.departure_f.adultCount +
                        flights.departure_f.student +
                        flights.departure_f.childCount +
                        flights.departure_f.older
                    )
                    .toString()
                ) + ""
        )
        firebaseAnalytics.logEvent(event, bundle)
        // The screen name is set after every logged event, not only on creation.
        firebaseAnalytics.setCurrentScreen(this, "train_booking_input", null)
    }

    /**
     * Turns off swipe-to-refresh and the shimmer placeholder, then rebuilds the departure card.
     * The return card is rebuilt only when is_round_trip is set, and its container is not cleared
     * otherwise.
     */
    fun bindTrips(booking: BookingTrain) {
        binding.swipeRefresh.isEnabled = false
        binding.shimmerLayout.visibility = View.GONE
        binding.stateBinding.tripContainer.removeAllViews()
        val cardSingle: View =
            TravelDialogs.createTrainSeatView(
                booking.departure_f,
                this@TrainBookingActivity,
                binding.stateBinding.tripContainer
            )
        // Tapping the departure card scrolls scrollView fully left.
        cardSingle.setOnClickListener { binding.stateBinding.scrollView.fullScroll(View.FOCUS_LEFT) }
        if (booking.is_round_trip) {
            binding.stateBinding.tripContainerRt.removeAllViews()
            val cardRoundTrip: View =
                TravelDialogs.createTrainSeatView(
                    booking.return_f,
                    this@TrainBookingActivity,
                    binding.stateBinding.tripContainerRt
                )
            // Tapping the return card scrolls scrollView fully right.
            cardRoundTrip.setOnClickListener { binding.stateBinding.scrollView.fullScroll(View.FOCUS_RIGHT) }
        }
    }
}
