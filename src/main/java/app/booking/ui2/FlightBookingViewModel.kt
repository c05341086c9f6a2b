package app.booking.ui2

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valmetec.data.model.AddOnType
import com.valmetec.data.model.Booking
import com.valmetec.datvemaybay.R

/**
 * The flight booking being filled in (BookingActivity and the flight screens). The layouts edit
 * its contact fields in place.
 */
class FlightBookingViewModel(application: Application) : BookingViewModel<Booking>(application) {
    private val bookingState = MutableLiveData<Booking>()
    private val loginState = MutableLiveData<Boolean>()
    private val internetState = MutableLiveData<Boolean>()

    fun getBookingState(): MutableLiveData<Booking> = bookingState

    fun getLoginState(): MutableLiveData<Boolean> = loginState

    override fun getBookingLiveData(): LiveData<Booking> = bookingState

    fun setLoggedIn(loggedIn: Boolean) {
        loginState.value = loggedIn
    }

    fun setInternetConnected(connected: Boolean) {
        internetState.value = connected
    }

    /**
     * Seat and add-on cards are offered for domestic flights only.
     */
    fun isFlight(): Boolean = bookingState.value?.type == Booking.BookingType.FLIGHT

    fun getTitle(): String {
        val booking = bookingState.value ?: return ""
        return booking.origin_name + (if (booking.is_round_trip) " ⇄ " else " → ") + booking.destination_name
    }

    /**
     * Counts the seats chosen for adults and children on both legs, as BookingActivity does.
     */
    fun getSeatText(): String {
        val paxInfo = bookingState.value?.pax_info
        var seatCount = 0
        if (paxInfo != null) {
            for (pax in paxInfo.adult + paxInfo.child) {
                seatCount += (pax.addOn + pax.addOnReturn).count { it.type == AddOnType.SEAT }
            }
        }
        return if (seatCount > 0) "Đã chọn $seatCount ghế" else getApplication<Application>().getString(R.string.select_seat_message)
    }
}
