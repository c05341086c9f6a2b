/*
 * Maps expiry validity to CountFlagSet, carrying -1 when valid or the past-date message id.
 */
package app.cardform

import app.payment.state3.PaymentAction
import vn.wellaren.paymentsdk.R

val mapDateState by lazy { io.reactivex.functions.Function<Boolean, PaymentAction> {
  isValid -> PaymentAction.CountFlagSet(
      isValid,
      if(isValid) -1 else R.string.text_error_expiry_date_less_than_present
  )
} }
