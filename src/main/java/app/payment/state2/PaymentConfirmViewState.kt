/*
 * Holds the payment confirm screen's state as an immutable value whose seven fields all default to
 * null.
 */
package app.payment.state2

import app.payment.state.PaymentFinish
import vn.wellaren.paymentsdk.data.model.AuthenticationType
import vn.wellaren.paymentsdk.data.model.PaymentResponse

data class PaymentConfirmViewState(
    val finish: PaymentFinish? = null,
    val paymentResponse: PaymentResponse? = null,
    val responseCode: Int? = null,
    val otp: String? = null,
    val authType: AuthenticationType? = null,
    val bankResponseData: String? = null,
    val xmlVerifyData: String? = null
) {
    companion object {
        /**
         * Shared all-null starting state; new states can be derived from it with the generated
         * copy().
         */
        val DEFAULT = PaymentConfirmViewState()
    }
}
