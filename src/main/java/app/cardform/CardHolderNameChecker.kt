/*
 * Decides whether the card holder name is acceptable, treating the CARD_HOLDER_NAME field as
 * optional when it is absent from the list. An empty name passes only when that field is optional.
 */
package app.cardform

import java.util.concurrent.Callable
import vn.wellaren.core.ext.isValidName
import vn.wellaren.paymentsdk.data.model.InputCardField
import vn.wellaren.paymentsdk.data.model.InputField

class CardHolderNameChecker(private val fields: List<InputCardField>, private val holderName: String) : Callable<Boolean> {

  override fun call(): Boolean {
    return isHolderNameValid()
  }

  fun isHolderNameValid(): Boolean {
    val isHolderNameRequired = fields.firstOrNull { it.inputField == InputField.CARD_HOLDER_NAME }?.isRequired ?: false
    val isHolderNameError = when {
      // A name accepted by isValidName must also contain a space after its first character, so a
      // single word fails.
      holderName.isValidName() -> holderName.indexOf(' ') >= 1
      else -> false
    }
    return when {
      isHolderNameRequired.not() && holderName.isEmpty() -> true
      else -> isHolderNameError
    }
  }
}
