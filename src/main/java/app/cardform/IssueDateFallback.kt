package app.cardform

import app.payment.state3.PaymentAction
import vn.wellaren.paymentsdk.R
import vn.wellaren.paymentsdk.data.model.InputCardField
import vn.wellaren.paymentsdk.data.model.InputField

/**
 * An issue date that doesn't parse is invalid, with its message, when it was typed or is required;
 * an empty optional one is valid.
 */
class IssueDateFallback(private val inputFields: List<InputCardField>, private val issueDate: String) : io.reactivex.functions.Function<Throwable, PaymentAction> {

  override fun apply(t: Throwable): PaymentAction {
    val isRequired = inputFields.firstOrNull { it.inputField == InputField.CARD_ISSUANCE_DATE }?.isRequired ?: false
    val isValid = issueDate.isEmpty() && !isRequired
    return PaymentAction.FlagPairSet(isValid, if (isValid) -1 else R.string.text_error_invalid_issue_date)
  }
}
