/*
 * Maps a validity flag to an action: true gives Pay, false gives Next.
 */
package app.installment

import app.payment.state4.PaymentAction
import io.reactivex.functions.Function

object ValidityMapper : Function<Boolean, PaymentAction> {

    override fun apply(it: Boolean): PaymentAction = if (it) PaymentAction.Pay else PaymentAction.Next

}
