/*
 * Collects contact details and an optional voucher for bus seats chosen earlier, then submits the
 * booking. The host activity, which must be a BusSelectActivity, calls setBookingData after the
 * view exists. That call stores the route, seats and stop points, computes the total and the
 * comma-joined seat keys, and fills the summary. The Book button runs validateContactInfo and then
 * submitBooking, which builds a request from the view model's BookingBus state plus those stored
 * fields, calls the API on an IO thread and handles the result on the main thread. The voucher
 * button either opens a dialog that leads to RewardActivity or posts the voucher for a discount;
 * the pending booking subscription is disposed in onDestroyView.
 */
package app.bus

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.binding.AccountSettingsBinding
import app.booking.ui2.BusBookingViewModel
import aircraft.svg.ApiRequester
import aircraft.svg.AppUtils as AppConfigs
import aircraft.svg.InputValidator
import aircraft.svg.InputValidator.PassengerField
import util.LoadingDialog
import com.android.volley.VolleyError
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import com.valmetec.data.model.BookingBus
import com.valmetec.data.model.request.BusBookingRequest
import com.valmetec.data.model.response.BusBookingResponse
import com.valmetec.data.model.response.StationPoints
import com.valmetec.datvemaybay.AppUtils
import com.valmetec.datvemaybay.R
import com.valmetec.util.AppController
import com.valmetec.view.ui.RewardActivity
import com.valmetec.view.ui.bus.BusBookingViewActivity
import com.valmetec.view.ui.bus.BusSelectActivity
import com.valmetec.view.ui.seatmap.SeatView
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList

class BusBookingFragment : Fragment() {
    /**
     * The lateinit route and stop fields are set only by setBookingData, so submitBooking throws
     * UninitializedPropertyAccessException if it runs before that call.
     */
    private lateinit var routeInfo: BusRoute
    private lateinit var pickUpPoint: StationPoints
    private lateinit var dropOffPoint: StationPoints
    private var loggedIn = false
    lateinit var viewModel: BusBookingViewModel
    private var disposable: Disposable? = null
    private lateinit var binding: AccountSettingsBinding
    private var seatViews = arrayListOf<SeatView>()
    /**
     * Replaced by the list passed to setBookingData; only entries whose isSelect is true count
     * toward price, labels and seat codes.
     */
    private var selectedSeats = arrayListOf<SeatView>()
    /**
     * Pushed into the view model only when settingTypeChanged receives INTERNET.
     */
    private var internetAvailable = true
    /**
     * Comma-separated selection keys of the selected seats, rebuilt in setBookingData and sent as
     * the request's seats; it stays empty until then.
     */
    private var seatCodes: String = ""

    // Takes the voucher code picked in RewardActivity and applies it right away
    private val rewardLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // performClick goes through onVoucherClick, which posts the voucher only if the
            // booking state's voucher is already non-empty and otherwise shows the voucher dialog
            // again.
            if (result.data?.hasExtra("voucherCode") == true) {
                binding.txtVoucherCode.setText(result.data?.getStringExtra("voucherCode"))
                binding.btnApplyVoucher.performClick()
            }
            result.data?.getStringExtra("input")
        }
    }

    /**
     * Runs from the invalid-email alert after the name and phone checks have passed: it fills a
     * fixed address and opens the confirmation dialog without validating again.
     */
    private fun useDefaultEmail() {
        binding.txtContactEmail.setText("contact@company.example")
        showBookingConfirm()
    }

    private fun focusEmailField() {
        binding.txtContactEmail.requestFocus()
    }

    private fun onBookClick(view: View) {
        if (validateContactInfo()) {
            submitBooking()
        }
    }

    /**
     * bookingState must hold a BookingBus or the cast throws; a null or empty voucher shows the
     * help dialog, and any other value is sent to the server by applyVoucher.
     */
    private fun onVoucherClick(view: View) {
        val value = (viewModel.bookingState.value as BookingBus).voucher
        if (value.isNullOrEmpty()) {
            showVoucherDialog()
        } else {
            applyVoucher()
        }
    }

    /**
     * Casts the host, so this fragment works only inside a BusSelectActivity; the same holds for
     * the back navigation below.
     */
    private fun onRouteClick(view: View) {
        (requireActivity() as BusSelectActivity).showRouteInfo()
    }

    private fun onNavigationClick(view: View) {
        (requireActivity() as BusSelectActivity).goToPreviousPage()
    }

    private fun onBookingSubmitted(disposable: Disposable) {

    }

    /**
     * Non-null data counts as success: the token goes to BusBookingViewActivity under the key
     * BookingToken, and the host activity is finished. Otherwise the server message is appended to
     * the failure toast.
     */
    private fun onBookingResponse(dialog: Dialog, response: BusBookingResponse) {
        dialog.dismiss()

        if (response.data != null) {

            val intent = Intent(requireContext(), BusBookingViewActivity::class.java)
            intent.putExtra("BookingToken", response.data?.token)
            requireContext().startActivity(intent)

            (requireContext() as Activity).finish()
        } else {
            Toast.makeText(
                requireContext(),
                "Đặt chỗ không thành công ${response.message}",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * The caller has already dismissed the loader before this runs, so it only reports the failure
     * and prints the trace.
     */
    private fun onBookingError(e: Throwable) {
        Toast.makeText(
            requireContext(),
            "Đặt chỗ không thành công. Liên hệ 19000000 để được hỗ trợ",
            Toast.LENGTH_SHORT
        ).show()
        e.printStackTrace()
    }

    /**
     * Wired to the confirmation dialog's booking button, so the request is sent without running
     * validateContactInfo again.
     */
    private fun onRetryBookingClick(di: DialogInterface, i: Int) {
        submitBooking()
    }

    private fun onDismissClick(di: DialogInterface, i: Int) {

    }

    /**
     * The chosen code comes back through rewardLauncher, which fills the voucher field and applies
     * it.
     */
    private fun onGetVoucherClick(di: DialogInterface, i: Int) {
        val rewardIntent = Intent(requireContext(), RewardActivity::class.java)
        rewardLauncher.launch(rewardIntent)
    }

    private fun onReenterVoucherClick(di: DialogInterface, i: Int) {
        binding.txtVoucherCode.requestFocus()
    }

    /**
     * Must run after onCreateView because it reads viewModel and binding. Each selected seat needs
     * a non-null seatOption or the !! throws. Example: two selected seats with texts A1 and A2,
     * keys k1 and k2 and charges 200000 and 150000 give a total of 350000, a label "Ghế A1, Ghế
     * A2" and seatCodes "k1,k2". It ends by refreshing the login state and the contact autofill
     * through settingTypeChanged(USER).
     */
    fun setBookingData(
        mRouteInfo: BusRoute,
        mSeatSelect: ArrayList<SeatView>,
        mPickUpPoint: StationPoints,
        mDropOffPoints: StationPoints
    ) {
        routeInfo = mRouteInfo
        selectedSeats = mSeatSelect
        pickUpPoint = mPickUpPoint
        dropOffPoint = mDropOffPoints

        val booking = viewModel.bookingState.value as BookingBus

        // The total is written into the shared BookingBus, so the price shown and the later
        // voucher request both see it.
        booking.total = selectedSeats
            .filter { it.isSelect }
            .sumOf { it.seatOption!!.seatCharges }
        var seats = ""
        seatCodes = ""
        for (seat in selectedSeats.filter { it.isSelect }) {
            seats += "Ghế ${seat.seatOption!!.text}, "
            seatCodes += seat.seatOption!!.selectionKey + ","
        }
        // removeSuffix strips only the trailing separator; with no selected seats both strings
        // stay empty.
        seats = seats.removeSuffix(", ")
        seatCodes = seatCodes.removeSuffix(",")
        val summary = binding.summary
        summary.seatCount.text = selectedSeats.filter {
            it.isSelect
        }.size.toString()
        summary.totalPrice.text = AppUtils.formatPriceVnd(booking.total)
        summary.seatCodes.text = seats
        // Rebinding after the state changes makes the layout pick up the new total.
        binding.settings = viewModel
        summary.setRoute(routeInfo)
        summary.setDropOffPoint(dropOffPoint)
        summary.setPickUpPoint(pickUpPoint)
        settingTypeChanged(AppConfigs.ErrorType.USER)
    }

    /**
     * Checks the name, the name format, the phone and the email in that order, stops at the first
     * failure and focuses that field. Accents are removed from the name and written back into the
     * field first, so the pattern check sees the plain form. The phone is checked only for
     * emptiness.
     */
    private fun validateContactInfo(): Boolean {
        val sanitizedName = AppUtils.removeVietnameseAccents(binding.txtContactName.text.toString())
        binding.txtContactName.setText(sanitizedName)
        if (binding.txtContactName.text.isEmpty()) {
            Toast.makeText(requireContext(), "Vui lòng điền tên liên hệ", Toast.LENGTH_SHORT).show()
            binding.txtContactName.requestFocus()
            return false
        }
        // A non-null result from InputValidator.validate is treated as a format error.
        if (InputValidator.validate(
                sanitizedName.toString(),
                PassengerField.FULLNAME.pattern
            ) != null
        ) {
            Toast.makeText(
                requireContext(),
                "Vui lòng nhập đúng định dạng tên liên hệ",
                Toast.LENGTH_SHORT
            ).show()
            binding.txtContactName.requestFocus()
            return false
        }

        if (binding.txtContactPhone.text.isEmpty()) {
            Toast.makeText(
                requireContext(),
                "Vui lòng điền số điện thoại liên hệ",
                Toast.LENGTH_SHORT
            ).show()
            binding.txtContactPhone.requestFocus()
            return false
        }

        // An invalid email does not end the flow outright: the alert's negative button fills a
        // default address and continues to confirmation, while the positive button only refocuses
        // the field.
        if (!AppUtils.isValidEmail(binding.txtContactEmail.text.toString())) {
            AlertDialog.Builder(requireContext())
                .setIcon(R.drawable.alert_icon)
                .setTitle("Chú ý")
                .setMessage(
                    AppUtils.fromHtmlText(
                        "Vui lòng nhập đúng email hoặc bỏ trống nếu không có"
                    )
                )
                .setPositiveButton(
                    "Nhập Email"
                ) { di: DialogInterface, i: Int -> focusEmailField() }
                .setNegativeButton(
                    "Bỏ qua"
                ) { di: DialogInterface, i: Int -> useDefaultEmail() }
                .show()
            // Returns false even when the alert may still lead to a booking, so onBookClick does
            // not submit twice.
            return false
        }
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AccountSettingsBinding.inflate(inflater, container, false)
        // Calling create on the factory directly builds a new view model each time the view is
        // created, rather than one kept by a ViewModelStore.
        viewModel =
            ViewModelProvider.AndroidViewModelFactory(requireActivity().application).create(BusBookingViewModel::class.java)

        // Seeds the login state from the host before binding, so the first layout pass reflects
        // it.
        viewModel.loginState.setValue((requireActivity() as BusSelectActivity).isLoggedIn())
        binding.settings = viewModel
        // Lets LiveData used in binding expressions update the views while this fragment is
        // active.
        binding.lifecycleOwner = this

        binding.btnBook.setOnClickListener { view ->
            onBookClick(
                view
            )
        }
        binding.btnApplyVoucher.setOnClickListener { view ->
            onVoucherClick(
                view
            )
        }

        binding.cardRoute.setOnClickListener { view -> onRouteClick(view) }
        binding.toolbar.setNavigationIcon(R.drawable.navigation_back_icon)
        binding.toolbar.setNavigationOnClickListener { view -> onNavigationClick(view) }
        binding.toolbar.title = "Điền thông tin"
        return binding.root
    }

    override fun onDestroyView() {
        // Disposing first stops a late booking response from touching a view that is being torn
        // down.
        disposable?.dispose()
        super.onDestroyView()
    }

    /**
     * Public hook for system changes. INTERNET passes internetAvailable to the view model. USER
     * reads the login state from the host again and, when a user is logged in and AppController
     * holds a user, overwrites the three contact fields. Both branches do nothing until
     * onCreateView has set viewModel; every type is logged.
     */
    fun settingTypeChanged(type: AppConfigs.ErrorType) {
        if (type == AppConfigs.ErrorType.INTERNET && ::viewModel.isInitialized) {
            viewModel.updateInternetState(internetAvailable)
        }
        AppConfigs.logEvent("AppConfigs.SystemSettingType", type.toString())
        if (type == AppConfigs.ErrorType.USER && ::viewModel.isInitialized) {
            loggedIn = (requireActivity() as BusSelectActivity).isLoggedIn()
            viewModel.updateLoginState(loggedIn)
            binding.settings = viewModel
            if (loggedIn) {
                val controller: AppController = AppController.instance
                if (controller.user != null) {
                    binding.txtContactName.setText(controller.user?.userName)
                    binding.txtContactEmail.setText(controller.user?.userEmail)
                    binding.txtContactPhone.setText(controller.user?.phoneNumber)
                }
            }
        }
    }

    private fun submitBooking() {
        val bookingRequest = BusBookingRequest()
        // Contact values come from the view model's BookingBus and not from the text fields;
        // routeInfo.schedules must be non-null or the !! throws.
        bookingRequest.customerEmail = (viewModel.bookingState.value as BookingBus).contact_email
        bookingRequest.customerPhone = (viewModel.bookingState.value as BookingBus).contact_phone
        bookingRequest.customerName = (viewModel.bookingState.value as BookingBus).contact_name
        bookingRequest.tripCode = routeInfo.schedules!!.tripCode
        bookingRequest.pickup = pickUpPoint.name
        bookingRequest.pickupId = pickUpPoint.pointId
        bookingRequest.dropOffInfo = dropOffPoint.name
        bookingRequest.dropOffPointId = dropOffPoint.pointId
        bookingRequest.seats = seatCodes
        bookingRequest.voucher = (viewModel.bookingState.value as BookingBus).voucher
        bookingRequest.gcm = AppUtils.fcmToken

        // The loader stays up until the response or the error handler dismisses it.
        val dialog = LoadingDialog.create(requireContext())
        dialog.show()

        AppConfigs.logEvent("BOOKING REQUEST", AppController.instance.gson.toJson(bookingRequest))
        // subscribeOn runs the network call on the IO scheduler, and observeOn brings the result
        // back so dialogs and toasts run on the main thread. The Disposable is kept for
        // onDestroyView, and a second submit replaces it.
        disposable = AppController.instance.getApiService().bookBus(bookingRequest)
            .subscribeOn(
                Schedulers.io()
            )
            .doOnSubscribe { disposable -> onBookingSubmitted(disposable) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response -> onBookingResponse(dialog, response) }) { e ->
                dialog.dismiss()
                onBookingError(e)
            }
    }

    /**
     * The negative button books through onRetryBookingClick; the positive button calls
     * onDismissClick, whose body is empty, so the dialog just closes.
     */
    private fun showBookingConfirm() {
        val dialog = AlertDialog.Builder(requireContext()).create()
        dialog.setTitle("Chú ý")
        dialog.setIcon(R.drawable.alert_icon)
        dialog.setMessage(AppUtils.fromHtmlText(AppUtils.bookingConfirmMessage))
        dialog.setButton(
            AlertDialog.BUTTON_NEGATIVE,
            "Đặt vé"
        ) { di: DialogInterface, i: Int -> onRetryBookingClick(di, i) }
        dialog.setButton(
            AlertDialog.BUTTON_POSITIVE,
            "Kiểm tra lại"
        ) { di: DialogInterface, i: Int -> onDismissClick(di, i) }
        dialog.show()
    }

    /**
     * The negative button opens RewardActivity to obtain a code, and the positive button returns
     * focus to the voucher field.
     */
    private fun showVoucherDialog() {
        val dialog = AlertDialog.Builder(requireContext()).create()
        dialog.setTitle("Chú ý")
        dialog.setIcon(R.drawable.alert_icon)
        dialog.setMessage(
            AppUtils.fromHtmlText(
                "Vui lòng nhập mã <b>Giảm Giá </b>. Nếu chưa có nhấn vào lấy mã để nhận mã giảm giá!"
            )
        )
        dialog.setButton(
            AlertDialog.BUTTON_NEGATIVE,
            "Lấy mã"
        ) { di: DialogInterface, i: Int -> onGetVoucherClick(di, i) }
        dialog.setButton(
            AlertDialog.BUTTON_POSITIVE,
            "Nhập lại"
        ) { di: DialogInterface, i: Int -> onReenterVoucherClick(di, i) }
        dialog.show()
    }

    /**
     * Posts the voucher, the booking's baseBookingSortInfo and an MD5 checksum of the two joined
     * together; for example, voucher ABC with info XYZ gives md5 of "ABCXYZ". A loader covers the
     * call until a handler dismisses it.
     */
    private fun applyVoucher() {
        val dialog = LoadingDialog.create(requireContext())
        dialog.show()

        val params = JSONObject()
        params.put("voucher", (viewModel.bookingState.value as BookingBus).voucher)
        params.put("booking", (viewModel.bookingState.value as BookingBus).baseBookingSortInfo)
        params.put(
            "checksum",
            AppUtils.md5((viewModel.bookingState.value as BookingBus).voucher + (viewModel.bookingState.value as BookingBus).baseBookingSortInfo)
        )
        ApiRequester(requireContext()).post(
            false,
            "AirLines/Voucher/Use",
            params,
            object : ApiRequester.ResponseListener {
                public override fun onResponse(`object`: JSONObject, isNull: Boolean) {
                    try {
                        // A null or missing data object means the code was rejected. A positive
                        // discount stores the discount and the server's voucher code, then
                        // refreshes through updateBooking. A zero or negative discount clears the
                        // field. The server's text is shown in either case.
                        if (!`object`.isNull("data")) {
                            val data = `object`.getJSONObject("data")
                            val voucherResult = data.getString("voucher")
                            val discount = data.getInt("discount")
                            val voucherMessage = data.getString("text")
                            if (discount > 0) {
                                (viewModel.bookingState.value as BookingBus).discount = discount
                                (viewModel.bookingState.value as BookingBus).voucher = voucherResult
                                binding.txtVoucherCode.clearFocus()
                                viewModel.updateBooking()
                            } else {
                                binding.txtVoucherCode.setText("")
                            }
                            Toast.makeText(requireContext(), voucherMessage, Toast.LENGTH_SHORT)
                                .show()
                        } else {
                            AppUtils.showAlertDialog(
                                requireContext(),
                                "Thật tiếc",
                                "Mã giảm giá không đúng!",
                                false,
                                false
                            )
                        }
                        // Checked with isShowing so the dismissal does nothing if the loader is
                        // already gone.
                        if (dialog.isShowing) dialog.dismiss()
                    } catch (e: JSONException) {
                        AppConfigs.reportError(e)
                        e.printStackTrace()
                    }
                }

                // A network or HTTP failure closes the loader and shows an alert.
                public override fun onError(error: VolleyError) {
                    if (dialog.isShowing) dialog.dismiss()
                    AppUtils.showAlertDialog(
                        requireContext(),
                        "Thông báo !",
                        "Không tìm thấy voucher \nVui lòng liên lạc chúng tôi để được hỗ trợ",
                        false, false
                    )
                }
            })
    }

    companion object

}
