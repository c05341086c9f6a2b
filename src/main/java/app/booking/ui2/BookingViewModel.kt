package app.booking.ui2

import android.app.Application
import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.valmetec.data.model.Booking
import com.valmetec.datvemaybay.AppUtils
import com.valmetec.datvemaybay.R

/**
 * What the flight, bus and train booking layouts bind besides the booking itself. Every getter
 * reads the booking LiveData's current value; the layouts read them again when the screen sets
 * the view model on the binding anew.
 */
abstract class BookingViewModel<T : Booking>(application: Application) : AndroidViewModel(application) {

    abstract fun getBookingLiveData(): LiveData<T>

    private val booking: T?
        get() = getBookingLiveData().value

    fun formatPrice(price: Int): String = AppUtils.formatPriceVnd(price)

    /**
     * A booking the server has stored carries its id; one still being filled in has none, so its
     * contact and voucher fields stay editable.
     */
    fun hasBookingRecord(): Boolean = !booking?.id.isNullOrEmpty()

    fun isNewBooking(): Boolean = !hasBookingRecord()

    /**
     * False while the booking waits for the provider's confirmation ("created") or for payment
     * ("waiting_payment").
     */
    fun isNotPending(): Boolean = booking?.status != "created" && booking?.status != "waiting_payment"

    /**
     * A new booking is submitted with the button. A stored one is paid with it while the server
     * offers payment, otherwise it opens support, as the screens' click handlers do.
     */
    fun getPaymentButtonText(): String = when {
        !hasBookingRecord() -> "Đặt vé"
        booking!!.payment.status -> "Thanh toán"
        else -> "Liên hệ hỗ trợ"
    }

    /**
     * Background of the status header, with the colours PnrActivity gives each status: green when
     * done, grey when expired or failed, orange while in progress.
     */
    fun getStatusColor(): Int = when (booking?.status) {
        "done" -> ContextCompat.getColor(getApplication<Application>(), R.color.booking_status_green)
        "expired", "fail" -> Color.parseColor("#B1B1B1")
        else -> ContextCompat.getColor(getApplication<Application>(), R.color.booking_status_orange)
    }

    /**
     * Payment deadline as the screens print it, "HH:mm dd/MM/yyyy"; empty without one.
     */
    fun getExpiryText(): String =
        AppUtils.parseDateTime(booking?.expired_date)?.let { AppUtils.formatDate(it, "HH:mm dd/MM/yyyy") } ?: ""

    fun getOrderTitle(): String =
        if (hasBookingRecord()) "Mã đơn hàng #" + booking!!.id else "Thông tin liên hệ"

    fun getPassengerTitle(): String = "Hành khách (" + (booking?.totalPax ?: 0) + ")"
}
