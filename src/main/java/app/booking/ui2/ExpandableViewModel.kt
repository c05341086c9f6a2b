package app.booking.ui2

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * Base of TrainSortViewModel and payment2.PaymentViewModel. As an AndroidViewModel it is built by
 * ViewModelProvider's default factories through its (Application) constructor.
 */
open class ExpandableViewModel(application: Application) : AndroidViewModel(application)
