/*
 * Turns any Throwable into a PaymentAction.ErrorOccurred carrying it; the mapper holds no state,
 * so the companion instance can be reused.
 */
package app.installment

import app.payment.state4.PaymentAction
import io.reactivex.functions.Function

internal class ErrorMapper : Function<Throwable, PaymentAction> {
    override fun apply(t: Throwable): PaymentAction {
        return PaymentAction.ErrorOccurred(t)
    }

    companion object {
        val instance: ErrorMapper = ErrorMapper()
    }
}
