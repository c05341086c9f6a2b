package app.booking.ui2

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import aircraft.svg.TimestampHolder
import com.valmetec.data.model.FlightWatches
import com.valmetec.datvemaybay.AppUtils

/**
 * The fare watch shown by FlightWachesViewActivity and filled in by NewFlightWatchesActivity.
 * active true shows the watch's price details, false or unset its charts.
 */
class FlightWatchViewModel : ViewModel() {
    val watches = MutableLiveData<FlightWatches>()
    val active = MutableLiveData<Boolean>()

    fun getStatusText(): String = if (watches.value?.isActive == true) "Đang theo dõi" else "Đã kết thúc"

    /** Same pattern as the screen's subtitle, e.g. "T2, 05/08/24". */
    fun formatDate(date: TimestampHolder?): String = AppUtils.formatDate(date?.timestamp, "DOW, dd/MM/yy")

    fun showPriceWarning(view: View) {
        AppUtils.showAlertDialog(
            view.context,
            "Lưu ý",
            "Giá hiển thị là giá thấp nhất tìm thấy ở lần cập nhật gần nhất và có thể thay đổi khi đặt vé.",
            false,
            false
        )
    }
}
