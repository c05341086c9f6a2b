package app.cardform

import app.payment.state3.PaymentAction

/**
 * Carries the phone validity flag unchanged in a FlagThreeSet action.
 */
object PhoneActionMapper : io.reactivex.functions.Function<Boolean, PaymentAction> {
  override fun apply(isValid: Boolean): PaymentAction = PaymentAction.FlagThreeSet(isValid)
}
