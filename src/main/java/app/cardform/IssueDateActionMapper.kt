package app.cardform

import app.payment.state3.PaymentAction
import vn.wellaren.paymentsdk.R

/**
 * The issue date check as a FlagPairSet action: -1 means no error message; a date not before
 * today gets the future-date message.
 */
object IssueDateActionMapper : io.reactivex.functions.Function<Boolean, PaymentAction> {
  override fun apply(isValid: Boolean): PaymentAction =
      PaymentAction.FlagPairSet(isValid, if (isValid) -1 else R.string.text_error_issue_date_greater_than_present)
}
