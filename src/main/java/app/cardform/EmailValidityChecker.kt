/*
 * Treats an empty email as valid; otherwise it must match Android's EMAIL_ADDRESS pattern.
 */
package app.cardform

import android.util.Patterns
import java.util.concurrent.Callable

class EmailValidityChecker(private val email: String) : Callable<Boolean> {

  override fun call(): Boolean {
    return if(email.isEmpty()) {
      true
    }else {
      Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }
  }
}
