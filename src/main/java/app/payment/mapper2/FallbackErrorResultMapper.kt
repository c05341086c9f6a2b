/*
 * Turns any Throwable into a Failure action carrying that same error, unfiltered.
 */
package app.payment.mapper2

import io.reactivex.functions.Function
import payment.PaymentAction

object FallbackErrorResultMapper : Function<Throwable, PaymentAction> {

    override fun apply(error: Throwable) = PaymentAction.Failure(error)
}
