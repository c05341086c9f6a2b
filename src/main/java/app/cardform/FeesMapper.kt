package app.cardform

import app.payment.state3.PaymentAction
import vn.wellaren.paymentsdk.data.model.BankFee

/**
 * Wraps the fee list as it is.
 */
val mapToFees by lazy { io.reactivex.functions.Function<List<BankFee>, PaymentAction> {
  list -> PaymentAction.BankFeesLoaded(list)
} }
