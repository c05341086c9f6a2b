/*
 * Wraps a validity result in FlagTwoSet; checkCvv uses it for the CVV.
 */
package app.cardform

import app.payment.state3.PaymentAction

val mapToValidity by lazy { io.reactivex.functions.Function<Boolean, PaymentAction> {
  isValid -> PaymentAction.FlagTwoSet(isValid)
} }
