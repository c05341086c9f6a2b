/*
 * Treats an empty email as valid because it is optional; otherwise the text must match Android's
 * EMAIL_ADDRESS pattern.
 */
package app.payment.customerinfo

import android.util.Patterns
import java.util.concurrent.Callable

class EmailValidationTask(private val email: String): Callable<Boolean> {
    override fun call(): Boolean {
        return if (email.isNotEmpty()) {
            Patterns.EMAIL_ADDRESS.matcher(email).matches()
        } else true
    }
}
