/*
 * Defers opening a browser payment for a pre-order response: invoking it passes state.paymentInfo,
 * the response, the bank code from state.bankLogo (or an empty string when there is none) and two
 * fixed flags to the fragment's payment component.
 */
package app.installment

import app.payment.state4.PaymentState
import vn.wellaren.paymentsdk.data.model.CreatePreOrderResponse

internal class PaymentInitAction(private val
                                 response: CreatePreOrderResponse,
                                 private val fragment: PaymentInstallmentFragment,
                                 private val state: PaymentState
) : () -> Unit {
    override fun invoke() {
        response.let {
            fragment.paymentComponent.openBrowserPayment(
                state.paymentInfo,
                it,
                state.bankLogo?.first?.bankCode ?: "",
                false,
                true
            )
        }
    }
}
