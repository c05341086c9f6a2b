/*
 * Converts a failed token removal into PaymentAction.Failure holding the original throwable.
 */
package app.payment.mapper2

import io.reactivex.functions.Function
import payment.PaymentAction

object TokenDeleteErrorMapper : Function<Throwable, PaymentAction> {
    override fun apply(t: Throwable): PaymentAction {
        return PaymentAction.Failure(t)
    }
}
