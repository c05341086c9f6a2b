package app.payment.mapper2

import dj.f_2
import payment.PaymentAction
import vn.wellaren.paymentsdk.data.model.CreatePreOrderResponse
import vn.wellaren.paymentsdk.data.model.PaymentToken

/**
 * Pairs the server response with the token chosen when the pre-order was requested.
 */
class PreOrderResponseMapper<T, R>(val paymentToken: PaymentToken) : f_2<T, R> {
    override fun apply(t: T): R {
        // Unchecked cast: the input must be a CreatePreOrderResponse.
        val response = t as CreatePreOrderResponse
        return PaymentAction.PreOrderCreated(response, paymentToken) as R
    }
}
