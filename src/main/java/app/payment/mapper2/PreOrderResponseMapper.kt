/*
 * Wraps a created pre-order response into PreOrderCreated together with the payment token given at
 * construction, which may be null.
 */
package app.payment.mapper2

import io.reactivex.functions.Function
import payment.PaymentAction
import vn.wellaren.paymentsdk.data.model.CreatePreOrderResponse
import vn.wellaren.paymentsdk.data.model.PaymentToken

class PreOrderResponseMapper<T, R>(val paymentToken: PaymentToken?) : Function<T, R> {
    override fun apply(t: T & Any): R {
        val response = t as CreatePreOrderResponse
        return PaymentAction.PreOrderCreated(response, paymentToken) as R
    }
}
