package app.cardform

import app.payment.state3.PaymentAction

/**
 * Every error becomes an ErrorOccurred action carrying the original throwable.
 */
val mapToError = dj.f_2<Throwable, PaymentAction> { t -> PaymentAction.ErrorOccurred(t) }
