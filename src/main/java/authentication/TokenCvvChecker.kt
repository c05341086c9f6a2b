/*
 * Consumer that ignores the Boolean it receives and decides whether a CVV is needed before paying.
 * Non-token methods, and tokens not requiring a CVV, push an empty string to the fragment's
 * paySubject. Otherwise an OtpDialog collects the CVV and pushes it.
 */
package authentication

import app.payment.dialog.OtpDialog
import app.payment.state.PaymentFinish
import io.reactivex.functions.Consumer
import vn.wellaren.paymentsdk.R
import vn.wellaren.paymentsdk.data.model.PaymentMethod

internal class TokenCvvChecker(
    private val fragment: PaymentConfirmFragment,
    private val wrapper: PaymentFinish
) : Consumer<Boolean> {

    override fun accept(value: Boolean) {
        val method = wrapper.method
        if (method !is PaymentMethod.Token) {
            fragment.paySubject.onNext("")
            return
        }

        // The stored token is matched by id; when no token matches, the payment proceeds as if no
        // CVV were required.
        val token = method.paymentTokens.firstOrNull { it.paymentTokenId == wrapper.tokenizationInfo.paymentTokenId }

        if (token == null || !token.requireCvv) {
            fragment.paySubject.onNext("")
            return
        }

        val otpDialog = OtpDialog(
            fragment.sdkActivity,
            fragment.getString(R.string.text_cvv_title),
            fragment.getString(R.string.text_cvv_enter_code),
            fragment.getString(R.string.text_cvv_hint),
            3,
            4,
            18
        ) { cvv -> fragment.paySubject.onNext(cvv) }
        otpDialog.show()
    }
}
