/*
 * Maps a failed expiry parse to CountFlagSet. Entered text or a required field gives false with
 * the invalid-date message; only an empty expiry in an optional field gives true, with -1 in place
 * of a message id.
 */
package app.cardform

import app.payment.state3.PaymentAction
import vn.wellaren.paymentsdk.R
import vn.wellaren.paymentsdk.data.model.InputCardField
import vn.wellaren.paymentsdk.data.model.InputField

class ExpiryDateErrorMapper(private val inputFields: List<InputCardField>, private val expiry: String) : io.reactivex.functions.Function<Throwable, PaymentAction> {

  override fun apply(t: Throwable): PaymentAction {
    var isError = true
    val isExpiryRequired = inputFields.firstOrNull { it.inputField == InputField.CARD_EXPIRATION_DATE }?.isRequired ?: false
    if(expiry.isNotEmpty() || isExpiryRequired) {
      isError = false
    }
    return PaymentAction.CountFlagSet(isError, if(!isError) R.string.text_error_invalid_expiry_date else -1)
  }
}
