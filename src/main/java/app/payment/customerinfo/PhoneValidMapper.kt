/*
 * Wraps the result of PhoneValidationTask in a PhoneValidatedAction for dispatch.
 */
package app.payment.customerinfo

import app.payment.customerinfo.mvi.CustomerInfoAction
import io.reactivex.functions.Function

object PhoneValidMapper : Function<Boolean, CustomerInfoAction> {

    override fun apply(isValid: Boolean): CustomerInfoAction {
        return CustomerInfoAction.PhoneValidatedAction(isValid)
    }

}
