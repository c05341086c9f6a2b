/*
 * Runs the screen where a user fills in passenger and contact details for a chosen flight, applies
 * a voucher, picks seats and add-ons, and submits the booking. onCreate reads the BookingV2 from
 * the intent into both booking and baseBooking, which start as one object, and sets its type. It
 * then draws the flight cards; for FLIGHT bookings it fetches baggage fees, whose callback builds
 * the passenger inputs, while INTER bookings build them at once. The view model's live data later
 * replaces baseBooking, and seat and add-on results are merged back into it. The book button
 * checks the passengers, then the contact, then asks for confirmation; submitBooking copies
 * baseBooking's voucher, discount and passengers into booking, posts it, and opens PnrActivity on
 * success. The private extension properties at the end give the form binding's views the names
 * used here.
 */
package com.valmetec.view.ui.booking

import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.android.volley.VolleyError
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.valmetec.data.model.AddOnInfo
import com.valmetec.data.model.AddOnType
import com.valmetec.data.model.Booking
import com.valmetec.data.model.BookingV2
import com.valmetec.data.model.Passenger
import com.valmetec.data.model.PassengerType
import com.valmetec.data.model.PaxInfoList
import com.valmetec.datvemaybay.AppUtils
import com.valmetec.datvemaybay.PnrActivity
import com.valmetec.datvemaybay.R
import com.valmetec.util.AppController
import com.valmetec.view.ui.BaseActivityKt
import com.valmetec.view.ui.RewardActivity
import com.valmetec.view.ui.addon.SelectAddOnActivity
import com.valmetec.view.ui.seatmap.SelectSeatActivity
import aircraft.svg.ApiRequester
import aircraft.svg.AppUtils as AppLogger
import aircraft.svg.InputValidator
import aircraft.svg.PrefsCache
import aircraft.svg.TravelDialogs
import aircraft.svg.ViewHelper
import app.binding.CollapsingScreenBinding
import app.binding.FormScreenBinding
import app.booking.ui2.FlightBookingViewModel
import app.flight.model.FareData
import q.rorbin.badgeview.QBadgeView
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

/**
 * The layout comes from layoutId through the base class; every form view is reached through
 * getViewBindding().content and the extension properties declared after the class.
 */
class BookingActivity : BaseActivityKt<CollapsingScreenBinding>() {

    override val layoutId = R.layout.collapsing_screen
    /**
     * Created once by createFareSheet at the end of onCreate and reused by showFareDetails; it is
     * null before that.
     */
    private var bottomSheet: BottomSheetDialog? = null
    /**
     * Content view of bottomSheet; showFareDetails finds flightInfo, totalAmount, the reselect
     * views and closeBtn inside it.
     */
    var sheetViewLayout: View? = null
    /**
     * One request code serves both the seat screen and the add-on screen, so onActivityResult
     * handles both results the same way.
     */
    private val bookingRequestCode = 4

    /**
     * Assigned in onCreate; onNetworkEvent checks isInitialized because a network or user event
     * can arrive before that.
     */
    lateinit var viewModel: FlightBookingViewModel
    /**
     * The BookingV2 that submitBooking serializes and that the seat and add-on screens receive.
     */
    lateinit var booking: BookingV2
    /**
     * Starts as the same object as booking; each live-data emission replaces it, which is why
     * syncBookingFields copies its fields into booking before submitting.
     */
    lateinit var baseBooking: Booking

    /**
     * Registered as a field initializer, so it exists before the activity is started, as the
     * activity result API requires; both the menu item and the voucher dialog launch through it.
     */
    private val voucherLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> onVoucherResult(result) }

    /**
     * Only an OK result with a voucherCode extra acts: the code goes into the voucher field and
     * the apply button is clicked in code, so the button's listener decides between applyVoucher
     * and the voucher dialog.
     */
    private fun onVoucherResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            if (result.data != null && result.data!!.hasExtra("voucherCode")) {
                getViewBindding().content.txtVoucherCode.setText(result.data?.getStringExtra("voucherCode"))
                getViewBindding().content.btnApplyVoucher.performClick()
            }
            result.data?.getStringExtra("input")
        }
    }

    // Shows a snackbar linking to the booking details when a booking update is broadcast
    private val updateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Only receives while registered, between onStart and onStop; the broadcast must carry a
        // message extra, as message!! throws without it.
        override fun onReceive(context: Context, intent: Intent) {
            val message = intent.getStringExtra("message")
            // The snackbar stays for 60000 ms, one minute, unless dismissed or its action is used.
            Snackbar.make(getViewBindding().coordinator, message!!, 60000)
                .setAction("XEM CHI TIẾT") {
                    // Opening the booking list finishes this screen, so any unsubmitted input is
                    // dropped.
                    this@BookingActivity.startActivity(Intent(this@BookingActivity.applicationContext, PnrActivity::class.java))
                    this@BookingActivity.finish()
                }
                .show()
        }
    }

    /**
     * Copies the outbound and return add-ons from the returned list into baseBooking's passengers
     * by index, counts MEAL and SEAT items over both legs, and rewrites the seat and add-on
     * summary texts. Each returned list must be no longer than baseBooking's matching list; an
     * out-of-range index is caught and reported, leaving the earlier copies in place and the texts
     * unchanged.
     */
    private fun applyAddOns(list: PaxInfoList) {
        try {
            // hasMeal and hasSeat act as flags; the counters keep growing across passengers, so
            // once a flag becomes 1 it stays 1.
            var adultMealCount = 0; var seatCount = 0; var hasMeal = 0; var hasSeat = 0
            list.adult.forEachIndexed { idx, p ->
                baseBooking.pax_info.adult[idx].addOn = (p as Passenger).addOn
                baseBooking.pax_info.adult[idx].addOnReturn = (p as Passenger).addOnReturn
                // Example: two adults, each with one outbound meal, give adultMealCount 2; one
                // seat on each leg per adult adds 4 to seatCount.
                adultMealCount += (baseBooking.pax_info.adult[idx] as Passenger).addOn.filter { (it as AddOnInfo).type == AddOnType.MEAL }.size +
                     (baseBooking.pax_info.adult[idx] as Passenger).addOnReturn.filter { (it as AddOnInfo).type == AddOnType.MEAL }.size
                if (adultMealCount > 0) hasMeal = 1
                seatCount += (baseBooking.pax_info.adult[idx] as Passenger).addOn.filter { (it as AddOnInfo).type == AddOnType.SEAT }.size +
                     (baseBooking.pax_info.adult[idx] as Passenger).addOnReturn.filter { (it as AddOnInfo).type == AddOnType.SEAT }.size
                if (seatCount > 0) hasSeat = 1
            }
            // Child meals are counted apart from adult meals, but seatCount keeps running across
            // adults and children.
            var childMealCount = 0
            list.child.forEachIndexed { idx, p ->
                baseBooking.pax_info.child[idx].addOn = (p as Passenger).addOn
                baseBooking.pax_info.child[idx].addOnReturn = (p as Passenger).addOnReturn
                childMealCount += (baseBooking.pax_info.child[idx] as Passenger).addOn.filter { (it as AddOnInfo).type == AddOnType.MEAL }.size +
                     (baseBooking.pax_info.child[idx] as Passenger).addOnReturn.filter { (it as AddOnInfo).type == AddOnType.MEAL }.size
                if (childMealCount > 0) hasMeal = 1
                seatCount += (baseBooking.pax_info.child[idx] as Passenger).addOn.filter { (it as AddOnInfo).type == AddOnType.SEAT }.size +
                     (baseBooking.pax_info.child[idx] as Passenger).addOnReturn.filter { (it as AddOnInfo).type == AddOnType.SEAT }.size
                if (seatCount > 0) hasSeat = 1
            }
            // With any seat chosen the title shows the total for all passengers and both legs, for
            // example four seats for two adults on a round trip.
            if (hasSeat != 0) {
                getViewBindding().content.txtSeatTitle.text = "Đã chọn ${0 + seatCount} ghế"
                getViewBindding().content.txtSeatAction.text = resources.getString(R.string.re_select)
            } else {
                getViewBindding().content.txtSeatTitle.text = resources.getString(R.string.select_seat_message)
                getViewBindding().content.txtSeatAction.text = resources.getString(R.string.click_to_select)
            }
            if (hasMeal != 0) {
                // The meal title adds the adult and child counts, for example 2 + 1 gives 3.
                getViewBindding().content.txtAddOnTitle.text = "Đã chọn ${adultMealCount + childMealCount} món"
                getViewBindding().content.txtAddOnAction.text = resources.getString(R.string.re_select)
            } else {
                getViewBindding().content.txtAddOnTitle.text = resources.getString(R.string.msg_no_add_on)
                getViewBindding().content.txtAddOnAction.text = resources.getString(R.string.no_add_on)
            }
        } catch (ex: Exception) { AppLogger.reportError(ex); ex.printStackTrace() }
    }

    /**
     * Stores the response array in AppUtils.returnBagFees or AppUtils.departureBagFees. On a round
     * trip the departure response starts the return request, so the two calls run one after the
     * other, and renderPassengers runs only after the last one. A failed request renders the
     * passenger inputs at once; on a JSONException nothing is rendered from here and the error is
     * only reported.
     */
    private inner class BagFeeCallback(val isReturn: Boolean, val bookingDetail: BookingV2, val activity: BookingActivity) :
        ApiRequester.ResponseListener {
        /**
         * A failed fee request still builds the passenger inputs, with fresh Passenger objects, so
         * the form stays usable without fee data.
         */
        override fun onError(error: VolleyError) { error.printStackTrace(); AppLogger.reportError(error); activity.renderPassengers(true, false) }
        override fun onResponse(response: JSONObject, cached: Boolean) {
            try {
                val node = response.getJSONArray("data")
                // The fee array is kept on AppUtils rather than on this activity.
                if (isReturn) AppUtils.returnBagFees = node else AppUtils.departureBagFees = node
                // The departure response starts the return request, so the two fetches never run
                // at the same time.
                if (bookingDetail.is_round_trip && !isReturn) { activity.fetchBaggageFees(bookingDetail, true) }
                else { activity.renderPassengers(true, false) }
            } catch (ex: JSONException) { AppLogger.reportError(ex) }
        }
    }

    /**
     * Builds a request body with the leg's fareBasis and stops and a route path of
     * provider/origin/destination, reversed for the return leg. Example: provider VN from SGN to
     * HAN gives AirLines/BagFee/VN/SGN/HAN, and the return gives .../HAN/SGN with the return
     * provider. It returns false only for a null booking; otherwise it returns true even when
     * building the request fails.
     */
    private fun fetchBaggageFees(bookingDetail: BookingV2?, isReturn: Boolean): Boolean {
        if (bookingDetail == null) return false
        try {
            val obj = JSONObject()
            try {
                // A missing departure flight puts empty strings into the body.
                obj.put("fareBasis", if (bookingDetail.departure_f == null) "" else bookingDetail.departure_f!!.fareBasis)
                obj.put("stops", if (bookingDetail.departure_f == null) "" else bookingDetail.departure_f!!.stops)
            } catch (ex: JSONException) { AppLogger.reportError(ex) }
            // departure_f!! is read for both legs, so a null departure flight throws here; the
            // outer catch reports it, no request is sent, and no passenger inputs are built from
            // this path.
            var route = "${bookingDetail.departure_f!!.provider}/${bookingDetail.origin_code}/${bookingDetail.destination_code}"
            if (isReturn) {
                // For the return leg the route and body are overwritten with the return flight's
                // values and the codes swapped.
                route = "${bookingDetail.return_f!!.provider}/${bookingDetail.destination_code}/${bookingDetail.origin_code}"
                try {
                    obj.put("fareBasis", if (bookingDetail.return_f != null) bookingDetail.return_f!!.fareBasis else "")
                    obj.put("stops", if (bookingDetail.return_f != null) bookingDetail.return_f!!.stops else "")
                } catch (ex: JSONException) { }
            }
            // The callback carries isReturn so that the response is stored under the right leg and
            // the chain can continue.
            ApiRequester(this).get(true, "AirLines/BagFee/$route", obj, BagFeeCallback(isReturn, bookingDetail, this))
        } catch (ex: Exception) { AppLogger.reportError(ex); ex.printStackTrace() }
        return true
    }

    /**
     * Sends a Firebase Analytics event with the route, dates and passenger total, and marks the
     * current screen; any failure is swallowed so tracking cannot stop the booking flow.
     */
    private fun trackCheckout(booking: Booking, eventName: String) {
        try {
            val bag = Bundle()
            bag.putString("origin", booking.origin_code)
            bag.putString("destination", booking.destination_code)
            bag.putString("start_date", booking.departure_date)
            bag.putString("end_date", booking.return_date)
            // The total is adult + child + infant, for example 2 + 1 + 1 gives "4".
            bag.putString("number_of_passengers", "${booking.adult + booking.child + booking.infant}")
            firebaseAnalytics.logEvent(eventName, bag)
            firebaseAnalytics.setCurrentScreen(this, "booking_input", null)
        } catch (e: Exception) { }
    }

    /**
     * For a logged-in user, copies the account's name, email and phone into booking; a null value
     * makes !! throw, which is swallowed after any earlier fields were set. A logged-out user gets
     * the form filled from saved preferences, while a logged-in user's form is filled by
     * onDataLoaded.
     */
    private fun fillContactInfo() {
        try {
            if (isLoggedIn() && AppController.instance.user != null) {
                booking.contact_name = AppController.instance.user?.userName!!
                booking.contact_email = AppController.instance.user?.userEmail!!
                booking.contact_phone = AppController.instance.user?.phoneNumber!!
            }
        } catch (e: Exception) { }
        val prefs = getSharedPreferences("12BAY-APP-CONFIG", MODE_PRIVATE)
        if (!isLoggedIn()) {
            // Local format example: "+84901234567" becomes "0901234567"; a missing preference
            // gives an empty field.
            getViewBindding().content.txtContactPhone.setText(prefs.getString("phone", "").toString().replace("+84", "0"))
            getViewBindding().content.txtContactName.setText(prefs.getString("name", "").toString())
            val userEmail = prefs.getString("Uemail", "").toString()
            // The saved "email" key wins; "Uemail" is only its fallback.
            getViewBindding().content.txtContactEmail.setText(prefs.getString("email", userEmail).toString())
        } else {
            onDataLoaded()
        }
    }

    /**
     * Checks, in order, an empty name, a name that fails the full-name pattern, an empty phone and
     * an invalid email, stopping at the first failure with a message and focus on that field. It
     * returns true only when all pass.
     */
    private fun validateContactInfo(): Boolean {
        AppLogger.logEvent("baseBooking", baseBooking.contact_name)
        // The name loses its accents and is written back into the field, so both the checks and
        // the stored contact use the changed text.
        val contactName = AppUtils.removeVietnameseAccents(getViewBindding().content.txtContactName.text.toString())
        getViewBindding().content.txtContactName.setText(contactName)
        if (getViewBindding().content.txtContactName.text.isEmpty()) {
            Toast.makeText(applicationContext, "Vui lòng điền tên liên hệ", Toast.LENGTH_SHORT).show()
            getViewBindding().content.txtContactName.requestFocus()
            return false
        } else if (InputValidator.validate(contactName.toString(), InputValidator.PassengerField.FULLNAME.getPattern()) != null) {
            Toast.makeText(applicationContext, "Vui lòng nhập đúng định dạng tên liên hệ", Toast.LENGTH_SHORT).show()
            getViewBindding().content.txtContactName.requestFocus()
            return false
        } else if (getViewBindding().content.txtContactPhone.text.isEmpty()) {
            Toast.makeText(applicationContext, "Vui lòng điền số điện thoại liên hệ", Toast.LENGTH_SHORT).show()
            getViewBindding().content.txtContactPhone.requestFocus()
            return false
        } else if (!AppUtils.isValidEmail(getViewBindding().content.txtContactEmail.text.toString())) {
            // The email case returns false at once and leaves the next step to the dialog buttons.
            AlertDialog.Builder(this)
                .setIcon(R.drawable.ic_information)
                .setTitle("Chú ý")
                .setMessage(AppUtils.fromHtmlText("Vui lòng nhập đúng email hoặc bỏ trống nếu không có"))
                .setPositiveButton("Nhập Email") { _, _ -> getViewBindding().content.txtContactEmail.requestFocus() }
                .setNegativeButton("Bỏ qua") { _, _ ->
                    getViewBindding().content.txtContactEmail.setText("info@booking.example")
                    // Skipping puts a fixed address in the field and goes straight to
                    // confirmation, without running these checks again.
                    showConfirmDialog()
                }
                .show()
            return false
        }
        return true
    }

    /**
     * Both branches of onCreate set one of these two types, so the copy runs for every booking
     * opened there. It is needed because live-data emissions can point baseBooking at another
     * object, while booking is what gets posted.
     */
    private fun syncBookingFields() {
        if (baseBooking.type == Booking.BookingType.INTER || baseBooking.type == Booking.BookingType.FLIGHT) {
            booking.voucher = baseBooking.voucher
            booking.discount = baseBooking.discount
            booking.pax_info = baseBooking.pax_info
            // The bag fee is taken from booking's own totalBagFee after the passengers, and with
            // them their add-ons, are copied in.
            booking.bag_fee = booking.totalBagFee
        }
    }

    /**
     * INTERNET events pass the connection state to the view model. USER events refresh the login
     * state, rebind the view model and, when a user is present, overwrite the three contact fields
     * with the account's values.
     */
    override fun onNetworkEvent(type: AppLogger.ErrorType) {
        if (type == AppLogger.ErrorType.INTERNET && ::viewModel.isInitialized) viewModel.setInternetConnected(isInternetConnected)
        if (type == AppLogger.ErrorType.USER && ::viewModel.isInitialized) {
            viewModel.setLoggedIn(isLoggedIn())
            // Setting the binding's view model again makes its bound views re-read the changed
            // login state.
            getViewBindding().viewModel = viewModel
            if (isLoggedIn() && AppController.instance.user != null) {
                getViewBindding().content.txtContactName.setText(AppController.instance.user?.userName)
                getViewBindding().content.txtContactEmail.setText(AppController.instance.user?.userEmail)
                getViewBindding().content.txtContactPhone.setText(AppController.instance.user?.phoneNumber)
            }
        }
    }

    /**
     * For a logged-in user this loads saved passengers, swaps the login button for the user panel
     * and fills the contact fields, returning early; otherwise it shows the login button and hides
     * the panel. Errors are reported and the views are left as they were.
     */
    override fun onDataLoaded() {
        try {
            if (isLoggedIn() && AppController.instance.user != null) {
                TravelDialogs.fetchPassengers(this@BookingActivity, currentUser?.uid)
                getViewBindding().content.btnLogin.visibility = View.GONE
                getViewBindding().content.layoutUser.visibility = View.VISIBLE
                // The account name is shown without accents and in upper case.
                getViewBindding().content.txtContactName.setText(AppUtils.removeVietnameseAccents(AppController.instance.user?.userName).uppercase(Locale.getDefault()))
                // The account phone is used only when currentUser has a non-empty phone number; a
                // null or empty number falls back to the cached "phone" value. Example:
                // currentUser phone "" gives the cached value.
                val phone: String? = if (currentUser?.phoneNumber != null) {
                    if (!currentUser?.phoneNumber.equals("", ignoreCase = true)) AppController.instance.user?.phoneNumber
                    else PrefsCache.getInstance().get("phone", String::class.java).toString()
                } else { PrefsCache.getInstance().get("phone", String::class.java).toString() }
                getViewBindding().content.txtContactPhone.setText(phone?.replace("+84", "0"))
                getViewBindding().content.txtContactEmail.setText(AppController.instance.user?.userEmail)
                return
            }
            getViewBindding().content.btnLogin.visibility = View.VISIBLE
            getViewBindding().content.layoutUser.visibility = View.GONE
        } catch (ex: Exception) { AppLogger.reportError(ex); ex.printStackTrace() }
    }

    /**
     * Copies the edited fields into booking, logs the purchase event and shows a spinner that the
     * user cannot dismiss. The body is booking serialized by Gson, plus a contact object built
     * from baseBooking and the FCM token. On success it opens PnrActivity for the new booking id
     * and finishes; every error path dismisses the spinner and shows a toast with the hotline from
     * the API service config.
     */
    private fun submitBooking() {
        syncBookingFields()
        trackCheckout(baseBooking, "purchase")
        val progressDialog = ProgressDialog(this)
        progressDialog.setMessage("Đang thực hiện đặt chỗ ...\nVui lòng đợi giây lát!")
        progressDialog.isIndeterminate = false; progressDialog.max = 100; progressDialog.setCanceledOnTouchOutside(false); progressDialog.setCancelable(false); progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER); progressDialog.show()
        // Starts empty and is only replaced once the Gson output parses, so a JSONException while
        // building leaves whatever was built so far.
        var request = JSONObject()
        try {
            val obj = JSONObject()
            obj.put("fullname", baseBooking.contact_name)
            obj.put("phone", baseBooking.contact_phone)
            obj.put("email", baseBooking.contact_email)
            request = JSONObject(AppController.instance.gson.toJson(booking, BookingV2::class.java))
            request.put("contact", obj)
            request.put("gcm", AppUtils.fcmToken)
            AppLogger.logEvent("booking", AppController.instance.gson.toJson(request).toString())
        } catch (e: JSONException) { e.printStackTrace() }
        ApiRequester(this).post(false, "AirLines/Bookings", request, object : ApiRequester.ResponseListener {
            override fun onError(e1: VolleyError) {
                progressDialog.dismiss()
                Toast.makeText(applicationContext, "Thật xin lỗi :( \nCó lỗi xảy ra khi đặt chỗ \n Vui lòng thử lại hoặc gọi " + AppLogger.getInstance().getApiService().getString("hotline") + " để được hỗ trợ!", Toast.LENGTH_SHORT).show()
                AppLogger.reportErrorWithMessage(e1, request.toString())
            }
            override fun onResponse(response: JSONObject, cached: Boolean) {
                try {
                    // A response without "data" only dismisses the spinner, with no message.
                    if (response.has("data")) {
                        // The data is parsed as BookingV2; an empty id counts as a failed booking.
                        val booking: Booking = AppController.instance.gson.fromJson(response.getJSONObject("data").toString(), BookingV2::class.java)
                        if (booking.id.isEmpty()) {
                            Toast.makeText(applicationContext, "Thật xin lỗi :( \nCó lỗi xảy ra khi đặt chỗ \n Vui lòng thử lại hoặc gọi " + AppLogger.getInstance().getApiService().getString("hotline") + " để được hỗ trợ!", Toast.LENGTH_SHORT).show()
                        } else {
                            val i = Intent(applicationContext, PnrActivity::class.java)
                            i.putExtra("email", booking.contact_email)
                            i.putExtra("bookingId", booking.id)
                            i.putExtra("showLoading", true)
                            startActivity(i)
                            // Sent after PnrActivity is started, so other local receivers of
                            // "bookingInsert" learn that a booking was added.
                            val insertBroadcast = Intent("bookingInsert")
                            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(insertBroadcast)
                            finish()
                        }
                    }
                    progressDialog.dismiss()
                } catch (er: JSONException) {
                    progressDialog.dismiss()
                    Toast.makeText(applicationContext, "Thật xin lỗi :( \nCó lỗi xảy ra khi đặt chỗ \n Vui lòng thử lại hoặc gọi " + AppLogger.getInstance().getApiService().getString("hotline") + " để được hỗ trợ!", Toast.LENGTH_SHORT).show()
                    AppLogger.reportErrorWithMessage(er, request.toString())
                }
            }
        })
    }

    /**
     * Wires the form buttons; seat and add-on screens get the whole booking and report back
     * through onActivityResult.
     */
    private fun bindClickListeners() {
        // Tapping the passenger area posts baseBooking to the view model again, letting its
        // observers refresh.
        getViewBindding().content.paxInPut.setOnClickListener { viewModel.getBookingState().setValue(baseBooking) }
        getViewBindding().content.btnApplyVoucher.setOnClickListener {
            // An empty voucher opens the help dialog; any other value is sent to the server by
            // applyVoucher.
            if (baseBooking.voucher.isNullOrEmpty()) showVoucherDialog() else applyVoucher()
        }
        getViewBindding().content.btnBooking.setOnClickListener {
            AppLogger.logEvent("baseBooking.type", baseBooking.type.toString())
            // Passenger data is checked before the contact fields, so validateContactInfo and its
            // dialog only run once all passengers are valid.
            if (!baseBooking.pax_info.isValidated()) {
                ViewHelper.shake(getViewBindding().content.paxInPut.getChildAt(0), 30, 5)
                Toast.makeText(applicationContext, "Vui lòng nhập đầy đủ thông tin hành khách", Toast.LENGTH_SHORT).show()
                // Scrolls to 200 px above the flight strip's bottom edge; for example, a bottom of
                // 900 scrolls to 700.
                getViewBindding().content.nestedScroll.smoothScrollTo(0, getViewBindding().content.flightScroll.bottom - 200)
            } else if (validateContactInfo()) {
                showConfirmDialog()
            }
        }
        getViewBindding().content.btnLogin.setOnClickListener { startSignIn() }
        getViewBindding().content.selectSeat.setOnClickListener {
            val intent = Intent(applicationContext, SelectSeatActivity::class.java)
            intent.putExtra("bookingDetail", booking)
            startActivityForResult(intent, bookingRequestCode)
        }
        // The safe call sets the listener only when the add-on card exists in the inflated layout.
        getViewBindding().content.selectAddOn?.setOnClickListener {
            val intent = Intent(applicationContext, SelectAddOnActivity::class.java)
            intent.putExtra("bookingDetail", booking)
            startActivityForResult(intent, bookingRequestCode)
        }
    }

    /**
     * Runs once at the end of onCreate; the sheet and its content view are reused for every fare
     * details request.
     */
    private fun createFareSheet() {
        bottomSheet = BottomSheetDialog(this, R.style.BottomSheetDialogTransparent)
        sheetViewLayout = layoutInflater.inflate(R.layout.message_sheet, null)
        bottomSheet!!.setContentView(sheetViewLayout!!)
    }

    /**
     * Disables pull-to-refresh, hides the shimmer and clears the departure container before
     * drawing. Its type checks read the parameter while the card data comes from this.booking;
     * onCreate passes baseBooking, which is then the same object.
     */
    private fun renderBooking(booking: Booking) {
        getViewBindding().refreshLayout.isEnabled = false
        getViewBindding().shimmerLayout.visibility = View.GONE
        getViewBindding().content.tripContainer.removeAllViews()
        if (booking.type == Booking.BookingType.FLIGHT) {
            // FLIGHT bookings draw flight cards only; their passenger inputs come later from the
            // baggage fee chain.
            ViewHelper.createFlightView(this.booking.departure_f, getViewBindding().content.tripContainer, this, false, this.booking.adult, this.booking.child, this.booking.infant)
                .setOnClickListener { getViewBindding().content.flightScroll.fullScroll(View.FOCUS_LEFT) }
            if (this.booking.is_round_trip) {
                getViewBindding().content.tripContainerRt.removeAllViews()
                ViewHelper.createFlightView(this.booking.return_f, getViewBindding().content.tripContainerRt, this, true, this.booking.adult, this.booking.child, this.booking.infant)
                    .setOnClickListener { getViewBindding().content.flightScroll.fullScroll(View.FOCUS_RIGHT) }
            }
        }
        if (booking.type == Booking.BookingType.INTER) {
            // INTER bookings skip the fee fetch, so this is their one appending call that creates
            // the passenger objects.
            renderPassengers(true, false)
            // fareData and its outbound flight must be present, as the !! calls throw otherwise.
            val departureView: View? = TravelDialogs.createFlightFareView(this, this.booking.fareData!!.takeOutboundFlight()!!, getViewBindding().content.tripContainer)
            departureView?.setOnClickListener { getViewBindding().content.flightScroll.fullScroll(View.FOCUS_LEFT) }
            departureView?.findViewById<TextView>(R.id.fareDetails)?.setOnClickListener { onDepartureFareClicked() }
            // The return card is drawn only for a round trip whose fare data holds a return
            // flight.
            if (booking.is_round_trip && this.booking.fareData!!.takeReturnFlight() != null) {
                getViewBindding().content.tripContainerRt.removeAllViews()
                val returnView: View? = TravelDialogs.createFlightFareView(this, this.booking.fareData!!.takeReturnFlight()!!, getViewBindding().content.tripContainerRt)
                returnView?.setOnClickListener { getViewBindding().content.flightScroll.fullScroll(View.FOCUS_RIGHT) }
                returnView?.findViewById<TextView>(R.id.fareDetails)?.setOnClickListener { onReturnFareClicked() }
            }
        }
    }

    /**
     * Both legs pass the same fareData; isReturn only decides which reselect view is hidden.
     */
    private fun onDepartureFareClicked() { showFareDetails(booking.fareData, false) }
    private fun onReturnFareClicked() { showFareDetails(booking.fareData, true) }

    /**
     * Fills the sheet's flightInfo area from fareData, expands and shows the sheet, writes the
     * formatted total and sets up the close button. Any exception, including a null fareData,
     * lands in the catch, which dismisses the sheet if it is showing.
     */
    private fun showFareDetails(fareData: FareData?, isReturn: Boolean) {
        try {
            // Forces a null fareData to throw here, before anything is drawn into the sheet.
            fareData!!
            TravelDialogs.showFareDetails(this, fareData, sheetViewLayout!!.findViewById<View>(R.id.flightInfo) as ViewGroup)
            bottomSheet!!.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheet!!.behavior.isHideable = true
            bottomSheet!!.behavior.isDraggable = true
            bottomSheet!!.show()
            sheetViewLayout!!.findViewById<TextView>(R.id.totalAmount).text = AppUtils.formatPriceVnd(fareData.totalPrice!!)
            // The return view hides reSelectSeat and the departure view hides reSelectSeat1.
            if (isReturn) sheetViewLayout!!.findViewById<View>(R.id.reSelectSeat).visibility = View.GONE
            else sheetViewLayout!!.findViewById<View>(R.id.reSelectSeat1).visibility = View.GONE
            sheetViewLayout?.findViewById<View>(R.id.selectSeatViewMessage)?.visibility = View.GONE
            sheetViewLayout?.findViewById<View>(R.id.goToPrice)?.visibility = View.VISIBLE
            sheetViewLayout?.findViewById<Button>(R.id.closeBtn)?.setOnClickListener {
                if (bottomSheet != null && bottomSheet!!.isShowing) bottomSheet?.hide()
            }
        } catch (e: Exception) { e.printStackTrace(); if (bottomSheet!!.isShowing) bottomSheet!!.dismiss() }
    }

    /**
     * For non-INTER bookings the message is picked in order: a departure flight with stops, then a
     * round trip whose return flight has stops, then the standard confirmation text. Example: one
     * departure stop shows the connecting-flight warning even if the return also has stops. INTER
     * bookings always get the visa reminder.
     */
    private fun showConfirmDialog() {
        val dialog = AlertDialog.Builder(this).create()
        dialog.setTitle("Chú ý")
        dialog.setIcon(R.drawable.ic_information)
        if (baseBooking.type != Booking.BookingType.INTER) {
            // Non-INTER bookings need departure_f and its stops to be non-null, or !! throws here.
            if (booking.departure_f?.stops!! > 0) {
                val stopCount = booking.departure_f?.stops
                val duration = booking.departure_f?.duration
                dialog.setMessage(AppUtils.fromHtmlText("Chuyến bay của bạn chọn là chuyến bay <b>NỐI CHUYẾN</b> (có $stopCount điểm dừng)<br>Thời gian bay là <b>$duration</b><br>Bạn có chắc chắn muốn đặt vé ?"))
            } else if (booking.is_round_trip) {
                if (booking.return_f?.stops!! > 0) {
                    val stopCount = booking.return_f?.stops
                    val duration = booking.return_f?.duration
                    dialog.setMessage(AppUtils.fromHtmlText("Chuyến bay lượt về của bạn là chuyến bay <b>NỐI CHUYẾN</b> (có $stopCount điểm dừng)<br>Thời gian bay là <b>$duration</b><br>Bạn có chắc chắn muốn đặt vé ?"))
                } else dialog.setMessage(AppUtils.fromHtmlText(AppUtils.bookingConfirmMessage))
            } else dialog.setMessage(AppUtils.fromHtmlText(AppUtils.bookingConfirmMessage))
        } else dialog.setMessage(AppUtils.fromHtmlText("Quý khách cần chủ động kiểm tra thông tin <b>VISA, điều kiện nhập cảnh </b>của mình trước khi đặt vé."))
        // The negative button submits the booking; the positive button only closes the dialog.
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Đặt vé") { _, _ -> submitBooking() }
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "Kiểm tra lại") { _, _ -> }
        dialog.show()
    }

    /**
     * Acts only on an OK result for bookingRequestCode that carries a bookingDetail extra. That
     * extra is read here as a PaxInfoList, although the outgoing extra under the same key is the
     * BookingV2.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK) {
            if (requestCode == bookingRequestCode) {
                if (data != null) {
                    if (data.hasExtra("bookingDetail")) {
                        applyAddOns(data.getSerializableExtra("bookingDetail") as PaxInfoList)
                        // Rebuilds the passenger inputs from the updated objects without appending
                        // new ones.
                        renderPassengers(true, true)
                    }
                }
            }
        }
        // super runs for every result, handled or not.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Every branch reads bookingDetail as a BookingV2 and makes booking and baseBooking one
     * object; only the interBooking extra gives the INTER type, and every other intent gives
     * FLIGHT.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbar.title = "Điền thông tin"
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        if (intent.hasExtra("interBooking")) {
            booking = intent.getSerializableExtra("bookingDetail") as BookingV2
            trackCheckout(booking, "begin_checkout")
            baseBooking = booking
            baseBooking.type = Booking.BookingType.INTER
            AppLogger.logEvent("baseBooking.type", baseBooking.type.toString())
        } else if (intent.hasExtra("BookingTour")) {
            booking = intent.getSerializableExtra("bookingDetail") as BookingV2
            trackCheckout(booking, "begin_checkout")
            baseBooking = booking
            baseBooking.type = Booking.BookingType.FLIGHT
        } else {
            booking = intent.getSerializableExtra("bookingDetail") as BookingV2
            trackCheckout(booking, "begin_checkout")
            baseBooking = booking
            baseBooking.type = Booking.BookingType.FLIGHT
        }
        // A round trip overwrites the departure date with the return date, so selectedFlightDate
        // ends as the last flight date.
        AppUtils.selectedFlightDate = baseBooking.departure_date
        if (baseBooking.is_round_trip) AppUtils.selectedFlightDate = baseBooking.return_date
        // The factory's create builds a new FlightBookingViewModel directly.
        viewModel = ViewModelProvider.AndroidViewModelFactory(application).create(FlightBookingViewModel::class.java)
        viewModel.getBookingState().setValue(baseBooking)
        viewModel.getLoginState().setValue(isLoggedIn())
        // Every emission replaces baseBooking; the first adult's name fills the contact name only
        // while that field is empty, so a typed name is kept.
        viewModel.getBookingLiveData().observe(this) { bk ->
            baseBooking = bk
            if (bk.pax_info.adult.size > 0) {
                if (getViewBindding().content.txtContactName.text.isEmpty()) {
                    getViewBindding().content.txtContactName.setText((bk.pax_info.adult[0] as Passenger).fullName)
                }
            }
        }
        getViewBindding().viewModel = viewModel
        getViewBindding().lifecycleOwner = this
        renderBooking(baseBooking)
        // Starts the departure fee request, whose callback may chain the return request and then
        // builds the passenger inputs.
        if (baseBooking.type == Booking.BookingType.FLIGHT) { fetchBaggageFees(booking, false) }
        // The first bind writes the booking's empty contact into the form, so it runs before the
        // contact is filled in; the form's two-way bindings then carry the filled-in contact back.
        getViewBindding().executePendingBindings()
        // Contact filling, listeners and the fare sheet come after the first binding pass, so that
        // pass does not overwrite them.
        fillContactInfo()
        bindClickListeners()
        createFareSheet()
    }

    /**
     * The help badge is drawn one second later on the main thread, after the menu item's view is
     * expected to be in place.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_voucher, menu)
        try { Handler(Looper.getMainLooper()).postDelayed({ showHelpBadge() }, 1000) } catch (e: Exception) { }
        return true
    }

    /**
     * Adds a "!" badge to the voucher menu item; the drag listener does nothing, so dragging does
     * not change the badge.
     */
    private fun showHelpBadge() {
        val view = findViewById<View>(R.id.use_voucher) as View
        QBadgeView(applicationContext).setGravityOffset(0f, 0f, true).bindTarget(view).setBadgeText("!")
            .setOnDragStateChangedListener { _, _, _ -> }
    }

    /**
     * The home item is consumed here with no action; the voucher item opens RewardActivity, and
     * its result comes back through onVoucherResult.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {}
            R.id.use_voucher -> {
                val intent = Intent(this, RewardActivity::class.java)
                voucherLauncher.launch(intent)
            }
            else -> return false
        }
        return true
    }

    override fun onResume() { super.onResume() }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop; a second registration without an unregister would
        // deliver each update twice.
        LocalBroadcastManager.getInstance(this).registerReceiver(updateReceiver, IntentFilter("bookingupdate"))
    }

    override fun onStop() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateReceiver)
        super.onStop()
    }

    /**
     * Rebuilds every passenger input from scratch. With restorePassengers false each call appends
     * fresh Passenger objects to pax_info, so that mode must run only once per booking; later
     * rebuilds pass true. Restoring reads pax_info by index i - 1, so each pax_info list must be
     * at least as long as its count. A count of 0 gives the empty range 1..0, so that loop is
     * skipped.
     */
    private fun renderPassengers(inputEnabled: Boolean, restorePassengers: Boolean) {
        // Clearing first keeps a rebuild from stacking a second copy of each passenger input.
        getViewBindding().content.paxInPut.removeAllViews()
        // Example: adult 2 and child 1 give three views numbered Adult 1, Adult 2 and Child 1.
        for (i in 1..baseBooking.adult) {
            var passenger = Passenger()
            if (restorePassengers) passenger = baseBooking.pax_info.adult[i - 1] as Passenger
            passenger.startInput(PassengerType.ADULT, i)
            TravelDialogs.createPassengerView(false, passenger, baseBooking.is_round_trip, this, getViewBindding().content.paxInPut, inputEnabled)
            if (!restorePassengers) baseBooking.pax_info.addPassenger(passenger)
        }
        for (i in 1..baseBooking.child) {
            var passenger = Passenger()
            if (restorePassengers) passenger = baseBooking.pax_info.child[i - 1] as Passenger
            passenger.startInput(PassengerType.CHILD, i)
            TravelDialogs.createPassengerView(false, passenger, baseBooking.is_round_trip, this, getViewBindding().content.paxInPut, inputEnabled)
            if (!restorePassengers) baseBooking.pax_info.addPassenger(passenger)
        }
        for (i in 1..baseBooking.student) {
            var passenger = Passenger()
            if (restorePassengers) passenger = baseBooking.pax_info.student[i - 1] as Passenger
            passenger.startInput(PassengerType.STUDENT, i)
            TravelDialogs.createPassengerView(false, passenger, baseBooking.is_round_trip, this, getViewBindding().content.paxInPut, inputEnabled)
            if (!restorePassengers) baseBooking.pax_info.addPassenger(passenger)
        }
        for (i in 1..baseBooking.infant) {
            var passenger = Passenger()
            if (restorePassengers) passenger = baseBooking.pax_info.infant[i - 1] as Passenger
            passenger.startInput(PassengerType.INFANT, i)
            TravelDialogs.createPassengerView(false, passenger, baseBooking.is_round_trip, this, getViewBindding().content.paxInPut, inputEnabled)
            if (!restorePassengers) baseBooking.pax_info.addPassenger(passenger)
        }
        // Posts the possibly grown pax_info to the view model so that bound views see it.
        viewModel.getBookingState().setValue(baseBooking)
    }

    /**
     * "Get code" opens RewardActivity through voucherLauncher; the other button returns focus to
     * the voucher field.
     */
    private fun showVoucherDialog() {
        val dialog = AlertDialog.Builder(this).create()
        dialog.setTitle("Chú ý")
        dialog.setIcon(R.drawable.ic_information)
        dialog.setMessage(AppUtils.fromHtmlText("Vui lòng nhập mã <b>Giảm Giá </b>. Nếu chưa có nhấn vào lấy mã để nhận mã giảm giá!"))
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Lấy mã") { _, _ ->
            val intent = Intent(this, RewardActivity::class.java)
            voucherLauncher.launch(intent)
        }
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "Nhập lại") { _, _ -> getViewBindding().content.txtVoucherCode.requestFocus() }
        dialog.show()
    }

    /**
     * Posts the voucher with the booking summary and an MD5 checksum of the two joined; for
     * example, voucher "ABC" and summary "X" hash "ABCX". A positive discount is stored on
     * baseBooking together with the server's voucher text and pushed to the view model. A zero
     * discount clears the field, and a null data shows an alert.
     */
    private fun applyVoucher() {
        val progressDialog = ProgressDialog(this)
        progressDialog.setMessage("Đang tải dữ liệu ...")
        // Unlike submitBooking's spinner, this one can be cancelled by the user.
        progressDialog.isIndeterminate = false; progressDialog.max = 100; progressDialog.setCanceledOnTouchOutside(true); progressDialog.setCancelable(true); progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER); progressDialog.show()
        val obj = JSONObject()
        obj.put("voucher", baseBooking.voucher)
        obj.put("booking", baseBooking.baseBookingSortInfo)
        obj.put("checksum", AppUtils.md5(baseBooking.voucher + baseBooking.baseBookingSortInfo))
        ApiRequester(this).post(false, "AirLines/Voucher/Use", obj, object : ApiRequester.ResponseListener {
            override fun onError(e: VolleyError) {
                if (progressDialog.isShowing) progressDialog.dismiss()
                AppUtils.showAlertDialog(this@BookingActivity, "Thông báo !", "Không tìm thấy voucher \nVui lòng liên lạc chúng tôi để được hỗ trợ", false, false)
            }
            override fun onResponse(response: JSONObject, cached: Boolean) {
                try {
                    val discount: Int; val voucher: String; val message: String
                    // A null "data" means the code was not accepted.
                    if (!response.isNull("data")) {
                        val promotion = response.getJSONObject("data")
                        voucher = promotion.getString("voucher")
                        discount = promotion.getInt("discount")
                        message = promotion.getString("text")
                        if (discount > 0) {
                            baseBooking.discount = discount
                            baseBooking.voucher = voucher
                            getViewBindding().content.btnBooking.requestFocus()
                            viewModel.getBookingState().setValue(baseBooking)
                        } else { getViewBindding().content.txtVoucherCode.setText("") }
                        // The server's text is shown for both a positive and a zero discount.
                        Toast.makeText(this@BookingActivity, message, Toast.LENGTH_SHORT).show()
                    } else {
                        AppUtils.showAlertDialog(this@BookingActivity, "Thật tiếc", "Mã giảm giá không đúng!", false, false)
                    }
                    if (progressDialog.isShowing) progressDialog.dismiss()
                } catch (error: JSONException) { AppLogger.reportError(error); error.printStackTrace() }
            }
        })
    }
}

/*
 * The booking form (booking_layout_content_scrolling) is the include that CollapsingScreenBinding
 * holds as bottomBar; FormScreenBinding names its views by kind. These are the names this screen
 * gives them, after what each view holds (the binding fills phoneInput with the contact name and
 * nameInput with the phone).
 */
private val CollapsingScreenBinding.content: FormScreenBinding get() = bottomBar
/**
 * Container that renderPassengers clears and fills with passenger input views.
 */
private val FormScreenBinding.paxInPut get() = headerLayout
/**
 * Holds the departure flight card.
 */
private val FormScreenBinding.tripContainer get() = passengersLayout
/**
 * Holds the return flight card, drawn only for round trips.
 */
private val FormScreenBinding.tripContainerRt get() = tripTypeLayout
/**
 * The flight strip that the card taps scroll fully left or right.
 */
private val FormScreenBinding.flightScroll get() = scrollView
private val FormScreenBinding.txtSeatTitle get() = taxText
private val FormScreenBinding.txtSeatAction get() = baggageText
private val FormScreenBinding.txtAddOnTitle get() = tripTypeText
private val FormScreenBinding.txtAddOnAction get() = adultsText
private val FormScreenBinding.txtContactName get() = phoneInput
private val FormScreenBinding.txtContactPhone get() = nameInput
private val FormScreenBinding.txtContactEmail get() = emailInput
/**
 * Voucher code field, filled by onVoucherResult and cleared when a voucher gives no discount.
 */
private val FormScreenBinding.txtVoucherCode get() = noteInput
/**
 * Its click chooses between the voucher dialog and applyVoucher, and onVoucherResult triggers it
 * in code.
 */
private val FormScreenBinding.btnApplyVoucher get() = secondaryButton
/**
 * Starts passenger checks, contact checks and the confirmation dialog.
 */
private val FormScreenBinding.btnBooking get() = primaryButton
/**
 * Opens SelectSeatActivity with the booking.
 */
private val FormScreenBinding.selectSeat get() = actionCard
/**
 * Opens SelectAddOnActivity; it is read with a safe call where the listener is set.
 */
private val FormScreenBinding.selectAddOn get() = summaryCard
/**
 * Shown only to logged-out users by onDataLoaded; it starts sign-in.
 */
private val FormScreenBinding.btnLogin get() = secondCard
/**
 * Shown only to logged-in users by onDataLoaded.
 */
private val FormScreenBinding.layoutUser get() = mainCard
