package app.booking.ui2

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valmetec.data.model.BookingBus
import com.valmetec.datvemaybay.AppUtils

/**
 * The bus booking of BusBookingFragment (a new one, filled in through the layout) and of
 * BusBookingViewActivity (one loaded from the server).
 */
class BusBookingViewModel(application: Application) : BookingViewModel<BookingBus>(application) {
    /** Starts with an empty booking, which the booking form fills in. */
    val bookingState = MutableLiveData(BookingBus())
    val loginState = MutableLiveData<Boolean>()
    private val internetState = MutableLiveData<Boolean>()
    val refreshState = MutableLiveData<Boolean>()

    override fun getBookingLiveData(): LiveData<BookingBus> = bookingState

    fun updateLoginState(loggedIn: Boolean) {
        loginState.value = loggedIn
    }

    fun updateInternetState(connected: Boolean) {
        internetState.value = connected
    }

    /**
     * Emits the booking again after its fields were changed in place (voucher and discount), so
     * the layout shows them.
     */
    fun updateBooking() {
        bookingState.value = bookingState.value
    }

    /** The route card shows once seats with a price are chosen. */
    fun isCardVisible(): Boolean = (bookingState.value?.total ?: 0) > 0

    /** A stored booking that ended without a ticket. */
    fun isUnfinished(): Boolean = bookingState.value?.status == "expired" || bookingState.value?.status == "fail"

    fun getDiscountText(): String = AppUtils.formatPriceVnd(bookingState.value?.discount ?: 0)
}
