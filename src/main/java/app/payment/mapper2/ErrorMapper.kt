package app.payment.mapper2

import dj.f_2
import payment.PaymentAction

/**
 * Wraps any Throwable in Failure so an error is turned into an action.
 */
object ErrorMapper : f_2<Throwable, PaymentAction> {
    override fun apply(t: Throwable): PaymentAction {
        return PaymentAction.Failure(t)
    }
}
