package app.payment.customerinfo

import app.payment.customerinfo.mvi.CustomerInfoAction
import dj.f_2

/**
 * Turns the phone check result into PhoneValidatedAction for handleAction.
 */
object PhoneValidMapper : f_2<Boolean, CustomerInfoAction> {

    override fun apply(isValid: Boolean): CustomerInfoAction {
        return CustomerInfoAction.PhoneValidatedAction(isValid)
    }

}
