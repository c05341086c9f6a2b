/*
 * Shows an error alert titled with the SDK tag, with a single close button.
 */
package app.payment

import androidx.appcompat.app.AppCompatActivity
import vn.wellaren.core.widget.WellarenAlertDialog
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.R

internal class ErrorDialogShower(private val activity: AppCompatActivity) :
    (Int, String?) -> Unit {

    override fun invoke(code: Int, message: String?) {
        // The code is appended to the title unless it is -1
        val title = if (code == -1) WellarenPaymentSDK.TAG else "${WellarenPaymentSDK.TAG} ($code)"
        WellarenAlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message.orEmpty())
            .setSingleButtonTitle(R.string.py_text_close)
            .create()
            .show()
    }
}
