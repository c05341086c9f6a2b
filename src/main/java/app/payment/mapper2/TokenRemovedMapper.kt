/*
 * Ignores the removal response and emits TokenAdded carrying the token passed in at construction.
 */
package app.payment.mapper2

import io.reactivex.functions.Function
import payment.PaymentAction
import vn.wellaren.paymentsdk.data.model.PaymentToken

class TokenRemovedMapper<T, R>(val paymentToken: PaymentToken) : Function<T, R> {
    override fun apply(t: T & Any): R {
        return PaymentAction.TokenAdded(paymentToken) as R
    }
}
