/*
 * Wraps the result of EmailValidationTask in an EmailValidatedAction for dispatch.
 */
package app.payment.customerinfo

import app.payment.customerinfo.mvi.CustomerInfoAction
import io.reactivex.functions.Function

object EmailValidMapper : Function<Boolean, CustomerInfoAction> {

    override fun apply(isValid: Boolean): CustomerInfoAction {
        return CustomerInfoAction.EmailValidatedAction(isValid)
    }

}
