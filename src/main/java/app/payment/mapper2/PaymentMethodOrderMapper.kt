/*
 * Builds the initialize action for a single chosen payment method. Both paths select index 0 and
 * pass through the order and pre-order response taken from orderState.
 */
package app.payment.mapper2

import app.payment.state.navigation.NavigationOption
import io.reactivex.functions.Function
import payment.PaymentAction
import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.PaymentMethod

class PaymentMethodOrderMapper(
    val source: PaymentInteractor,
    val orderState: NavigationOption.Method
) : Function<PaymentMethod, PaymentAction> {

    override fun apply(paymentMethod: PaymentMethod): PaymentAction {
        if (paymentMethod is PaymentMethod.Token) {
            val bankCodes = paymentMethod.banks.map(Bank::bankCode)
            // Keeps only tokens whose bank code appears among the method's own banks.
            val tokens = paymentMethod.paymentTokens.filter {
                bankCodes.contains(it.bankCode)
            }
            val order = orderState.order
            // Each kept token gets its matching bank and an isInternalCard flag from the
            // interactor.
            val methods = tokens.map {
                val bank = paymentMethod.banks.find { bank ->
                    bank.bankCode == it.bankCode
                }
                it.copy(
                    bank = bank,
                    isInternalCard = source.isInternalCard(it, bank)
                )
            }.let {
                // The result is a one-element list holding a copy of the method with the filtered
                // tokens.
                listOf(paymentMethod.copy(paymentTokens = it))
            }

            return PaymentAction.InitializeAction(
                order,
                methods,
                0,
                orderState.preOrderResponse
            )
        }

        // For any other method type the incoming argument is not used; the list holds
        // orderState.paymentMethod instead.
        val order = orderState.order
        val methods = listOf(orderState.paymentMethod)

        return PaymentAction.InitializeAction(
            order,
            methods,
            0,
            orderState.preOrderResponse
        )
    }
}
