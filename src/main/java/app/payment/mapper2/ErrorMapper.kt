/*
 * Turns any upstream error into a PaymentAction.Failure carrying that same throwable.
 */
package app.payment.mapper2

import io.reactivex.functions.Function
import payment.PaymentAction

object ErrorMapper : Function<Throwable, PaymentAction> {
    override fun apply(t: Throwable): PaymentAction {
        return PaymentAction.Failure(t)
    }
}
