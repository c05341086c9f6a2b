package app.installment

import app.payment.state4.PaymentAction
import io.reactivex.functions.Function

/**
 * Stateless Rx mapper wrapping an error into ErrorOccurred. Its input must be a Throwable.
 */
internal class ErrorMapper : Function<Any?, Any?> {
    override fun apply(t: Any?): PaymentAction.ErrorOccurred {
        return PaymentAction.ErrorOccurred(t as Throwable)
    }

    companion object {
        val instance: ErrorMapper = ErrorMapper()
    }
}
