/*
 * Holds state for payment screens bound through data binding: the current order as LiveData,
 * filled by PaymentFragment, and header and footer texts that start empty.
 */
package app.payment2

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.booking.ui2.ExpandableViewModel
import com.valmetec.data.model.OrderInfo

/**
 * A null application throws here, before the base view model is built.
 */
class PaymentViewModel(application: Application?) : ExpandableViewModel(application!!) {
    var orderInfo: MutableLiveData<OrderInfo> = MutableLiveData<OrderInfo>()
    val headerText = ObservableField("")
    val footerText = ObservableField("")
}
