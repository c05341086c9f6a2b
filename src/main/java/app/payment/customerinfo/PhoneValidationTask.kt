/*
 * A phone is valid only if it has exactly 10 characters and starts with 0, e.g. 0123456789.
 */
package app.payment.customerinfo

import java.util.concurrent.Callable

class PhoneValidationTask(private val phone: String) : Callable<Boolean> {
    override fun call() = isPhoneValid()

    fun isPhoneValid(): Boolean {
        return phone.length == 10 && phone.startsWith("0")
    }
}
