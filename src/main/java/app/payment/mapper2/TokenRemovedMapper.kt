package app.payment.mapper2

import dj.f_2
import payment.PaymentAction
import vn.wellaren.paymentsdk.data.model.PaymentToken

class TokenRemovedMapper<T, R>(val paymentToken: PaymentToken) : f_2<T, R> {
    override fun apply(t: T): R {
        // The input is ignored. The action carries only the token given to the constructor.
        return PaymentAction.TokenAdded(paymentToken) as R
    }
}
