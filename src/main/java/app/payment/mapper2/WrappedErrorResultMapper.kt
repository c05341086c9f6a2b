package app.payment.mapper2

import dj.f_2
import payment.PaymentAction

object WrappedErrorResultMapper : f_2<Throwable, PaymentAction> {

    /**
     * Wraps any error unchanged in Failure; it never throws itself.
     */
    override fun apply(error: Throwable) = PaymentAction.Failure(error)
}
