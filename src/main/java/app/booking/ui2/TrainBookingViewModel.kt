package app.booking.ui2

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valmetec.data.model.BookingTrain

/**
 * The train booking of TrainBookingActivity (being filled in) and TrainBookingViewActivity
 * (loaded from the server).
 */
class TrainBookingViewModel(application: Application) : BookingViewModel<BookingTrain>(application) {
    val bookingData = MutableLiveData<BookingTrain>()
    val loginState = MutableLiveData<Boolean>()
    val internetState = MutableLiveData<Boolean>()

    override fun getBookingLiveData(): LiveData<BookingTrain> = bookingData

    fun updateLoginState(loggedIn: Boolean) {
        loginState.value = loggedIn
    }

    fun updateInternetState(connected: Boolean) {
        internetState.value = connected
    }

    /**
     * Emits the booking again after its fields were changed in place (voucher and discount), so
     * the layout and the observers see them.
     */
    fun refresh() {
        bookingData.value = bookingData.value
    }
}
