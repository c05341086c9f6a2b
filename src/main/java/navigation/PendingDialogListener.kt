package navigation

import android.app.Dialog
import status.PaymentStatusDialog
import vn.wellaren.paymentsdk.data.model.PendingTransaction
import vn.wellaren.paymentsdk.ui.home.WellarenPaymentSDKActivity

/** Clears the activity's current dialog and shows the status of the pending transaction. */
class PendingDialogListener(
    private val transaction: PendingTransaction,
    private val activity: WellarenPaymentSDKActivity,
    cancelable: Boolean,
    notifyCancel: Boolean
) : (Dialog) -> Unit {

    override fun invoke(dialog: Dialog) {
        // alertDialog is reset before the new status dialog is created and shown.
        activity.alertDialog = null
        PaymentStatusDialog(activity, transaction, null).show()
    }
}
