/*
 * Wraps any thrown error in an ErrorOccurred action for the stream.
 */
package app.cardform

import app.payment.state3.PaymentAction

val mapToError = io.reactivex.functions.Function<Throwable, PaymentAction> { t -> PaymentAction.ErrorOccurred(t) }
