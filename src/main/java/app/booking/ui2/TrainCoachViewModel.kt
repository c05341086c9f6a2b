package app.booking.ui2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * View model of TrainSeatFragment's coach list.
 */
class TrainCoachViewModel : ViewModel() {
    val loading = MutableLiveData<Boolean>()
}
