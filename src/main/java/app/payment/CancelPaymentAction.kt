/*
 * Dialog callback that ends payment as cancelled: it dismisses the SDK's progress dialog if one
 * exists, then completes payment with status 2 and a response with code -1 and the cancel text.
 */
package app.payment

import android.app.Dialog
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.R
import vn.wellaren.paymentsdk.data.model.ResponseObject

internal object CancelPaymentAction : (Dialog) -> Unit {

    override fun invoke(dialog: Dialog) {
        val sdk = WellarenPaymentSDK.getInstance()
        sdk.progressDialog?.dismiss()
        val responseObject = ResponseObject(
            -1,
            null,
            sdk.context?.getString(R.string.text_payment_status_cancel)
        )
        sdk.completePayment(null, 2, responseObject)
    }
}
