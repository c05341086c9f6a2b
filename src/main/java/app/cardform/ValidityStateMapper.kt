/*
 * Wraps a validity flag in a FlagFourSet action for the stream.
 */
package app.cardform

import app.payment.state3.PaymentAction

val mapValidityState by lazy { io.reactivex.functions.Function<Boolean, PaymentAction> {
  isValid -> PaymentAction.FlagFourSet(isValid)
} }
