/*
 * Maps any Throwable to PaymentAction.Previous, whatever the error was.
 */
package app.installment

import app.payment.state4.PaymentAction
import io.reactivex.functions.Function

internal object ErrorMapper2 : Function<Throwable, PaymentAction> {

    override fun apply(it: Throwable): PaymentAction = PaymentAction.Previous

}
