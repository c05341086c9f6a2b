package app.cardform

import app.payment.state3.PaymentAction

/**
 * Wraps any list as it is; element types are not checked.
 */
val mapToFees by lazy { io.reactivex.functions.Function<List<*>, PaymentAction> {
  list -> PaymentAction.BankFeesLoaded(list)
} }
