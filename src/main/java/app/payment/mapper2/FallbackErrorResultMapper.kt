package app.payment.mapper2

import dj.f_2
import payment.PaymentAction

object FallbackErrorResultMapper : f_2<Throwable, PaymentAction> {

    override fun apply(error: Throwable) = PaymentAction.Failure(error)
}
