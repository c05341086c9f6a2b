package navigation

import android.app.Dialog
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.R
import vn.wellaren.paymentsdk.data.model.ResponseObject
import vn.wellaren.paymentsdk.ui.home.WellarenPaymentSDKActivity

/** Clears the activity's current dialog and, when asked to, reports the payment as cancelled. */
class CancelDialogListener(
    private val activity: WellarenPaymentSDKActivity,
    cancelable: Boolean,
    private val notifyCancel: Boolean
) : (Dialog) -> Unit {

    override fun invoke(dialog: Dialog) {
        activity.alertDialog = null
        // Without notifyCancel, dismissal only resets alertDialog and reports nothing.
        if (notifyCancel) {
            // The response carries code -1, no data, and the cancel status text.
            val response = ResponseObject(-1, null, activity.getString(R.string.text_payment_status_cancel))
            WellarenPaymentSDK.getInstance().completePayment(activity, 2, response)
        }
    }
}
