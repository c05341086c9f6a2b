/*
 * Accepts CVV text of three or four characters whenever the CVV field is required or text was
 * entered; an empty CVV in an optional field passes. Only length is checked, not digits.
 */
package app.cardform

import java.util.concurrent.Callable
import vn.wellaren.paymentsdk.data.model.InputCardField
import vn.wellaren.paymentsdk.data.model.InputField

class CvvValidityChecker(private val fields: List<InputCardField>, private val cardNumber: String) : Callable<Boolean> {

  override fun call(): Boolean {
    var isVerified = false
    val isCvvRequired = fields.firstOrNull { it.inputField == InputField.CARD_CVV }?.isRequired ?: false
    if(isCvvRequired || cardNumber.isNotEmpty()) {
      if (cardNumber.length == 3 || cardNumber.length == 4) {
        isVerified = true
      }
    }else{
      isVerified = true
    }
    return isVerified
  }
}
