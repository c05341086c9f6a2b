package app.payment.mapper2

import dj.f_2
import payment.PaymentAction

/**
 * A failed token removal becomes Failure carrying the original Throwable.
 */
object TokenDeleteErrorMapper : f_2<Throwable, PaymentAction> {
    override fun apply(t: Throwable): PaymentAction {
        return PaymentAction.Failure(t)
    }
}
