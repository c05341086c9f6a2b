package app.booking.ui2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valmetec.data.model.FlightHistory

/**
 * The flight history FlightHistoryActivity loads, and the periods its spinner offers. The screen
 * strips " ngày" from the chosen label and sends the number as the request's days.
 */
class FlightHistoryViewModel : ViewModel() {
    val flightHistory = MutableLiveData<FlightHistory>()

    fun getPeriodOptions(): ArrayList<String> = arrayListOf("7 ngày", "14 ngày", "30 ngày")

    /** The 14 days the screen also falls back to. */
    fun getDefaultPeriod(): String = "14 ngày"
}
