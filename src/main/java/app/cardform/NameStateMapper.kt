/*
 * Wraps holder-name validity in a FlagOneSet action for the stream.
 */
package app.cardform

import app.payment.state3.PaymentAction

val mapNameState by lazy { io.reactivex.functions.Function<Boolean, PaymentAction> {
  isValid -> PaymentAction.FlagOneSet(isValid)
} }
